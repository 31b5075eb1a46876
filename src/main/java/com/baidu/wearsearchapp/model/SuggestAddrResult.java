package com.baidu.wearsearchapp.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Suggested start and end places of an ambiguous route search, as LbsManager writes them under
 * "key_lbs_route_suggest_json". Serializable, so SuggestStartActivity can hand it on to
 * SuggestEndActivity.
 */
public class SuggestAddrResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<AddrNode> startNodes = new ArrayList<AddrNode>();

    public List<AddrNode> endNodes = new ArrayList<AddrNode>();

    /**
     * One suggested place.
     */
    public static class AddrNode implements Serializable {

        private static final long serialVersionUID = 1L;

        public String name;

        public String address;

        public String city;

        public double latitude;

        public double longitude;
    }
}

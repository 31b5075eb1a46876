package com.baidu.wearsearchapp.model;

/**
 * The search answer (ps_search) the phone hands to the watch, as Gson reads it: the result cards
 * in the order the search gave them.
 */
public class SearchResult {

    private SearchResultTemplate[] resultTemplates;

    public SearchResultTemplate[] getResultTemplates() {
        return resultTemplates;
    }
}

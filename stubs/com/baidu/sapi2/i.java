// Stand-in for the sign-in SDK's configuration builder (sign-in is not rebuilt): keeps the values.
package com.baidu.sapi2;

import android.content.Context;

import com.baidu.sapi2.b.a.b;
import com.baidu.sapi2.b.a.c;

public class i {

    final Context context;
    String tpl;
    String appId;
    String appKey;
    b domain;
    c mode;
    j options;
    String skin;
    boolean debug;

    public i(Context context) {
        this.context = context;
    }

    public i a(String tpl, String appId, String appKey) {
        this.tpl = tpl;
        this.appId = appId;
        this.appKey = appKey;
        return this;
    }

    public i a(b domain) {
        this.domain = domain;
        return this;
    }

    public i a(c mode) {
        this.mode = mode;
        return this;
    }

    public i a(j options) {
        this.options = options;
        return this;
    }

    public i a(String skin) {
        this.skin = skin;
        return this;
    }

    public i a(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Ends the builder; the stand-in signs nobody in. */
    public i a() {
        return this;
    }
}

// Stand-in for the afinal library's http client (not served): a plain object the app keeps.
package net.tsz.afinal;

import android.content.Context;

public class a_2 {

    private final Context context;

    private a_2(Context context) {
        this.context = context;
    }

    public static a_2 a(Context context) {
        return new a_2(context.getApplicationContext());
    }
}

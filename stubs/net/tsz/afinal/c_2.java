// Stand-in for the afinal library's database helper (not served): opens the app's afinal database.
package net.tsz.afinal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class c_2 {

    private final SQLiteDatabase db;

    private c_2(Context context) {
        db = context.openOrCreateDatabase("afinal.db", Context.MODE_PRIVATE, null);
    }

    public static c_2 a(Context context) {
        return new c_2(context.getApplicationContext());
    }
}

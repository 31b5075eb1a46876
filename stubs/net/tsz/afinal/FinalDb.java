// Stand-in for the afinal library's database helper (not served): opens the app's afinal database.
package net.tsz.afinal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class FinalDb {

    private final SQLiteDatabase db;

    private FinalDb(Context context) {
        db = context.openOrCreateDatabase("afinal.db", Context.MODE_PRIVATE, null);
    }

    public static FinalDb create(Context context) {
        return new FinalDb(context.getApplicationContext());
    }
}

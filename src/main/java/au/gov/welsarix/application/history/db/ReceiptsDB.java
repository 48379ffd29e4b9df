/*
 * Opens the SQLite file "portal.bd" at schema version 1 and creates one receipts table. The table
 * has an auto-increment id and text columns for number, title, description, date and account id.
 * Any version change drops the table and creates it again, so stored receipts do not survive an
 * upgrade.
 */
package au.gov.welsarix.application.history.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ReceiptsDB extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "portal.bd";
    private static final int DATABASE_VERSION = 1;

    public ReceiptsDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Locking is off only while the table is created, and the finally block turns it back
            // on even if execSQL throws.
            db.setLockingEnabled(false);
            String TABLE_RECEIPTS_CREATE_SQL =
                    "CREATE TABLE IF NOT EXISTS receipts ( "
                            + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "number TEXT, "
                            + "title TEXT, "
                            + "description TEXT, "
                            + "date TEXT, "
                            + "account_id TEXT"
                            + ")";
            db.execSQL(TABLE_RECEIPTS_CREATE_SQL);
        } finally {
            db.setLockingEnabled(true);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTable(db);
        this.onCreate(db);
    }

    public void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS receipts");
    }

}

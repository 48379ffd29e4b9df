package au.gov.welsarix.application.history.db.migration;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the previous app's "dhs_receipts.bd" so its receipts can be migrated. The table is made
 * only when the file holds none, and the old schema is never changed.
 */
public class ReceiptDBMigration extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "dhs_receipts.bd";
    private static final int DATABASE_VERSION = 1;

    public ReceiptDBMigration(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS receipts (receipt_number TEXT, action TEXT, description TEXT, date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

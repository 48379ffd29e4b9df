/*
 * Creates and manages the SQLite file "calculator.bd" at schema version 1. It holds one table for
 * estimate settings and one for income component rows, with every value stored as TEXT. Any
 * version change drops both tables and recreates them empty, so stored rows do not survive an
 * upgrade.
 */
package au.gov.welsarix.application.calculator.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CalculatorDB extends SQLiteOpenHelper {

    public CalculatorDB(Context context) {
        super(context, "calculator.bd", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            // Locking is switched off only while the two tables are created. The finally block
            // turns it back on even if a CREATE fails.
            sqLiteDatabase.setLockingEnabled(false);
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS calculator_metadata ( id INTEGER PRIMARY KEY AUTOINCREMENT, financial_year TEXT, current_estimate TEXT, tax_rate TEXT, fringe_lower_threshold TEXT, account_id TEXT, has_partner TEXT)");
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS calculator_components ( id INTEGER PRIMARY KEY AUTOINCREMENT, financial_year TEXT, title TEXT, amount TEXT, frequency TEXT, start_date TEXT, end_date TEXT, who TEXT, total TEXT, type TEXT, account_id TEXT)");
        } finally {
            sqLiteDatabase.setLockingEnabled(true);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Dropping must come first; otherwise the IF NOT EXISTS statements would leave the old
        // table layouts in place.
        dropTable(sqLiteDatabase);
        onCreate(sqLiteDatabase);
    }

    /**
     * Removes both tables along with all their rows. onUpgrade calls this before rebuilding.
     */
    public void dropTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS calculator_metadata");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS calculator_components");
    }

}

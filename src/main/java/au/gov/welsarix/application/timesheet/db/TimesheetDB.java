package au.gov.welsarix.application.timesheet.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 *
 * Database Handler class for the Timesheet module
 * 
 */
public class TimesheetDB extends SQLiteOpenHelper {

    /**
     * Timesheet database name
     */
    private static final String DB_NAME = "timesheets.bd";

    /**
     * Version number
     */
    private static final int VERSION = 1;

    /**
     * Constructor
     * 
     * @param context Application Context
     */
    public TimesheetDB(Context context) {
        // Raising VERSION makes SQLite call onUpgrade on existing installs.
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // rate, hours and date are stored as TEXT, not numbers.
        String createTableSql =
                "CREATE TABLE IF NOT EXISTS " + "timesheets"
                        + " ( id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, rate TEXT, hours TEXT, date TEXT, accountId TEXT"
                        + ")";
        db.execSQL(createTableSql);
    }

    /**
     * Any version change drops the table and recreates it, so every stored timesheet is lost on
     * upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTable(db);
        onCreate(db);
    }

    /**
     * Drops the timesheet table
     * 
     * @param db SQLiteDatabase instance
     */
    public void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + "timesheets");
    }
}

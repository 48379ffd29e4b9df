package au.gov.welsarix.application.timesheet.db.migration;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the old receipts database, dhs_receipts.bd (calendar_calc), to read it for the migration. Its tables
 * are kept as found: nothing is created, upgraded or dropped.
 */
public class TimesheetDBMigration extends SQLiteOpenHelper {

    public TimesheetDBMigration(Context context) {
        super(context, "dhs_receipts.bd", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

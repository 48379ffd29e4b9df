package au.gov.welsarix.application.calculator.db.migration;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the old estimator database, dhs_estimator.bd, to read it for the migration. Its tables
 * are kept as found: nothing is created, upgraded or dropped.
 */
public class CalculatorDBMigration extends SQLiteOpenHelper {

    public CalculatorDBMigration(Context context) {
        super(context, "dhs_estimator.bd", null, 1);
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

package au.gov.welsarix.application.vault.db.migration;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The letters database of the previous app version (dhs_letters.bd), opened only to read it for
 * the migration into the vault.
 */
public class VaultDBMigration extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "dhs_letters.bd";

    public VaultDBMigration(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    /** Only reached when no old database exists: an empty letters table, so nothing migrates. */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS letters (id_letter TEXT, description_letter TEXT, crn_letter TEXT, "
                + "date_letter TEXT, type_letter TEXT, recipient_letter TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

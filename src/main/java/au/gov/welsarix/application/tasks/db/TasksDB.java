/*
 * Opens the local SQLite database file "tasks.bd" and creates its single tasks table. Changing
 * VERSION makes onUpgrade drop the table and create it again, so every stored task row is lost.
 */
package au.gov.welsarix.application.tasks.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TasksDB extends SQLiteOpenHelper {

    private static final int VERSION = 2;

    public TasksDB(Context context) {
        super(context, "tasks.bd", null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        final String query = "CREATE TABLE IF NOT EXISTS tasks ( id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, " +
                "description TEXT, action TEXT, account_id TEXT, source TEXT, code TEXT, icon TEXT, is_reminder TEXT, " +
                "isIgnored TEXT, create_date TEXT, action_date TEXT)";
        database.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Drop then create, so the new schema always comes from onCreate.
        dropTable(database);
        onCreate(database);
    }

    public void dropTable(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS tasks");
    }
}

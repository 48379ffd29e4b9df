/*
 * Keeps a local SQLite store of offices. The helper opens the file offices.bd at schema version 1
 * and creates the offices table the first time it opens. On any version change it drops the table
 * and builds it again empty.
 */
package au.gov.welsarix.application.map.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class OfficesDB extends SQLiteOpenHelper {
	public final static int[] OFFICES_POSITIONS = { 0, 9, 8, 3, 2, 6, 4, 5, 7 };
	
	public OfficesDB(Context context) {
		super(context, "offices.bd", null, 1);
	}
	@Override
	public void onCreate(SQLiteDatabase database) {
		// Every column except _id is TEXT, so latitude and longitude come back as strings. IF NOT
		// EXISTS makes a repeated onCreate leave an existing table alone.
		final String DB_CREATE_COMMAND = "CREATE TABLE IF NOT EXISTS offices ( "
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "plain_name TEXT, "
			+ "latitude TEXT, "
			+ "longitude TEXT, "
			+ "line1 TEXT, "
			+ "line2 TEXT, "
			+ "postcode TEXT, "
			+ "suburb TEXT, "
			+ "state TEXT, "
			+ "open TEXT"
			+ ")";
		
		// Errors from CREATE are logged and rethrown, so the version is not recorded if the table
		// was not made.
		try {
			database.execSQL(DB_CREATE_COMMAND);
		} catch (Exception e) {
			Log.e("OfficesDB.java", e.getLocalizedMessage(), e);
			throw new RuntimeException(e);
		}
	}
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		// An upgrade throws away all stored offices, because no rows are carried over to the
		// rebuilt table.
		dropTable(database);
		onCreate(database);
	}
	public void dropTable(SQLiteDatabase database) {
		database.execSQL("DROP TABLE IF EXISTS offices");
	}
}

/*
 * Keeps a local SQLite store of suburbs in suburbs.bd at schema version 2. onCreate builds the
 * suburbs table, and onUpgrade drops it and recreates it empty.
 */
package au.gov.welsarix.application.map.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SuburbsDB extends SQLiteOpenHelper {
	public final static int[] SUBURB_POSITIONS = { 0, 1, 2, 10, 11 };
	
	public SuburbsDB(Context context) {
		super(context, "suburbs.bd", null, 2);
	}
	@Override
	public void onCreate(SQLiteDatabase database) {
		// latitude and longitude are NOT NULL, so inserting a row without either one fails, while
		// the other columns accept null.
		final String DB_CREATE_COMMAND = "CREATE TABLE IF NOT EXISTS suburbs ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "postcode TEXT, "
				+ "suburb TEXT, "
				+ "state TEXT, "
				+ "latitude TEXT NOT NULL, "
				+ "longitude TEXT NOT NULL"
				+ ")";
		
		database.execSQL(DB_CREATE_COMMAND);
	}
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		dropTable(database);
		onCreate(database);
	}
	public void dropTable(SQLiteDatabase database) {
		database.execSQL("DROP TABLE IF EXISTS suburbs");
	}
}

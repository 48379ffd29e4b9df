/*
 * Holds a context, the table name "suburbs" and a database field that this class itself never
 * assigns.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class SuburbsDb {

	public SQLiteDatabase database;
	public String tableName = "suburbs";

	@SuppressWarnings("unused")
	private static final String TAG = SuburbsDb.class.getName();
	
	public Context context;

	public SuburbsDb(Context context) {
		this.context = context;
	}
}

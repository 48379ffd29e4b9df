/*
 * Loads, clears and lists office records in the "offices" SQLite table, opening the database at
 * the start of each public method and closing it at the end, so no connection stays open between
 * calls. importOffices bulk-inserts comma-separated lines from a stream and records the imported
 * version as a preference. deleteAll empties the table, and getAllOffices turns every row into an
 * OfficesBean. A failed writable open is retried once after the database is deleted through
 * OfficesDBCopy.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils.InsertHelper;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.map.beans.OfficesBean;
import au.gov.welsarix.application.map.db.OfficesDB;
import au.gov.welsarix.application.map.db.OfficesDBCopy;
import au.gov.welsarix.application.utils.PreferencesEnum;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class OfficesDbHelper {

	private Context context;
	private SQLiteDatabase database;
	private String tableName = "offices";

	public OfficesDbHelper(Context context) {
		this.context = context;
	}

	// Open and Close DB
	private void openDatabase(boolean readOnly) {
		if ((this.database == null) || !this.database.isOpen()) {
			if (readOnly) {
				this.database = (new OfficesDB(this.context)).getReadableDatabase();
			} else {
				try {
					this.database = (new OfficesDB(this.context)).getWritableDatabase();
				} catch (Exception e1) {
					try {
						(new OfficesDBCopy(this.context)).deleteDatabase();
						this.database = (new OfficesDB(this.context)).getWritableDatabase();
					} catch (Exception e) {
						Log.e("OfficesDBHelper.java", "Failed to open offices database", e1);
					}
				}

			}
		}
	}

	private void closeDatabase() {
		if ((this.database != null) && this.database.isOpen()) {
			this.database.close();
		}
	}

	public void importOffices(Context context, int newVersion, InputStream stream) {
		try {
			openDatabase(false);

			if (this.database != null) {
				// Locking is switched off for the bulk insert and switched back on in the outer
				// finally, which runs even when reading throws.
				this.database.setLockingEnabled(false);

				BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

				InsertHelper insertHelper = new InsertHelper(this.database, tableName);

				try {
					String inputLine = reader.readLine();

					int count = 0;

					int idColumnIndex = insertHelper.getColumnIndex("_id");
					int nameColumnIndex = insertHelper.getColumnIndex("plain_name");
					int latitudeColumnIndex = insertHelper.getColumnIndex("latitude");
					int longitudeColumnIndex = insertHelper.getColumnIndex("longitude");
					int line1ColumnIndex = insertHelper.getColumnIndex("line1");
					int line2ColumnIndex = insertHelper.getColumnIndex("line2");
					int postCodeColumnIndex = insertHelper.getColumnIndex("postcode");
					int suburbColumnIndex = insertHelper.getColumnIndex("suburb");
					int stateColumnIndex = insertHelper.getColumnIndex("state");
					int openColumnIndex = insertHelper.getColumnIndex("open");
					
					while (inputLine != null) {
						String[] data = inputLine.split(",");
						// Only lines that split into exactly 10 fields are stored. split drops
						// trailing empty strings, so a line whose last field is empty yields 9 and
						// is skipped, and so is a line with a comma inside a field.
						if (data.length == 10) {
							insertHelper.prepareForInsert();
							// count numbers the accepted lines from 0, so the third 10-field line
							// gets _id 2. It advances even when the insert fails, which leaves a
							// gap in the ids.
							insertHelper.bind(idColumnIndex, count);
							// OFFICES_POSITIONS maps each column to a field index; nine positions
							// are used, so one of the ten fields is not stored.
							insertHelper.bind(nameColumnIndex, data[OfficesDB.OFFICES_POSITIONS[0]]);
							insertHelper.bind(latitudeColumnIndex, data[OfficesDB.OFFICES_POSITIONS[1]]);
							insertHelper.bind(longitudeColumnIndex, data[OfficesDB.OFFICES_POSITIONS[2]]);
							insertHelper.bind(line1ColumnIndex, data[OfficesDB.OFFICES_POSITIONS[3]]);
							insertHelper.bind(line2ColumnIndex, data[OfficesDB.OFFICES_POSITIONS[4]]);
							insertHelper.bind(postCodeColumnIndex, data[OfficesDB.OFFICES_POSITIONS[5]]);
							insertHelper.bind(suburbColumnIndex, data[OfficesDB.OFFICES_POSITIONS[6]]);
							insertHelper.bind(stateColumnIndex, data[OfficesDB.OFFICES_POSITIONS[7]]);
							insertHelper.bind(openColumnIndex, data[OfficesDB.OFFICES_POSITIONS[8]]);
							try {
								insertHelper.execute();
							} catch (Exception e) {
								// ignore one line error	
							}
							
							++count;
						}

						inputLine = reader.readLine();
					}

					// Reached only when the whole stream was read. Per-line insert errors are
					// swallowed above and do not stop the version from being saved.
					AppHelper.setPreference(context, PreferencesEnum.OFFICES_VERSION, String.valueOf(newVersion));
				} catch (Exception e2) {
					Log.e("OfficesDBHelper.java", e2.getLocalizedMessage(), e2);
				} finally{
					insertHelper.close();
				}
			}
		} catch (Exception e) {
			Log.e("OfficesDBHelper.java", e.getLocalizedMessage(), e);
		} finally {
			if (this.database != null) {
				this.database.setLockingEnabled(true);
			}
			closeDatabase();
		}

	}

	public long deleteAll() {
		openDatabase(false);
		long result = 0;
		if (database != null) {
			result = this.database.delete(tableName, null, null);
		}
		closeDatabase();
		return result;
	}

	/**
	 * Failures opening the read-only database are not caught here and reach the caller, and an
	 * empty table gives an empty list.
	 */
	public ArrayList<OfficesBean> getAllOffices() {
		ArrayList<OfficesBean> offices = new ArrayList<OfficesBean>();

		openDatabase(true);

		Cursor cursor = this.database.rawQuery("SELECT * FROM " + tableName, null);

		try {
			int nameColumnIndex = cursor.getColumnIndex("plain_name");
			int latitudeColumnIndex = cursor.getColumnIndex("latitude");
			int longitudeColumnIndex = cursor.getColumnIndex("longitude");
			int line1ColumnIndex = cursor.getColumnIndex("line1");
			int line2ColumnIndex = cursor.getColumnIndex("line2");
			int postCodeColumnIndex = cursor.getColumnIndex("postcode");
			int suburbColumnIndex = cursor.getColumnIndex("suburb");
			int stateColumnIndex = cursor.getColumnIndex("state");
			int openColumnIndex = cursor.getColumnIndex("open");

			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					OfficesBean bean = new OfficesBean(cursor.getString(nameColumnIndex),
							cursor.getString(latitudeColumnIndex), cursor.getString(longitudeColumnIndex),
							cursor.getString(line1ColumnIndex), cursor.getString(line2ColumnIndex),
							cursor.getString(postCodeColumnIndex), cursor.getString(suburbColumnIndex),
							cursor.getString(stateColumnIndex), cursor.getString(openColumnIndex));
					offices.add(bean);
					cursor.moveToNext();
					if (cursor.isAfterLast())
						break;
				}
			}
		} finally

		{
			cursor.close();
			closeDatabase();
		}

		return offices;
	}
}

/*
 * Reads and writes timesheet entries in the "timesheets" table of TimesheetDB, filtered by account
 * id, and maps rows to TimesheetBean with rate and hours kept as text. openDatabase, closeDatabase
 * and the database field are public, so a caller such as TimesheetFragment.deleteItem can open the
 * connection, run its own statement and close it. Each query or write method here opens the
 * connection, does its work and closes it within the same call.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import au.gov.welsarix.application.timesheet.beans.TimesheetBean;
import au.gov.welsarix.application.timesheet.db.TimesheetDB;

import java.util.ArrayList;

public final class TimesheetDao {
	public String tableName = "timesheets";
	public String accountId;
	/**
	 * Public so callers can run statements directly between their own openDatabase and
	 * closeDatabase calls.
	 */
	public SQLiteDatabase database;
	private Context context;
	
	public TimesheetDao(Context mContext, String accountId)
	{
		this.accountId = accountId;
		this.context = mContext;
	}
	
	public final void openDatabase(final boolean readOnly) {	
		// An already open connection is kept as it is, whatever readOnly flag is passed now.
		if(database == null || !database.isOpen()) {	
			if(readOnly) {
				database = new TimesheetDB(context).getReadableDatabase();
			} else {
				database = new TimesheetDB(context).getWritableDatabase();
			}
		}
	}
	
	public final void closeDatabase() {	
		if(database != null && database.isOpen()) {	
			database.close();
		}	
	}
	
	public final TimesheetBean getTimesheet(int id) {
		
		TimesheetBean timesheet = null;
		
		openDatabase(true);
		
		// The id is a concatenated int. The method returns null when no row has that id.
		final Cursor cursor = database.rawQuery("SELECT * FROM " + tableName + " WHERE id = " + id, null);
		
		final int idIndex = cursor.getColumnIndexOrThrow("id");	
		final int titleIndex = cursor.getColumnIndexOrThrow("title");	
		final int rateIndex = cursor.getColumnIndexOrThrow("rate");
		final int hoursIndex = cursor.getColumnIndexOrThrow("hours");
		final int dateIndex = cursor.getColumnIndexOrThrow("date");
		
		try {			
			if(cursor != null && cursor.getCount() > 0){
				cursor.moveToFirst();
				timesheet = new TimesheetBean(
						cursor.getInt(idIndex),
						cursor.getString(titleIndex),
						cursor.getString(rateIndex),
						cursor.getString(hoursIndex),
						cursor.getString(dateIndex)
				);
			}	
		} finally {
			cursor.close();
			closeDatabase();
		}	
		
		return timesheet;
	}
	
	public final ArrayList<TimesheetBean> getTimesheets(String fromDate, String toDate) {
		
		openDatabase(true);	
		Cursor cursor;
		
		final String escapedAccountId = DatabaseUtils.sqlEscapeString(String.valueOf(accountId));
		
		// There are three cases. With both dates null, every entry of the account is returned.
		// With only toDate null, entries on exactly fromDate are returned, which is how the
		// fragment loads one day. Otherwise BETWEEN gives an inclusive range that compares the
		// dates as text, so it is correct only when the stored dates sort as text in date order.
		if(fromDate == null && toDate == null) {
			cursor = database.rawQuery("SELECT * FROM " + tableName + " WHERE accountId = " + escapedAccountId, null);
		} else if (toDate == null) {
			cursor = database.rawQuery("SELECT * FROM " + tableName + " WHERE accountId = " + escapedAccountId + " AND date = " + DatabaseUtils.sqlEscapeString(String.valueOf(fromDate)), null);
		} else {
			cursor = database.rawQuery("SELECT * FROM " + tableName + " WHERE accountId = " + escapedAccountId + " AND date between " + DatabaseUtils.sqlEscapeString(String.valueOf(fromDate)) + " and " + DatabaseUtils.sqlEscapeString(String.valueOf(toDate)), null);
		}
		
		final int idIndex = cursor.getColumnIndexOrThrow("id");	
		final int titleIndex = cursor.getColumnIndexOrThrow("title");	
		final int rateIndex = cursor.getColumnIndexOrThrow("rate");
		final int hoursIndex = cursor.getColumnIndexOrThrow("hours");
		final int dateIndex = cursor.getColumnIndexOrThrow("date");
		
		final ArrayList<TimesheetBean> timesheets = new ArrayList<TimesheetBean>();
		
		try {			
			if(cursor != null && cursor.getCount() > 0){
				
				cursor.moveToFirst();
				
				for(int i=0; i < cursor.getCount(); i++)
				{	
					timesheets.add(new TimesheetBean(
							cursor.getInt(idIndex),
							cursor.getString(titleIndex),
							cursor.getString(rateIndex),
							cursor.getString(hoursIndex),
							cursor.getString(dateIndex))
					);
					
					cursor.moveToNext();				
					if(cursor.isAfterLast()) {
						break;
					}
				}
				
			}	
		} finally {
			cursor.close();
			closeDatabase();
		}	

		return timesheets;
	}
	
	public final void replaceAll(ArrayList<TimesheetBean> timesheetBeans) throws Exception {
			
		//clear current records
		openDatabase(false);
		// Clears the whole table, including rows of every account, before the inserts below.
		database.delete(tableName, null, null);
		closeDatabase();
		
		//insert all given records
		openDatabase(false);
		
		// All inserts share one transaction, and setTransactionSuccessful is reached only if no
		// insert throws. A throw therefore rolls back every insert of this call. The delete above
		// ran on its own and was already committed.
		database.beginTransaction();
		try {
			for(TimesheetBean timesheetBean : timesheetBeans) {
				try {
					final ContentValues values = new ContentValues();
					values.put("title", timesheetBean.getJobTitle());
					values.put("rate", timesheetBean.getJobRate());
					values.put("hours", timesheetBean.getHours());
					values.put("date", timesheetBean.getDateStr());
					// The account id here comes from each bean, not from this DAO's accountId as
					// in toContentValues.
					values.put("accountId", timesheetBean.getAccountId());
			
					// SQLiteDatabase.insert returns -1 on a constraint error instead of throwing,
					// so such a row is skipped without rolling back the others.
					database.insert(tableName, null, values);
					
				} catch(Exception e) {
					throw e;
				}
			}
			database.setTransactionSuccessful();	
		} catch(Exception e) {
			throw e;
		} finally {
			database.endTransaction();
			closeDatabase();
		}
	}

	/** Inserts the entry under this DAO's account and returns the new row id (-1 on failure). */
	public final long createTimesheet(TimesheetBean timesheet) {
		openDatabase(false);
		final long rowId = database.insert(tableName, null, toContentValues(timesheet));
		closeDatabase();
		return rowId;
	}

	/** Updates title, rate, hours and date of the row with the entry's id. */
	public final boolean updateTimesheet(TimesheetBean timesheet) {
		openDatabase(false);
		final ContentValues values = toContentValues(timesheet);
		// Removing the account column means an update keeps the row's current account.
		values.remove("accountId");
		// True only if a row with the entry's id existed.
		final int rowCount = database.update(tableName, values, "id=" + timesheet.getId(), null);
		closeDatabase();
		return rowCount > 0;
	}

	/**
	 * No id is put, so a new row gets its id from the database.
	 */
	private ContentValues toContentValues(TimesheetBean timesheet) {
		final ContentValues values = new ContentValues();
		values.put("title", timesheet.getJobTitle());
		values.put("rate", timesheet.getJobRate());
		values.put("hours", timesheet.getHours());
		values.put("date", timesheet.getDateStr());
		values.put("accountId", accountId);
		return values;
	}
}

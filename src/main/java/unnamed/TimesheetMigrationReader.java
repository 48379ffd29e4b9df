/*
 * Reads every row of the legacy calendar_calc table through TimesheetDBMigration and turns each
 * into a TimesheetBean tagged with the given account id. Each date is reformatted from
 * DateFormats.dayMonthYearSlashLocal into DateFormats.yearMonthDayPlain, the form that
 * TimesheetFragment queries by. The beans carry the account id that TimesheetDao.replaceAll writes
 * for each row.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import au.gov.welsarix.application.timesheet.beans.TimesheetBean;
import au.gov.welsarix.application.timesheet.db.migration.TimesheetDBMigration;

import java.util.ArrayList;

public final class TimesheetMigrationReader {
	
	private Context context;
	
	public TimesheetMigrationReader(Context context) {
		this.context = context;
	}
	
	public final ArrayList<TimesheetBean> readLegacyTimesheets(String accountId) throws Exception 
	{	
		final SQLiteDatabase database = new TimesheetDBMigration(context).getReadableDatabase();
		// There is no account filter, so all legacy rows are read.
		final Cursor cursor = database.rawQuery("SELECT * FROM calendar_calc", null);
		
		final int titleIndex = cursor.getColumnIndexOrThrow("job_title");	
		final int dateIndex = cursor.getColumnIndexOrThrow("date");
		final int rateIndex = cursor.getColumnIndexOrThrow("rate_hour");
		final int hoursIndex = cursor.getColumnIndexOrThrow("hours_worked");
		
		final ArrayList<TimesheetBean> timesheets = new ArrayList<TimesheetBean>();
		
		try {			
			if(cursor != null && cursor.getCount() > 0){
				
				cursor.moveToFirst();
				
				for(int i=0; i < cursor.getCount(); i++)
				{	
					// No id is read from the legacy table; new ids are given when the rows are
					// inserted.
					timesheets.add(new TimesheetBean(
							cursor.getString(titleIndex),
							cursor.getString(rateIndex),
							cursor.getString(hoursIndex),
							DateFormats.yearMonthDayPlain.format(DateFormats.dayMonthYearSlashLocal.parse(cursor.getString(dateIndex))),
							accountId)
					);
					
					cursor.moveToNext();		
									
					if(cursor.isAfterLast()) {
						break;
					}
				}			
			}
		} catch (Exception e) {
			throw e;
		} finally {
			cursor.close();
			// The connection is closed here because it was opened locally for this one read.
			database.close();
		}
			
		return timesheets;
	}

}

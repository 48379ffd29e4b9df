/*
 * Loads one account's appointment rows from the vault_appointments table as AppointmentBean
 * objects. queryAppointments opens a readable connection into the database field when none is
 * open, chooses one of three WHERE clauses by which dates are null, reads every row, then closes
 * the cursor and the connection in finally, so each call opens the database again.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import au.gov.welsarix.application.vault.beans.AppointmentBean;
import au.gov.welsarix.application.vault.db.VaultDB;

import java.util.ArrayList;

/**
 * Reads the account's appointments from the vault database.
 */
public final class AppointmentDao {
  //table name
  private String tableName = "vault_appointments";

  private SQLiteDatabase database;

  private Context context;
  private String accountId;

  public AppointmentDao(final Context context, final String id) {
    accountId = id;
    this.context = context;
  }

  /**
   * close database connection
   */
  private void closeDatabase() {
    if (database != null && database.isOpen()) {
      database.close();
    }
  }

  /**
   * queries for appointments
   * @param startDate appointment start date
   * @param endDate appointment end date
   * @return list of appointments
   */
  public ArrayList<AppointmentBean> queryAppointments(
      final String startDate, final String endDate) {
    Cursor cursor;

    // open read only database connection
    if (database == null || !database.isOpen()) {
      database = new VaultDB(context).getReadableDatabase();
    }

    // With both dates null every appointment of the account is returned; with only endDate null
    // the date must equal startDate; otherwise the last branch runs, where a null startDate
    // becomes the text null through String.valueOf.
    if (startDate == null && endDate == null) {
      // send select query
      cursor = database.rawQuery("SELECT * FROM " + tableName
           + " WHERE account_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(accountId)), null);
    } else if (endDate == null) {
      cursor = database.rawQuery("SELECT * FROM " + tableName
          + " WHERE account_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(accountId))
          + " AND date = " + DatabaseUtils.sqlEscapeString(String.valueOf(startDate))
              , null);
    } else {
      // SQL BETWEEN includes both ends, so appointments dated on startDate or endDate are
      // returned.
      cursor = database.rawQuery("SELECT * FROM " + tableName
            + " WHERE account_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(accountId))
            + " AND date between " + DatabaseUtils.sqlEscapeString(String.valueOf(startDate))
            + " and " + DatabaseUtils.sqlEscapeString(String.valueOf(endDate)), null);
    }
    // Each lookup throws IllegalArgumentException when the query result has no such column.
    final int idColumn = cursor.getColumnIndexOrThrow("id");
    final int nameColumn = cursor.getColumnIndexOrThrow("title");
    final int docColumn = cursor.getColumnIndexOrThrow("doctor_name");
    final int timeColumn = cursor.getColumnIndexOrThrow("time");
    final int dateColumn = cursor.getColumnIndexOrThrow("date");
    final int imageColumn = cursor.getColumnIndexOrThrow("image");

    final ArrayList<AppointmentBean> appointments = new ArrayList<AppointmentBean>();
    try {
      if (cursor != null && cursor.getCount() > 0) {
        cursor.moveToFirst();

        // The count bounds the loop, and the break stops it once moveToNext finds no further row.
        for (int i = 0; i < cursor.getCount(); i++) {
          // create new appointment object
          final AppointmentBean appointment = new AppointmentBean(cursor.getInt(idColumn)
              , cursor.getString(nameColumn)  , cursor.getString(docColumn)
              , cursor.getString(timeColumn), cursor.getString(dateColumn)
              , cursor.getString(imageColumn));
          appointments.add(appointment);

          // move to next record
          if (!cursor.moveToNext() || cursor.isAfterLast()) {
            break;
          }
        }
      }
    } finally {
      // close cursor and release resources
      cursor.close();
      // Closing here leaves the database field closed, so the next query reopens it at the top of
      // this method.
      closeDatabase();
    }
    // An empty list is returned when no row matches.
    return appointments;
  }
}

/*
 * Stores TaskBean rows in the "tasks" table of TasksDB for one account id. Each read or write
 * opens a new connection, does one operation and closes it again, and openDatabase closes any
 * earlier connection first. Reads go through queryTasks, which maps each row to a TaskBean. Writes
 * build their column values in toContentValues, which stamps the DAO's own account id instead of
 * any id held by the bean.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import au.gov.welsarix.application.tasks.beans.TaskBean;
import au.gov.welsarix.application.tasks.db.TasksDB;

import java.util.ArrayList;

public final class TaskDao {	
	
	public String tableName = "tasks";
	/**
	 * Written into every inserted or updated row and used as the filter in getTasksByCode.
	 */
	public String accountId;

	private Context context;
	
	private SQLiteDatabase database;
	
	public TaskDao(Context context, String accountId) {
		
		this.accountId = accountId;
		this.context = context;
	}
	
	public final long insertTask(TaskBean taskBean)
	{	
		openDatabase(false);
		
		final long rowId = database.insert(tableName, null, toContentValues(taskBean));
		// The row id is narrowed to int, and a failed insert returns -1, which then becomes the
		// bean's id.
		taskBean.setId((int) rowId);
		
		closeDatabase();
		
		return rowId;
	}
	public final boolean updateTask(TaskBean taskBean)
	{
		openDatabase(false);
		
		// The id is a concatenated int, so it needs no quoting; the result is true only if a row
		// with that id existed.
		final long rowCount = database.update(tableName, toContentValues(taskBean), "id=" + taskBean.getId(), null);
		
		closeDatabase();
		
		return rowCount > 0;
	}
		
	public final ArrayList<TaskBean> getTasksByCode(String code) {
		
		// Both values are quoted with sqlEscapeString; String.valueOf turns a null into the text
		// "null", not SQL NULL. Only rows whose isIgnored is '0' are returned.
		return queryTasks("SELECT * FROM " + tableName + " WHERE account_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(accountId)) + " and code = " + DatabaseUtils.sqlEscapeString(String.valueOf(code)) + " and isIgnored = '0'");
	}
	
	public final int deleteTasks(ArrayList<TaskBean> tasks) {
		
		int deletesCount = 0;
		
		openDatabase(false);
		
		String whereClause;
		// Each task is deleted by its own statement on the same connection, and the count adds
		// only the rows actually removed. An id that is not in the table adds 0, and an empty list
		// returns 0.
		for (TaskBean task : tasks) {
			
			whereClause = "id = " + task.getId();
			
			deletesCount += database.delete("tasks", whereClause, null);
		}
		
		closeDatabase();
		
		return deletesCount;
	}
	
	public final TaskBean getTask(final int id) {
		
		final ArrayList<TaskBean> taskList = queryTasks("SELECT * FROM " + tableName + " WHERE id = " + id);
		// Only the first row is used, and null is returned when no row has this id.
		return taskList.size() > 0 ? taskList.get(0) : null;
	}
	
	/**
	 * No "id" is put, so an insert gets a new id from the database and an update leaves the id
	 * unchanged. is_reminder is stored as the text "true" or "false", which queryTasks reads back
	 * with Boolean.valueOf.
	 */
	private ContentValues toContentValues(final TaskBean task) {
		
		final ContentValues values = new ContentValues();
		
		values.put("name", task.getName());
		values.put("description", task.getDescription());
		values.put("action", task.getAction());
		values.put("account_id", accountId);
		values.put("code", task.getCode());
		values.put("icon", task.getIcon());
		values.put("source", task.getSource());
		values.put("create_date", task.getCreateDate());
		values.put("action_date", task.getActionDate());
		values.put("is_reminder", Boolean.toString(task.isReminder()));
		values.put("isIgnored", task.getIgnored());

		return values;
	}
	
	/**
	 * Runs any SELECT string as given. Its result must contain all eleven columns looked up below,
	 * or getColumnIndexOrThrow throws IllegalArgumentException.
	 */
	public final ArrayList<TaskBean> queryTasks(final String query) {

		openDatabase(true);
		
		final Cursor cursor = database.rawQuery(query, null);	
		
		// cache the column indexes before the loop
		final int idIndex = cursor.getColumnIndexOrThrow("id");
		final int titleIndex = cursor.getColumnIndexOrThrow("name");
		final int descriptionIndex = cursor.getColumnIndexOrThrow("description");
		final int sourceIndex = cursor.getColumnIndexOrThrow("source");
		final int createDateIndex = cursor.getColumnIndexOrThrow("create_date");		
		final int actionDateIndex = cursor.getColumnIndexOrThrow("action_date");
		final int actionIndex = cursor.getColumnIndexOrThrow("action");
		final int codeIndex = cursor.getColumnIndexOrThrow("code");
		final int iconIndex = cursor.getColumnIndexOrThrow("icon");
		final int isReminderIndex = cursor.getColumnIndexOrThrow("is_reminder");
		final int isIgnoredIndex = cursor.getColumnIndexOrThrow("isIgnored");

		final ArrayList<TaskBean> taskList = new ArrayList<TaskBean>();
		
		try {			
			if(cursor != null && cursor.getCount() > 0){
				
				cursor.moveToFirst();
				// The loop is bounded by the row count and also stops at after-last. Each step
				// builds a bean from the current row, then advances.
				for(int i = 0; i < cursor.getCount(); i++)
				{	
					taskList.add(new TaskBean(
							cursor.getInt(idIndex),
							cursor.getString(titleIndex),
							cursor.getString(descriptionIndex),
							cursor.getString(sourceIndex),
							cursor.getString(createDateIndex),
							cursor.getString(actionDateIndex),
							cursor.getString(actionIndex),
							cursor.getString(codeIndex),
							cursor.getString(iconIndex),
							Boolean.valueOf(cursor.getString(isReminderIndex)),
							cursor.getString(isIgnoredIndex))
					);
					
					cursor.moveToNext();		
									
					if(cursor.isAfterLast()) {
						break;
					}
				}
				
			}			
		} finally {
			// The finally block closes the cursor and the connection even when building a TaskBean
			// throws.
			cursor.close();
			closeDatabase();
		}		

		return taskList;
	}
	
	private void openDatabase(final boolean readOnly) {
		
		// Closing first means at most one connection is ever held in the field; each call replaces
		// it with a new one.
		closeDatabase();
		
		// a failed open is retried once
		if (readOnly) {
			try {
				database = new TasksDB(context).getReadableDatabase();
			} catch (Exception e) {
				database = new TasksDB(context).getReadableDatabase();
			}
		} else {
			try {
				database = new TasksDB(context).getWritableDatabase();
			} catch (Exception e) {
				database = new TasksDB(context).getWritableDatabase();
			}
		}
	}
	
	private void closeDatabase() {
		
		// Does nothing when no connection was opened or when it is already closed, so a second
		// close is harmless.
		if (database != null && database.isOpen()) {
			database.close();
		}
	}
}

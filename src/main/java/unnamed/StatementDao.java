package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.vault.beans.StatementBean;
import au.gov.welsarix.application.vault.db.VaultDB;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Querying letters/statements
 */
public final class StatementDao {

  //table name
  public String tableName = "vault_statements";

  public SQLiteDatabase database;
  public String statementType;
  public String accountId;

  private Context context;

  /**
   * Creates object
   * @param context object
   * @param id account id
   * @param type statement/letter
   */
  public StatementDao(final Context context, final String id, final String type) {
    // The account id and type filter every select built here.
    accountId = id;
    statementType = type;
    this.context = context;
  }

  /**
   * open database connection
   * @param readonly is readonly db connection required
   */
  public void openDatabase(final boolean readonly) {
    // An already open connection is kept whichever mode is asked for.
    if (database == null || !database.isOpen()) {
      if (readonly) {
        database = new VaultDB(context).getReadableDatabase();
      } else {
        database = new VaultDB(context).getWritableDatabase();
      }
    }
  }

  /**
   * close database connection
   */
  public void closeDatabase() {
    if (database != null && database.isOpen()) {
      database.close();
    }
  }

  /**
   * get select query string
   * @return select query string
   */
  public String selectQuery() {
    // Both values are quoted with sqlEscapeString. String.valueOf turns a null into the text
    // "null".
    final String query = "SELECT * FROM " + tableName
        + " WHERE account_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(accountId))
        + " AND statement_type = " + DatabaseUtils.sqlEscapeString(String.valueOf(statementType));
    return query;
  }

  /**
   * sorted statements based on date
   * @return sorted statements
   */
  public ArrayList<StatementBean> getSortedStatements() {
    final String query = selectQuery();
    final ArrayList<StatementBean> statementList = queryStatements(query);
    if (!statementList.isEmpty()) {
      // The comparator reverses the dates, so the newest statements come first.
      Collections.sort(statementList, new StatementDateComparator());

    }
    return statementList;
  }

  public ArrayList<StatementBean> getStatements() {
    return getSortedStatements();
  }

  /**
   * insert one statement
   * @param statement object
   * @return the new row id, or -1 when the insert fails
   */
  public long insertStatement(final StatementBean statement) {
    final ContentValues cv = new ContentValues();
    cv.put("title", statement.getTitle());
    cv.put("date", statement.getDateTxt());
    cv.put("category", statement.getCategory());
    cv.put("account_id", accountId);
    cv.put("file", statement.getFilePath());
    cv.put("statement_type", statementType);
    cv.put("extras", statement.getExtras());
    cv.put("thumbnail", statement.getThumbnail());
    openDatabase(false);
    final long id = database.insert(tableName, null, cv);
    closeDatabase();
    return id;
  }

  /**
   * get statement categories
   * @return statement categories
   */
  public ArrayList<String> getCategories() {
    Cursor cursor;

    // construct sql query
    final String query = "SELECT DISTINCT(category) FROM " + tableName
          + " WHERE account_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(accountId))
          + " AND statement_type = "
          + DatabaseUtils.sqlEscapeString(String.valueOf(statementType));

    openDatabase(true);
    // send select query
    cursor = database.rawQuery(query, null);

    final ArrayList<String> categories = new ArrayList<String>();
    try {
      if (cursor != null && cursor.getCount() > 0) {
        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {
          // read the category
          final String category = cursor.getString(0);
          categories.add(category);
          // move to next record
          if (!cursor.moveToNext() || cursor.isAfterLast()) {
            break;
          }
        }
      }
    } finally {
      // close cursor and release resources
      cursor.close();
      closeDatabase();
    }
    return categories;
  }

  /**
   * update statement
   * @param statement object
   * @return success status
   */
  public boolean updateStatement(final StatementBean statement) {
    int affectedRows = 0;
    // update date and category fields
    final ContentValues args = new ContentValues();
    args.put("date", statement.getDateTxt());
    args.put("category", statement.getCategory());

    // The row is matched by id alone, not by account or type.
    final String dbFieldName = "id = " + statement.getId();
    // open database connection in writable mode
    openDatabase(false);
    // update date and category
    affectedRows = database.update(tableName, args, dbFieldName, null);
    // close connection
    closeDatabase();
    // False when no row has this id.
    return (affectedRows > 0);
  }

  /**
   * remove statement from application
   * @param statement object
   * @return success status
   */
  public boolean deleteStatement(final StatementBean statement) {
    int affectedRows = 0;

    final String dbFieldName = "id = " + statement.getId();
    // open database connection in writable mode
    openDatabase(false);
    // delete statement
    affectedRows = database.delete(tableName, dbFieldName, null);
    // close database connection
    closeDatabase();

    // delete statement file
    AppHelper.deleteFile(statement.getFilePath());
    // delete statement thumbnail
    AppHelper.deleteFile(statement.getThumbnail());
    return (affectedRows > 0);
  }

  /**
   * query statements
   * @param query select sql
   * @return found statements
   */
  public ArrayList<StatementBean> queryStatements(final String query) {
    // The query must return all seven columns below, or getColumnIndexOrThrow throws
    // IllegalArgumentException. Every bean gets this object's account id and type rather than
    // values read from the row.
    Cursor cursor;

    // open readable database connection
    openDatabase(true);
    // send select query
    cursor = database.rawQuery(query, null);
    final int idColumn = cursor.getColumnIndexOrThrow("id");
    final int titleColumn = cursor.getColumnIndexOrThrow("title");
    final int dateColumn = cursor.getColumnIndexOrThrow("date");
    final int categoryColumn = cursor.getColumnIndexOrThrow("category");
    final int extrasColumn = cursor.getColumnIndexOrThrow("extras");
    final int thumbColumn = cursor.getColumnIndexOrThrow("thumbnail");
    final int fileColumn = cursor.getColumnIndexOrThrow("file");

    final ArrayList<StatementBean> statements = new ArrayList<StatementBean>();
    try {
      if (cursor != null && cursor.getCount() > 0) {
        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {
          // create new statement object
          final StatementBean statement = new StatementBean(cursor.getInt(idColumn)
              , cursor.getString(titleColumn)  , cursor.getString(dateColumn)
              , cursor.getString(categoryColumn), cursor.getString(extrasColumn)
              , cursor.getString(thumbColumn), cursor.getString(fileColumn)
              , accountId, statementType);
          statements.add(statement);
          // move to next record
          if (!cursor.moveToNext() || cursor.isAfterLast()) {
            break;
          }
        }
      }
    } finally {
      // close cursor and release resources
      cursor.close();
      closeDatabase();
    }
    return statements;
  }

  /**
   * insert all statement details
   * @param records list of old statements
   * @throws Exception when insert fails
   */
  public void insertStatements(final ArrayList<StatementBean> records)
                                             throws Exception {
    Log.e("VaultDBHelper",  "Migration - create - Record Count : "  + records.size());
    // open writable database connection
    openDatabase(false);
    // All inserts commit together. Any exception is rethrown before setTransactionSuccessful, so
    // endTransaction rolls the batch back.
    database.beginTransaction();
    try {
      for (StatementBean bean : records) {
        try {
          final ContentValues cv = new ContentValues();
          cv.put("title", bean.getTitle());
          cv.put("date", bean.getDateTxt());
          cv.put("category", bean.getCategory());
          cv.put("account_id", bean.getAccountId());
          cv.put("file", bean.getFilePath());
          cv.put("statement_type", bean.getStatementType());
          cv.put("extras", bean.getExtras());
          cv.put("thumbnail", bean.getThumbnail());

          // insert reports a failed row by returning -1 rather than throwing, so such a row does
          // not stop the commit.
          database.insert(tableName, null, cv);
        } catch (Exception e) {
          throw e;
        }
      }
      //everything went well, commit to database
      database.setTransactionSuccessful();
    } catch (Exception ex) {
      throw ex;
    } finally {
      database.endTransaction();
      // The transaction always ends before the connection is closed.
      closeDatabase();
    }
  }
}

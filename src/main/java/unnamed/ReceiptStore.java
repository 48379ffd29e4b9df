/*
 * Reads and writes receipts for one account in the ReceiptsDB table. Each method opens the shared
 * database field as needed and closes it before returning. Callers can also use the public
 * database and tableName between openDatabase and closeDatabase, as the list fragment's delete
 * does. loadAll filters by the constructor's account, insert tags rows with it, and replaceAll
 * takes the account from each bean.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import au.gov.welsarix.application.history.beans.ReceiptBean;
import au.gov.welsarix.application.history.db.ReceiptsDB;

import java.util.ArrayList;

public final class ReceiptStore {

    public String tableName = "receipts";
    public SQLiteDatabase database;
    private Context context;
    private String accountId;

    public ReceiptStore(Context context, String accountId) {
        this.accountId = accountId;
        this.context = context;
    }

    public final void openDatabase(boolean readOnly) {
        // An open handle is kept whatever mode was asked for, so a read-only request after a
        // writable open gets the existing handle.
        if (database == null || !database.isOpen()) {
            if (readOnly) {
                database = new ReceiptsDB(context).getReadableDatabase();
            } else {
                database = new ReceiptsDB(context).getWritableDatabase();
            }
        }
    }

    public final void closeDatabase() {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    public final boolean insert(ReceiptBean receipt) {
        ContentValues cv = new ContentValues();
        cv.put("number", receipt.getNumber());
        cv.put("title", receipt.getTitle());
        cv.put("description", receipt.getDescription());
        cv.put("date", receipt.getDateTxt());
        cv.put("account_id", accountId);

        openDatabase(false);

        // insert returns the new row id, or -1 if SQLite rejects the row, so only a positive id
        // counts as success.
        long id = database.insert(tableName, null, cv);

        closeDatabase();

        boolean success = false;

        if (id > 0) {
            success = true;
        }

        return success;
    }

    public final ArrayList<ReceiptBean> loadAll() {

        openDatabase(true);

        String query = "SELECT * FROM " + tableName + " WHERE account_id = ?";

        // String.valueOf turns a null account id into the text "null", so the query then matches
        // rows whose account_id holds that text.
        Cursor c = database.rawQuery(query, new String[]{String.valueOf(this.accountId)});

        int nIdx = c.getColumnIndexOrThrow("id");
        int tIdx = c.getColumnIndexOrThrow("number");
        int dIdx = c.getColumnIndexOrThrow("title");
        int cIdx = c.getColumnIndexOrThrow("description");
        int dTIdx = c.getColumnIndexOrThrow("date");

        ReceiptBean rx = null;

        ArrayList<ReceiptBean> receipts = new ArrayList<ReceiptBean>();

        try {

            if (c != null) {

                if (c.getCount() > 0) {

                    c.moveToFirst();

                    for (int i = 0; i < c.getCount(); i++) {

                        // Unlike rows in the legacy table, these rows carry an integer id, which
                        // is passed first.
                        rx = new ReceiptBean(c.getInt(nIdx), c.getString(tIdx), c.getString(dIdx), c.getString(cIdx), c.getString(dTIdx));

                        receipts.add(rx);

                        c.moveToNext();

                        if (c.isAfterLast()) break;

                    }
                }

            }

        } finally {
            c.close();
            closeDatabase();
        }

        return receipts;
    }

    public final void replaceAll(ArrayList<ReceiptBean> receipts) throws Exception {

        openDatabase(false);

        // This deletes the rows of every account. The delete happens before the transaction opens,
        // so it stays even if the inserts below roll back.
        database.delete(tableName, null, null);

        closeDatabase();

        openDatabase(false);

        // The inserts are kept only if setTransactionSuccessful runs before endTransaction, so an
        // exception thrown in the loop leaves none of them written.
        database.beginTransaction();

        try {

            for (ReceiptBean rx : receipts) {

                try {

                    ContentValues cv = new ContentValues();
                    cv.put("number", rx.getNumber());
                    cv.put("title", rx.getTitle());
                    cv.put("description", rx.getDescription());
                    cv.put("date", rx.getDateTxt());
                    cv.put("account_id", rx.getAccountId());

                    // SQLite reports a rejected row by returning -1 rather than throwing, so the
                    // loop goes on with the next bean.
                    database.insert(tableName, null, cv);

                } catch (Exception e) {
                    throw e;
                }
            }

            database.setTransactionSuccessful();

        } catch (Exception e) {
            throw e;
        } finally {
            // endTransaction commits or rolls back, and then the connection closes, on both the
            // normal path and the exception path.
            database.endTransaction();
            closeDatabase();
        }
    }
}

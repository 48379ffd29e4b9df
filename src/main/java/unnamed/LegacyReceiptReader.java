/*
 * Reads every row of the older receipts table through the migration helper and turns each row
 * whose action is not REPORT_ALARM into a ReceiptBean tagged with the caller's account id. The
 * cursor and database are opened and closed within one call, so only the context is kept between
 * calls.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import au.gov.welsarix.application.history.beans.ReceiptBean;
import au.gov.welsarix.application.history.db.migration.ReceiptDBMigration;

import java.util.ArrayList;

/**
 * Reader for the previous receipt database.
 * <p>
 * Loads the old receipts for an account, skipping REPORT_ALARM entries.
 */

public final class LegacyReceiptReader {

    private Context context;

    public LegacyReceiptReader(Context context) {
        this.context = context;
    }

    public final ArrayList<ReceiptBean> loadLegacy(String accountId) {

        final SQLiteDatabase database = new ReceiptDBMigration(this.context).getReadableDatabase();

        final String query = "SELECT * FROM receipts";

        final Cursor c = database.rawQuery(query, null);

        // If the old table lacks any of these four columns, getColumnIndexOrThrow throws
        // IllegalArgumentException and the load stops.
        int nIdx = c.getColumnIndexOrThrow("receipt_number");
        int tIdx = c.getColumnIndexOrThrow("action");
        int dIdx = c.getColumnIndexOrThrow("description");
        int cIdx = c.getColumnIndexOrThrow("date");

        ReceiptBean rx = null;

        ArrayList<ReceiptBean> receipts = new ArrayList<ReceiptBean>();

        try {

            if (c != null) {

                if (c.getCount() > 0) {

                    c.moveToFirst();

                    for (int i = 0; i < c.getCount(); i++) {

                        String k = c.getString(tIdx);

                        // The constant is on the left, so a null action does not throw. Such a row
                        // is kept, because null never equals REPORT_ALARM.
                        if (!"REPORT_ALARM".equals(k)) {

                            // Old rows have no id column, so the bean is built from the number,
                            // action, description and date plus the account id passed in.
                            rx = new ReceiptBean(c.getString(nIdx), k, c.getString(dIdx), c.getString(cIdx), accountId);

                            receipts.add(rx);
                        }

                        c.moveToNext();

                        // The loop stops after getCount rows or as soon as the cursor moves past
                        // the last row, whichever comes first.
                        if (c.isAfterLast()) break;

                    }
                }

            }

        } finally {
            c.close();
            database.close();
        }

        return receipts;

    }



}

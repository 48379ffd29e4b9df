/*
 * Reads and writes calculator components for one account through CalculatorDB. Each read or write
 * method opens the database itself and closes the helper in a finally block, so no connection is
 * held between calls and a failing query still closes it. Rows are mapped to ComponentBean by
 * column name, and the type text is turned into an IncomeTypeEnum value.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import au.gov.welsarix.application.calculator.beans.ComponentBean;
import au.gov.welsarix.application.calculator.db.CalculatorDB;

import java.util.ArrayList;

/**
 * The calculator_components table of one account.
 */
public class ComponentStore {

    public String tableName = "calculator_components";
    public String accountId;
    /**
     * Assigned by open; the methods below use it only between their own open and close calls.
     */
    public SQLiteDatabase database;
    private final CalculatorDB helper;

    public ComponentStore(Context context, String accountId) {
        this.accountId = accountId;
        this.helper = new CalculatorDB(context);
    }

    /**
     * Read-only calls ask the helper for a readable database; write calls ask for a writable one.
     */
    public void open(boolean readOnly) {
        database = readOnly ? helper.getReadableDatabase() : helper.getWritableDatabase();
    }

    public void openDatabase(boolean readOnly) {
        open(readOnly);
    }

    public void close() {
        helper.close();
    }

    /** The types that have components for this account. */
    public ArrayList<String> getComponentTypes() {
        ArrayList<String> types = new ArrayList<>();
        open(true);
        // The account id is bound as a query parameter. DISTINCT with ORDER BY returns each type
        // once, in sorted order, and an account with no rows gives an empty list.
        try (Cursor cursor = database.rawQuery("SELECT DISTINCT type FROM " + tableName + " WHERE account_id = ? ORDER BY type",
                new String[]{String.valueOf(accountId)})) {
            while (cursor.moveToNext()) {
                types.add(cursor.getString(0));
            }
        } finally {
            close();
        }
        return types;
    }

    /**
     * Runs the given SQL as it is, with no bound arguments. The result must include every column
     * read below, because getColumnIndexOrThrow throws IllegalArgumentException when a column is
     * missing.
     */
    public ArrayList<ComponentBean> queryComponents(String sql) {
        ArrayList<ComponentBean> components = new ArrayList<>();
        open(true);
        try (Cursor cursor = database.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                ComponentBean bean = new ComponentBean();
                bean.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                bean.setFinancialYear(cursor.getString(cursor.getColumnIndexOrThrow("financial_year")));
                bean.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                bean.setAmount(cursor.getString(cursor.getColumnIndexOrThrow("amount")));
                bean.setFrequency(cursor.getString(cursor.getColumnIndexOrThrow("frequency")));
                bean.setStartDate(cursor.getString(cursor.getColumnIndexOrThrow("start_date")));
                bean.setEndDate(cursor.getString(cursor.getColumnIndexOrThrow("end_date")));
                bean.setWho(cursor.getString(cursor.getColumnIndexOrThrow("who")));
                bean.setTotal(cursor.getString(cursor.getColumnIndexOrThrow("total")));
                bean.setAccountId(cursor.getString(cursor.getColumnIndexOrThrow("account_id")));
                String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                // A null type column stays null and is not looked up.
                bean.setType(type == null ? null : au.gov.welsarix.application.calculator.beans.IncomeTypeEnum.get(type));
                components.add(bean);
            }
        } finally {
            close();
        }
        return components;
    }

    public ArrayList<ComponentBean> query(String sql) {
        return queryComponents(sql);
    }

    public ContentValues toContentValues(ComponentBean bean) {
        ContentValues values = new ContentValues();
        values.put("financial_year", bean.getFinancialYear());
        values.put("title", bean.getTitle());
        values.put("amount", bean.getAmount());
        values.put("frequency", bean.getFrequency());
        values.put("start_date", bean.getStartDate());
        values.put("end_date", bean.getEndDate());
        values.put("who", bean.getWho());
        values.put("total", bean.getTotal());
        values.put("type", bean.getType());
        // Uses the store's account when the bean has none, so saveAll keeps each bean's own
        // account and fills only the gaps. The id is not put, so inserts do not set it.
        values.put("account_id", bean.getAccountId() != null ? bean.getAccountId() : accountId);
        return values;
    }

    /** Inserts the component under this store's account. */
    public void save(ComponentBean bean) {
        // Replaces any account already on the bean, so the row always belongs to this store's
        // account.
        bean.setAccountId(accountId);
        open(false);
        try {
            database.insert(tableName, null, toContentValues(bean));
        } finally {
            close();
        }
    }

    /** Inserts each component under its own account. */
    public void saveAll(ArrayList<ComponentBean> beans) throws Exception {
        // All rows are inserted in list order through one opened database; an empty list only
        // opens and closes it.
        open(false);
        try {
            for (ComponentBean bean : beans) {
                database.insert(tableName, null, toContentValues(bean));
            }
        } finally {
            close();
        }
    }
}

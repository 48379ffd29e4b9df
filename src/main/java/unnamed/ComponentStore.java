package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import au.gov.welsarix.application.calculator.beans.ComponentBean;
import au.gov.welsarix.application.calculator.db.CalculatorDB;

import java.util.ArrayList;

/**
 * Access to the calculator_components table of calculator.bd for one account.
 */
public final class ComponentStore {

    private Context context;
    public String accountId;
    public SQLiteDatabase database;
    public String tableName = "calculator_components";

    public ComponentStore(Context context, String accountId) {
        this.context = context;
        this.accountId = accountId;
    }

    /** An open handle is reused; a new one opens only when none is open. */
    public void open(boolean isReadable) {
        if (database == null || !database.isOpen()) {
            database = isReadable ? new CalculatorDB(context).getReadableDatabase() : new CalculatorDB(context).getWritableDatabase();
        }
    }

    public void openDatabase(boolean isReadable) { open(isReadable); }

    public void close() {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    /** The distinct types this account has components of, in text order. */
    public ArrayList<String> getComponentTypes() {
        ArrayList<String> types = new ArrayList<>();
        open(true);
        Cursor cursor = database.rawQuery("SELECT DISTINCT type FROM " + tableName + " WHERE account_id = ? ORDER BY type",
                new String[] { String.valueOf(accountId) });
        try {
            while (cursor.moveToNext()) {
                types.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            close();
        }
        return types;
    }

    public ArrayList<ComponentBean> queryComponents(String sql) {
        ArrayList<ComponentBean> components = new ArrayList<>();
        open(true);
        Cursor c = database.rawQuery(sql, null);
        try {
            while (c.moveToNext()) {
                ComponentBean bean = new ComponentBean();
                bean.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                bean.setFinancialYear(c.getString(c.getColumnIndexOrThrow("financial_year")));
                bean.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                bean.setAmount(c.getString(c.getColumnIndexOrThrow("amount")));
                bean.setFrequency(c.getString(c.getColumnIndexOrThrow("frequency")));
                bean.setStartDate(c.getString(c.getColumnIndexOrThrow("start_date")));
                bean.setEndDate(c.getString(c.getColumnIndexOrThrow("end_date")));
                bean.setWho(c.getString(c.getColumnIndexOrThrow("who")));
                bean.setTotal(c.getString(c.getColumnIndexOrThrow("total")));
                bean.setType(c.getString(c.getColumnIndexOrThrow("type")));
                bean.setAccountId(c.getString(c.getColumnIndexOrThrow("account_id")));
                components.add(bean);
            }
        } finally {
            c.close();
            close();
        }
        return components;
    }

    public ArrayList<ComponentBean> query(String sql) { return queryComponents(sql); }

    /** The row's values, under this store's account. */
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
        values.put("account_id", accountId);
        return values;
    }

    public void save(ComponentBean bean) {
        open(false);
        try {
            database.insert(tableName, null, toContentValues(bean));
        } finally {
            close();
        }
    }

    /** Inserts all beans in one transaction, each under its own account, as saveBeans does. */
    public void saveAll(ArrayList<ComponentBean> beans) throws Exception {
        open(false);
        database.beginTransaction();
        try {
            for (ComponentBean bean : beans) {
                ContentValues values = toContentValues(bean);
                values.put("account_id", bean.getAccountId());
                database.insert(tableName, null, values);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            close();
        }
    }
}

/*
 * Reads calculator data from the CalculatorDBMigration SQLite database into beans tagged with an
 * account id. readMetadata turns each estimator_main row into a CalculatorBean. readComponents
 * turns each estimator_item row into a ComponentBean, using getComponent to follow ids to an
 * income type and fiscal year, then formats dates and computes a total. Each public method opens
 * its own database and closes it with its cursor when done.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import au.gov.welsarix.application.calculator.beans.CalculatorBean;
import au.gov.welsarix.application.calculator.beans.ComponentBean;
import au.gov.welsarix.application.calculator.beans.FrequencyEnum;
import au.gov.welsarix.application.calculator.beans.IncomeTypeEnum;
import au.gov.welsarix.application.calculator.db.migration.CalculatorDBMigration;

import java.util.ArrayList;
import java.util.Date;

public final class LegacyCalculatorReader {

    private Context context;


    public LegacyCalculatorReader(Context context) {
        this.context = context;
    }

    /**
     * Returns one bean per row in cursor order, or an empty list for an empty table; only
     * fiscal_year and current_value come from the row, and the other bean arguments are fixed.
     */
    public final ArrayList<CalculatorBean> readMetadata(String accountId) {
        CalculatorDBMigration db = new CalculatorDBMigration(this.context);
        SQLiteDatabase database = db.getReadableDatabase();
        ArrayList<CalculatorBean> calculators = new ArrayList<CalculatorBean>();

        String query = "SELECT * FROM estimator_main";
        Cursor c = database.rawQuery(query, null);
        try {
            // The loop is bounded both by getCount and by isAfterLast, so it stops after the last
            // row.
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                for (int i = 0; i < c.getCount(); i++) {
                    String fiscalYear = c.getString(c.getColumnIndexOrThrow("fiscal_year"));
                    String currentValue = c.getString(c.getColumnIndexOrThrow("current_value"));
                    CalculatorBean bean = new CalculatorBean(fiscalYear, currentValue, "46.80", "3737", true, accountId);
                    calculators.add(bean);
                    c.moveToNext();
                    if (c.isAfterLast()) {
                        break;
                    }
                }
            }
        } finally {
            // Runs on success or failure so that the cursor and the database are both released.
            c.close();
            database.close();
        }

        return calculators;
    }

    /**
     * Chains three lookups. The income_item_type row with _id componentId gives an id, the
     * income_type row with that _id gives a title mapped through IncomeTypeEnum.byTitle plus
     * another id, and the estimator_main row with that id gives the fiscal year. A missing row
     * makes the cursor read throw, and the exception propagates after the cursor is closed.
     */
    private static ComponentBean getComponent(SQLiteDatabase database, int componentId) throws Exception {
        ComponentBean component = new ComponentBean();
        String query = null;
        Cursor c = null;
        try {
            query = "SELECT * FROM income_item_type WHERE _id = " + componentId;
            c = database.rawQuery(query, null);
            c.moveToFirst();
            int itemTypeId = c.getInt(c.getColumnIndexOrThrow("id"));
            c.close();
            query = "SELECT * FROM income_type WHERE _id = " + itemTypeId;
            c = database.rawQuery(query, null);
            c.moveToFirst();
            String incomeType = c.getString(c.getColumnIndexOrThrow("title"));
            component.setType(IncomeTypeEnum.byTitle.get(incomeType));
            //get component fiscal year
            int fiscalYearId = c.getInt(c.getColumnIndexOrThrow("id"));
            c.close();
            query = "SELECT * FROM estimator_main WHERE id = " + fiscalYearId;
            c = database.rawQuery(query, null);
            c.moveToFirst();
            component.setFinancialYear(c.getString(c.getColumnIndexOrThrow("fiscal_year")));
        } catch (Exception e) {
            throw e;
        } finally {
            // Only the cursor still open at the time of failure needs closing here; the earlier
            // ones were closed inline.
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return component;
    }


    /**
     * Builds one ComponentBean per estimator_item row. A row that throws anywhere, including
     * inside getComponent, is logged and skipped so that the remaining rows are still read.
     */
    public final ArrayList<ComponentBean> readComponents(String accountId) {

        CalculatorDBMigration db = new CalculatorDBMigration(this.context);
        SQLiteDatabase database = db.getWritableDatabase();

        ArrayList<ComponentBean> components = new ArrayList<ComponentBean>();
        String query = "SELECT * FROM estimator_item";
        Cursor cursor = database.rawQuery(query, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    try{
                        int componentId = cursor.getColumnIndexOrThrow("id");
                        int title = cursor.getColumnIndexOrThrow("title");
                        int partner = cursor.getColumnIndexOrThrow("earner");
                        int frequency = cursor.getColumnIndexOrThrow("type");
                        int startDate = cursor.getColumnIndexOrThrow("start_date");
                        int endDate = cursor.getColumnIndexOrThrow("end_date");
                        int amount = cursor.getColumnIndexOrThrow("value");
                        ComponentBean component = getComponent(database, cursor.getInt(componentId));
                        // The stored type is 1-based: type 1 maps to the first FrequencyEnum
                        // constant, while 0 or an out-of-range value throws and the row is
                        // skipped.
                        FrequencyEnum type = FrequencyEnum.values()[cursor.getInt(frequency)-1];
                        component.setFrequency(type.getValue());
                        component.setTitle(cursor.getString(title));
                        component.setAmount(cursor.getString(amount));
                        // Dates are stored as epoch milliseconds and formatted with
                        // dayMonthYearSlash; single amounts get no end date.
                        component.setStartDate(DateFormats.dayMonthYearSlash.format(new Date(cursor.getLong(startDate))));
                        if (!FrequencyEnum.SINGLE_AMOUNT.getValue().equals(component.getFrequency())) {
                            component.setEndDate(DateFormats.dayMonthYearSlash.format(new Date(cursor.getLong(endDate))));
                        }
                        // An earner of 0 marks the customer, and any other value is treated as the
                        // partner.
                        component.setWho(cursor.getInt(partner) == 0 ? "Customer" : "Partner");
                        String total = null;
                        // A single amount's total is simply its formatted amount; any other
                        // frequency is prorated over the span between start and end date.
                        if(FrequencyEnum.SINGLE_AMOUNT.getValue().equals(component.getFrequency())){
                            total = CurrencyFormat.formatter.format(Double.parseDouble(component.getAmount()));
                        } else {
                            long sdfTime = DateFormats.dayMonthYearSlash.parse(component.getStartDate()).getTime();
                            long edfTime = DateFormats.dayMonthYearSlash.parse(component.getEndDate()).getTime();
                            long diff = edfTime - sdfTime;
                            // Rounded to whole days across daylight saving changes. E.g. 30 days at
                            // an amount of "140" with getDays() of 7 gives 20 per day and a total of 600.
                            long diffInDays = Math.round(diff / (1000.0 * 60 * 60 * 24));
                            FrequencyEnum fq = FrequencyEnum.get(component.getFrequency());
                            // The per-day rate is the amount divided by getDays() of the
                            // component's frequency.
                            double amt_for_day = Double.parseDouble(component.getAmount())/ fq.getDays();
                            total = CurrencyFormat.formatter.format(diffInDays * amt_for_day);

                        }
                        component.setTotal(total);
                        component.setAccountId(accountId);
                        components.add(component);
                    }catch (Exception e){
                        Log.e("CalculatorDBMigrationHelper","Skipping a component - Exception : "+e.getMessage());
                    }

                    // Advances even after a skipped row, so one bad row does not stop the loop.
                    cursor.moveToNext();
                    if (cursor.isAfterLast()) {
                        break;
                    }
                }
            }
        } finally {
            // Closes the cursor and the database whether rows succeeded or were skipped.
            cursor.close();
            database.close();
        }
        return components;
    }
}

/*
 * Exercises the income calculator's storage and arithmetic under Robolectric. It covers estimates
 * written through AppHelper into a repository and component store, the projected estimate a
 * CalculatorBean derives from grouped income components, and the import of an older estimator
 * database into both stores. The repository and store fields share the application context and an
 * empty account key. The legacy test reads back under a named account as well, showing that saved
 * years are looked up per account.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.calculator.beans.CalculatorBean;
import au.gov.welsarix.application.calculator.beans.ComponentBean;
import au.gov.welsarix.application.calculator.beans.ComponentsBean;
import au.gov.welsarix.application.calculator.beans.FrequencyEnum;
import au.gov.welsarix.application.calculator.beans.IncomeTypeEnum;
import au.gov.welsarix.application.utils.PreferencesEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /**
     * The financial-year label that every bean and component in the first two tests is filed
     * under.
     */
    private static final String YEAR = "2024 - 2025";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * estimateIncome is handed this instance, and the first test then queries its database
     * directly, so both must be the same repository.
     */
    private final CalculatorRepository repo = new CalculatorRepository(context, "");
    private final ComponentStore store = new ComponentStore(context, "");

    @Test
    public void estimateIncomeKeepsOneNumericRowPerYear() {
        // The first write sets a partner flag and a formatted threshold and leaves the tax rate
        // null.
        AppHelper.estimateIncome(YEAR, repo, store, "1000", null, "$3,737.00", true, null);
        // The second write for the same year changes the estimate, rate and partner flag but
        // passes a null threshold. A single row afterwards shows it updated the row rather than
        // inserting one, and the kept "3737" shows that a null argument leaves the earlier value
        // in place.
        AppHelper.estimateIncome(YEAR, repo, store, "2000", "0.47", null, false, null);
        repo.openDatabase(true);
        Cursor c = repo.database.rawQuery("SELECT current_estimate, tax_rate, fringe_lower_threshold, has_partner FROM calculator_metadata", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        // Stored forms: the estimate gains a "$" prefix, the threshold "$3,737.00" loses its
        // symbol, comma and cents, and the boolean is kept as the text "false".
        assertEquals(Arrays.asList("$2000", "0.47", "3737", "false"),
                Arrays.asList(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
        c.close();
        repo.close();
    }

    /**
     * Builds one income group titled with the type's value, turning each total into a
     * single-amount component for the customer.
     */
    private static ComponentsBean group(IncomeTypeEnum type, String... totals) {
        ComponentsBean group = new ComponentsBean();
        group.setTitle(type.getValue());
        ArrayList<ComponentBean> list = new ArrayList<>();
        for (String total : totals) {
            list.add(new ComponentBean(0, YEAR, type, "Customer", "", total, FrequencyEnum.SINGLE_AMOUNT, "", "", total));
        }
        group.setComponents(list);
        return group;
    }

    @Test
    public void projectedEstimateRules() {
        ArrayList<ComponentsBean> groups = new ArrayList<>(Arrays.asList(
                group(IncomeTypeEnum.TAXABLE_INCOME, "10000", "500"),
                group(IncomeTypeEnum.FRINGE_BENEFITS, "5000"),
                group(IncomeTypeEnum.CHILD_MAINTENANCE_PAID, "2000")));
        // 10500 + 5000 * (1 - 0.468) - 2000
        assertEquals("$11160", new CalculatorBean(YEAR, "0", "46.8", "3737", false, groups).getProjectedEstimate());
        // Giving the rate as a fraction yields the same $11160 as 46.8, so both the percent and
        // the fraction form are accepted.
        assertEquals("$11160", new CalculatorBean(YEAR, "0", "0.468", "3737", false, groups).getProjectedEstimate());
        // fringe benefits at or below the threshold count nothing
        assertEquals("$8500", new CalculatorBean(YEAR, "0", "46.8", "5000", false, groups).getProjectedEstimate());
        // Dropping the taxable group leaves fringe benefits at the threshold and 2000 of
        // maintenance paid, a sum of -2000; the following "$0" shows a negative projection is
        // floored at zero.
        groups.remove(0);
        assertEquals("$0", new CalculatorBean(YEAR, "0", "46.8", "5000", false, groups).getProjectedEstimate());
    }

    @Test
    public void legacyEstimatorIsReadAndMigrated() throws Exception {
        // Builds an older-format estimator database file by hand, with four tables, before the
        // reader is created.
        File file = context.getDatabasePath("dhs_estimator.bd");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE estimator_main (id INTEGER, fiscal_year TEXT, current_value TEXT)");
        db.execSQL("CREATE TABLE income_type (_id INTEGER, id INTEGER, title TEXT)");
        db.execSQL("CREATE TABLE income_item_type (_id INTEGER, id INTEGER)");
        db.execSQL("CREATE TABLE estimator_item (id INTEGER, title TEXT, earner INTEGER, type INTEGER, start_date INTEGER, end_date INTEGER, value TEXT)");
        db.execSQL("INSERT INTO estimator_main VALUES (1, '2013 - 2014', '$500')");
        db.execSQL("INSERT INTO income_type VALUES (7, 1, 'Taxable Income')");
        // The ids chain item 3 to item type _id 3 and on to income type _id 7, the only row titled
        // Taxable Income, which is the type the first component comes out as.
        db.execSQL("INSERT INTO income_item_type VALUES (3, 7)");
        // Start and end timestamps are parsed in the day/month/year format, a fortnight apart and
        // inside the stored year.
        long july1 = DateFormats.dayMonthYearSlash.parse("01/07/2013").getTime();
        long july15 = DateFormats.dayMonthYearSlash.parse("15/07/2013").getTime();
        // Both items share id 3: one has earner 1, type 4 and value 250; the other has earner 0,
        // type 2 and value 140.
        db.execSQL("INSERT INTO estimator_item VALUES (3, 'Shop', 1, 4, " + july1 + ", " + july15 + ", '250')");
        db.execSQL("INSERT INTO estimator_item VALUES (3, 'Shop', 0, 2, " + july1 + ", " + july15 + ", '140')");
        db.close();

        LegacyCalculatorReader reader = new LegacyCalculatorReader(context);
        ArrayList<CalculatorBean> metadata = reader.readMetadata("acc");
        ArrayList<ComponentBean> components = reader.readComponents("acc");
        // Although saved through the repository built with the empty key, the year is found below
        // only under "acc", so the account given to the reader decides where the migrated data
        // lands.
        repo.saveBeans(metadata);
        store.saveAll(components);

        ComponentBean single = components.get(0);
        // The first item maps to a single-amount frequency, the partner as earner, no end date,
        // and a value padded to two decimals.
        assertEquals(Arrays.asList("2013 - 2014", "Single Amount", "Partner", null, "250.00", IncomeTypeEnum.TAXABLE_INCOME.getValue()),
                Arrays.asList(single.getFinancialYear(), single.getFrequency(), single.getWho(), single.getEndDate(), single.getTotal(), single.getType()));
        assertEquals("140.00", components.get(1).getTotal());
        CalculatorBean migrated = new CalculatorRepository(context, "acc").getCalculatorByYear("2013 - 2014");
        assertEquals("$500", migrated.getCurrentEstimate());
        // The projection sums both taxable items: 250 + 140 = 390.
        assertEquals("$390", migrated.getProjectedEstimate());
        assertNull(new CalculatorRepository(context, "").getCalculatorByYear("2013 - 2014"));
    }

}

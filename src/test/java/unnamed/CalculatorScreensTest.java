/*
 * Exercises the income-estimate screens: EstimateFragment hosted in CalcTimeHost, ExplorerActivity
 * with ComponentListFragment, and EntryActivity with ComponentEditFragment. Each test seeds a
 * year's estimate through AppHelper.estimateIncome and rows through ComponentStore. It then opens
 * a screen and drains the main looper so posted work runs. Finally it checks the shown amounts,
 * dialogs, started intents, navigate calls recorded by the host, and rows read back with SQL.
 * Estimate-screen tests other than the first-use test store CALCULATOR_FIRST_USE as "1" first, the
 * value that test shows is written when the notice is accepted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.calculator.EntryActivity;
import au.gov.welsarix.application.calculator.ExplorerActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Robolectric gives each test a fresh application, so preferences and rows written by one test are
 * not seen by the next.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorScreensTest {

    private static final String YEAR = "2024 - 2025";
    private final Context context = RuntimeEnvironment.getApplication();
    private final CalculatorRepository repo = new CalculatorRepository(context, "");
    private final ComponentStore store = new ComponentStore(context, "");

    /**
     * Saves a single-amount row whose total equals its amount. Its id is 0, and the store assigns
     * the real id, which editing tests read back.
     */
    private void addComponent(String year, IncomeTypeEnum type, String who, String title, String total) {
        ComponentBean bean = new ComponentBean(0, year, type, who, title, total, FrequencyEnum.SINGLE_AMOUNT, "01/07/2024", "", total);
        store.save(bean);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pins "today" and the selected year, shows the fragment under its TAG, and drains the looper
     * so its views and list exist before any assertion.
     */
    private EstimateFragment showEstimate(CalcTimeHost host, String today, String year) {
        EstimateFragment fragment = EstimateFragment.newInstance("Calculator", true, today, year);
        host.show(fragment, EstimateFragment.TAG, false);
        idle();
        return fragment;
    }

    @Test
    public void dashboardShowsEstimatesRowsAndFirstUseNotice() {
        AppHelper.estimateIncome(YEAR, repo, store, "30000", "46.8", "3737", false, null);
        addComponent(YEAR, IncomeTypeEnum.TAXABLE_INCOME, "Customer", "Job", "40000.00");
        addComponent(YEAR, IncomeTypeEnum.CHILD_MAINTENANCE_PAID, "Customer", "Kids", "1000.00");
        CalcTimeHost host = Robolectric.setupActivity(CalcTimeHost.class);
        EstimateFragment fragment = showEstimate(host, "15 Aug 2024", YEAR);

        View view = fragment.getView();
        assertEquals("$30000", ((TextView) view.findViewById(R.id.currentEstimate)).getText().toString());
        // The projected figure is 40000 taxable income less 1000 child maintenance paid, giving
        // 39000.
        assertEquals("$39000", ((TextView) view.findViewById(R.id.projectedEstimate)).getText().toString());
        assertEquals(YEAR, ((TextView) view.findViewById(R.id.singleYearText)).getText().toString());
        ListView list = fragment.getListView();
        // Two components of different types give two rows.
        assertEquals(2, list.getAdapter().getCount());
        // No first-use value is stored in this test, so the notice is showing; accepting it stores
        // "1".
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1", AppHelper.getPreference(context, PreferencesEnum.CALCULATOR_FIRST_USE));
    }

    @Test
    public void yearSpinnerRestartsAndButtonSubmitsByMonth() {
        AppHelper.setPreference(context, PreferencesEnum.CALCULATOR_FIRST_USE, "1");
        AppHelper.estimateIncome("2023 - 2024", repo, store, "1", "46.8", "3737", false, null);
        AppHelper.estimateIncome(YEAR, repo, store, "1", "46.8", "3737", false, null);
        CalcTimeHost host = Robolectric.setupActivity(CalcTimeHost.class);

        // With the May date as today, the button sends SUBMIT_NEXT_YEAR; with the July date below
        // it sends SUBMIT_CURRENT_YEAR.
        EstimateFragment fragment = showEstimate(host, "15 May 2024", YEAR);
        fragment.getView().findViewById(R.id.estimateButton).performClick();
        ((Spinner) fragment.getView().findViewById(R.id.yearSpinner)).setSelection(1);
        idle();
        assertEquals(Arrays.asList(
                Arrays.asList(EstimateFragment.TAG, "SUBMIT_NEXT_YEAR"),
                Arrays.asList(EstimateFragment.TAG, "RESTART", "2023 - 2024")), host.sent.subList(0, 2));

        // Clears the record so the second fragment's calls are checked on their own.
        host.sent.clear();
        fragment = showEstimate(host, "15 Jul 2024", YEAR);
        fragment.getView().findViewById(R.id.estimateButton).performClick();
        assertEquals(Collections.singletonList(Arrays.asList(EstimateFragment.TAG, "SUBMIT_CURRENT_YEAR")), host.sent);
    }

    @Test
    public void yearWithoutRowShowsNewestStoredYear() {
        AppHelper.setPreference(context, PreferencesEnum.CALCULATOR_FIRST_USE, "1");
        AppHelper.estimateIncome(YEAR, repo, store, "5", "46.8", "3737", false, null);
        CalcTimeHost host = Robolectric.setupActivity(CalcTimeHost.class);
        // No estimate exists for 2030 - 2031, so the fragment falls back to the newest stored year
        // and its $5 estimate.
        EstimateFragment fragment = showEstimate(host, "15 Aug 2030", "2030 - 2031");
        assertEquals(YEAR, fragment.calculator.getFinancialYear());
        assertEquals("$5", ((TextView) fragment.getView().findViewById(R.id.currentEstimate)).getText().toString());
    }

    @Test
    public void addTypeListsMissingTypesAndOpensEntry() {
        AppHelper.setPreference(context, PreferencesEnum.CALCULATOR_FIRST_USE, "1");
        AppHelper.estimateIncome(YEAR, repo, store, "0", "46.8", "3737", true, null);
        addComponent(YEAR, IncomeTypeEnum.TAXABLE_INCOME, "Customer", "Job", "10.00");
        CalcTimeHost host = Robolectric.setupActivity(CalcTimeHost.class);
        EstimateFragment fragment = showEstimate(host, "15 Aug 2024", YEAR);

        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.add_component));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView types = dialog.getListView();
        // Every type except the one already stored is offered, so the list holds one fewer than
        // the enum, with FRINGE_BENEFITS first.
        assertEquals(IncomeTypeEnum.values().length - 1, types.getAdapter().getCount());
        assertEquals(IncomeTypeEnum.FRINGE_BENEFITS.getValue(), types.getAdapter().getItem(0));
        // Picking it starts EntryActivity with that type, the $10 projected from the single row,
        // and has_partner true, matching the true given to estimateIncome above.
        shadowOf(types).performItemClick(0);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(EntryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(IncomeTypeEnum.FRINGE_BENEFITS.getValue(), started.getStringExtra("type"));
        assertEquals("$10", started.getStringExtra("projected_estimate"));
        assertTrue(started.getBooleanExtra("has_partner", false));
    }

    @Test
    public void helpShowsCalculatorText() {
        AppHelper.setPreference(context, PreferencesEnum.CALCULATOR_FIRST_USE, "1");
        AppHelper.estimateIncome(YEAR, repo, store, "0", "46.8", "3737", false, null);
        CalcTimeHost host = Robolectric.setupActivity(CalcTimeHost.class);
        EstimateFragment fragment = showEstimate(host, "15 Aug 2024", YEAR);
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_help));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the start of the help message is checked.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("How the income estimate calculator works"));
    }

    @Test
    public void deletingTypeGroupRemovesItsRowsOnly() {
        AppHelper.setPreference(context, PreferencesEnum.CALCULATOR_FIRST_USE, "1");
        AppHelper.estimateIncome(YEAR, repo, store, "0", "46.8", "3737", false, null);
        addComponent(YEAR, IncomeTypeEnum.TAXABLE_INCOME, "Customer", "Job", "10.00");
        addComponent(YEAR, IncomeTypeEnum.TAXABLE_INCOME, "Customer", "Job 2", "20.00");
        addComponent(YEAR, IncomeTypeEnum.FOREIGN_INCOME, "Customer", "Abroad", "5.00");
        CalcTimeHost host = Robolectric.setupActivity(CalcTimeHost.class);
        EstimateFragment fragment = showEstimate(host, "15 Aug 2024", YEAR);

        // Both TAXABLE_INCOME rows (10 and 20) go, leaving the 5 foreign row as the projected
        // total and as the only stored type.
        fragment.deleteItem(fragment.calculator.getComponentByIncomeType(IncomeTypeEnum.TAXABLE_INCOME));
        assertEquals("$5", ((TextView) fragment.getView().findViewById(R.id.projectedEstimate)).getText().toString());
        assertEquals(Collections.singletonList(IncomeTypeEnum.FOREIGN_INCOME.getValue()), store.getComponentTypes());
    }

    @Test
    public void explorerListsComponentsOfTypeAndAdds() {
        AppHelper.estimateIncome(YEAR, repo, store, "0", "46.8", "3737", true, null);
        addComponent(YEAR, IncomeTypeEnum.TAXABLE_INCOME, "Customer", "Shop", "10.00");
        addComponent(YEAR, IncomeTypeEnum.TAXABLE_INCOME, "Partner", "Office", "20.00");
        Intent intent = new Intent(context, ExplorerActivity.class).putExtra("financial_year", YEAR)
                .putExtra("type", IncomeTypeEnum.TAXABLE_INCOME.getValue()).putExtra("has_partner", true);
        ExplorerActivity activity = Robolectric.buildActivity(ExplorerActivity.class, intent).setup().get();
        idle();
        ComponentListFragment fragment = (ComponentListFragment) activity.getSupportFragmentManager().findFragmentByTag(ComponentListFragment.TAG);
        ListView list = fragment.getListView();
        // The row shows who and title, and the stored "Customer" is displayed as "Self".
        assertEquals("Self - Shop", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title)).getText().toString());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Partner - Office", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("$20.00", ((TextView) row.findViewById(R.id.amount)).getText().toString());
        // The header total is 10 + 20 = 30, shown without cents, while each row keeps two
        // decimals.
        assertEquals("$30", ((TextView) fragment.getView().findViewById(R.id.projected_estimate_amount)).getText().toString());

        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Adding starts an entry with id 0, the value used for a new component, for the same year.
        assertEquals(0, started.getIntExtra("id", -1));
        assertEquals(YEAR, started.getStringExtra("financial_year"));
    }

    /**
     * Opens the entry screen fully set up for a component id, type and partner flag, with fixed
     * estimate strings.
     */
    private ActivityController<EntryActivity> entry(int id, String type, boolean partner) {
        Intent intent = new Intent(context, EntryActivity.class).putExtra("id", id).putExtra("financial_year", YEAR)
                .putExtra("type", type).putExtra("has_partner", partner)
                .putExtra("current_estimate", "$100").putExtra("projected_estimate", "$50");
        return Robolectric.buildActivity(EntryActivity.class, intent).setup();
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    @Test
    public void newComponentIsValidatedTotalledAndSaved() {
        AppHelper.estimateIncome(YEAR, repo, store, "0", "46.8", "3737", true, null);
        EntryActivity activity = entry(0, IncomeTypeEnum.TAXABLE_INCOME.getValue(), true).get();
        ComponentEditFragment fragment = (ComponentEditFragment) activity.getSupportFragmentManager().findFragmentByTag(ComponentEditFragment.FRAGMENT_TAG);
        // Runs main-looper work due within 1100 ms, after which the partner prompt is the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.prompt_partner), shadowOf(prompt).getMessage().toString());
        prompt.dismiss();

        View root = fragment.getView();
        type(root, R.id.start_date_input, "01/08/2024");
        type(root, R.id.end_date_input, "01/07/2024");
        // With no title, no amount and a start after the end, one dialog lists all three errors,
        // one per line, and nothing is stored.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        AlertDialog errors = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please enter a title.\nPlease enter an amount.\nStart date cannot be after End date.",
                shadowOf(errors).getMessage().toString());
        assertTrue(store.getComponentTypes().isEmpty());

        type(root, R.id.title_input, "Shop");
        type(root, R.id.amount_input, "650");
        type(root, R.id.start_date_input, "01/07/2025");
        type(root, R.id.end_date_input, "31/12/2025");
        // The frequency is left at its default, Weekly. The total is 650 a week over the 183 days
        // between the dates: 650 × 183 / 7 ≈ 16992.86. Who stays "Customer", and the save finishes
        // the activity.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        ComponentBean saved = store.queryComponents("SELECT * FROM calculator_components").get(0);
        assertEquals(Arrays.asList("Shop", "650", "Weekly", "Customer", "16992.86", IncomeTypeEnum.TAXABLE_INCOME.getValue(), ""),
                Arrays.asList(saved.getTitle(), saved.getAmount(), saved.getFrequency(), saved.getWho(), saved.getTotal(), saved.getType(), saved.getAccountId()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editingUpdatesTheRowWithSingleAmountTotal() {
        ComponentBean bean = new ComponentBean(0, YEAR, IncomeTypeEnum.FOREIGN_INCOME, "Partner", "Rent", "50", FrequencyEnum.WEEKLY, "01/07/2024", "15/07/2024", "100.00");
        store.save(bean);
        int id = store.queryComponents("SELECT * FROM calculator_components").get(0).getId();
        EntryActivity activity = entry(id, null, true).get();
        ComponentEditFragment fragment = (ComponentEditFragment) activity.getSupportFragmentManager().findFragmentByTag(ComponentEditFragment.FRAGMENT_TAG);
        View root = fragment.getView();
        assertEquals("50", ((TextView) root.findViewById(R.id.amount_input)).getText().toString());
        // A stored "Partner" selects spinner position 1.
        assertEquals(1, ((Spinner) root.findViewById(R.id.who_spinner)).getSelectedItemPosition());
        ((Spinner) root.findViewById(R.id.frequency_spinner)).setSelection(FrequencyEnum.SINGLE_AMOUNT.ordinal());
        idle();
        // Switching to SINGLE_AMOUNT clears the end date.
        assertEquals("", ((TextView) root.findViewById(R.id.end_date_input)).getText().toString());
        // The dollar sign is dropped on save, giving amount 1234.5 and total 1234.50; a single row
        // remaining shows the existing row was updated.
        type(root, R.id.amount_input, "$1234.5");
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));

        ArrayList<ComponentBean> rows = store.queryComponents("SELECT * FROM calculator_components");
        assertEquals(1, rows.size());
        assertEquals(Arrays.asList("1234.5", "Single Amount", "Partner", "1234.50"),
                Arrays.asList(rows.get(0).getAmount(), rows.get(0).getFrequency(), rows.get(0).getWho(), rows.get(0).getTotal()));
    }

    @Test
    public void editingKeepsAStoredOneDigitAmount() {
        store.save(new ComponentBean(0, YEAR, IncomeTypeEnum.FOREIGN_INCOME, "Customer", "Gift", "5", FrequencyEnum.SINGLE_AMOUNT, "01/07/2024", "", "5"));
        EntryActivity activity = entry(store.queryComponents("SELECT * FROM calculator_components").get(0).getId(), null, false).get();
        ComponentEditFragment fragment = (ComponentEditFragment) activity.getSupportFragmentManager().findFragmentByTag(ComponentEditFragment.FRAGMENT_TAG);
        // Saves without any edit, expecting the stored one-digit amount "5" to survive unchanged.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        assertTrue(activity.isFinishing());
        assertEquals("5", store.queryComponents("SELECT * FROM calculator_components").get(0).getAmount());
    }

}

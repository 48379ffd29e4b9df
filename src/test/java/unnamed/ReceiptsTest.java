/*
 * Robolectric tests of the receipts screens, run against a real ReceiptStore database. setUp links
 * the app to the user alice through an encrypted preference, then stores two receipts for her and
 * one for bob. showList hosts ReceiptListFragment in a bare ActionBarActivity and drains the main
 * looper, and rows() renders each adapter item as "title / date". The tests follow the list into
 * EntryActivity and back, delete a selection through the action mode and a confirm dialog, and
 * migrate rows from the old receipts database into alice's store.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.history.EntryActivity;
import au.gov.welsarix.application.history.beans.ReceiptBean;
import au.gov.welsarix.application.utils.PreferencesEnum;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Receipts: the signed-in user's list, a receipt's detail screen, deleting selected receipts. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptsTest {

    private Context context;
    /**
     * Alice's store, read back by the tests to check what the screens wrote or removed.
     */
    private ReceiptStore mine;
    /**
     * Set by showList, which every test that touches the list calls before using these two fields
     * or rows().
     */
    private ActionBarActivity host;
    private ReceiptListFragment list;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The user id is stored encrypted with the device fingerprint, so getLinkedUserId has to
        // decode it back to "alice", as the first test asserts.
        AppHelper.setPreference(context, PreferencesEnum.CENTRELINK_USER_ID,
                DeviceIdCrypto.encryptId(DeviceIdCrypto.getDeviceFingerprint(context), "alice"));
        // Opened for whatever id getLinkedUserId returns, which is the user whose receipts the
        // list is expected to show.
        mine = new ReceiptStore(context, CalculatorRepository.getLinkedUserId(context));
        // The bold tags in R1's description must come out as plain text on the detail screen, as
        // the second test checks.
        mine.insert(new ReceiptBean("R1", "Change of address", "<b>New</b> address saved", "01 Feb 2026 10:00"));
        mine.insert(new ReceiptBean("R2", "Income reported", "Income of $100", "02 Feb 2026 11:00"));
        // Bob's receipt lives in the same database but must never reach alice's list or be removed
        // by her deletes.
        new ReceiptStore(context, "bob").insert(new ReceiptBean("R3", "Bob's receipt", "Not alice's", "03 Feb 2026"));
    }

    /**
     * executePendingTransactions runs the commit at once so the fragment's ListView exists, and
     * idling the looper runs anything posted to it before rows are read.
     */
    private void showList() {
        host = Robolectric.buildActivity(ActionBarActivity.class).setup().get();
        list = ReceiptListFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        Shadows.shadowOf(host.getMainLooper()).idle();
    }

    /**
     * getView is called with no recycled view, so each item is inflated fresh and none depends on
     * what the ListView has laid out; R1, for example, gives "Change of address / 01 Feb 2026
     * 10:00\n".
     */
    private String rows() {
        StringBuilder rows = new StringBuilder();
        ListView view = list.getListView();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            View row = view.getAdapter().getView(i, null, view);
            rows.append(((TextView) row.findViewById(R.id.title)).getText()).append(" / ")
                    .append(((TextView) row.findViewById(R.id.receipt_date)).getText()).append('\n');
        }
        return rows.toString();
    }

    @Test
    public void listShowsOnlyTheSignedInUsersReceipts() {
        assertEquals("alice", CalculatorRepository.getLinkedUserId(context));
        showList();

        // R1 comes before R2, in the order they were inserted, and there is no line for bob's R3.
        assertEquals("Change of address / 01 Feb 2026 10:00\nIncome reported / 02 Feb 2026 11:00\n", rows());
        assertEquals("Receipts", host.getTitle().toString());
    }

    @Test
    public void aTappedReceiptOpensItsDetailAndBackReloadsTheList() {
        showList();
        ListView view = list.getListView();
        // Position 1 is R2, so the detail screen must open on its second page.
        view.performItemClick(view.getChildAt(1), 1, 1);

        ShadowActivity.IntentForResult started = Shadows.shadowOf(host).getNextStartedActivityForResult();
        assertEquals(EntryActivity.class.getName(), started.intent.getComponent().getClassName());
        // FragmentActivity keeps the requesting fragment's index in the upper 16 bits of the
        // request code, so only the low 16 bits hold the fragment's own code, 5.
        assertEquals(5, started.requestCode & 0xffff);

        // Built from the very intent the list started, so the detail screen gets the same extras.
        ActivityController<EntryActivity> entry = Robolectric.buildActivity(EntryActivity.class, started.intent).setup();
        ViewPager pager = (ViewPager) entry.get().findViewById(R.id.frame_pager);
        // One page per receipt of alice's, two in all, opened at the tapped position.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        Shadows.shadowOf(entry.get().getMainLooper()).idle();
        // instantiateItem hands back the fragment the adapter already made for that page, which is
        // how the test reaches its views.
        ReceiptDetailFragment shown = (ReceiptDetailFragment) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals("Income reported|R2|02 Feb 2026 11:00|Income of $100", texts(shown.getView(), R.id.title, R.id.receiptNo, R.id.date, R.id.description));
        shown = (ReceiptDetailFragment) pager.getAdapter().instantiateItem(pager, 0);
        // The stored "<b>New</b> address saved" shows as "New address saved", so the markup is
        // rendered rather than printed.
        assertEquals("New address saved", texts(shown.getView(), R.id.description));
        assertEquals("Receipt", entry.get().getTitle().toString());

        // A receipt added while the detail is open proves that coming back reloads from the store
        // instead of reusing the old rows.
        mine.insert(new ReceiptBean("R4", "Added meanwhile", "", "04 Feb 2026"));
        entry.get().onBackPressed();
        assertTrue(entry.get().isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(entry.get()).getResultCode());
        // Robolectric does not route the result by itself; receiveResult delivers RESULT_OK to the
        // host under the request code it recorded for started.intent.
        Shadows.shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(rows().contains("Added meanwhile"));
    }

    /**
     * Joins the texts of the given views with "|", with no separator before the first; the title
     * and number of R2 give "Income reported|R2".
     */
    private static String texts(View view, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(texts.length() > 0 ? "|" : "").append(((TextView) view.findViewById(id)).getText());
        }
        return texts.toString();
    }

    @Test
    public void selectedReceiptsAreDeletedAfterConfirming() {
        showList();
        ListView view = list.getListView();
        // A long press on row 0 selects R1 and should start the selection mode.
        view.getOnItemLongClickListener().onItemLongClick(view, view.getChildAt(0), 0, 0);
        Shadows.shadowOf(host.getMainLooper()).idle();

        // An ActionMode that does nothing but end itself: finish calls onDestroyActionMode, as the
        // framework would when the mode closes, so the fragment can clear its selection.
        ActionMode mode = new ActionMode() {
            public void setTitle(CharSequence title) {}
            public void setTitle(int resId) {}
            public void setSubtitle(CharSequence subtitle) {}
            public void setSubtitle(int resId) {}
            public void setCustomView(View view) {}
            public void invalidate() {}
            public void finish() { list.onDestroyActionMode(this); }
            public Menu getMenu() { return null; }
            public CharSequence getTitle() { return null; }
            public CharSequence getSubtitle() { return null; }
            public View getCustomView() { return null; }
            public MenuInflater getMenuInflater() { return null; }
        };
        // Delete does not remove anything at once; it raises a confirm dialog, and only its
        // positive button deletes.
        list.onActionItemClicked(mode, new RoboMenuItem(R.id.menu_item_delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(host.getMainLooper()).idle();

        // Only R2's row is left on screen and in alice's store, while bob's R3 survives, so the
        // delete stays within alice's receipts.
        assertEquals("Income reported / 02 Feb 2026 11:00\n", rows());
        ArrayList<ReceiptBean> left = mine.loadAll();
        assertEquals(1, left.size());
        assertEquals("R2", left.get(0).getNumber());
        assertEquals(1, new ReceiptStore(context, "bob").loadAll().size());
    }

    @Test
    public void oldReceiptsMigrateToTheUserWithoutReportAlarms() throws Exception {
        android.database.sqlite.SQLiteDatabase old = context.openOrCreateDatabase("dhs_receipts.bd", 0, null);
        old.execSQL("CREATE TABLE receipts (receipt_number TEXT, action TEXT, description TEXT, date TEXT)");
        old.execSQL("INSERT INTO receipts VALUES (?,?,?,?)", new Object[] {"L1", "Old claim", "Claim lodged", "01 Jan 2015"});
        // Rows whose action is REPORT_ALARM must be dropped by the migration, so only L1 is
        // expected afterwards.
        old.execSQL("INSERT INTO receipts VALUES (?,?,?,?)", new Object[] {"L2", "REPORT_ALARM", "", "02 Jan 2015"});
        old.close();

        // as the splash screen's migration does
        new ReceiptStore(context, null).replaceAll(new LegacyReceiptReader(context).loadLegacy("alice"));

        // L1 lands in alice's store, the user given to loadLegacy, even though replaceAll ran on a
        // store made without a user; receipt_number, action, description and date map to number,
        // title, description and date.
        ArrayList<ReceiptBean> migrated = mine.loadAll();
        assertEquals(1, migrated.size());
        assertEquals("L1|Old claim|Claim lodged|01 Jan 2015", migrated.get(0).getNumber() + "|" + migrated.get(0).getTitle()
                + "|" + migrated.get(0).getDescription() + "|" + migrated.get(0).getDateTxt());
    }
}

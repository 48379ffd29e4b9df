/*
 * Hosts WebPortalFragment in a small activity and plays the menu web page by calling the
 * JavaScriptInterface registered as HTMLOUT and the WebViewClient hooks. What the fragment sends
 * back is read from the last URL loaded into the shadow WebView. signIn stores an encrypted user
 * id and resets the shared WebViewBean with a start URL before building Host. runMenu passes a
 * fixed payload in which only the reporting date, tasks, ISIS date and document JSON vary. Tests
 * check the bean, tasks in the database through TaskDao, dialogs, alarms and the values Host
 * records from its callback.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.CustomActionBarActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.portal.beans.WebViewBean;
import au.gov.welsarix.application.portal.centrelink.menu.utils.JavaScriptInterface;
import au.gov.welsarix.application.portal.centrelink.web.WebActivity;
import au.gov.welsarix.application.tasks.beans.TaskBean;
import au.gov.welsarix.application.utils.PreferencesEnum;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The portal home: the menu page's bridge and the tasks drawer. The page's part is played by
 * calling the registered HTMLOUT object and the client's hooks.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalHomeTest {

    /** Hosts the home page as Main does, recording what the page sends its callback. */
    public static class Host extends CustomActionBarActivity {
        /**
         * Holds one entry per navigate call, in call order: the first argument if any was given,
         * otherwise the tag.
         */
        final List<String> sent = new ArrayList<>();

        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            FrameLayout pane = new FrameLayout(this);
            pane.setId(R.id.details);
            setContentView(pane);
            setCallback(new NavigationCallback() {
                public void navigate(String tag, String... args) { sent.add(args.length > 0 ? args[0] : tag); }
                public void onUrl(String url) { }
            });
            show(new WebPortalFragment(), WebPortalFragment.TAG, false);
        }
    }

    /**
     * The plain id is stored only in encrypted form, but it is passed as-is as the crn in the page
     * data and as the owner of TaskDao rows.
     */
    private static final String USER = "204123456";
    /**
     * Used as the failing URL for the load error in the session test.
     */
    private static final String MENU = "https://localhost:8443/portal/MNUM";

    private Context context;
    private Host host;
    private WebPortalFragment home;
    private JavaScriptInterface page;
    private TaskDao tasks;

    @Before
    public void signIn() {
        context = RuntimeEnvironment.getApplication();
        // The id is encrypted with this device's fingerprint before it is stored.
        AppHelper.setPreference(context, PreferencesEnum.CENTRELINK_USER_ID,
                DeviceIdCrypto.encryptId(DeviceIdCrypto.getDeviceFingerprint(context), USER));
        // WebViewBean is a singleton shared by every test, so its state is reset before the
        // fragment reads it.
        WebViewBean.getInstance().setDestroyed(true);
        WebViewBean.getInstance().setStartupUrl("https://localhost:8443/portal/start?token=T1");
        host = Robolectric.buildActivity(Host.class).setup().get();
        // Advances the clock 200 ms, so delayed posts from starting the page run as well as
        // immediate ones.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        home = (WebPortalFragment) host.getSupportFragmentManager().findFragmentByTag(WebPortalFragment.TAG);
        home.WebView.progressDialog.dismiss();
        // This is the object the page's scripts would call. The tests call its methods to stand in
        // for the page.
        page = (JavaScriptInterface) shadowOf(home.WebView).getJavascriptInterface("HTMLOUT");
        tasks = new TaskDao(context, USER);
    }

    /**
     * The fragment answers the page by loading javascript: URLs. Idling first lets any posted load
     * happen before the last URL is read.
     */
    private String lastScript() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home.WebView).getLastLoadedUrl();
    }

    /**
     * Formats today shifted by offset days as dd-MMM-yyyy with English month names.
     */
    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(calendar.getTime());
    }

    /**
     * The fixed arguments give a combined income of 52000, a GSK of GSK1, the logout path and a
     * customer with two cards. The caller chooses only the reporting date, tasks JSON, ISIS date
     * and document JSON.
     */
    private void runMenu(String reportingDate, String tasksJson, String isisDate, String docJson) {
        page.runMenu("https://localhost:8443", "/mobile/logout", reportingDate, tasksJson, "/fie", "/fie/current", "/fie/next",
                "{\"isSuccess\":\"true\",\"hasPartner\":\"false\",\"fringeBenefitLimit\":\"3772\",\"fringeBenefitTaxRate\":\"47\",\"combinedIncomeTotal\":\"52000\"}",
                "", docJson, "{\"crn\":\"" + USER + "\",\"cards\":[{\"type\":\"PCC\"},{\"type\":\"XYZ\"}]}",
                isisDate, USER, "GSK1", "", "", 2, "", "", "", "", "");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup drawerContent() {
        return (ViewGroup) home.taskDrawer.getContent();
    }

    @Test
    public void homeLoadsTheStartUrlAndTheMenuPageHandsOverItsData() {
        assertEquals("https://localhost:8443/portal/start?token=T1", shadowOf(home.WebView).getLastLoadedUrl());
        // A page name with a trailing space is still taken as the menu, and the reply asks the
        // page to call runMenu.
        page.setPage("MENU ");
        assertTrue(lastScript().startsWith("javascript:window.HTMLOUT.runMenu("));
        runMenu("", "", "15 Aug 2025", "");
        // After runMenu, the fragment asks the page for its menu data through setPortalServices.
        assertTrue(lastScript().contains("HTMLOUT.setPortalServices(JSON.stringify(menudata))"));
        page.setPortalServices("[{\"label\":\"Payments\",\"type\":\"folder\",\"children\":[{\"label\":\"Report\",\"type\":\"link\",\"url\":\"/report\"}]}]");
        WebViewBean bean = WebViewBean.getInstance();
        // Paths from the page are joined to the server address, as with the relative /report link
        // checked below.
        assertEquals("https://localhost:8443/mobile/logout", bean.getLogoutUrl());
        assertEquals("GSK1", bean.getGSK());
        assertEquals("52000", bean.getIncomeEstimate());
        // Two cards are sent, but only one is kept.
        assertEquals(1, bean.getCentrelinkCustomerDetails().getCards().length);
        assertTrue(home.hasPortalService("https://localhost:8443/report"));

        // Returning true means the fragment handles the link itself. It starts WebActivity for a
        // result and records the URL in the bean.
        assertTrue(shadowOf(home.WebView).getWebViewClient().shouldOverrideUrlLoading(home.WebView, "https://localhost:8443/report"));
        Intent service = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(WebActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("https://localhost:8443/report", bean.getCurrentPageUrl());
    }

    @Test
    public void sessionEventsReachTheCallback() {
        android.webkit.WebViewClient client = shadowOf(home.WebView).getWebViewClient();
        client.shouldOverrideUrlLoading(home.WebView, "https://localhost:8443/mobile/logout");
        client.shouldOverrideUrlLoading(home.WebView, "https://localhost:8443/x/sessionTimeout");
        client.onPageStarted(home.WebView, "https://localhost:8443/LoginServicesMobile/login", null);
        page.setPage("");
        lastScript();
        client.onReceivedError(home.WebView, -2, "offline", MENU);
        lastScript();
        // Five events produce one entry each, in order: the logout URL gives LOGOFF, a
        // sessionTimeout path gives TIMEOUT, the login page start gives WEBSPHERE_PAGE, and both
        // the blank page name and the load error give SNA.
        assertEquals("[LOGOFF, TIMEOUT, WEBSPHERE_PAGE, SNA, SNA]", host.sent.toString());
    }

    @Test
    public void fieTaskFollowsTheIsisMonth() {
        runMenu("", "", "15 May 2025", "");
        // Two ISIS dates in May leave a single FIE task for 2025 - 2026, not two. An August date
        // then removes it.
        runMenu("", "", "20 May 2025", "");
        List<TaskBean> fie = tasks.getTasksByCode("FIE");
        assertEquals(1, fie.size());
        assertEquals("For 2025 - 2026", fie.get(0).getDescription());
        runMenu("", "", "15 Aug 2025", "");
        assertEquals(0, tasks.getTasksByCode("FIE").size());
    }

    @Test
    public void reportingReminderShowsOnceADayOrIsScheduled() {
        // A reporting date of today shows the reminder. A second run the same day, with a date
        // three days ago, shows no new dialog.
        runMenu(day(0), "", "15 Aug 2025", "");
        AlertDialog due = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(context.getString(R.string.rei_required), shadowOf(due).getMessage().toString());
        due.dismiss();
        runMenu(day(-3), "", "15 Aug 2025", "");
        assertEquals(due, ShadowAlertDialog.getLatestDialog());

        // Clearing the alerted date lifts the once-a-day limit. A date five days ahead then sets
        // three alarms and stores that date as the next reporting date.
        AppHelper.setPreference(context, PreferencesEnum.REI_ALERTED_DATE, "");
        runMenu(day(5), "", "15 Aug 2025", "");
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertEquals(3, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(day(5), AppHelper.getPreference(context, PreferencesEnum.REI_NEXT_REPORTING_DATE));
    }

    @Test
    public void failedDocumentInThePageDataOrALetterLinkShowsAnError() {
        // A document entry with isSuccess "false" in the page data leads to the connection error
        // dialog.
        runMenu("", "", "15 Aug 2025", "{\"isSuccess\":\"false\",\"type\":\"letter\"}");
        lastScript();
        AlertDialog error = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(context.getString(R.string.connection_error), shadowOf(error).getMessage().toString());
        error.dismiss();

        String letter = "https://localhost:8443/ViewOnlineLetter/letter.pdf";
        assertTrue(shadowOf(home.WebView).getWebViewClient().shouldOverrideUrlLoading(home.WebView, letter));
        // The letter URL is passed back to the page Base64-encoded without line breaks, followed
        // by the 'true' flag.
        assertTrue(lastScript().contains("'" + android.util.Base64.encodeToString(letter.getBytes(), android.util.Base64.NO_WRAP) + "', 'true')"));
        page.storeDocument(USER, "L1", "01 Mar 2025", "undefined", "letter", "aHR0cHM6", "false");
        lastScript();
        assertTrue(ShadowAlertDialog.getLatestDialog() != error && ShadowAlertDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tasksDrawerListsOpensExplainsAndRemovesTasks() {
        // An NLTR task for year 2025 shows as For 2024 - 2025. The May ISIS date adds a second row
        // for the FIE task, whose tap sends CALCULATOR.
        runMenu("", "[{\"name\":\"NLTR\",\"year\":\"2025\",\"url\":\"https://localhost:8443/nltr\"}]", "15 May 2025", "");
        ViewGroup rows = drawerContent();
        assertEquals(2, rows.getChildCount());
        ViewGroup nltr = (ViewGroup) rows.getChildAt(0);
        assertEquals("For 2024 - 2025", ((TextView) nltr.findViewById(R.id.task_description)).getText().toString());

        nltr.findViewById(R.id.task_show_details_button).performClick();
        assertEquals(context.getString(R.string.update_app_nltr), home.taskDescription.getText().toString());

        nltr.findViewById(R.id.task_text_view).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals("https://localhost:8443/nltr", WebViewBean.getInstance().getCurrentPageUrl());

        rows.getChildAt(1).findViewById(R.id.task_text_view).performClick();
        assertEquals("[CALCULATOR]", host.sent.toString());

        // Removing a task asks for confirmation. After the positive button, the row goes, and
        // refreshTasks does not bring the ignored task back.
        nltr.findViewById(R.id.task_remove_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows.getChildCount());
        home.refreshTasks();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ignored tasks stay out", 1, drawerContent().getChildCount());
        assertEquals("For 2025 - 2026", ((TextView) drawerContent().getChildAt(0).findViewById(R.id.task_description)).getText().toString());
    }
}

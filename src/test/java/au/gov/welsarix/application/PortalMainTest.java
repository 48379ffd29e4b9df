/*
 * Robolectric tests of the Main activity as it is started after sign-in: the web portal home page
 * and its tokens, the navigation drawer and its keys, back and logout handling, routing from
 * callbacks and activity results, and the results Main returns when it finishes. signIn stores an
 * encrypted Centrelink user id and a start URL, then starts Main with a portal token and a SAML
 * token. The helpers pick drawer items by key, run the main looper, and check how Main finished.
 * WebViewBean is reached through getInstance, so tests set its fields before the calls that read
 * them.
 */
package au.gov.welsarix.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;

import au.gov.welsarix.application.portal.beans.WebViewBean;
import au.gov.welsarix.application.portal.centrelink.addnewborn.AddNewBornActivity;
import au.gov.welsarix.application.portal.centrelink.web.WebActivity;
import au.gov.welsarix.application.utils.PreferencesEnum;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import unnamed.DeviceIdCrypto;
import unnamed.EstimateFragment;
import unnamed.InfoFragment;
import unnamed.NavBarFragment;
import unnamed.WebPortalFragment;

/** The Main shell as sign-in starts it: the portal home, the drawer, back and logout, routing. */
@RunWith(RobolectricTestRunner.class)
public class PortalMainTest {

    private Context context;
    private Main main;

    @Before
    public void signIn() {
        context = RuntimeEnvironment.getApplication();
        AppHelper.setPreference(context, PreferencesEnum.CENTRELINK_USER_ID,
                DeviceIdCrypto.encryptId(DeviceIdCrypto.getDeviceFingerprint(context), "204123456"));
        AppHelper.setPreference(context, PreferencesEnum.STARTUP_URL, "https://localhost:8443/portal/start?token=");
        WebViewBean.getInstance().setDestroyed(true);
        // Main appends portalToken to the start URL and passes samlToken to the shared bean, as
        // the first test checks.
        main = start(new Intent(context, Main.class).putExtra("portalToken", "T1").putExtra("samlToken", "S1"));
    }

    /**
     * Builds and resumes Main, then runs 200 ms of looper time so posted fragment work completes.
     */
    private static Main start(Intent intent) {
        Main main = Robolectric.buildActivity(Main.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return main;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays the drawer's slide, which the framework drives from drawing. */
    private void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Each call moves the drawer's slide forward one step, as drawing would; without it
            // the drawer never reaches open or closed.
            main.drawerLayout.computeScroll();
        }
    }

    private WebPortalFragment home() {
        return (WebPortalFragment) main.getSupportFragmentManager().findFragmentByTag(WebPortalFragment.TAG);
    }

    /**
     * Drawer items are strings ending in ';' plus a key, such as a text ending ";HOME"; the
     * matching row is clicked through the adapter's own view.
     */
    private void pick(String key) {
        for (int i = 0; i < main.drawerList.getAdapter().getCount(); i++) {
            if (((String) main.drawerList.getAdapter().getItem(i)).endsWith(";" + key)) {
                main.drawerList.performItemClick(main.drawerList.getAdapter().getView(i, null, main.drawerList), i, i);
            }
        }
        // Runs the fragment change or activity start that the click posted.
        idle();
    }

    /**
     * True only when Main has finished with RESULT_OK and a result intent whose boolean extra flag
     * is true, the form sign-in reads.
     */
    private boolean endedWith(String flag) {
        ShadowActivity shadow = shadowOf(main);
        return main.isFinishing() && shadow.getResultCode() == Activity.RESULT_OK && shadow.getResultIntent().getBooleanExtra(flag, false);
    }

    @Test
    public void signInOpensThePortalHomeWithItsDrawer() {
        // The portal page loads the start URL with the token T1 appended.
        assertEquals("https://localhost:8443/portal/start?token=T1", shadowOf((android.webkit.WebView) home().getView().findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("S1", WebViewBean.getInstance().getSamlToken());
        // The drawer lists 11 entries, the first titled Home.
        assertEquals(11, main.drawerList.getAdapter().getCount());
        assertEquals("Home", ((TextView) main.drawerList.getAdapter().getView(0, null, main.drawerList)).getText().toString());
        // The menu key toggles the drawer: the first press opens it, the second closes it.
        main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        settle();
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.LEFT));
        main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        settle();
        // isDrawerVisible, not isDrawerOpen, so the check passes only once the close has fully
        // slid out.
        assertFalse(main.drawerLayout.isDrawerVisible(Gravity.LEFT));
        // Started without a portal token, Main finishes at once.
        assertTrue(start(new Intent(context, Main.class)).isFinishing());
    }

    @Test
    public void drawerKeysOpenTheirScreensAndHomeUnwinds() {
        // Each pick adds its screen by tag; HOME leaves the portal page at the top of the back
        // stack.
        pick("PRIVACY");
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(InfoFragment.TAG));
        pick("HOME");
        assertEquals(WebPortalFragment.TAG, main.getFragmentTagInBackStack(-1));
        pick("CALCULATOR");
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(EstimateFragment.TAG));
        // CAMERA starts an activity for result with request code 5; its result with outputFilePath
        // starts an activity given that path as FILE_PATH and statementType Documents.
        pick("CAMERA");
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(5, camera.requestCode);
        main.onActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("outputFilePath", "/tmp/scan.pdf"));
        Intent pdf = shadowOf(main).getNextStartedActivity();
        assertEquals("/tmp/scan.pdf", pdf.getStringExtra("FILE_PATH"));
        assertEquals("Documents", pdf.getStringExtra("statementType"));
        // LOGOUT ends Main with the loggedOut flag.
        pick("LOGOUT");
        assertTrue(endedWith("loggedOut"));
    }

    @Test
    public void portalEstimateFillsTheCalculatorOnceAndSubmitOpensTheEstimatePage() {
        // The page's JavaScript bridge, registered on the web view under the name HTMLOUT.
        au.gov.welsarix.application.portal.centrelink.menu.utils.JavaScriptInterface page =
                (au.gov.welsarix.application.portal.centrelink.menu.utils.JavaScriptInterface)
                        shadowOf((android.webkit.WebView) home().getView().findViewById(R.id.webView)).getJavascriptInterface("HTMLOUT");
        // Estimate JSON as the portal sends it: combined total 52000, customer taxable income
        // 40,000 and partner foreign income 12000.
        String fie = "{\"isSuccess\":\"true\",\"hasPartner\":\"true\",\"fringeBenefitLimit\":\"3772\",\"fringeBenefitTaxRate\":\"47\","
                + "\"combinedIncomeTotal\":\"52000\",\"self\":{\"taxableIncome\":\"40,000\"},\"partner\":{\"foreignIncome\":\"12000\"}}";
        // The same estimate is delivered twice, each time followed by opening the calculator, so
        // the check below also covers a repeated load.
        for (int load = 0; load < 2; load++) {
            // Passes the base URL, logout path and estimator paths /fie, /fie/current and
            // /fie/next along with the JSON and the date 15 Aug 2025.
            page.runMenu("https://localhost:8443", "/mobile/logout", "", "", "/fie", "/fie/current", "/fie/next", fie, "", "", "",
                    "15 Aug 2025", "", "GSK1", "", "", 0, "", "", "", "", "");
            idle();
            pick("CALCULATOR");
        }
        EstimateFragment calculator = (EstimateFragment) main.getSupportFragmentManager().findFragmentByTag(EstimateFragment.TAG);
        // Both the current and the projected estimate show the combined income total.
        assertEquals("$52000", ((TextView) calculator.getView().findViewById(R.id.currentEstimate)).getText().toString());
        assertEquals("$52000", ((TextView) calculator.getView().findViewById(R.id.projectedEstimate)).getText().toString());
        unnamed.ComponentStore store = new unnamed.ComponentStore(context, "204123456");
        java.util.List<au.gov.welsarix.application.calculator.beans.ComponentBean> incomes = store.queryComponents("SELECT * FROM calculator_components");
        // Two income components, one per earner, show the second load added no duplicates.
        assertEquals(2, incomes.size());
        // The year 2025 - 2026 is the one holding the 15 Aug 2025 date passed to runMenu.
        assertEquals("2025 - 2026", incomes.get(0).getFinancialYear());
        // Customer 40000 and Partner 12000: the taxable income is stored without its comma.
        assertEquals(java.util.Arrays.asList("Customer", "40000", "Partner", "12000"), java.util.Arrays.asList(
                incomes.get(0).getWho(), incomes.get(0).getAmount(), incomes.get(1).getWho(), incomes.get(1).getAmount()));

        android.view.View submit = calculator.getView().findViewById(R.id.estimateButton);
        // The submit button's row is not collapsed to a 1-pixel height once portal estimates are
        // loaded.
        assertTrue(((android.view.View) submit.getParent()).getLayoutParams().height != 1);
        // Submit starts the web activity for result at the current estimate page, the base URL
        // plus /fie/current.
        submit.performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals("https://localhost:8443/fie/current", WebViewBean.getInstance().getCurrentPageUrl());
    }

    @Test
    public void drawerOpensVaultCardsTimesheetsReceiptsAndLocator() {
        // Drawer keys paired with the fragment tags they must add.
        String[][] screens = {{"CENTRELINK_VAULT", unnamed.CentrelinkVaultFragment.TAG}, {"TIMESHEET", unnamed.TimesheetFragment.TAG},
                {"RECEIPTS", unnamed.ReceiptListFragment.TAG}, {"LOCATOR", unnamed.LocatorFragment.TAG}};
        for (String[] screen : screens) {
            pick(screen[0]);
            assertNotNull(screen[0], main.getSupportFragmentManager().findFragmentByTag(screen[1]));
        }
        // Customer details with one current card are set on the bean, so CONCESSION_CARD has a
        // card to show.
        WebViewBean.getInstance().setCentrelinkCustomerDetails(new com.google.gson.Gson().fromJson(
                "{\"crn\":\"123456789A\",\"cards\":[{\"type\":\"PCC\",\"cardStatus\":\"CUR\",\"name\":\"JO CITIZEN\",\"crn\":\"123456789A\",\"expiryDate\":\"01 Mar 2027\",\"cardStartDate\":\"01 Jan 2020\",\"benefitType\":\"AGE\",\"cardState\":\"NSW\",\"address\":{\"firstLine\":\"1 MAIN ST\",\"suburb\":\"SYDNEY\",\"state\":\"NSW\",\"postcode\":\"2000\"}}]}",
                au.gov.welsarix.application.cards.beans.CentrelinkCustomerDetails.class));
        // HOME unwinds to the portal before CONCESSION_CARD is picked.
        pick("HOME");
        pick("CONCESSION_CARD");
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(unnamed.CardsFragment.TAG));
    }

    @Test
    public void contactUsAndPrivacyPages() {
        pick("CONTACT_US");
        android.widget.ListView contacts = (android.widget.ListView) main.findViewById(R.id.contact_list);
        // The first contact row opens the default contact URL; the second opens the office locator
        // screen.
        contacts.performItemClick(null, 0, 0);
        assertEquals(context.getString(R.string.default_contact_us), shadowOf(main).getNextStartedActivity().getDataString());
        contacts.performItemClick(null, 1, 1);
        idle();
        assertEquals(unnamed.LocatorFragment.TAG, main.getFragmentTagInBackStack(-1));

        pick("PRIVACY");
        android.webkit.WebView info = (android.webkit.WebView) main.findViewById(R.id.webView_content);
        // The privacy text is loaded as data into the info web view.
        assertTrue(shadowOf(info).getLastLoadDataWithBaseURL().data.contains("Privacy"));
        // shouldOverrideUrlLoading returns true and hands the link to an outside activity instead
        // of the info page.
        assertTrue(shadowOf(info).getWebViewClient().shouldOverrideUrlLoading(info, "http://localhost:8081/privacy"));
        assertEquals("http://localhost:8081/privacy", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAtTheRootAsksToLogOutThroughThePortal() {
        // At the root, back asks before logging out; confirming loads this logout URL in the
        // portal page.
        WebViewBean.getInstance().setLogoutUrl("https://localhost:8443/mobile/logout");
        main.onBackPressed();
        idle();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Are you sure you want to logout?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("https://localhost:8443/mobile/logout", shadowOf((android.webkit.WebView) home().getView().findViewById(R.id.webView)).getLastLoadedUrl());

        // Away from the root, back pops to the portal page without asking.
        pick("PRIVACY");
        main.onBackPressed();
        idle();
        assertEquals(WebPortalFragment.TAG, main.getFragmentTagInBackStack(-1));
    }

    @Test
    public void portalEventsEndMainWithTheResultSignInReads() {
        // A TIMEOUT event from the portal ends Main with the timedOut flag.
        main.getCallback().navigate(WebPortalFragment.TAG, "TIMEOUT");
        assertTrue(endedWith("timedOut"));
        // A fresh Main for the second case, since the first one has finished.
        main = start(new Intent(context, Main.class).putExtra("portalToken", "T2"));
        // Request code 3 with result code 6 ends Main as logged out.
        main.onActivityResult(3, 6, null);
        assertTrue(endedWith("loggedOut"));
    }

    @Test
    public void callbackRoutesScreensOfOtherPages() {
        // SNA adds the NavBarFragment; back then removes it again.
        main.getCallback().navigate(WebPortalFragment.TAG, "SNA");
        idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(NavBarFragment.TAG));
        main.onBackPressed();
        idle();
        // Passes when the fragment is gone or no longer added.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag(NavBarFragment.TAG) != null
                && main.getSupportFragmentManager().findFragmentByTag(NavBarFragment.TAG).isAdded());

        // FA101_PROOF with 12 starts AddNewBornActivity for result with request code 7 and taskId
        // 12.
        main.getCallback().navigate(WebPortalFragment.TAG, "FA101_PROOF", "12");
        ShadowActivity.IntentForResult proof = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AddNewBornActivity.class.getName(), proof.intent.getComponent().getClassName());
        assertEquals(7, proof.requestCode);
        assertEquals(12, proof.intent.getIntExtra("taskId", 0));

        // The next-year page URL is the base URL joined with the next estimator path.
        WebViewBean.getInstance().setBaseUrl("https://localhost:8443");
        WebViewBean.getInstance().setNextEstimatorUrl("/fie/next");
        main.getCallback().navigate(EstimateFragment.TAG, "SUBMIT_NEXT_YEAR");
        ShadowActivity.IntentForResult submit = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WebActivity.class.getName(), submit.intent.getComponent().getClassName());
        assertTrue(submit.intent.getBooleanExtra("IMPORT_FIE", false));
        assertEquals("https://localhost:8443/fie/next", WebViewBean.getInstance().getCurrentPageUrl());

        WebViewBean.getInstance().setMenuUrl("https://localhost:8443/portal/MNUM");
        // Result code 9 from request 3 shows the success message and reloads the menu URL in the
        // portal page.
        main.onActivityResult(3, 9, null);
        idle();
        assertEquals(context.getString(R.string.success_message),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
        assertEquals("https://localhost:8443/portal/MNUM", shadowOf((android.webkit.WebView) home().getView().findViewById(R.id.webView)).getLastLoadedUrl());
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.calculator.beans.CalculatorBean;
import au.gov.welsarix.application.calculator.beans.ComponentBean;
import au.gov.welsarix.application.calculator.beans.FrequencyEnum;
import au.gov.welsarix.application.calculator.beans.IncomeTypeEnum;
import au.gov.welsarix.application.portal.beans.WebViewBean;
import au.gov.welsarix.application.portal.centrelink.addnewborn.AddNewBornActivity;
import au.gov.welsarix.application.portal.centrelink.web.WebActivity;
import au.gov.welsarix.application.portal.centrelink.web.utils.JavaScriptInterface;
import au.gov.welsarix.application.tasks.beans.TaskBean;
import au.gov.welsarix.application.timesheet.beans.TimesheetBean;
import au.gov.welsarix.application.utils.PreferencesEnum;
import au.gov.welsarix.application.vault.CameraActivity;
import au.gov.welsarix.application.vault.PDFActivity;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Service pages in WebActivity. Robolectric's WebView runs no script: the tests play the page by
 * calling the registered HTMLOUT object and the client's hooks, and read what the app sends back
 * from the last loaded URL.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalWebPagesTest {

    private static final String PAGE = "https://localhost:8443/portal/service#report";
    private static final String USER = "204123456";

    private Context context;
    private WebActivity activity;
    private WebPageFragment fragment;
    private JavaScriptInterface page;
    private android.webkit.WebViewClient client;

    @Before
    public void openServicePage() {
        context = org.robolectric.RuntimeEnvironment.getApplication();
        AppHelper.setPreference(context, PreferencesEnum.CENTRELINK_USER_ID,
                DeviceIdCrypto.encryptId(DeviceIdCrypto.getDeviceFingerprint(context), USER));
        WebViewBean.getInstance().setDestroyed(true);
        WebViewBean.getInstance().setCurrentPageUrl(PAGE);
        activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        fragment = (WebPageFragment) activity.getSupportFragmentManager().findFragmentByTag(WebPageFragment.TAG);
        page = (JavaScriptInterface) shadowOf(fragment.webView).getJavascriptInterface("HTMLOUT");
        client = shadowOf(fragment.webView).getWebViewClient();
        fragment.webView.progressDialog.dismiss();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String lastScript() {
        idle();
        return shadowOf(fragment.webView).getLastLoadedUrl();
    }

    private static AlertDialog dialog() {
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private Intent nextStarted() {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The next activity started, waiting up to five seconds for a download to finish. */
    private Intent awaitStarted() throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void servicePageLoadsTheCurrentPageWithTheBridge() {
        assertEquals(PAGE, shadowOf(fragment.webView).getLastLoadedUrl());
        assertNotNull(page);
        activity.onBackPressed();
        assertTrue(lastScript().contains("a.action-back"));
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertTrue(lastScript().contains("a.action-options"));
    }

    /** Ends the page with a session event and gives the result code Main reads. */
    private int resultOf(String url) {
        AppHelper.setPreference(context, PreferencesEnum.SECURITY_SERVICES_URL, "https://localhost:8443/");
        client.onPageStarted(fragment.webView, url, null);
        idle();
        client.onPageFinished(fragment.webView, url);
        idle();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultCode();
    }

    @Test
    public void logoutPageEndsWithLogoff() {
        assertEquals(6, resultOf("https://localhost:8443/mobile/logout"));
    }

    @Test
    public void sessionTimeoutEndsWithTimeout() {
        assertEquals(7, resultOf("https://localhost:8443/x/sessionTimeout"));
    }

    @Test
    public void signInPageEndsWithLoginPage() {
        assertEquals(8, resultOf("https://localhost:8443/LoginServicesMobile/login"));
    }

    @Test
    public void snaPageEndsWithSuccess() {
        page.setPage(" SNA ");
        idle();
        client.onPageFinished(fragment.webView, PAGE);
        idle();
        assertEquals(9, shadowOf(activity).getResultCode());
    }

    @Test
    public void loadErrorShowsTheNavigationBar() {
        client.onReceivedError(fragment.webView, -2, "offline", PAGE);
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(NavBarFragment.TAG));
    }

    @Test
    public void importsTheStoredEstimateIntoTheForm() throws Exception {
        CalculatorRepository calculators = new CalculatorRepository(context, USER);
        ArrayList<CalculatorBean> years = new ArrayList<>();
        years.add(new CalculatorBean("2024 - 2025", "52000", "46.5", "3772", false, USER));
        calculators.saveBeans(years);
        ComponentBean salary = new ComponentBean(0, "2024 - 2025", IncomeTypeEnum.TAXABLE_INCOME, "Customer",
                IncomeTypeEnum.TAXABLE_INCOME.getValue(), "52000", FrequencyEnum.SINGLE_AMOUNT, "", "", "52000");
        new ComponentStore(context, USER).save(salary);

        page.setPage("FIEM");
        assertEquals("javascript:window.HTMLOUT.setFinancialYear(dhs_financial_year)", lastScript());
        View overlay = fragment.overlayPanel;
        assertEquals(View.VISIBLE, overlay.getVisibility());
        page.setFinancialYear("2024 - 2025");
        overlay.findViewById(R.id.overlay_button).performClick();
        String script = lastScript();
        assertTrue(script, script.startsWith("javascript:populateFields({") && script.contains("\"taxableIncome\":\"52000\""));
        page.setFinancialYear("2023 - 2024");
        overlay.findViewById(R.id.overlay_button).performClick();
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("2023 - 2024"));
    }

    @Test
    public void approvedTimesheetsFillTheReportForm() throws Exception {
        ArrayList<TimesheetBean> sheets = new ArrayList<>();
        sheets.add(new TimesheetBean("Cafe", "25", "7.5", "2025/03/03", USER));
        sheets.add(new TimesheetBean("cafe", "25", "8.25", "2025/03/10", USER));
        sheets.add(new TimesheetBean("Cafe", "25", "9", "2025/04/10", USER));
        new TimesheetDao(context, USER).replaceAll(sheets);

        page.setPage("TIMESHEET");
        assertEquals("javascript:window.HTMLOUT.setREIReportingPeriod(dhs_reportingPeriod)", lastScript());
        page.setREIReportingPeriod("1 - 14 March 2025");
        fragment.overlayPanel.findViewById(R.id.overlay_button).performClick();
        AlertDialog list = dialog();
        assertEquals(1, list.getListView().getAdapter().getCount());
        shadowOf(list).clickOnItem(0);
        assertEquals("javascript:dhs_insertAmountAndHours('393.75', 15)", lastScript());
    }

    @Test
    public void reportingPeriodFormats() throws Exception {
        ArrayList<TimesheetBean> sheets = new ArrayList<>();
        sheets.add(new TimesheetBean("Cafe", "20", "2", "2025/03/30", USER));
        new TimesheetDao(context, USER).replaceAll(sheets);
        page.setPage("TIMESHEET");
        idle();
        for (String period : new String[] {"28 March - 10 April 2025", "28 March 2025 - 10 April 2025"}) {
            page.setREIReportingPeriod(period);
            fragment.overlayPanel.findViewById(R.id.overlay_button).performClick();
            assertEquals(period, 1, dialog().getListView().getAdapter().getCount());
        }
        page.setREIReportingPeriod("March 2025");
        fragment.overlayPanel.findViewById(R.id.overlay_button).performClick();
        assertTrue(shadowOf(dialog()).getMessage().toString().endsWith("March 2025"));
        page.setREIReportingPeriod("1 - 14 January 2025");
        fragment.overlayPanel.findViewById(R.id.overlay_button).performClick();
        assertEquals(context.getString(R.string.alert_approved_timesheet_not_found_message),
                shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void letterLinkDownloadsThePdfIntoThePdfScreen() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            byte[] pdf = "%PDF-1.4\n%%EOF\n".getBytes();
            exchange.sendResponseHeaders(200, pdf.length);
            exchange.getResponseBody().write(pdf);
            exchange.close();
        });
        server.start();
        try {
            String letter = "http://localhost:" + server.getAddress().getPort() + "/ViewOnlineLetter/letter.pdf";
            assertTrue(client.shouldOverrideUrlLoading(fragment.webView, letter));
            String encoded = Base64.encodeToString(letter.getBytes(), Base64.DEFAULT).replace("\n", "");
            assertTrue(lastScript().contains("HTMLOUT.storeDocument(dhs_document_details.crn") && lastScript().contains(encoded));
            page.storeDocument("204123456", "L1", "01 Mar 2025", "undefined", "letter", encoded, "true");
            Intent pdf = awaitStarted();
            assertEquals(PDFActivity.class.getName(), pdf.getComponent().getClassName());
            assertEquals("Letters_L1", pdf.getStringExtra("title"));
            assertEquals("My Letters", pdf.getStringExtra("category"));
            assertTrue(AppHelper.isValidPdf(pdf.getStringExtra("FILE_PATH")));

            // A letter sent as Base64 PDF content keeps its binary bytes.
            byte[] binary = "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n%%EOF\n".getBytes("ISO-8859-1");
            page.storeDocument("204123456", "L2", "01 Mar 2025", "undefined", "letter", Base64.encodeToString(binary, Base64.DEFAULT), "true");
            pdf = awaitStarted();
            assertTrue(java.util.Arrays.equals(binary, java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(pdf.getStringExtra("FILE_PATH")))));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void attachmentsOpenDirectlyOrThroughAChooser() {
        assertTrue(client.shouldOverrideUrlLoading(fragment.webView, PAGE + "?dhs_document_attachments"));
        page.setAttachments("[{\"url\":\"https://localhost:8444/a.pdf\",\"label\":\"A\"}]");
        assertEquals("https://localhost:8444/a.pdf", nextStarted().getDataString());
        page.setAttachments("[{\"url\":\"https://localhost:8444/a.pdf\",\"label\":\"A\"},{\"url\":\"https://localhost:8444/b.pdf\",\"label\":\"B\"}]");
        shadowOf(dialog()).clickOnItem(1);
        assertEquals("https://localhost:8444/b.pdf", nextStarted().getDataString());
    }

    private void deepLink(String json) throws Exception {
        assertTrue(client.shouldOverrideUrlLoading(fragment.webView, "dhsapp:" + URLEncoder.encode(json, "UTF-8")));
        idle();
    }

    @Test
    public void dhsappAlertAndConfirmAnswerThePage() throws Exception {
        deepLink("{\"id\":\"a_1\",\"action\":\"alert\",\"args\":{\"heading\":\"Note\",\"lines\":[\"One\",\"Two\"],\"buttonText\":\"OK\"}}");
        AlertDialog alert = dialog();
        assertEquals("One\nTwo\n", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("javascript:dhsapp_response({id:'a_1'})", lastScript());

        deepLink("{\"id\":\"c_'2\",\"action\":\"confirm\",\"args\":{\"heading\":\"Sure?\",\"lines\":[\"Go\"],\"trueButtonText\":\"Yes\",\"falseButtonText\":\"No\"}}");
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("javascript:dhsapp_response({id:'c_\\u00272',result : 'false'})", lastScript());
    }

    @Test
    public void dhsappReceiptIsShownNotifiedAndStored() throws Exception {
        deepLink("{\"id\":\"r_778\",\"action\":\"receipt\",\"args\":{\"heading\":\"Receipt\",\"message\":[\"Done\"],\"history\":[\"Lodged\"],\"timestamp\":\"01 Mar 2025\",\"buttonText\":\"OK\"}}");
        assertEquals("Done\n", shadowOf(dialog()).getMessage().toString());
        assertEquals(1, shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertEquals("778", new ReceiptStore(context, USER).loadAll().get(0).getNumber());
    }

    @Test
    public void dhsappContactDetailsAndCompletedTask() throws Exception {
        deepLink("{\"id\":\"s_1\",\"action\":\"showContactDetails\",\"args\":{}}");
        assertEquals(context.getString(R.string.url_centrelink), nextStarted().getDataString());

        WebViewBean.getInstance().getTasks().add(new TaskBean("Lodging a tax return?", "For 2024 - 2025", "WEB", null, null, PAGE, "NLTR", "icon_dollar", false, "0"));
        deepLink("{\"id\":\"t_1\",\"action\":\"task\",\"args\":{\"operation\":\"complete\",\"task\":{\"name\":\"NLTR\",\"year\":\"2025\"}}}");
        assertEquals("javascript:dhsapp_response({id:'t_1'})", lastScript());
        assertEquals(1, new TaskDao(context, USER).queryTasks("SELECT * FROM tasks WHERE code = 'NLTR' AND isIgnored = '1'").size());
    }

    @Test
    public void newbornReceiptCreatesTheProofTaskAndOpensNewborn() {
        page.storeReceipt("R9", "Add Newborn", "01 Mar 2025", "Name: Sam Lee.<br>Sex: Male.");
        AlertDialog receipt = dialog();
        assertEquals(1, new ReceiptStore(context, USER).loadAll().size());
        receipt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent newborn = nextStarted();
        assertEquals(AddNewBornActivity.class.getName(), newborn.getComponent().getClassName());
        TaskBean task = new TaskDao(context, USER).getTask(newborn.getIntExtra("taskId", 0));
        assertEquals("your child Sam Lee", task.getDescription());
        assertEquals("image_baby_boy", task.getIcon());
    }

    @Test
    public void proofOfBirthTakesAPhotoOrCompletesTheTask() {
        TaskDao tasks = new TaskDao(context, USER);
        TaskBean task = new TaskBean("Provide Proof Of Birth", "your child Sam", "NATIVE", null, null, "FA101", "FA101", "image_baby_boy", false, "0");
        int id = (int) tasks.insertTask(task);
        ActivityController<AddNewBornActivity> controller = Robolectric.buildActivity(AddNewBornActivity.class,
                new Intent(context, AddNewBornActivity.class).putExtra("taskId", id).putExtra("isProofOfBirth", true)).setup();
        AddNewBornActivity newborn = controller.get();
        idle();
        newborn.findViewById(R.id.ok_link).performClick();
        Intent camera = shadowOf(newborn).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        newborn.onActivityResult(5, -1, new Intent().putExtra("outputFilePath", "/tmp/proof.pdf"));
        Intent pdf = shadowOf(newborn).getNextStartedActivity();
        assertEquals("FA101;;;;" + id, pdf.getStringExtra("extras"));

        AddNewBornActivity second = Robolectric.buildActivity(AddNewBornActivity.class,
                new Intent(context, AddNewBornActivity.class).putExtra("taskId", id).putExtra("isProofOfBirth", true)).setup().get();
        idle();
        second.findViewById(R.id.proof_of_birth_complete_link).performClick();
        assertEquals(-1, shadowOf(second).getResultCode());
        assertNotNull(tasks.getTask(id).getActionDate());
        assertTrue(Robolectric.buildActivity(AddNewBornActivity.class).create().get().isFinishing());
    }
}

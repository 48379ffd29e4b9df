package au.gov.welsarix.application.portal.centrelink.web.utils;

import au.gov.welsarix.R;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.custom.components.webview.WebView;
import au.gov.welsarix.application.portal.beans.PortalAppointmentBean;
import au.gov.welsarix.application.portal.beans.WebViewBean;

import com.google.gson.Gson;

import java.util.List;

import unnamed.CalculatorRepository;
import unnamed.PdfDownloadTask;
import unnamed.TaskDao;
import unnamed.WebPageFragment;

/**
 * Javascript interface to manipulate the access to the Portal.
 *
 */
public class JavaScriptInterface {

    private static final String TAG = JavaScriptInterface.class.getName();

    private static final String MALE = "Male";

    private static final String UNDEFINED = "undefined";

    /** The portal fragment. */
    WebPageFragment webFragment;

    /** The web view bean. */
    WebViewBean webViewBean;

    private WebView webView;

    String userId;

    TaskDao tasksDBHelper;

    /**
     * Default constructor.
     * 
     * @param webfragment
     *            the portal fragment
     * @param webViewBean
     *            the web view bean
     * @param webView
     *            the web view
     */
    public JavaScriptInterface(WebPageFragment webfragment, WebViewBean webViewBean, WebView webView) {
        this.webFragment = webfragment;
        this.webViewBean = webViewBean;
        this.webView = webView;
        userId = CalculatorRepository.getLinkedUserId(webFragment.getActivity());
        tasksDBHelper = new TaskDao(webFragment.getActivity(), userId);
    }

    /**
     * Set current page title.
     * 
     * @param name
     */
    @JavascriptInterface
    public void setPage(String name) {
        webFragment.navigateToPage(name);
    }

    /**
     * Set document URL for downloading as list of URLs in JSON.
     * 
     * @param json
     */
    @JavascriptInterface
    public void setAttachments(final String json) {

        // Check we have some values
        if (isNotEmpty(json)) {
            final Activity activity = webFragment.getActivity();
            new Handler(Looper.getMainLooper()).post(new LetterAttachmentsRunnable(this, json, activity));
        }
    }

    @JavascriptInterface
    public void storeDocument(final String crn, final String documentId, final String date,
                    final String recipient, final String documentType, final String url, final String saveFlag) {
        final Activity activity = webFragment.getActivity();
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                webView.loadUrl("javascript:$.unblockUI()");
                if ("true".equals(saveFlag)) {
                    // save reference
                    String category;
                    String documentTypeTmp = (documentType.startsWith("document") ? "Documents"
                                    : "Letters");
                    category = (recipient == null || "Null Null".equals(recipient) || UNDEFINED
                                    .equals(recipient)) ? (("Documents".equals(documentTypeTmp)) ? "My Statements"
                                    : "My Letters") : recipient;
                    new PdfDownloadTask(activity, url, documentTypeTmp, documentId, date, category,
                                    documentType.startsWith("document")).execute();
                }
                // cancel display
                else if ("false".equals(saveFlag)) {
                    AppHelper.createDialog(activity, R.string.connection_error_alert_title, R.string.connection_error, true,
                                    activity.getString(R.string.ok), new DownloadErrorOkListener()).show();
                }
            }
        });
    }

    /**
     * Set the financial year for rdjust-through display.
     * 
     * @param financialYear
     *            financial year to use for rdjust-through display
     */
    @JavascriptInterface
    public void setFinancialYear(String financialYear) {
        if (isNotEmpty(financialYear)) {
            webViewBean.setFinancialYear(financialYear);
        }
    }

    /**
     * Set the REI Reporting Month and Year for rdjust-through display.
     * 
     * @param reiReportingPeriod
     *            reporting period to use for rdjust-through display
     */
    @JavascriptInterface
    public void setREIReportingPeriod(String reiReportingPeriod) {
        if (isNotEmpty(reiReportingPeriod)) {
            webViewBean.setReiReportingPeriod(reiReportingPeriod);
        }
    }

    /**
     * Save the receipt information.
     * 
     * @param id
     *            receipt id
     * @param title
     *            simple title in conversational language, eg 'Add Newborn'
     * @param dateAdded
     *            added as date
     * @param summary
     *            summary of successful event
     */
    @JavascriptInterface
    public void storeReceipt(String id, String title, String dateAdded, String summary) {
        if (isNotEmpty(id)) {
            final Activity activity = webFragment.getActivity();
            new Handler(Looper.getMainLooper()).post(new ReceiptDialogRunnable(this, activity, title, summary, id,
                            dateAdded));
        }
    }

    /**
     * Save the Appointments information in google calendar.
     * 
     * @param appointmentJson
     */
    @JavascriptInterface
    public void createGoogleAppointment(final String appointmentJson) {

        if (isNotEmpty(appointmentJson)) {
            try {
                // create gson
                Gson gson = new Gson();

                List<PortalAppointmentBean> appointmentBeans;

                appointmentBeans = gson.fromJson(appointmentJson, new AppointmentListType().type);

                if (appointmentBeans != null && appointmentBeans.size() > 0) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            webFragment.doNothing();
                        }

                    });
                }

            }
            catch (Exception e) {
                Log.e("JavascriptInterface", "Error processing appointmentJson", e);
            }
        }
    }

    /**
     * Checks whether the value is present.
     * 
     * @param str
     *            string
     * @return true if a value other than 'undefined' and whitespace present
     */
    private boolean isNotEmpty(String str) {
        return (str != null && str.trim().length() > 0 && !str.equals(UNDEFINED));
    }

}

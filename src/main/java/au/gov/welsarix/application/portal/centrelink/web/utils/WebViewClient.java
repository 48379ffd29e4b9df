/*
 * Hooks the app's portal web view into its native side. onPageStarted intercepts login, menu,
 * logout and timeout addresses, but only when a security-services URL preference is set. handleUrl
 * turns letter and attachment addresses into JavaScript calls on the page's HTMLOUT bridge.
 * handlePageFinished tells each loaded page about the app and pulls page data back through the
 * same bridge. Pages send commands as "dhsapp:" followed by JSON, and handleDeepLink answers them
 * with dialogs, notifications, receipt and task storage, and dhsapp_response callbacks into the
 * page.
 */
package au.gov.welsarix.application.portal.centrelink.web.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.R;
import au.gov.welsarix.application.history.beans.ReceiptBean;
import au.gov.welsarix.application.portal.beans.PortalDHSAppBean;
import au.gov.welsarix.application.portal.beans.PortalTaskBean;
import au.gov.welsarix.application.portal.beans.WebViewBean;
import au.gov.welsarix.application.tasks.beans.TaskBean;
import au.gov.welsarix.application.utils.PreferencesEnum;

import com.google.gson.Gson;

import unnamed.ReceiptStore;
import unnamed.TaskDao;
import unnamed.CalculatorRepository;
import unnamed.PageLoadRunnable;
import unnamed.WebPageFragment;

public class WebViewClient extends au.gov.welsarix.application.custom.components.webview.WebViewClient {

    /**
     * Fragment that owns the web view; used for navigation, loading URLs and getting the current
     * activity.
     */
    private WebPageFragment handler;
    /**
     * Shared bean that records the address of the last page started.
     */
    private WebViewBean webViewBean;

    /**
     * When true, the next finished page load closes the hosting activity instead of running the
     * normal finish handling.
     */
    public boolean finishOnLoad = false;

    static {
        WebViewClient.class.getName();
    }

    public WebViewClient(WebPageFragment handler) {
        this.handler = handler;
        webViewBean = WebViewBean.getInstance();
    }

    private static String escapeJs(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.')
                sb.append(c);
            else
                sb.append(String.format("\\u%04x", (int) c));
        }
        return sb.toString();
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Letter PDF and attachment addresses are left out so the stored current page stays the
        // page that linked to them.
        if (!url.contains("ViewOnlineLetter/letter.pdf") && !url.contains("dhs_document_attachments")) {
            webViewBean.setCurrentPageUrl(url);
        }

        // The checks below run only when the security-services preference is non-empty, and each
        // match returns early so the base class never sees that start.
        if (!"".equals(AppHelper.getPreference(view.getContext(), PreferencesEnum.SECURITY_SERVICES_URL, ""))) {
            if (url.contains("/LoginServicesMobile/login")) {
                handler.showWebSpherePage(WebPageFragment.TAG);
                return;
            } else if (url.endsWith("MNUM") || url.endsWith("MNUM#menu")) {
                handler.stopLoading();
                return;
            } else if (url.contains("/mobile/logout") || url.contains("loginFailed")) {
                handler.navigateToPage("LOGOFF");
                return;
            } else if (url.contains("/mobile/timeout") || url.contains("sessionTimeout")) {
                handler.navigateToPage("TIMEOUT");
                return;
            }
        }

        // Any other address gets the base class's normal page-start handling.
        super.onPageStarted(view, url, favicon);
    }




    /**
     * Returns true when the URL is handled here and false to leave it to the caller. An empty or
     * null URL closes the activity.
     */
    @Override
    public final boolean handleUrl(final WebView view, String url) {

        boolean processed;

        // The empty-string test comes first; "".equals(null) is false, so a null url still reaches
        // the null check without an exception.
        if("".equals(url) || url == null) {
            Activity activity = handler.getActivity();
            activity.finish();
            processed = true;
        } else if(url.contains("ViewOnlineLetter/letter.pdf")) {
            // Document details
            String encoded = Base64.encodeToString(url.getBytes(), Base64.DEFAULT);

            // 'true' indicates that the value is Base64 encoded
            String command = String.format("javascript:window.HTMLOUT.storeDocument(dhs_document_details.crn, dhs_document_details.id, " +
                    "dhs_document_details.date, dhs_document_details.recipient, dhs_document_details.type, '%1$s', '%2$s')",
                    encoded, "true").replace("\n", "").replace("\r", "");
            // Base64.DEFAULT breaks its output into lines, so every CR and LF is removed from the
            // command before it is loaded as one javascript: URL.
            view.loadUrl(command);
            processed = true;
        } else if(url.contains("dhs_document_attachments")) {
            // Add attachments support
            view.loadUrl("javascript:window.HTMLOUT.setAttachments(JSON.stringify(dhs_document_attachments))");
            processed = true;
        } else {
            processed = false;
        }

        return processed;
    }


    /**
     * With finishOnLoad set and an activity present, the activity is closed and the base
     * onPageFinished is skipped.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        if(finishOnLoad && handler != null && handler.getActivity() != null) {
            handler.getActivity().finish();
        } else
            super.onPageFinished(view, url);
    }


    /**
     * Runs only while the activity exists and is not finishing. The calls then go in this order:
     * describe the app to the page, enable features, and read the page name, receipt and
     * appointments back through HTMLOUT.
     */
    @Override
    public final void handlePageFinished(WebView view) {

        Activity activity = handler.getActivity();

        if (activity != null  && !activity.isFinishing()) {

            Object flavour = CalculatorRepository.getMetaDataValue(activity, "FLAVOUR");
            boolean cameraSupported = AppHelper.isCameraSupported(activity);

            // Arguments fill %1$s to %9$s in order: flavour, version name, camera support, native
            // alerts, OS name, the version name again, tasks, lite flavour for multilingual, and
            // tablet flavour for themeVersion2. The JavaScript try/catch ignores pages that lack
            // dhs_app_customise_view.
            String data = String.format("javascript:try { dhs_app_customise_view({appName:\"%1$s\", appVersion:\"%2$s\", cameraSupport:%3$s, nativeAlerts:%4$s, appOS:\"%5$s\", appOSVersion:\"%6$s\", tasks:\"%7$s\", multilingual:\"%8$s\", themeVersion2:%9$s}); }catch(e){}",
                    flavour, CalculatorRepository.getVersionName(activity), cameraSupported, "true", "ANDROID", "" + CalculatorRepository.getVersionName(activity),
                    true, CalculatorRepository.isLiteFlavour(activity), CalculatorRepository.isTabletFlavour(activity));
            view.loadUrl(data);


            view.loadUrl("javascript:DHSAPP.enableFeature('NATIVE_ALERTS'); javascript:DHSAPP.enableFeature('TASKS');");

            // Sends an empty string when the page defines no dhs_page.
            view.loadUrl("javascript:window.HTMLOUT.setPage((typeof dhs_page != 'undefined') ? dhs_page : '')");

            // Each "/&gt;" is stripped from the description before it is sent; an undefined
            // description is passed through unchanged.
            view.loadUrl("javascript:window.HTMLOUT.storeReceipt(dhs_notification.receiptNumber, dhs_notification.application, " +
                    "dhs_notification.date, typeof dhs_notification.description != 'undefined' ? dhs_notification.description.split(\"/&gt;\").join(\"\") : dhs_notification.description)");

             view.loadUrl("javascript:window.HTMLOUT.createGoogleAppointment(JSON.stringify(dhs_appointments))");

        }
    }


    /**
     * May be called off the main thread, so the report is posted to the main looper before
     * PageLoadRunnable builds any UI.
     */
    @Override
    public final void onLoadError(final String url, final boolean tickerSecurity) {
        final WebPageFragment handler = this.handler;
        // Report the error on the main thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new PageLoadRunnable(handler, url, tickerSecurity).run();
            }
        });
    }


    /**
     * Removes the first "dhsapp:" and parses the rest as JSON into PortalDHSAppBean, then branches
     * on its action. An action that matches no branch does nothing.
     */
    @Override
    public final void handleDeepLink(String urlStr) {
        final WebPageFragment handler = this.handler;

        Log.i(WebPageFragment.TAG, "Received command " + urlStr);

        urlStr = urlStr.replaceFirst("dhsapp:", "");

        final Activity activity = handler.getActivity();

        Gson parser = new Gson();

        final PortalDHSAppBean bean = parser.fromJson(urlStr, PortalDHSAppBean.class);

        if ("alert".equals(bean.getAction())) {

            // Each line gets a trailing newline, so ["A","B"] becomes "A\nB\n".
            String message = "";
            for (String line : bean.getArgs().getLines())
                message += line + "\n";
            Dialog alert = AppHelper.showAlertDialog(activity, bean.getArgs().getHeading(), message, false, bean.getArgs().getButtonText(), new OK() {
                @Override
                public void onOk() {

                    // The page is answered only when it sent an id, and the id is escaped before
                    // it goes into the script.
                    if (!android.text.TextUtils.isEmpty(bean.getId()))
                        handler.loadUrl("javascript:dhsapp_response({id:'" + escapeJs(bean.getId()) + "'})");

                }
            });
            alert.show();


        } else if ("receipt".equals(bean.getAction())) {

            String message = "";
            for (String line : bean.getArgs().getMessage())
                message += line + "\n";
            Dialog alert = AppHelper.showAlertDialog(activity, bean.getArgs().getHeading(), message, false, bean.getArgs().getButtonText(),
                    new OK() {
                        @Override
                        public void onOk() {
                            if (!android.text.TextUtils.isEmpty(bean.getId()))
                                handler.loadUrl("javascript:dhsapp_response({id:'" + escapeJs(bean.getId()) + "'})");
                        }
                    }
            );
            alert.show();

            // Besides the dialog, the heading and message are also posted as a system
            // notification.
            AppHelper.showNotification(activity, bean.getArgs().getHeading(), bean.getArgs().getMessage());

            String historyMessage = "";
            for (String line : bean.getArgs().getHistory())
                historyMessage += line + "\n";
            // The receipt is stored only when the id has a second '_' segment, which is the
            // receipt number, so "r_123_x" gives "123". Otherwise no receipt is stored.
            String[] idParts = bean.getId() == null ? new String[0] : bean.getId().split("_");
            if (idParts.length > 1) {
                ReceiptBean data = new ReceiptBean(idParts[1], bean.getArgs().getHeading(), historyMessage, bean.getArgs().getTimestamp());
                // Receipts are stored per linked user id.
                ReceiptStore store = new ReceiptStore(activity, CalculatorRepository.getLinkedUserId(activity));
                store.insert(data);
            }

        } else if ("confirm".equals(bean.getAction())) {

            String message = "";
            for (String line : bean.getArgs().getLines())
                message += line + "\n";
            // The true and false buttons answer the same id with result 'true' or 'false'.
            Dialog alert =
                    AppHelper.showConfirmDialog(activity, bean.getArgs().getHeading(), message, bean.getArgs().getTrueButtonText(),
                            new OK() {
                                @Override
                                public void onOk() {
                                    if (!android.text.TextUtils.isEmpty(bean.getId()))
                                        handler.loadUrl("javascript:dhsapp_response({id:'" + escapeJs(bean.getId()) + "',result : 'true'})");
                                }
                            },
                            bean.getArgs().getFalseButtonText(),
                            new Cancel() {
                                @Override
                                public void onCancel() {
                                    if (!android.text.TextUtils.isEmpty(bean.getId()))
                                        handler.loadUrl("javascript:dhsapp_response({id:'" + escapeJs(bean.getId()) + "',result : 'false'})");
                                }
                            }
                    );
            alert.show();

        } else if ("showContactDetails".equals(bean.getAction())) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getResources().getString(R.string.url_centrelink))));
        } else if ("task".equals(bean.getAction())) {
            // The task command is answered straight away, before any task is changed, and without
            // checking that an id was sent.
            handler.loadUrl("javascript:dhsapp_response({id:'" + escapeJs(bean.getId()) + "'})");

            if ("complete".equals(bean.getArgs().getOperation())) {
                PortalTaskBean taskBean = bean.getArgs().getTask();
                if (taskBean != null) {
                    for (TaskBean task : handler.webViewBean.getTasks()) {
                        // A stored task matches when its code equals the task name and its
                        // description names the financial year ending in the given year. So year
                        // "2023" needs the description "For 2022 - 2023". A non-numeric year makes
                        // Integer.parseInt throw.
                        if (task.getCode() != null && task.getCode().equals(taskBean.getName()) && taskBean.getYear() != null) {
                            int yearNum = Integer.parseInt(taskBean.getYear());
                            if (task.getDescription().equals("For " + (yearNum - 1) + " - " + yearNum)) {
                                TaskDao taskDao = new TaskDao(activity, CalculatorRepository.getLinkedUserId(activity));
                                // A matched task is marked ignored and saved. It is updated when
                                // it already has a positive row id, otherwise inserted as a new
                                // row.
                                task.setIgnored("1");
                                if (task.getId() > 0)
                                    taskDao.updateTask(task);
                                else
                                    taskDao.insertTask(task);
                            }
                        }
                    }
                }
            }

        }

    }

}

/*
 * Bridges the portal web page to native state. The page calls runMenu with its menu data, and each
 * setter parses its part into the shared WebViewBean, skipping null, blank or "undefined" values
 * so earlier values survive. runMenu then posts a script to the page with app and device details
 * and asks it to call back setPortalServices. Some values also drive native side effects:
 * income-estimate tasks in the user's task store, reporting-date alerts and notifications, and PDF
 * downloads. Methods marked @JavascriptInterface are called on a WebView background thread, so UI
 * work is posted to the main looper.
 */
package au.gov.welsarix.application.portal.centrelink.menu.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.R;
import au.gov.welsarix.application.cards.beans.CentrelinkCustomerDetails;
import au.gov.welsarix.application.cards.beans.ConcessionCard;
import au.gov.welsarix.application.custom.components.webview.WebView;
import au.gov.welsarix.application.portal.beans.DocumentDetailsBean;
import au.gov.welsarix.application.portal.beans.FIEBean;
import au.gov.welsarix.application.portal.beans.PortalServiceBean;
import au.gov.welsarix.application.portal.beans.PortalTaskBean;
import au.gov.welsarix.application.portal.beans.WebViewBean;
import au.gov.welsarix.application.tasks.beans.TaskBean;
import au.gov.welsarix.application.utils.PreferencesEnum;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONObject;

import unnamed.CalculatorRepository;
import unnamed.DateFormats;
import unnamed.PdfDownloadTask;
import unnamed.TaskDao;
import unnamed.WebPortalFragment;

public class JavaScriptInterface {
    private static final String TAG = JavaScriptInterface.class.getName();
    /**
     * Milliseconds in one day (24 × 60 × 60 × 1000), used to compare midnight-aligned dates
     * exactly.
     */
    private static final long ONE_DAY = 86400000;
    /**
     * Text that isNotEmpty and setCurrentEstimatorUrl treat the same as a missing value.
     */
    private static final String UNDEFINED = "undefined";

    private WebPortalFragment menuFragment;
    private WebViewBean webViewBean;
    /**
     * Linked user id read once in the constructor; it scopes the task store and prefixes
     * notification text.
     */
    private String userId;
    private TaskDao tasksDBHelper;
    private WebView webView;

    /**
     * The fragment must be attached here, since both the user id and the task store are taken from
     * its activity.
     */
    public JavaScriptInterface(WebPortalFragment menuFragment, WebViewBean webViewBean, WebView webView) {
        this.menuFragment = menuFragment;
        this.webViewBean = webViewBean;
        this.webView = webView;
        userId = CalculatorRepository.getLinkedUserId(menuFragment.getActivity());
        tasksDBHelper = new TaskDao(menuFragment.getActivity(), userId);
    }

    /**
     * Called by the page to report its current URL, which the fragment uses to update its page id.
     */
    @JavascriptInterface
    public void setPage(String url) {
        menuFragment.updatePageId(url);
    }

    /**
     * Entry point the page calls with all its menu data. The setter order matters: setPortalTasks
     * reads the ISIS date before setIsisDate stores this call's value, and setEstimatorAvailable
     * runs before setIsisDate, which reads its flag. An exception from a setter that does not
     * catch its own, such as Gson in storeDocument or parseInt in setPortalTasks, ends the call
     * before the later setters and the script.
     */
    @JavascriptInterface
    public void runMenu(String baseUrl, String logoutUrl, String nextReportingDate, String portalTasks, String isIncomeEstimateServiceAvailable, String currentYearEstimatorUrl, String nextYearEstimatorUrl, String currentYearEstimatedIncome,
                               String nextYearEstimatedIncome, String documentDetails, String customerDetails, String isisDate, String cardDetails, String gsk, String lastPaymentJson, String nextPaymentJson,
                               int numUnreadLetters, String myprofilePersonalUrl, String myprofileContactUrl, String myprofileFamilyUrl, String myprofileFinanceUrl, String serviceIcons) {
        setBaseUrl(baseUrl);
        setLogoutUrl(logoutUrl);
        setNextReportingDate(nextReportingDate);
        setPortalTasks(portalTasks);
        setEstimatorAvailable(isIncomeEstimateServiceAvailable);
        setCurrentEstimatorUrl(currentYearEstimatorUrl);
        setNextEstimatorUrl(nextYearEstimatorUrl);
        setCurrentYearEstimatorValues(currentYearEstimatedIncome);
        setNextYearEstimatorValues(nextYearEstimatedIncome);
        storeDocument(documentDetails);
        setCustomerDetails(customerDetails);
        setIsisDate(isisDate);
        setCRN(cardDetails);
        setGSK(gsk);
        setPaymentJsons(lastPaymentJson, nextPaymentJson);
        setUnreadLetterCount(numUnreadLetters);
        setMyprofileUrls(myprofilePersonalUrl, myprofileContactUrl, myprofileFamilyUrl, myprofileFinanceUrl);
        setServiceIcons(serviceIcons);
        // loadUrl has to run on the main thread, while this method arrives on a WebView background
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Activity activity = menuFragment.getActivity();
                // Quoted placeholders become JavaScript strings and unquoted ones booleans; the
                // try/catch keeps a page without dhs_app_customise_view from raising an error.
                String url = "javascript:try { dhs_app_customise_view({appName:\"%1$s\", appVersion:\"%2$s\", cameraSupport:%3$s, nativeAlerts:%4$s, appOS:\"%5$s\", appOSVersion:\"%6$s\", tasks:\"%7$s\", multilingual:\"%8$s\", themeVersion2:%9$s}); }" +
                        "catch(e){}";
                // Arguments in order: flavour metadata, version name, camera support, native
                // alerts on, OS name, version name again, tasks on, lite flavour for multilingual,
                // tablet flavour for themeVersion2.
                url = String.format(url, CalculatorRepository.getMetaDataValue(activity, "FLAVOUR"), CalculatorRepository.getVersionName(activity), AppHelper.isCameraSupported(activity), "true", "ANDROID", "" + CalculatorRepository.getVersionName(activity), true, CalculatorRepository.isLiteFlavour(activity), CalculatorRepository.isTabletFlavour(activity));
                // Asks the page to pass menudata back as JSON to the object it knows as HTMLOUT,
                // which lands in setPortalServices.
                url += "javascript:window.HTMLOUT.setPortalServices(JSON.stringify(menudata));";
                webView.loadUrl(url);
            }
        });
    }

    /**
     * Callback that runMenu's script requests; an empty or "undefined" payload leaves the bean's
     * service list untouched.
     */
    @JavascriptInterface
    public void setPortalServices(String portalServices) {
        if (isNotEmpty(portalServices)) {
            Gson gson = new Gson();
            // PortalServiceListType supplies the generic List type that Gson needs.
            List<PortalServiceBean> listPortalServices = gson.fromJson(portalServices, new PortalServiceListType().type);
            webViewBean.setPortalServices(listPortalServices);
        }
        WebPortalFragment.noOpFirst();
    }

    /**
     * Like the other simple setters, an empty or "undefined" value keeps whatever an earlier call
     * stored.
     */
    public void setBaseUrl(String baseUrl) {
        if (isNotEmpty(baseUrl)) {
            webViewBean.setBaseUrl(baseUrl);
        }
    }

    public void setLogoutUrl(String logoutUrl) {
        if (isNotEmpty(logoutUrl)) {
            webViewBean.setLogoutUrl(logoutUrl);
        }
    }

    /**
     * Stores the ISIS date and, only when estimation is enabled, keeps the income-estimate (FIE)
     * tasks in the task store in step with that date's month, then refreshes the fragment's task
     * list.
     */
    public void setIsisDate(String isisDate) {
        if (isNotEmpty(isisDate)) {
            webViewBean.setIsisDate(isisDate);
            if (webViewBean.canEstimate()) {
                boolean add = false;
                Calendar currentDate = Calendar.getInstance();
                // Month and year are read in Sydney time; a date that fails to parse falls back to
                // the current time.
                currentDate.setTimeZone(TimeZone.getTimeZone("Australia/Sydney"));
                try {
                    Date date = DateFormats.dayMonthNameYear.parse(webViewBean.getIsisDate());
                    currentDate.setTime(date);
                } catch (Exception e) {
                    currentDate.setTime(new Date());
                }
                int currentMonth = currentDate.get(Calendar.MONTH);
                if (currentMonth > 2 && currentMonth < 6) { // 3=Apr, 4=May, 5=Jun
                    // Serialises the look-then-insert against other blocks locked on this object,
                    // so overlapping calls do not both insert.
                    synchronized(this) {
                        int year = currentDate.get(Calendar.YEAR);
                        try {
                            // Matches the description written below: for year Y the range is "Y -
                            // Y+1", so an existing task for the same range stops a second insert.
                            String dateRange = year + " - " + (year + 1);
                            List<TaskBean> fieTasks = tasksDBHelper.getTasksByCode("FIE");
                            if (fieTasks != null && !fieTasks.isEmpty()) {
                                for (TaskBean fieTask : fieTasks) {
                                    // A task with a null description throws here, and the catch
                                    // below drops the insert silently.
                                    add = add || fieTask.getDescription().contains(dateRange);
                                }
                            }
                            if (!add) { // Add a task for this year
                                TaskBean newTask = new TaskBean("Provide your income estimate", "For " + dateRange, "NATIVE", DateFormats.dateTimeZone.format(currentDate.getTime()), null, "CALCULATOR", "FIE", "icon_dollar", false, "0");
                                tasksDBHelper.insertTask(newTask);
                            }
                        } catch (Exception e) {
                            //do nothing
                        }
                    }
                } else {
                    // Outside April to June every FIE task for this user is deleted, so none is
                    // listed outside that window.
                    ArrayList<TaskBean> fieTasks = tasksDBHelper.getTasksByCode("FIE");
                    tasksDBHelper.deleteTasks(fieTasks);
                }
                menuFragment.refreshTasks();
            }
        }
    }

    /**
     * Stores the next reporting date and, at most once per calendar day as tracked by
     * REI_ALERTED_DATE, either alerts now for a due or past date or schedules notifications for a
     * future one; any failure, such as an unparsable date, is only logged.
     */
    public void setNextReportingDate(String nextReportingDate) {
        if (isNotEmpty(nextReportingDate)) {
            webViewBean.setNextReportingDate(nextReportingDate);
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                Calendar cal = Calendar.getInstance();
                // Truncating to local midnight makes today comparable day for day with the parsed
                // date, which also has no time part.
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                String todayAsString = sdf.format(cal.getTime());
                long todayMillis = cal.getTimeInMillis();
                cal.setTime(sdf.parse(nextReportingDate.toUpperCase(Locale.ENGLISH)));
                long dateMillis = cal.getTimeInMillis();
                Activity activity = menuFragment.getActivity();
                String reiAlertedDate = AppHelper.getPreference(activity, PreferencesEnum.REI_ALERTED_DATE, "");
                // The stamp is written before anything is shown or scheduled, so a later call on
                // the same day does nothing even if this one fails afterwards.
                if (!reiAlertedDate.equals(todayAsString)) {
                    AppHelper.setPreference(activity, PreferencesEnum.REI_ALERTED_DATE, todayAsString);
                    if (dateMillis <= todayMillis) {
                        // A reporting date of today or earlier shows the dialog now.
                        // ReportingReminderRunnable chooses the text based on whether the date is
                        // strictly earlier.
                        new Handler(Looper.getMainLooper()).post(new ReportingReminderRunnable(activity, dateMillis, todayMillis));
                    } else if (dateMillis > todayMillis) {
                        // Scheduling happens only when the date differs from the one last
                        // scheduled, so repeated calls with the same date add no duplicate
                        // notifications.
                        String reiDate = AppHelper.getPreference(activity, PreferencesEnum.REI_NEXT_REPORTING_DATE, "");
                        if (!reiDate.equals(nextReportingDate)) {
                            Calendar c = Calendar.getInstance();
                            c.setTimeZone(TimeZone.getTimeZone("Australia/Sydney"));
                            c.setTime(sdf.parse(nextReportingDate));
                            // Fires at a random time from 10:00 to 13:58 on the reporting date,
                            // since nextInt(4)+10 gives hours 10 to 13 and nextInt(59) minutes 0
                            // to 58; the text is prefixed with the user id.
                            c.set(Calendar.HOUR_OF_DAY, new Random().nextInt(4) + 10);
                            c.set(Calendar.MINUTE, new Random().nextInt(59));
                            AppHelper.scheduleNotification(activity, c.getTimeInMillis(), activity.getString(R.string.allert_rei_title), userId + "-" + activity.getString(R.string.rei_required));
                            AppHelper.setPreference(activity, PreferencesEnum.REI_NEXT_REPORTING_DATE, nextReportingDate);
                            // Follow-ups fire 6 days after the reporting date and then 13 days
                            // after that, 19 days in all, at the same time of day.
                            c.add(Calendar.DATE, 6);
                            AppHelper.scheduleNotification(activity, c.getTimeInMillis(), activity.getString(R.string.allert_rei_title), userId + "-" + activity.getString(R.string.reminder_for_overdue_rei));
                            c.add(Calendar.DATE, 13);
                            AppHelper.scheduleNotification(activity, c.getTimeInMillis(), activity.getString(R.string.allert_rei_title), userId + "-" + activity.getString(R.string.reminder_for_rei));
                        }
                    } else {
                        String msg = null;
                        if (dateMillis + 6 * ONE_DAY == todayMillis) {
                            msg = activity.getString(R.string.reminder_for_overdue_rei);
                        } else if (dateMillis + 13 * ONE_DAY == todayMillis) {
                            msg = activity.getString(R.string.reminder_for_rei);
                        }
                        if (msg != null) {
                            new Handler(Looper.getMainLooper()).post(new ReportingMessageRunnable(activity, msg));
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("JavaScriptInterface", "Failed to create an alarm for REI.", e);
            }
        }
    }

    /**
     * Runs the download or error flow for one document given as JSON; the work is posted to the
     * main thread, where the page's blocking overlay is always removed first.
     */
    public void storeDocument(String details) {
        if (isNotEmpty(details)) {
            Gson gson = new Gson();
            final DocumentDetailsBean documentDetails = gson.fromJson(details, DocumentDetailsBean.class);
            final Activity activity = menuFragment.getActivity();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:$.unblockUI()");
                    // isSuccess is compared as text: "true" downloads, "false" shows the
                    // connection error, and any other value only unblocks the page.
                    if ("true".equals(documentDetails.isSuccess())) {
                        String type;
                        if (documentDetails.getType().startsWith("document")) {
                            type = "Documents";
                        } else {
                            type = "Letters";
                        }
                        // The recipient becomes the title unless it is null, "Null Null" or
                        // "undefined", in which case the title is "My Statements" for documents or
                        // "My Letters" for letters.
                        String title = documentDetails.getRecipient() == null || "Null Null".equals(documentDetails.getRecipient()) || UNDEFINED.equals(documentDetails.getRecipient()) ? "Documents".equals(type) ? "My Statements" : "My Letters" : documentDetails.getRecipient();
                        new PdfDownloadTask(activity, documentDetails.getUrl(), type, documentDetails.getId(), documentDetails.getDate(), title, documentDetails.getType().startsWith("document")).execute();
                    } else if ("false".equals(documentDetails.isSuccess())) {
                        AppHelper.showDialog(activity, R.string.connection_error_alert_title, R.string.connection_error, true, activity.getString(R.string.close), new ConnectionErrorCloseListener()).show();
                    }
                }
            });
        }
    }

    /**
     * The call the menu WebViewClient injects for a letter link: the same download as a document
     * in the page data, the URL given in Base64 as the service pages give it.
     */
    @JavascriptInterface
    public void storeDocument(String crn, String documentId, String date, String recipient, String documentType, String url, String saveFlag) {
        try {
            // Rebuilds the arguments as JSON so the one-argument form does the parsing and
            // main-thread work; saveFlag becomes isSuccess and crn is not used.
            storeDocument(new JSONObject().put("isSuccess", saveFlag).put("id", documentId).put("date", date)
                    .put("recipient", recipient).put("type", documentType).put("url", url).toString());
        } catch (org.json.JSONException e) {
            Log.e(TAG, "Failed to read the letter's details.", e);
        }
    }

    /**
     * Any non-empty value other than "undefined" enables estimation, including text such as
     * "false"; setIsisDate reads this flag.
     */
    public void setEstimatorAvailable(String available) {
        if (isNotEmpty(available)) {
            webViewBean.canEstimate(true);
        } else {
            webViewBean.canEstimate(false);
        }
    }

    public void setCurrentEstimatorUrl(String url) {
        // Applies the same test as isNotEmpty, written out inline.
        if (url != null && url.trim().length() > 0 && !url.equals(UNDEFINED)) {
            webViewBean.setCurrentEstimatorUrl(url);
        }
    }

    public void setNextEstimatorUrl(String url) {
        if (isNotEmpty(url)) {
            webViewBean.setNextEstimatorUrl(url);
        }
    }

    public void setCurrentYearEstimatorValues(String values) {
        if (isNotEmpty(values)) {
            Gson gson = new Gson();
            FIEBean fieBean = gson.fromJson(values, FIEBean.class);
            // Figures are copied only when isSuccess is "true" in any letter case; the raw JSON is
            // kept as well.
            if (Boolean.valueOf(fieBean.getIsSuccess())) {
                // The partner flag is shared with the next-year setter, so in runMenu a successful
                // next-year value overwrites this one.
                webViewBean.setPartner(Boolean.valueOf(fieBean.getHasPartner()));
                webViewBean.setTaxRate(fieBean.getFringeBenefitTaxRate());
                webViewBean.setFringeLowerThreshold(fieBean.getFringeBenefitLimit());
                webViewBean.setIncomeEstimate(fieBean.getCombinedIncomeTotal());
                webViewBean.setCurrentIncomeJSON(values);
            }
        }
    }

    public void setNextYearEstimatorValues(String values) {
        if (isNotEmpty(values)) {
            Gson gson = new Gson();
            FIEBean fieBean = gson.fromJson(values, FIEBean.class);
            if (Boolean.valueOf(fieBean.getIsSuccess())) {
                webViewBean.setPartner(Boolean.valueOf(fieBean.getHasPartner()));
                webViewBean.setNextYearTaxRate(fieBean.getFringeBenefitTaxRate());
                webViewBean.setNextYearFringeLowerThreshold(fieBean.getFringeBenefitLimit());
                webViewBean.setNextYearIncomeEstimate(fieBean.getCombinedIncomeTotal());
                webViewBean.setNextYearIncomeJSON(values);
            }
        }
    }

    public void setCRN(String crn) {
        if (isNotEmpty(crn)) {
            webViewBean.setCRN(crn);
        }
    }

    public void setGSK(String gsk) {
        if (isNotEmpty(gsk)) {
            webViewBean.setGSK(gsk);
        }
    }

    /**
     * Turns NLTR portal tasks into tax-return tasks appended to the bean's in-memory list rather
     * than the task store, then refreshes the fragment.
     */
    public void setPortalTasks(String portalTasks) {
        if (isNotEmpty(portalTasks)) {
            Gson gson = new Gson();
            List<PortalTaskBean> listPortalTasks = gson.fromJson(portalTasks, new PortalTaskListType().type);
            List<TaskBean> newTasks = new ArrayList<TaskBean>();
            for (PortalTaskBean task : listPortalTasks) {
                if ("NLTR".equals(task.getName())) {
                    // For a year field Y the description reads "For Y-1 - Y": start is Y-1 and the
                    // pre-increment prints Y. A non-numeric year throws NumberFormatException out
                    // of this method.
                    int start = Integer.parseInt(task.getYear()) - 1;
                    // The date is the ISIS date stored by an earlier call, since runMenu stores
                    // this call's value afterwards.
                    newTasks.add(new TaskBean("Lodging a tax return?", "For " + start + " - " + ++start, "WEB", webViewBean.getIsisDate(), null, task.getUrl(), task.getName(), "icon_dollar", false, "0"));
                }
            }
            // Tasks are appended without checking for entries already in the list; the lock is the
            // same one setIsisDate uses.
            synchronized(this) {
                List<TaskBean> tasks = webViewBean.getTasks();
                tasks.addAll(newTasks);
            }
            menuFragment.refreshTasks();
        }
    }

    /**
     * Stores the customer details and trims their concession cards to the PCC, HCC and SHC types;
     * a null or empty card array is left as it is, and if no card matches the array becomes empty.
     * Parse errors are logged.
     */
    public void setCustomerDetails(String customerDetails) {
        if (isNotEmpty(customerDetails)) {
            try {
                Gson gson = new Gson();
                CentrelinkCustomerDetails centrelinkCustomerDetails = gson.fromJson(customerDetails, CentrelinkCustomerDetails.class);
                webViewBean.setCentrelinkCustomerDetails(centrelinkCustomerDetails);

                ConcessionCard[] cards = webViewBean.getCentrelinkCustomerDetails().getCards();
                List<ConcessionCard> validCards = new ArrayList<ConcessionCard>();
                if (cards != null && cards.length > 0) {
                    for (ConcessionCard concessionCard : cards) {
                        if ("PCC".equals(concessionCard.getType()) || "HCC".equals(concessionCard.getType()) || "SHC".equals(concessionCard.getType())) {
                            validCards.add(concessionCard);
                        }
                    }
                    if (validCards.size() > 0) {
                        ConcessionCard[] cardsArr = new ConcessionCard[validCards.size()];
                        validCards.toArray(cardsArr);
                        webViewBean.getCentrelinkCustomerDetails().setCards(cardsArr);
                    } else {
                        webViewBean.getCentrelinkCustomerDetails().setCards(new ConcessionCard[0]);
                    }
                }
            } catch (Exception e) {
                Log.e("JavascriptInterface", "Failed to get customer details.", e);
            }
        }
        WebPortalFragment.noOpSecond();
    }

    /**
     * Valid JSON replaces the icons and invalid JSON clears them to null, while an empty value
     * keeps the old ones.
     */
    public void setServiceIcons(String serviceIcons) {
        if (isNotEmpty(serviceIcons)) {
            try {
                JSONObject services = new JSONObject(serviceIcons);
                this.webViewBean.setServiceIcons(services);
            } catch (Exception e) {
                this.webViewBean.setServiceIcons(null);
            }
        }
    }

    public void setPaymentJsons(String lastPaymentJson, String nextPaymentJson) {
        if (isNotEmpty(nextPaymentJson)) {
            this.webViewBean.setNextPaymentJson(nextPaymentJson);
        }
        if (isNotEmpty(lastPaymentJson)) {
            this.webViewBean.setLastPaymentJson(lastPaymentJson);
        }
    }

    public void setMyprofileUrls(String myprofilePersonalUrl, String myprofileContactUrl, String myprofileFamilyUrl, String myprofileFinanceUrl) {
        if (isNotEmpty(myprofilePersonalUrl)) {
            this.webViewBean.setMyprofilePersonalUrl(myprofilePersonalUrl);
        }

        if (isNotEmpty(myprofileContactUrl)) {
            this.webViewBean.setMyprofileContactUrl(myprofileContactUrl);
        }

        if (isNotEmpty(myprofileFamilyUrl)) {
            this.webViewBean.setMyprofileFamilyUrl(myprofileFamilyUrl);
        }

        if (isNotEmpty(myprofileFinanceUrl)) {
            this.webViewBean.setMyprofileFinanceUrl(myprofileFinanceUrl);
        }
    }

    /**
     * Stored unconditionally, so a count of zero replaces an earlier one.
     */
    public void setUnreadLetterCount(int numUnread) {
        this.webViewBean.setUnreadLetterCount(numUnread);
    }

    /**
     * False for null, whitespace-only text, or exactly "undefined".
     */
    private boolean isNotEmpty(String s) {
        return s != null && s.trim().length() > 0 && !s.equals(UNDEFINED);
    }
}

/*
 * Hosts the portal web view and links it to native features. The first onCreateView inflates the
 * layout; later calls reuse the same root view, so the web view, its client and the HTMLOUT
 * JavaScript interface are set up once in onActivityCreated and the loaded page survives view
 * recreation. The WebViewBean singleton carries page state between this fragment, the interface
 * and PageLoadRunnable. navigateToPage takes a page id and shows an overlay button for importing a
 * calculator estimate or inserting timesheet totals, or switches to the site-not-available, logoff
 * and timeout screens. Web view work is posted to the main looper so these methods can be called
 * from other threads.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.calculator.beans.CalculatorBean;
import au.gov.welsarix.application.calculator.beans.ComponentsBean;
import au.gov.welsarix.application.calculator.beans.IncomeTypeEnum;
import au.gov.welsarix.application.custom.components.webview.WebView;
import au.gov.welsarix.application.portal.beans.FIEBean;
import au.gov.welsarix.application.portal.beans.IncomeBean;
import au.gov.welsarix.application.portal.beans.WebViewBean;
import au.gov.welsarix.application.portal.centrelink.web.utils.JavaScriptInterface;
import au.gov.welsarix.application.portal.centrelink.web.utils.WebViewClient;
import au.gov.welsarix.application.timesheet.beans.TimesheetBean;

import au.gov.welsarix.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class WebPageFragment extends SessionEventFragment {

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // region CONSTANTS
    // ------------------------------------------------------------------------

    public static final String TAG = WebPageFragment.class.getName();

    // endregion

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // region GLOBAL VARIABLES
    // ------------------------------------------------------------------------

    WebView webView;
    private WebViewClient webViewClient;
    /**
     * Kept on this fragment instance so a later onCreateView returns the same view tree, web view
     * and page included, instead of inflating a new one.
     */
    private View rootView;
    /**
     * True only when onCreateView has just inflated a new layout; onActivityCreated uses it to
     * configure the web view exactly once per inflation.
     */
    private boolean viewCreated;

    /**
     * Bottom panel whose icon, text and button navigateToPage reconfigures per page; it stays null
     * until onActivityCreated runs with a new view, so showOverlay and hideOverlay need that
     * first.
     */
    public ViewGroup overlayPanel;

    /**
     * Shared singleton; the page id, current and logout URLs, import-prompt flag, financial year
     * and reporting period used here are read from and written to it.
     */
    public WebViewBean webViewBean = WebViewBean.getInstance();

    // endregion

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // region EVENTS
    // ------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        // Reuse the previously created view if there is one.
        if (rootView == null) {
            viewCreated = true;
            view = inflater.inflate(R.layout.centrelink_web_view, container, false);
        } else {
            viewCreated = false;

            // A view can have only one parent, so the kept root is detached from the container it
            // was last added to before being handed back for reuse.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            view = rootView;
        }

        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Skipped when the root view was reused, because its web view already has its client,
        // interface and page.
        if (viewCreated) {
            rootView = getView();

            //this will execute only once
            overlayPanel = (ViewGroup) rootView.findViewById(R.id.overlayPanel);
            // The client is given this fragment; stopLoading later sets the client's finishOnLoad
            // flag and stops its timer.
            webViewClient = new WebViewClient(this);
            webView = (WebView) rootView.findViewById(R.id.webView);
            webView.setWebViewClient(webViewClient);

            // JavaScript callbacks.
            webView.addJavascriptInterface(new JavaScriptInterface(this, webViewBean, webView), "HTMLOUT");

            // Give the web view focus.
            webView.requestFocus(View.FOCUS_DOWN);

            // Only load if there isn't a bundle to restore.
            if (savedInstanceState == null) {
                // With a saved bundle, onViewStateRestored restores the web view's state instead,
                // so no fresh load starts here.
                loadUrl(webViewBean.getCurrentPageUrl());

                // After initial load, add a slight delay before displaying the progress dialog.
                final WebPageFragment fragment = this;
                // The 100 ms delay lets the load posted just above start first; the dialog is
                // shown only if the web view has one and it isn't already up, and any failure to
                // show it is ignored.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fragment.webView.progressDialog != null && !fragment.webView.progressDialog.isShowing()) {
                            try {
                                fragment.webView.progressDialog.show();
                            } catch (Exception ex) {
                                // No error handling required.
                            }
                        }
                    }
                }, 100);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores the web view's state in the fragment's bundle for onViewStateRestored; webView is
        // assigned once onActivityCreated has run with a newly inflated view.
        webView.saveState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // The platform's restoreState ignores a null bundle; Robolectric's throws on it.
        if (savedInstanceState != null) webView.restoreState(savedInstanceState);
    }

    // endregion

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // region METHODS
    // ------------------------------------------------------------------------

    public void loadUrl(final String url) {
        // Calls made before the web view exists are dropped, not queued. The load itself is posted
        // to the main looper, and the field is checked again when the runnable runs.
        if (webView != null) {
            final WebPageFragment fragment = this;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (fragment.webView != null) {
                        fragment.webView.loadUrl(url);
                    }
                }
            });
        }
    }

    /**
     * pageId must be non-null because it is trimmed at once; the trimmed id is stored in the bean
     * before the rest is posted to the main thread. Branches are tried in order: FIEM or NLTRM,
     * then TIMESHEET or a URL ending in #enterAmountsDetailsPage, then SNA, LOGOFF and TIMEOUT;
     * any other id hides the overlay.
     */
    public void navigateToPage(String pageId) {
        final WebPageFragment fragment = this;
        final String trimmedPageId = pageId.trim();
        webViewBean.setPageId(trimmedPageId);

        // Captured on the caller's thread and used by the second import prompt below; it is null
        // when the fragment is not attached to an activity.
        final Activity pageActivity = this.getActivity();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Read inside the runnable so the web view is queried on the main thread; it may
                // be null, which the timesheet test allows for.
                String url = fragment.webView.getUrl();

                if ("FIEM".equals(trimmedPageId) || "NLTRM".equals(trimmedPageId)) {
                    // Even for these ids, a current page URL ending in #dummyPage or #help hides
                    // the overlay instead of offering the import.
                    if (!(fragment.webViewBean.getCurrentPageUrl().endsWith("#dummyPage") || fragment.webViewBean.getCurrentPageUrl().endsWith("#help"))) {
                        // Set overlay panel details.
                        ((ImageView) fragment.overlayPanel.findViewById(R.id.icon)).setImageResource(R.drawable.ic_action_import_export);
                        ((TextView) fragment.overlayPanel.findViewById(R.id.overlay_text)).setText("Import estimate");

                        final Activity activity = fragment.getActivity();
                        // Kept final so the first import prompt's OK handler can click this same
                        // button and reuse its handler.
                        final Button importButton = (Button) fragment.overlayPanel.findViewById(R.id.overlay_button);
                        importButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The financial year is only requested from the page after this
                                // handler is attached (the setFinancialYear script below); while
                                // the bean has no year, a click does nothing.
                                if (fragment.webViewBean.getFinancialYear() != null) {
                                    Activity activity = fragment.getActivity();
                                    // The repository is opened for this activity's linked user,
                                    // and the calculator for the page's financial year is fetched
                                    // from it.
                                    CalculatorRepository calculatorRepository = new CalculatorRepository(activity, CalculatorRepository.getLinkedUserId(activity));

                                    // Retrieve the calculator for the financial year.
                                    CalculatorBean calculatorBean = calculatorRepository.getCalculatorByYear(fragment.webViewBean.getFinancialYear());

                                    // A missing calculator, or one with no components, takes the
                                    // else branch and shows the no-estimate message with the year
                                    // appended before ").".
                                    if (calculatorBean != null && calculatorBean.getComponents().size() > 0) {
                                        boolean hasPartner = calculatorBean.hasPartner();

                                        // This is the master highest level bean.
                                        FIEBean fieBean = new FIEBean();

                                        // Add self level bean.
                                        fieBean.setSelf(new IncomeBean());

                                        // Get a list of all component values (self level).
                                        ArrayList<ComponentsBean> componentsBeanList = calculatorBean.getComponents();

                                        HashMap<String, String> values = new HashMap<String, String>();
                                        for (ComponentsBean componentBean : componentsBeanList) {
                                            String value = componentBean.getTotal("Customer");

                                            // The first character of each total is dropped before
                                            // parsing, so a total of $1234.56 parses as 1234.56
                                            // and is then formatted by
                                            // DecimalFormats.integerFormat; the rest must be a
                                            // plain number, and a NumberFormatException here is
                                            // not caught in this handler.
                                            double valueInDouble = Double.parseDouble(value.substring(1));
                                            String formattedValue = DecimalFormats.integerFormat.format(valueInDouble);

                                            // Values are keyed by component title, so a later
                                            // component with the same title replaces an earlier
                                            // one.
                                            values.put(componentBean.getTitle(), formattedValue);
                                        }

                                        IncomeBean incomeBean = fieBean.getSelf();
                                        // Each income type looks up its getValue() text among the
                                        // titles and falls back to "0" when no component has it;
                                        // the switch writes into the matching IncomeBean setter,
                                        // and any enum constant without a case is skipped.
                                        for (IncomeTypeEnum incomeTypeEnum : IncomeTypeEnum.values()) {
                                            String value = values.containsKey(incomeTypeEnum.getValue()) ? values.get(incomeTypeEnum.getValue()) : "0";
                                            switch (incomeTypeEnum) {
                                                case CHILD_MAINTENANCE_PAID:
                                                    incomeBean.setChildMaintenanceExpenditureUnadjusted(value);
                                                    break;
                                                case FOREIGN_INCOME:
                                                    incomeBean.setForeignIncome(value);
                                                    break;
                                                case FRINGE_BENEFITS:
                                                    incomeBean.setFringeBenefitUnadjusted(value);
                                                    break;
                                                case NET_INVESTMENT_LOSS:
                                                    incomeBean.setNetInvestmentLoss(value);
                                                    break;
                                                case SUPER_CONTRIBUTION:
                                                    incomeBean.setReportableSuperContribution(value);
                                                    break;
                                                case TAXABLE_INCOME:
                                                    incomeBean.setTaxableIncome(value);
                                                    break;
                                                case TAX_EXEMPT_FOREIGN_INCOME:
                                                    incomeBean.setTaxExemptForeignIncome(value);
                                                    break;
                                                case TAX_FREE_PENSION_BENEFIT:
                                                    incomeBean.setTaxFreePensionBenefit(value);
                                                    break;

                                            }
                                        }

                                        // The partner bean is added only when the calculator has a
                                        // partner, using the same mapping over each component's
                                        // Partner totals; otherwise setPartner is never called.
                                        if (hasPartner) {
                                            // Add partner level bean.
                                            fieBean.setPartner(new IncomeBean());

                                            // Get a list of all component values (partner level).
                                            values = new HashMap<String, String>();
                                            for (ComponentsBean componentBean : componentsBeanList) {
                                                String value = componentBean.getTotal("Partner");

                                                double valueInDouble = Double.parseDouble(value.substring(1));
                                                String formattedValue = DecimalFormats.integerFormat.format(valueInDouble);

                                                values.put(componentBean.getTitle(), formattedValue);
                                            }

                                            incomeBean = fieBean.getPartner();
                                            for (IncomeTypeEnum incomeTypeEnum : IncomeTypeEnum.values()) {
                                                String value = values.containsKey(incomeTypeEnum.getValue()) ? values.get(incomeTypeEnum.getValue()) : "0";
                                                switch (incomeTypeEnum) {
                                                    case CHILD_MAINTENANCE_PAID:
                                                        incomeBean.setChildMaintenanceExpenditureUnadjusted(value);
                                                        break;
                                                    case FOREIGN_INCOME:
                                                        incomeBean.setForeignIncome(value);
                                                        break;
                                                    case FRINGE_BENEFITS:
                                                        incomeBean.setFringeBenefitUnadjusted(value);
                                                        break;
                                                    case NET_INVESTMENT_LOSS:
                                                        incomeBean.setNetInvestmentLoss(value);
                                                        break;
                                                    case SUPER_CONTRIBUTION:
                                                        incomeBean.setReportableSuperContribution(value);
                                                        break;
                                                    case TAXABLE_INCOME:
                                                        incomeBean.setTaxableIncome(value);
                                                        break;
                                                    case TAX_EXEMPT_FOREIGN_INCOME:
                                                        incomeBean.setTaxExemptForeignIncome(value);
                                                        break;
                                                    case TAX_FREE_PENSION_BENEFIT:
                                                        incomeBean.setTaxFreePensionBenefit(value);
                                                        break;

                                                }
                                            }
                                        }

                                        // inject the app JSON into web page.
                                        Gson gson = new Gson();
                                        // Gson serialises the whole FIEBean, self and any partner,
                                        // and the JSON goes in directly as the argument of
                                        // populateFields in a javascript: URL run on this web
                                        // view.
                                        String json = gson.toJson(fieBean);
                                        String script = String.format("javascript:populateFields(%1$s)", json);
                                        fragment.webView.loadUrl(script);

                                        // show confirmation alert
                                        AppHelper.showMessageDialog(activity, 0, activity.getString(R.string.calculatorImportDone), false, activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        }).show();
                                    } else {
                                        // no estimate for the year, shown in alert
                                        AppHelper.showMessageDialog(activity, 0,
                                                activity.getString(R.string.calculatorImportNoEstimateForYear) + fragment.webViewBean.getFinancialYear() + ").",
                                                false,
                                                activity.getString(R.string.ok),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        dialogInterface.dismiss();
                                                    }
                                                }).show();
                                    }

                                }
                            }
                        });

                        // The flag is cleared before the prompt is built, so it appears once per
                        // time the flag is set; its OK button clicks the import button and so runs
                        // the handler above.
                        if (fragment.webViewBean.showImportEstimateDialog()) {
                            fragment.webViewBean.setShowImportEstimateDialog(false);

                            AppHelper.showAlertDialog(activity,
                                    activity.getString(R.string.calculatorImportEstimateTitle),
                                    activity.getString(R.string.calculatorImportEstimateMessage),
                                    activity.getString(R.string.calculatorImportEstimateButtonOK),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            importButton.performClick();
                                        }
                                    },
                                    activity.getString(R.string.calculatorImportEstimateButtonCancel),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }

                        fragment.showOverlay();

                        // pull financial year from web page.
                        fragment.webView.loadUrl("javascript:window.HTMLOUT.setFinancialYear(dhs_financial_year)");

                        // This prompt uses the activity captured when navigateToPage was called
                        // and is skipped if that was null; its OK button looks the overlay button
                        // up again through the panel.
                        if (fragment.webViewBean.showImportEstimateDialog()) {
                            fragment.webViewBean.setShowImportEstimateDialog(false);

                            if (pageActivity != null) {
                                AppHelper.showAlertDialog(pageActivity,
                                        pageActivity.getString(R.string.calculatorImportEstimateTitle),
                                        pageActivity.getString(R.string.calculatorImportEstimateMessage),
                                        pageActivity.getString(R.string.calculatorImportEstimateButtonOK),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                fragment.overlayPanel.findViewById(R.id.overlay_button).performClick();
                                            }
                                        },
                                        pageActivity.getString(R.string.calculatorImportEstimateButtonCancel),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                            }
                        }
                    } else {
                        // Reached for the #dummyPage and #help URLs.
                        fragment.hideOverlay();
                    }
                }
                //for timesheet
                else if ("TIMESHEET".equals(trimmedPageId)
                        || (url != null && url.endsWith("#enterAmountsDetailsPage"))
                        ) {


                    //pull reporting period from web page to which need to fill in Total Earnings amount
                    fragment.webView.loadUrl("javascript:window.HTMLOUT.setREIReportingPeriod(dhs_reportingPeriod)");

                    // Set overlay panel details.
                    ((ImageView) fragment.overlayPanel.findViewById(R.id.icon)).setImageResource(R.drawable.ic_action_view_as_list);
                    ((TextView) fragment.overlayPanel.findViewById(R.id.overlay_text)).setText(R.string.timesheet_question);

                    // Captured when the page is handled; the click handler builds its TimesheetDao
                    // for this activity's linked user.
                    final Activity timesheetActivity = fragment.getActivity();
                    fragment.overlayPanel.findViewById(R.id.overlay_button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            TimesheetDao timesheetDao = new TimesheetDao(timesheetActivity, CalculatorRepository.getLinkedUserId(timesheetActivity));
                            // While the bean has no reporting period, a click does nothing.
                            String reportingPeriod = fragment.webViewBean.getReiReportingPeriod();
                            try {
                                if (reportingPeriod != null) {

                                    // The start date may lack the month and year, which are then taken from the end date (dd MMMM yyyy).
                                    String[] periodStartEnd = fragment.webViewBean.getReiReportingPeriod().split(" - ");

                                    // Text without the " - " separator has no second part and
                                    // throws ArrayIndexOutOfBoundsException, which the catch below
                                    // turns into the cannot-read message.
                                    String[] periodEnd = periodStartEnd[1].split(" ");
                                    String[] periodStart = periodStartEnd[0].split(" ");

                                    // The number of start tokens decides what is borrowed from the
                                    // end date: one token (dd) gets the end's month and year,
                                    // giving dd MMMM yyyy; two tokens (dd MMMM) get only the end's
                                    // year; three or more are left as they are.
                                    switch (periodStart.length) {
                                        //start date has the day only. This means format is dd - dd MMMM yyyy
                                        case 1:
                                            periodStartEnd[0] = periodStartEnd[0] + " " + periodEnd[1] + " " + periodEnd[2];
                                            break;
                                        //start date has day and month only. This means format is dd MMMM - dd MMMM yyyy
                                        case 2:
                                            periodStartEnd[0] = periodStartEnd[0] + " " + periodEnd[2];
                                            break;
                                        default:
                                            break;
                                    }

                                    // Both dates are parsed with dayMonthNameYear and reformatted
                                    // with yearMonthDaySlash before being passed as the range to
                                    // getTimesheets.
                                    periodStartEnd[0] = DateFormats.yearMonthDaySlash.format(DateFormats.dayMonthNameYear.parse(periodStartEnd[0]));
                                    periodStartEnd[1] = DateFormats.yearMonthDaySlash.format(DateFormats.dayMonthNameYear.parse(periodStartEnd[1]));

                                    ArrayList<TimesheetBean> timesheets = timesheetDao.getTimesheets(periodStartEnd[0], periodStartEnd[1]);

                                    // An empty result only shows the not-found message; nothing is
                                    // inserted into the page.
                                    if (timesheets.size() == 0) {
                                        AppHelper.showMessageDialog(timesheetActivity, R.string.select_approved_timesheet, R.string.alert_approved_timesheet_not_found_message, false, timesheetActivity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                    } else {

                                        HashMap<String, ArrayList<TimesheetBean>> sameJobTimesheets = new HashMap<>();
                                        for (TimesheetBean timesheetBean : timesheets) {
                                            // Timesheets are grouped by job title upper-cased in
                                            // Locale.ENGLISH, so titles that differ only in letter
                                            // case share one group and the result does not depend
                                            // on the device language.
                                            String jobTitle = timesheetBean.getJobTitle().toUpperCase(Locale.ENGLISH);
                                            if (!sameJobTimesheets.containsKey(jobTitle)) {
                                                ArrayList<TimesheetBean> newArrayList = new ArrayList<>();
                                                sameJobTimesheets.put(jobTitle, newArrayList);
                                            }
                                            ArrayList<TimesheetBean> updateArrayList = sameJobTimesheets.get(jobTitle);
                                            updateArrayList.add(timesheetBean);

                                        }

                                        final ArrayList<TimesheetBean> items = new ArrayList<>();
                                        // Groups come out in HashMap iteration order, so the list
                                        // shown has no guaranteed order.
                                        for (ArrayList<TimesheetBean> timesheetBeans : sameJobTimesheets.values()) {

                                            // The summary bean is built from the first timesheet's
                                            // title as stored; every timesheet in the group is
                                            // then added into its total earned and hours with
                                            // AppHelper.sumValues, and the summed hours are
                                            // floored, so 7.5 plus 8.25 gives 15.
                                            TimesheetBean timesheetBeanTotal = new TimesheetBean(timesheetBeans.get(0).getJobTitle(),"","0","");

                                            for(TimesheetBean timesheetBean : timesheetBeans) {
                                                timesheetBeanTotal.setTotalEarned(AppHelper.sumValues(timesheetBeanTotal.getTotalEarned(),Double.toString(timesheetBean.getTotal())));
                                                timesheetBeanTotal.setHours(AppHelper.sumValues(timesheetBean.getHours(),timesheetBeanTotal.getHours()));
                                            }
                                            //hours are rounded down to nearest whole hour
                                            timesheetBeanTotal.setHours("" + (int) Math.floor(Double.parseDouble(timesheetBeanTotal.getHours())));

                                            items.add(timesheetBeanTotal);
                                        }

                                        // The adapter shows one row per job group using
                                        // approved_timesheet_list_item; choosing a row passes that
                                        // group's formatted total, quoted, and its whole hours to
                                        // dhs_insertAmountAndHours on the page.
                                        AppHelper.showListDialog(timesheetActivity, timesheetActivity.getString(R.string.select_approved_timesheet), new ArrayAdapter<TimesheetBean>(timesheetActivity, R.layout.approved_timesheet_list_item, items), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();

                                                TimesheetBean timesheetBean = items.get(which);

                                                String script = String.format("javascript:dhs_insertAmountAndHours('%1$s', %2$s)", timesheetBean.getTotalFormatted(), timesheetBean.getHours());
                                                fragment.webView.loadUrl(script);
                                            }
                                        }).show();
                                    }
                                }
                            } catch (Exception ex) {
                                // Any exception while splitting the period, parsing its dates or
                                // loading timesheets lands here, and the raw reporting period text
                                // is appended to the message.
                                AppHelper.showMessageDialog(timesheetActivity, R.string.alert_cannot_read_reporting_period_title, timesheetActivity.getResources().getString(R.string.alert_cannot_read_reporting_period_message) + fragment.webViewBean.getReiReportingPeriod(), true, timesheetActivity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            }
                        }
                    });

                    fragment.showOverlay();
                } else if ("SNA".equals(trimmedPageId)) {
                    // The SNA, LOGOFF and TIMEOUT screens come from the inherited show methods,
                    // given this fragment's TAG; the overlay is left as it was.
                    fragment.showSna(TAG);
                } else if ("LOGOFF".equals(trimmedPageId)) {
                    fragment.showLogoff(TAG);
                } else if ("TIMEOUT".equals(trimmedPageId)) {
                    fragment.showTimeout(TAG);
                } else {
                    fragment.hideOverlay();
                }
            }
        });
    }

    /**
     * Both overlay methods need overlayPanel, which is only assigned in onActivityCreated when a
     * new view has been inflated.
     */
    public void hideOverlay() {
        overlayPanel.setVisibility(View.GONE);
    }

    public void showOverlay() {
        overlayPanel.setVisibility(View.VISIBLE);
    }

    public static void doNothing() {
    }

    /**
     * Posts to the main thread: the client's timer is stopped, then the activity finishes now if
     * the page is fully loaded (progress 100), or later through finishOnLoad if not; the web view
     * then stops loading and dismisses its progress dialog. Any exception, such as from a detached
     * activity, is swallowed.
     */
    public void stopLoading() {
        final WebPageFragment fragment = this;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (fragment.webViewClient != null) {
                        fragment.webViewClient.stopTimer();

                        // If page is not fully loaded, allow the onPageFinished to
                        // finish the current activity when it is fully loaded else
                        // finish the activity now.
                        if (fragment.webView.getProgress() < 100) {
                            fragment.webViewClient.finishOnLoad = true;
                        } else {
                            fragment.getActivity().finish();
                        }
                    }

                    if (fragment.webView != null) {
                        fragment.webView.stopLoading();
                        fragment.webView.dismissProgressDialog();
                    }
                } catch (Exception ex) {
                    // No error handling required.
                }
            }
        });

    }

    // endregion
}

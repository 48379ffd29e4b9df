/*
 * Hosts the app's navigation: a side drawer of menu entries, a fragment back stack based on the
 * web portal fragment, and a card view that rotation or the menu can bring up. Drawer taps reach
 * navigateTo, which trims the back stack to a base entry and then shows a fragment or starts an
 * activity; onActivityResult handles what those activities return. Three shared flags link the
 * parts. currentFragmentTag records the latest back-stack tag, drawerEnabled gates the drawer and
 * rotation-driven cards, and cardsShowing marks cards opened from the menu so that rotation leaves
 * them alone. The orientation listener runs between onResume and onPause.
 */
package au.gov.welsarix.application;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.CustomActionBarActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.widget.ListView;

import au.gov.welsarix.application.portal.beans.WebViewBean;
import au.gov.welsarix.application.utils.PreferencesEnum;
import au.gov.welsarix.application.vault.CameraActivity;
import au.gov.welsarix.application.vault.PDFActivity;
import au.gov.welsarix.utils.FoldersEnum;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import unnamed.BlankFragment;
import unnamed.CalculatorRepository;
import unnamed.CameraFragment;
import unnamed.CardsFragment;
import unnamed.CentrelinkVaultFragment;
import unnamed.ComponentStore;
import unnamed.ContactUsFragment;
import unnamed.DateFormats;
import unnamed.EstimateFragment;
import unnamed.InfoFragment;
import unnamed.LocatorFragment;
import unnamed.MenuAdapter;
import unnamed.NavBarFragment;
import unnamed.NavigationCallback;
import unnamed.ReceiptListFragment;
import unnamed.TimesheetFragment;
import unnamed.WebPortalFragment;

public class Main extends CustomActionBarActivity {

    /**
     * Log tag shared with DrawerItemClickListener; it is also put on suburb search intents as the
     * calling activity.
     */
    protected final static String TAG = Main.class.getName();

    protected DrawerLayout drawerLayout;

    private ActionBarDrawerToggle drawerToggle;
    /**
     * Set by backStackListener and restored from saved state. DrawerItemClickListener ignores taps
     * while it is null or when it already matches the tapped entry.
     */
    String currentFragmentTag = null;
    WebViewBean webViewBean;
    ListView drawerList;
    CardsFragment cardsFragment;
    /**
     * Gates the hardware menu key and rotation-driven cards. backStackListener sets it true when
     * the portal tag comes up and false for any other tag.
     */
    boolean drawerEnabled = true;
    ActionBar actionBar;
    OrientationEventListener orientationListener;
    /**
     * True only while cards opened from the card-selector entry are shown.
     * CardsOrientationListener does nothing while it is set.
     */
    boolean cardsShowing = false;

    /**
     * A recreated activity starts with this field null, so onResumeFragments and homeFragment()
     * look the fragment up again by tag.
     */
    protected WebPortalFragment homeFragment;
    private LocatorFragment locatorFragment;
    /**
     * Set before the camera starts, then passed to the PDF screen when request code 5 returns.
     */
    String statementType;
    /**
     * Both helpers are built in onCreate with the same linked user id and are passed to every
     * AppHelper.estimateIncome call in showCalculator.
     */
    private CalculatorRepository incomeHelper;
    private ComponentStore nextYearIncomeHelper;

    /**
     * Runs after each back-stack change and derives the flags from the tag that
     * getFragmentTagInBackStack(-1) returns. A cards tag keeps the drawer off. The portal tag
     * turns the drawer on and clears cardsShowing. Any other tag turns both off. A null tag leaves
     * all three fields unchanged, but the options menu is rebuilt in every case.
     */
    private final FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager
            .OnBackStackChangedListener() {
        public void onBackStackChanged() {
            final String tag = getFragmentTagInBackStack(-1);
            if (tag != null) {
                currentFragmentTag = tag;
                if (CardsFragment.TAG.equals(currentFragmentTag)) {
                    drawerEnabled = false;
                } else if (WebPortalFragment.TAG.equals(currentFragmentTag)) {
                    drawerEnabled = true;
                    cardsShowing = false;
                } else {
                    cardsShowing = false;
                    drawerEnabled = false;
                }
            }
            // for change of properties of the menu items
            supportInvalidateOptionsMenu();
        }
    };

    /**
     * Maps a menu key to the tag of the fragment that navigateTo shows for it, so that a tap on
     * the entry already current can be ignored. Both card keys share CardsFragment.TAG. HOME,
     * MEDICARE_VAULT, LOGOUT, LANGUAGE and unknown keys give null. For example, "TIMESHEET" gives
     * TimesheetFragment.TAG.
     */
    static String tagForMenuItem(final String key) {
        if ("HOME".equals(key)) {
            return null;
        } else if ("CENTRELINK_VAULT".equals(key)) {
            return CentrelinkVaultFragment.TAG;
        } else if ("MEDICARE_VAULT".equals(key)) {
            return null;
        } else if ("MEDICARE_CARD".equals(key)) {
            return CardsFragment.TAG;
        } else if ("CONCESSION_CARD".equals(key)) {
            return CardsFragment.TAG;
        } else if ("CAMERA".equals(key)) {
            return CameraFragment.TAG;
        } else if ("TIMESHEET".equals(key)) {
            return TimesheetFragment.TAG;
        } else if ("CALCULATOR".equals(key)) {
            return EstimateFragment.TAG;
        } else if ("RECEIPTS".equals(key)) {
            return ReceiptListFragment.TAG;
        } else if ("LOCATOR".equals(key)) {
            return LocatorFragment.TAG;
        } else if ("CONTACT_US".equals(key)) {
            return ContactUsFragment.TAG;
        } else if ("PRIVACY".equals(key)) {
            return InfoFragment.TAG;
        } else if ("LOGOUT".equals(key)) {
            return null;
        } else if ("LANGUAGE".equals(key)) {
            return null;
        }
        return null;
    }

    @Override
    protected void onCreate(final Bundle state) {
        super.onCreate(state);

        setTitle("Express Plus");
        setContentView(R.layout.activity_main);

        // navigationListener is a field initializer, so it already exists when it is handed over
        // here.
        setCallback(navigationListener);
        showBackButton();
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

        actionBar = getSupportActionBar();
        webViewBean = WebViewBean.getInstance();
        // The listener reads and changes this activity's fields, so it receives the activity both
        // as Main and as Context. It is enabled only when the device can report orientation.
        orientationListener = new CardsOrientationListener(this, this);
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }

        // Both income helpers are keyed by the same linked user id from CalculatorRepository.
        incomeHelper = new CalculatorRepository(this,
                CalculatorRepository.getLinkedUserId(this));
        nextYearIncomeHelper = new ComponentStore(this,
                CalculatorRepository.getLinkedUserId(this));

        drawerLayout = (DrawerLayout) findViewById(R.id.layout_drawer);
        drawerList = (ListView) findViewById(R.id.drawer_list);
        // Each entry of R.array.menu_items is a ';'-separated string; its third field is the menu
        // key that DrawerItemClickListener reads.
        drawerList.setAdapter(new MenuAdapter(this, (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE), Arrays.asList(getResources().getStringArray(R.array.menu_items))));
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
        drawerToggle = new DrawerToggle(this, drawerLayout);
        drawerLayout.setDrawerListener(drawerToggle);

        // On a fresh start the tokens come from the launching intent. Without a portal token the
        // activity calls finish(), and the code below still runs, so the portal fragment is still
        // created and shown.
        if (state == null) {
            String linkedUserPortalToken = getIntent().getStringExtra("portalToken");
            String samlToken = getIntent().getStringExtra("samlToken");
            webViewBean.setSamlToken(samlToken);
            if (linkedUserPortalToken == null) {
                finish();
            } else {
                // The start URL is the stored STARTUP_URL preference with the portal token
                // appended.
                webViewBean.setStartupUrl(AppHelper.getPreference(this, PreferencesEnum.STARTUP_URL, null) + linkedUserPortalToken);
            }

            homeFragment = new WebPortalFragment();
            show(homeFragment, WebPortalFragment.TAG, false);
        } else {
            // On recreation only the recorded tag is restored here; the fragment manager restores
            // the fragments themselves.
            currentFragmentTag = state.getString("CurrentFragmentTag");
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // Reassigned on each resume so the field holds the instance the fragment manager currently
        // has, not one from an earlier activity instance.
        homeFragment = (WebPortalFragment) getSupportFragmentManager().findFragmentByTag(WebPortalFragment.TAG);

    }

    @Override
    protected void onPostCreate(final Bundle state) {
        super.onPostCreate(state);
        // Brings the drawer indicator in line with the drawer's restored open or closed state,
        // which is only known once onCreate has finished.
        drawerToggle.syncState();

        // Create Temp folder
        Context context = getApplicationContext();
        try {
            // An existing TEMP folder under the app's files directory is left alone. Exceptions
            // are logged and startup continues.
            File temp = new File(context.getFilesDir(), FoldersEnum.TEMP.getFolderName());
            if (!temp.isDirectory()) {
                temp.mkdir();
            }
        } catch (Exception e) {
            Log.e("Files", "Failed to create temp directory.", e);
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toggle consumes home-icon taps to open or close the drawer; other items go to the
        // superclass.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // With one back-stack entry or fewer, back asks the user to confirm logout instead of
        // popping the last entry.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            AppHelper.showDialog(this, getString(R.string.logout), "Are you sure you want to logout?", getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    logout();
                }
            }, getString(R.string.no), new LogoutNoListener()).show();
        } else {
            // Shows the action bar again, since CardsOrientationListener hides it while the cards
            // are up.
            if (actionBar != null && !actionBar.isShowing()) {
                actionBar.show();
            }
            // The wizard check has to run before the pop, because the pop can remove the entry at
            // index 1 that it inspects. After leaving the wizard, the portal menu is reloaded.
            boolean isWizard = isWizardOnBackStack();
            super.onBackPressed();
            if (isWizard) {
                homeFragment.loadMenu();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle state) {
        super.onSaveInstanceState(state);
        // Saved so that onCreate can restore it after recreation.
        state.putString("CurrentFragmentTag", currentFragmentTag);
    }

    @Override
    public void onNewIntent(final Intent intent) {
        // A location in the intent_extra_data_key extra goes to the locator only if this activity
        // instance has shown one.
        String location = intent.getStringExtra("intent_extra_data_key");
        if (location != null) {
            if (locatorFragment != null) {
                locatorFragment.searchNearLocation(location);
            }
        }
        super.onNewIntent(intent);
    }

    @Override
    public void startActivity(Intent intent) {
        String action = intent.getAction();
        if ("suburb_search_action".equals(action)) {
            intent.putExtra("callingActivity", TAG);
        }
        super.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // The menu key toggles the drawer only on short presses while drawerEnabled is true. It is
        // consumed either way, so the superclass never receives it.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (!event.isLongPress() && this.drawerEnabled) {
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Disabled while paused so that rotation cannot change fragments of a hidden activity;
        // onResume enables it again.
        if (orientationListener != null) {
            orientationListener.disable();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (orientationListener != null) {
            orientationListener.enable();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // This happens when come back from take image as pdf
        if (requestCode == 5) {
            // Request 5 comes from launchCamera. The PDF screen gets the output path, an upload
            // button, a timestamped title, an empty category and the statementType set before the
            // camera started.
            if (data != null) {
                Intent pdfActivity = new Intent(getApplicationContext(), PDFActivity.class);
                pdfActivity.putExtra("FILE_PATH", data.getStringExtra("outputFilePath"));
                pdfActivity.putExtra("showUploadButton", true);
                pdfActivity.putExtra("title", "Documents-" + DateFormats.dateTimeSeconds.format(new Date()));
                pdfActivity.putExtra("date", DateFormats.dateTime24.format(new Date()));
                pdfActivity.putExtra("category", "");
                pdfActivity.putExtra("statementType", statementType);
                startActivity(pdfActivity);

            }
        } else if (requestCode == 3) {
            // Request 3: results 6 and 7 send the portal's LOGOFF and TIMEOUT actions. Result 9
            // shows a success message and reloads the portal menu, and any other result only
            // reloads the menu.
            switch (resultCode) {
                case 6:
                    navigationListener.navigate(WebPortalFragment.TAG, "LOGOFF");
                    break;
                case 7:
                    navigationListener.navigate(WebPortalFragment.TAG, "TIMEOUT");
                    break;
                case 9:
                    AppHelper.showDialog(this, null, getString(R.string.success_message), true, getString(R.string.ok), new SuccessOkListener()).show();
                    // homeFragment() fills the field when it is null, and the next line then uses
                    // that field.
                    if (homeFragment() != null)
                        homeFragment.loadMenu();
                    break;
                default:
                    if (homeFragment() != null)
                        homeFragment.loadMenu();
            }
        } else if (requestCode == 7) {
            // Request 7: only RESULT_OK refreshes the portal's tasks; other results do nothing
            // here.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (homeFragment() != null)
                        homeFragment.refreshTasks();
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    /** The portal fragment, looked up again when the activity was recreated since it was last set. */
    private WebPortalFragment homeFragment() {
        if (homeFragment == null) {
            homeFragment = (WebPortalFragment) getSupportFragmentManager().findFragmentByTag(WebPortalFragment.TAG);
        }
        return homeFragment;
    }

    /**
     * True when the entry at back-stack index 1 carries NavBarFragment.TAG.
     */
    private boolean isWizardOnBackStack() {
        return NavBarFragment.TAG.equals(getFragmentTagInBackStack(1));
    }

    /**
     * As a field initializer, AppHelper receives the activity before onCreate runs. It handles the
     * LOGOFF and TIMEOUT navigation.
     */
    private NavigationCallback navigationListener = new AppHelper(this);

    /**
     * Trims the back stack first, then acts on menuKey. The base it trims to is the wizard if one
     * is at index 1, otherwise the portal if homeFragment is set, otherwise the blank fragment.
     * The wizard and blank bases re-enable the drawer. HOME also re-enables it. MEDICARE_VAULT,
     * MEDICARE_CARD, LANGUAGE and unknown keys only trim.
     */
    public final void navigateTo(final String menuKey) {
        if (isWizardOnBackStack()) {
            clearBackStackTillTag(NavBarFragment.TAG);
            drawerEnabled = true;
        } else if (homeFragment != null) {
            clearBackStackTillTag(WebPortalFragment.TAG);
        } else {
            clearBackStackTillTag(BlankFragment.TAG);
            drawerEnabled = true;
        }
        // in any case clear the card selector
        cardsShowing = false;

        Fragment next;
        if ("HOME".equals(menuKey)) {
            drawerEnabled = true;
            return;
        } else if ("CENTRELINK_VAULT".equals(menuKey)) {
            next = new CentrelinkVaultFragment();

            show(next, CentrelinkVaultFragment.TAG, false);
        } else if ("MEDICARE_VAULT".equals(menuKey)) {
        } else if ("MEDICARE_CARD".equals(menuKey)) {
        } else if ("CONCESSION_CARD".equals(menuKey)) {
            // Cards open from the menu only while the drawer is enabled, and cardsShowing then
            // blocks CardsOrientationListener. Without a card array the title and flags still
            // change, but no fragment is shown.
            if (drawerEnabled) {
                setTitle(getString(R.string.card_selector));
                drawerEnabled = false;
                cardsShowing = true;
                if (webViewBean != null && webViewBean.getCentrelinkCustomerDetails() != null && webViewBean.getCentrelinkCustomerDetails().getCards() != null) {
                    next = CardsFragment.newInstance(webViewBean.getCentrelinkCustomerDetails().getCards(), true, false);
                    show(next, CardsFragment.TAG, false);
                }
            }
        } else if ("CAMERA".equals(menuKey)) {
            // Recorded so that the PDF screen started from onActivityResult receives it.
            statementType = "Documents";
            launchCamera();
        } else if ("TIMESHEET".equals(menuKey)) {
            next = TimesheetFragment.newInstance();
            show(next, TimesheetFragment.TAG, false);
        } else if ("CALCULATOR".equals(menuKey)) {
            showCalculator(null);
        } else if ("RECEIPTS".equals(menuKey)) {
            next = ReceiptListFragment.newInstance();
            show(next, ReceiptListFragment.TAG, false);
        } else if ("LOCATOR".equals(menuKey)) {
            // Kept in a field so that onNewIntent can pass search locations to this locator.
            locatorFragment = new LocatorFragment();
            show(locatorFragment, LocatorFragment.TAG, false);
        } else if ("CONTACT_US".equals(menuKey)) {
            next = new ContactUsFragment();
            show(next, ContactUsFragment.TAG, false);
        } else if ("PRIVACY".equals(menuKey)) {
            next = new InfoFragment();
            show(next, InfoFragment.TAG, false);
        } else if ("LOGOUT".equals(menuKey)) {
            logout();
        } else if ("LANGUAGE".equals(menuKey)) {

        }
    }

    /**
     * Builds the cards from the customer's cards when CalculatorRepository.isCentrelinkProgram is
     * true, otherwise from getMedicareCardDetails(). The cards are added with a slide animation:
     * reverse slides in from the left and out to the right, and the other case is the mirror
     * image.
     */
    static void showCardsFragment(Main main, boolean reverse) {
        main.cardsFragment = CardsFragment.newInstance(CalculatorRepository.isCentrelinkProgram(main) ? main.webViewBean.getCentrelinkCustomerDetails().getCards() : main.webViewBean.getMedicareCardDetails(), reverse, true);
        if (reverse) {
            main.addWithAnimation(main.cardsFragment, CardsFragment.TAG, R.anim.card_slide_in_left,
                    R.anim.no_animation, R.anim.no_animation, R.anim.card_slide_out_right, true);
        } else {
            main.addWithAnimation(main.cardsFragment, CardsFragment.TAG, R.anim.card_slide_in_right,
                    R.anim.no_animation, R.anim.no_animation, R.anim.card_slide_out_left, true);
        }
    }

    /**
     * Given a year, shows the estimator for that year directly. Without one, it derives the
     * financial year from getIsisDate(), falling back to now when the date is missing or cannot be
     * parsed, then runs the income estimates and shows the estimator. From April to June it may
     * first ask which year to open.
     */
    final void showCalculator(String year) {
        Fragment next;
        if (year != null) {
            next = EstimateFragment.newInstance(getString(R.string.title_calculator), webViewBean.canEstimate(), webViewBean.getIsisDate(), year);
            show(next, EstimateFragment.TAG, false);
        } else {
            Calendar calendar = Calendar.getInstance();
            // The year and month below are read in this zone, whatever the device's zone is.
            calendar.setTimeZone(TimeZone.getTimeZone("Australia/Sydney"));
            try {
                calendar.setTime(DateFormats.dayMonthNameYear.parse(webViewBean.getIsisDate()));
            } catch (Exception e) {
                calendar.setTime(new Date());
            }
            int currentYear = calendar.get(Calendar.YEAR);
            int currentMonth = calendar.get(Calendar.MONTH);
            // From July (month 6) the financial year that ends next June is the current one.
            if (currentMonth > 5) {
                currentYear++;
            }
            // In August (month 7) of year Y, currentYear becomes Y+1, year1 is "Y - Y+1" and year2
            // is "Y+1 - Y+2". In May (month 4) of Y, currentYear stays Y, year1 is "Y-1 - Y" and
            // year2 is "Y - Y+1", and the prompt case applies.
            String year1 = (currentYear - 1) + " - " + currentYear;
            final String year2 = currentYear + " - " + (currentYear + 1);
            // the next financial year is offered from April to June (Calendar months start at 0)
            final boolean promptForNextYear = (currentMonth > 2 && currentMonth < 6);

            if (promptForNextYear) {
                // The prompt shows while NEXT_FINANCIAL_YEAR_DIALOG is "1", its default. Choosing
                // the next year stores "0". After that, both years are estimated without asking
                // and the next year opens.
                if ("1".equals(AppHelper.getPreference(this, PreferencesEnum.NEXT_FINANCIAL_YEAR_DIALOG, "1"))) {
                    final String currentYear2 = year1;
                    final Main main = this;
                    // The buttons are labelled with the year strings. The first estimates and
                    // opens only the current year. The second also estimates and selects the next
                    // year, then opens it.
                    AppHelper.showDialog(this, "", getString(R.string.next_financial_year), year1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Current year only
                            AppHelper.estimateIncome(currentYear2, incomeHelper, nextYearIncomeHelper, webViewBean.getIncomeEstimate(), webViewBean.getTaxRate(), webViewBean.getFringeLowerThreshold(), webViewBean.hasPartner(), webViewBean.getCurrentIncomeJSON());
                            Fragment next = EstimateFragment.newInstance(getString(R.string.title_calculator), webViewBean.canEstimate(), webViewBean.getIsisDate(), currentYear2);
                            main.show(next, EstimateFragment.TAG, false);
                        }
                    }, year2, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            AppHelper.savePreference(main, PreferencesEnum.NEXT_FINANCIAL_YEAR_DIALOG, "0");

                            //Current year
                            AppHelper.estimateIncome(currentYear2, incomeHelper, nextYearIncomeHelper, webViewBean.getIncomeEstimate(), webViewBean.getTaxRate(), webViewBean.getFringeLowerThreshold(), webViewBean.hasPartner(), webViewBean.getCurrentIncomeJSON());

                            //Next year
                            AppHelper.setSelectedYear(main, year2);
                            // Next-year estimates use the portal's next-year figures and income
                            // JSON, after setSelectedYear has marked year2.
                            AppHelper.estimateIncome(year2, incomeHelper, nextYearIncomeHelper, webViewBean.getNextYearIncomeEstimate(), webViewBean.getNextYearTaxRate(), webViewBean.getNextYearFringeLowerThreshold(), webViewBean.hasPartner(), webViewBean.getNextYearIncomeJSON());

                            Fragment next = EstimateFragment.newInstance(getString(R.string.title_calculator), webViewBean.canEstimate(), webViewBean.getIsisDate(), year2);
                            main.show(next, EstimateFragment.TAG, false);
                        }
                    }).show();
                } else {
                    //Current year
                    AppHelper.estimateIncome(year1, incomeHelper, nextYearIncomeHelper, webViewBean.getIncomeEstimate(), webViewBean.getTaxRate(), webViewBean.getFringeLowerThreshold(), webViewBean.hasPartner(), webViewBean.getCurrentIncomeJSON());

                    //Next year
                    AppHelper.setSelectedYear(this, year2);
                    AppHelper.estimateIncome(year2, incomeHelper, nextYearIncomeHelper, webViewBean.getNextYearIncomeEstimate(), webViewBean.getNextYearTaxRate(), webViewBean.getNextYearFringeLowerThreshold(), webViewBean.hasPartner(), webViewBean.getNextYearIncomeJSON());
                    next = EstimateFragment.newInstance(getString(R.string.title_calculator), webViewBean.canEstimate(), webViewBean.getIsisDate(), year2);
                    show(next, EstimateFragment.TAG, false);
                }
            } else {
                //Current year
                AppHelper.estimateIncome(year1, incomeHelper, nextYearIncomeHelper, webViewBean.getIncomeEstimate(), webViewBean.getTaxRate(), webViewBean.getFringeLowerThreshold(), webViewBean.hasPartner(), webViewBean.getCurrentIncomeJSON());
                // Outside April to June only the current year is estimated and shown.
                next = EstimateFragment.newInstance(getString(R.string.title_calculator), webViewBean.canEstimate(), webViewBean.getIsisDate(), year1);
                show(next, EstimateFragment.TAG, false);
            }
        }
    }

    /**
     * Starts the camera in PDF mode with at most 2 pictures and isColor false; the result returns
     * to onActivityResult under request code 5.
     */
    final void launchCamera() {
        Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
        intent.putExtra("format", "PDF");
        intent.putExtra("maxPicsCount", 2);
        intent.putExtra("isColor", false);
        startActivityForResult(intent, 5);
    }

    private void logout() {
        // Logs out through the portal fragment when it exists and a logout URL is known. Otherwise
        // it sends the LOGOFF action, the same one that result code 6 uses.
        if (homeFragment != null && webViewBean.getLogoutUrl() != null) {
            homeFragment.logout();
        } else {
            navigationListener.navigate(WebPortalFragment.TAG, "LOGOFF");
        }

    }
}

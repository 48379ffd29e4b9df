/*
 * Robolectric tests of the launch path. Each starts the splash from the launcher intent and checks
 * what it leaves behind: the screen it opens, the preferences it writes, the map databases it
 * copies, and the move of old databases and letter files for an existing customer into the new
 * per-customer stores. launchToEntry is shared with StartApp; it polls the main looper until the
 * splash starts its next activity. The last test checks that a launch over a running task only
 * closes the splash.
 */
package au.gov.welsarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.utils.PreferencesEnum;
import au.gov.welsarix.login.LoginEntryActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CalculatorRepository;
import unnamed.CentrelinkAppUpdateFragment;
import unnamed.DeviceIdCrypto;
import unnamed.ReceiptStore;
import unnamed.StatementDao;
import unnamed.TimesheetDao;

/** The app's start from its launcher: the splash's setup and migration, then the entry screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The Robolectric application under test; every preference, database and file below is written
     * and read through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Launches the splash through the launcher intent and waits for it to hand over to the entry screen. */
    static Intent launchToEntry(Application app) throws InterruptedException {
        // The same intent a home-screen tap sends, so the splash sees the launcher action and
        // category.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start and resume; the splash's setup then finishes later on the
        // looper or other threads, hence the polling below.
        Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup();
        // Up to 200 rounds of 250 ms looper time, about 50 simulated seconds, before the test
        // gives up.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            // Takes the next started activity from the shadow application, so each started intent
            // is seen once.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // A short real sleep gives background threads time to post their results before the
            // next idle.
            Thread.sleep(25);
        }
        throw new AssertionError("the splash never opened the entry screen");
    }

    /**
     * Counts rows through a read-only open, so the check cannot change the copied database.
     */
    private static long rows(File database, String table) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(database.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return android.database.DatabaseUtils.queryNumEntries(db, table);
        }
    }

    @Test
    public void firstLaunchCopiesTheMapDatabasesAndShowsTheEntryScreen() throws Exception {
        Intent next = launchToEntry(app);

        assertEquals(LoginEntryActivity.class.getName(), next.getComponent().getClassName());
        // The splash stores the installed version code as a preference.
        assertEquals(String.valueOf(CalculatorRepository.getVersionCode(app)), AppHelper.getPreference(app, PreferencesEnum.APP_VERSION_CODE));
        assertEquals("1", AppHelper.getPreference(app, PreferencesEnum.MAP_DATABASES_COPIED));
        // The copied offices and suburbs databases must hold 4 and 5 rows.
        assertEquals(4, rows(app.getDatabasePath("offices.bd"), "offices"));
        assertEquals(5, rows(app.getDatabasePath("suburbs.bd"), "suburbs"));

        // The entry screen is built from the intent the splash started, as the system would do.
        LoginEntryActivity entry = Robolectric.buildActivity(LoginEntryActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // On first launch the entry screen adds its update page under the tag UpdatePageFragment.
        assertNotNull(entry.getSupportFragmentManager().findFragmentByTag("UpdatePageFragment"));
        assertEquals(CentrelinkAppUpdateFragment.class, entry.getSupportFragmentManager().findFragmentByTag("UpdatePageFragment").getClass());
    }

    @Test
    public void upgradeLaunchMigratesTheOldDatabasesUnderTheOldCustomerId() throws Exception {
        // An old customer id and device id, as an earlier install would have stored them.
        AppHelper.setPreference(app, PreferencesEnum.USER_ID, "201234567A");
        AppHelper.setPreference(app, PreferencesEnum.DEVICE_ID, "DEV-1");
        File folder = app.getDatabasePath("x").getParentFile();
        folder.mkdirs();
        // An empty old offices database, there only to check that it is removed.
        File offices = new File(folder, "dhs_offices.bd");
        SQLiteDatabase.openOrCreateDatabase(offices, null).close();
        File receipts = new File(folder, "dhs_receipts.bd");
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(receipts, null)) {
            // Old tables with two timesheet rows and two receipts, which must reach the new
            // stores.
            db.execSQL("CREATE TABLE calendar_calc (job_title TEXT, date TEXT, rate_hour TEXT, hours_worked TEXT)");
            db.execSQL("INSERT INTO calendar_calc VALUES ('Cashier', '03/02/2014', '20', '7.5'), ('Cashier', '04/02/2014', '20', '6')");
            db.execSQL("CREATE TABLE receipts (receipt_number TEXT, action TEXT, description TEXT, date TEXT)");
            db.execSQL("INSERT INTO receipts VALUES ('R1', 'Change of address', 'Your address was updated', '03/02/2014 10:00'),"
                    + " ('R2', 'Report income', 'Your income was reported', '04/02/2014 10:00')");
        }
        File estimator = new File(folder, "dhs_estimator.bd");
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(estimator, null)) {
            // Two estimator years; the 2014 - 2015 row's value $26000 is checked after migration.
            db.execSQL("CREATE TABLE estimator_main (id INTEGER, fiscal_year TEXT, current_value TEXT)");
            db.execSQL("INSERT INTO estimator_main VALUES (1, '2013 - 2014', '$25000'), (2, '2014 - 2015', '$26000')");
            db.execSQL("CREATE TABLE estimator_item (id INTEGER, title TEXT, earner INTEGER, type INTEGER, start_date INTEGER, end_date INTEGER, value TEXT)");
        }
        File letters = new File(folder, "dhs_letters.bd");
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(letters, null)) {
            // Two letters for the same customer id, matched by the PDF files written below under
            // the files folder.
            db.execSQL("CREATE TABLE letters (id_letter TEXT, description_letter TEXT, crn_letter TEXT, date_letter TEXT, type_letter TEXT, recipient_letter TEXT)");
            db.execSQL("INSERT INTO letters VALUES ('L1', 'Rent assistance', '201234567A', '03/02/2014', 'letters', 'undefined'),"
                    + " ('L2', 'Payment summary', '201234567A', '04/02/2014', 'letters', 'undefined')");
        }
        File oldLetters = new File(app.getFilesDir(), "letters");
        oldLetters.mkdirs();
        // Files named after the letter ids, holding only a PDF header as content.
        java.nio.file.Files.write(new File(oldLetters, "L1.pdf").toPath(), "%PDF-1.4".getBytes());
        java.nio.file.Files.write(new File(oldLetters, "L2.pdf").toPath(), "%PDF-1.4".getBytes());

        launchToEntry(app);

        // The migrated data is keyed by the customer id read back after launch, which must be the
        // old one.
        String crn = CalculatorRepository.getLinkedUserId(app);
        assertEquals("201234567A", crn);
        assertEquals(2, new TimesheetDao(app, crn).getTimesheets(null, null).size());
        assertEquals(2, new ReceiptStore(app, crn).loadAll().size());
        assertEquals(2, new StatementDao(app, crn, "Letters").getStatements().size());
        assertEquals("$26000", new CalculatorRepository(app, crn).getCalculatorByYear("2014 - 2015").getCurrentEstimate());
        // Every old database file, including the empty offices one, must be gone after migration.
        assertFalse(receipts.exists() || estimator.exists() || offices.exists() || letters.exists());
    }

    @Test
    public void launchAfterAPinIsRegisteredDoesNotRerunSetup() throws Exception {
        // A Centrelink device id encrypted with the device fingerprint stands for a registered
        // PIN.
        AppHelper.setPreference(app, PreferencesEnum.CENTRELINK_DEVICE_ID,
                DeviceIdCrypto.encryptId(DeviceIdCrypto.getDeviceFingerprint(app), "DEV-1"));
        launchToEntry(app);
        // Set between launches to a value the second launch must leave as it is if setup is not
        // rerun.
        AppHelper.setPreference(app, PreferencesEnum.OFFICES_VERSION, "2");

        launchToEntry(app);

        assertEquals("2", AppHelper.getPreference(app, PreferencesEnum.OFFICES_VERSION));
    }

    @Test
    public void launcherIntentOverARunningTaskOnlyClosesTheSplash() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        org.robolectric.android.controller.ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher);
        // Marking the splash as not the task root stands for a launch over a task that is already
        // running.
        shadowOf(splash.get()).setIsTaskRoot(false);
        splash.setup();
        // 40 rounds, about 10 simulated seconds, give the splash time to act.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            Thread.sleep(25);
        }
        assertTrue(splash.get().isFinishing());
        // No activity was started; the splash only finished itself.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

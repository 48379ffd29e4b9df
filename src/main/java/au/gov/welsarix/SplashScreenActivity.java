/*
 * Runs the launch sequence: it shows a progress bar and a status line, waits 200 ms, then takes
 * one of two paths and ends on the login screen. On a first run or an upgrade, the setup task
 * writes account, agency and URL preferences and then starts the map database copy task. That
 * task's completion starts the migration task, and the migration task's completion closes this
 * screen. Otherwise the temp folder is cleared and the migration task starts directly. The tasks
 * share the activity's progress counter and the databases directory found in onCreate, and every
 * view update is posted to the main looper so background steps can report status. String
 * preference flags set to "1" mark one-time work as done, so later launches skip it.
 */
package au.gov.welsarix;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.map.db.OfficesDBCopy;
import au.gov.welsarix.application.map.db.SuburbsDBCopy;
import au.gov.welsarix.application.utils.PreferencesEnum;
import au.gov.welsarix.login.LoginEntryActivity;
import au.gov.welsarix.utils.FoldersEnum;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import unnamed.CalculatorRepository;
import unnamed.ComponentStore;
import unnamed.DeviceIdCrypto;
import unnamed.LegacyCalculatorReader;
import unnamed.LegacyReceiptReader;
import unnamed.LetterMigrator;
import unnamed.ReceiptStore;
import unnamed.StatementDao;
import unnamed.TimesheetDao;
import unnamed.TimesheetMigrationReader;

public class SplashScreenActivity extends Activity {

    /**
     * Tag for every log line here, including those written by the static helpers and the nested
     * tasks.
     */
    private static final String TAG = SplashScreenActivity.class.getName();

    /** The progress bar used to show our progress. */
    private ProgressBar progressBar;
    /**
     * Percentage shown by the progress bar, shared by all three tasks; they add to it in steps and
     * finishSplash sets it to 100. It is read on the main thread when the runnable posted by
     * updateProgress runs.
     */
    protected int progress;

    /**
     * Package-visible so the static setStatusText can reach it through an activity reference.
     */
    TextView statusText;

    /**
     * Directory holding the legacy .bd database files, ending in a slash. It stays null if the
     * files directory could not be read, and every migration step checks for null before building
     * a path from it.
     */
    private String databasesDir;

    /**
     * Back presses are ignored so the user cannot leave while the setup or migration tasks run;
     * the screen closes itself in finishSplash.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tablet flavour goes straight to the login screen
        if ("TABLET".equals(CalculatorRepository.getMetaDataValue(this, "FLAVOUR"))) {
            // The TABLET flavour returns before the layout, the database path work and the delayed
            // start, so on that flavour this screen touches no setup or migration preference.
            startLoginActivity();
            finish();
            return;
        }

        setContentView(R.layout.splashscreen);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        statusText = (TextView) findViewById(R.id.status_text);

        //catch in a try catch just in case in future a null pointer exception is thrown by getFilesDir call
        try {
            //first get the base path of the app from the files dir
            //example: databasesDir = /data/user/0/au.gov.welsarix/files
            databasesDir = getFilesDir().getPath();
        } catch (Exception e) {
            try {
                databasesDir = getFilesDir().getPath();
            } catch (Exception e2) {
            }
        }

        // lastIndexOf("/") drops the last path segment, so the result names a databases folder
        // beside the files folder. The trailing slash lets legacy names such as dhs_receipts.bd be
        // appended directly. Setting MIGRATE_DATABASE here, before MigrateDataTask reads it, makes
        // that task skip all migration work when dhs_offices.bd is absent.
        if (databasesDir != null) {
            //replace files path with databases path
            //example: databases = /data/data/au.gov.welsarix/databases instead of files (required to migrate).
            //databases path contains database files
            databasesDir = databasesDir.substring(0, databasesDir.lastIndexOf("/")) + "/databases/";
            //create file object for dhs_offices database - example: dhs_offices.bd
            File f = new File(databasesDir + "dhs_offices.bd");
            //if the old dhs_offices database doesn't exist then there is nothing to migrate
            if (!f.exists()) {
                //mark the database migration as done
                AppHelper.setPreference(this, PreferencesEnum.MIGRATE_DATABASE, "1");
            }
        }


        // A launcher intent reaching a non-root instance means the app's task already exists, so
        // this copy closes itself and returns, so the delayed start below is not posted.
        if(!isTaskRoot()){
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        // Captured so the delayed runnable can hand the activity to preferences and to the static
        // helpers.
        final SplashScreenActivity activity = this;

        /* Start the setup or migration tasks after a short delay. */
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {

                // The stored APP_VERSION_CODE defaults to "0", so a fresh install takes the setup
                // path whenever the version code is above zero. For example, stored 41 against a
                // current code of 42 runs SetupAppTask, while 42 against 42 only migrates. The
                // code is written back by configureStandardAccount or applyEnvironment, so the
                // next launch of the same build skips setup.
                int lastSignificantVersion = Integer.parseInt(AppHelper.getPreferenceOrDefault(activity, PreferencesEnum.APP_VERSION_CODE, "0"));
                int version = CalculatorRepository.getVersionCode(activity);
                if(version > lastSignificantVersion){
                    new SetupAppTask().execute();
                }else {
                    // The temp folder is emptied only on this path; the setup path creates it in
                    // setupApp instead.
                    clearDirectory(activity, FoldersEnum.TEMP.getFolderName());
                    new MigrateDataTask().execute();
                }

            }
        }, 200);
    }

    /**
     * Can be called from background threads because the bar is changed in a runnable posted to the
     * main looper. The value shown is whatever progress holds when that runnable runs, not when it
     * was posted.
     */
    protected final void updateProgress() {
        final SplashScreenActivity activity = this;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                activity.progressBar.setProgress(progress);
            }
        });
    }

    /**
     * Called from MigrateDataTask.onPostExecute, which is the end of both launch paths. finish()
     * only schedules this activity's teardown, so starting the login activity after it still
     * works.
     */
    protected final void finishSplash(){
        progress = 100;
        updateProgress();
        // Close the Splash-Screen and open the login screen
        finish();
        startLoginActivity();
    }

    /**
     * Shared by the tablet shortcut in onCreate and by finishSplash.
     */
    private void startLoginActivity(){
        Intent mainIntent = new Intent(SplashScreenActivity.this, LoginEntryActivity.class);
        startActivity(mainIntent);
    }

    /**
     * Setup run when the current version code is above the stored one. Its background work starts
     * SetupMapDataTask, or leaves that to a dialog answer, and that chain ends in MigrateDataTask.
     */
    final class SetupAppTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setStatusText(SplashScreenActivity.this,"Setting up the app...");
        }

        @Override
        protected Void doInBackground(Void... ignored) {
            return setupApp();
        }

        @Override
        protected void onPostExecute(Void ignored) {
            // First progress step; the map and migration tasks add to it.
            progress = 5;
            updateProgress();
            super.onPostExecute(ignored);
        }

        private Void setupApp(){
            // Plain ids are read before branching, but only the MEDICARE branch uses them,
            // encrypting them into the MYGOV_* preferences.
            String deviceId = CalculatorRepository.getDeviceId(SplashScreenActivity.this);
            String userId = CalculatorRepository.getUserId(SplashScreenActivity.this);

            //store whether the device has the TELEPHONY feature.
            PackageManager pm = SplashScreenActivity.this.getPackageManager();
            // Stored as "1" or "0", the same string-flag convention used for the other preferences
            // here.
            AppHelper.setPreference(SplashScreenActivity.this,PreferencesEnum.HAS_TELEPHONE, pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) ? "1" : "0");

            // The master program meta-data chooses one of three setups. MEDICARE gets the MYGOV
            // ids and agency MCA. A build with mygov support may reuse an existing linked pin
            // after asking the user. Anything else gets the standard account with agency CLK.
            String masterProgram = readMetaData("MASTER_PROGRAM");
            if("MEDICARE".equals(masterProgram)){
                // Encryption runs only while MYGOV_DEVICE_ID is unset, so ids encrypted on an
                // earlier run are kept. Both ids are encrypted with the device fingerprint as key
                // input.
                if(AppHelper.getPreference(SplashScreenActivity.this, PreferencesEnum.MYGOV_DEVICE_ID) == null) {
                    String deviceFingerPrint = DeviceIdCrypto.getDeviceFingerprint(SplashScreenActivity.this);
                    try {
                        AppHelper.setEncryptedPreference(SplashScreenActivity.this,PreferencesEnum.MYGOV_USER_ID,
                                DeviceIdCrypto.encryptId(deviceFingerPrint, userId));
                        AppHelper.setEncryptedPreference(SplashScreenActivity.this,PreferencesEnum.MYGOV_DEVICE_ID,
                                DeviceIdCrypto.encryptId(deviceFingerPrint, deviceId));
                    } catch (Exception e) {
                        // On any encryption failure, the plain USER_ID and DEVICE_ID preferences
                        // are removed and the error is rethrown unchecked.
                        clearAccountIds(SplashScreenActivity.this);
                        throw new RuntimeException("Failed to migrate old id's to account settings. Clearing the old id's.", e);
                    }
                }

                // Whether the encrypted copies were just written or already existed, the plain id
                // preferences are dropped here, and then agency MCA is applied.
                clearAccountIds(SplashScreenActivity.this);
                applyEnvironment(false);
                // Resetting the copied flag to "0" makes SetupMapDataTask copy the map databases
                // again on this upgrade.
                AppHelper.setPreference(SplashScreenActivity.this, PreferencesEnum.MAP_DATABASES_COPIED, "0");
                // Started from this task's background thread; its completion starts
                // MigrateDataTask.
                new SetupMapDataTask().execute();

            }else if(CalculatorRepository.isMygovSupported(SplashScreenActivity.this)) {
                AppHelper.setPreference(SplashScreenActivity.this, PreferencesEnum.USE_MYGOV, "true");
                String existingDeviceId = CalculatorRepository.getLinkedDeviceId(SplashScreenActivity.this);
                // A non-empty linked device id means a pin already exists for a mygov account on
                // this device. The question has to be shown on the main thread, so the dialog is
                // posted to the main looper and setupApp carries on without waiting for the
                // answer.
                if(existingDeviceId != null && !"".equals(existingDeviceId)) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            AppHelper.showConfirmDialog(SplashScreenActivity.this, "", "We noticed that you already have a pin setup for mygov account on this device, "
                                    + "Do you want to use the same pin for this app?", SplashScreenActivity.this.getString(R.string.yes_button_text), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Accepting reuses the existing pin setup: plain ids
                                            // are dropped, agency CLK and the mygov URLs are
                                            // written, and then the map copy runs.
                                            clearAccountIds(SplashScreenActivity.this);
                                            applyEnvironment(true);
                                            new SetupMapDataTask().execute();
                                        }
                                    }, SplashScreenActivity.this.getString(R.string.no_button_text), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Declining falls back to the standard account, the
                                            // same as a build without mygov support.
                                            configureStandardAccount();
                                            // Unlike the other branches, neither dialog answer
                                            // resets MAP_DATABASES_COPIED, so the copy runs only
                                            // if that flag is unset or still "0".
                                            new SetupMapDataTask().execute();
                                        }
                                    }).show();
                        }
                    });
                }else{
                    configureStandardAccount();
                    AppHelper.setPreference(SplashScreenActivity.this, PreferencesEnum.MAP_DATABASES_COPIED, "0");
                    new SetupMapDataTask().execute();
                }

            }else{
                configureStandardAccount();
                AppHelper.setPreference(SplashScreenActivity.this, PreferencesEnum.MAP_DATABASES_COPIED, "0");
                new SetupMapDataTask().execute();
            }

            // The temp folder is created after the branch, so it exists for later launches that
            // clear it on the migration-only path. A failed mkdir or any exception is only logged.
            try {
                File tempDir = new File(SplashScreenActivity.this.getFilesDir(), FoldersEnum.TEMP.getFolderName());
                if (!tempDir.isDirectory()) {
                    tempDir.mkdir();
                }
            } catch (Exception ex) {
                Log.e(TAG, "Failed to create temp directory.", ex);
            }

            return null;
        }

        /**
         * Encrypted ids are written only while CENTRELINK_DEVICE_ID is absent, and null plain ids
         * are skipped.
         */
        final void configureStandardAccount(){
            if(AppHelper.getPreference(SplashScreenActivity.this, PreferencesEnum.CENTRELINK_DEVICE_ID) == null) {
                String deviceFingerPrint = DeviceIdCrypto.getDeviceFingerprint(SplashScreenActivity.this);
                try {

                    // Each plain id is read with a null default and encrypted only when present. A
                    // failure in either encryption drops both plain ids and rethrows.
                    String userId = AppHelper.getPreferenceOrDefault(SplashScreenActivity.this,PreferencesEnum.USER_ID, null);
                    if(userId != null){
                        AppHelper.setEncryptedPreference(SplashScreenActivity.this,PreferencesEnum.CENTRELINK_USER_ID,
                                DeviceIdCrypto.encryptId(deviceFingerPrint, userId));
                    }

                    String deviceId = AppHelper.getPreferenceOrDefault(SplashScreenActivity.this, PreferencesEnum.DEVICE_ID, null);
                    if(deviceId != null){
                        AppHelper.setEncryptedPreference(SplashScreenActivity.this, PreferencesEnum.CENTRELINK_DEVICE_ID,
                                DeviceIdCrypto.encryptId(deviceFingerPrint, deviceId));
                    }

                } catch (Exception e) {
                    clearAccountIds(SplashScreenActivity.this);
                    throw new RuntimeException("Failed to migrate old id's to account settings. Clearing the old id's.", e);
                }

            }
            // Recording the current version code here is what stops the next launch of the same
            // build from repeating setup.
            AppHelper.setPreference(SplashScreenActivity.this, PreferencesEnum.APP_VERSION_CODE, "" + CalculatorRepository.getVersionCode(SplashScreenActivity.this));
            AppHelper.setPreference(SplashScreenActivity.this, PreferencesEnum.USE_MYGOV, "false");
            AppHelper.setPreference(SplashScreenActivity.this, PreferencesEnum.MYGOV_AGENCY, "CLK");
            AppHelper.setPreference(SplashScreenActivity.this, PreferencesEnum.FLAVOUR, readMetaData("FLAVOUR"));
            String existingUrl = AppHelper.getPreferenceOrDefault(SplashScreenActivity.this, PreferencesEnum.SECURITY_SERVICES_URL, null);
            // In production, the three URLs are always reset to the bundled defaults. In other
            // environments they are reset only when no SECURITY_SERVICES_URL is stored, so a URL
            // set earlier survives an upgrade.
            if(CalculatorRepository.isProdEnvironment(SplashScreenActivity.this) || existingUrl == null){
                AppHelper.setPreference(SplashScreenActivity.this, PreferencesEnum.SECURITY_SERVICES_URL,
                        SplashScreenActivity.this.getResources().getString(R.string.default_base_mobile_url));
                AppHelper.setPreference(SplashScreenActivity.this, PreferencesEnum.STARTUP_URL,
                        SplashScreenActivity.this.getResources().getString(R.string.default_startup_url));
                AppHelper.setPreference(SplashScreenActivity.this, PreferencesEnum.DLS_URL,
                        SplashScreenActivity.this.getResources().getString(R.string.default_dls_url));
            }
        }

        /**
         * Writes the agency, the mygov flag and the URLs for the mygov paths. True means the user
         * chose to reuse an existing pin (agency CLK); false is the MEDICARE build (agency MCA).
         */
        private void applyEnvironment(boolean isMyGovAgency) {

            AppHelper.setPreference(SplashScreenActivity.this, PreferencesEnum.MYGOV_AGENCY, isMyGovAgency ? "CLK" : "MCA");
            AppHelper.setPreference(SplashScreenActivity.this, PreferencesEnum.USE_MYGOV, "true");
            String existingUrl = AppHelper.getPreferenceOrDefault(SplashScreenActivity.this, PreferencesEnum.SECURITY_SERVICES_URL, null);
            // With true, the URLs are always overwritten: the mygov base and startup URLs, but the
            // standard DLS URL. FLAVOUR is stored only on this branch.
            if (isMyGovAgency) {

                AppHelper.setPreference(SplashScreenActivity.this, PreferencesEnum.FLAVOUR, readMetaData("FLAVOUR"));
                AppHelper.setPreference(SplashScreenActivity.this, PreferencesEnum.SECURITY_SERVICES_URL,
                        getResources().getString(R.string.default_mygov_base_mobile_url));
                AppHelper.setPreference(SplashScreenActivity.this, PreferencesEnum.STARTUP_URL,
                        getResources().getString(R.string.default_mygov_startup_url));
                AppHelper.setPreference(SplashScreenActivity.this, PreferencesEnum.DLS_URL,
                        getResources().getString(R.string.default_dls_url));

            } else if (CalculatorRepository.isProdEnvironment(SplashScreenActivity.this) || existingUrl == null) {
                // On the MEDICARE path the URLs follow the same production-or-unset rule as
                // configureStandardAccount, here with the mygov DLS URL.
                AppHelper.setPreference(SplashScreenActivity.this, PreferencesEnum.SECURITY_SERVICES_URL,
                        getResources().getString(R.string.default_mygov_base_mobile_url));
                AppHelper.setPreference(SplashScreenActivity.this, PreferencesEnum.STARTUP_URL,
                        getResources().getString(R.string.default_mygov_startup_url));
                AppHelper.setPreference(SplashScreenActivity.this, PreferencesEnum.DLS_URL,
                        getResources().getString(R.string.default_mygov_dls_url));
            }
            // As in configureStandardAccount, the version code written here marks setup as done
            // for this build.
            AppHelper.setPreference(SplashScreenActivity.this, PreferencesEnum.APP_VERSION_CODE, "" + CalculatorRepository.getVersionCode(SplashScreenActivity.this));
        }

        /**
         * Returns null when the key is absent, when the package lookup fails, or when there is no
         * meta-data bundle; the last case surfaces as the caught NullPointerException.
         */
        private String readMetaData(String key) {
            String value = null;
            try {
                ApplicationInfo ai = SplashScreenActivity.this.getPackageManager().getApplicationInfo(SplashScreenActivity.this.getPackageName(), PackageManager.GET_META_DATA);
                Bundle aBundle = ai.metaData;
                value = aBundle.getString(key);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, String.format("Failed to load value for '%s' from meta-data. NameNotFound: %s", key, e.getMessage()), e);
            } catch (NullPointerException e) {
                Log.e(TAG, String.format("Failed to load value for '%s' from meta-data. NullPointer: %s", key, e.getMessage()), e);
            }
            return value;
        }
    }

    /**
     * Copies the bundled suburbs and offices databases when MAP_DATABASES_COPIED is "0" (its
     * default), then hands over to MigrateDataTask.
     */
    final class SetupMapDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setStatusText(SplashScreenActivity.this,"Setting up offices and suburbs data...");
        }

        @Override
        protected Void doInBackground(Void... ignored) {
            return setupMapDatabases();
        }

        @Override
        protected void onPostExecute(Void ignored) {
            progress += 10;
            updateProgress();
            // Started in onPostExecute on the main thread, so migration begins only after the copy
            // has finished.
            new MigrateDataTask().execute();
            super.onPostExecute(ignored);
        }

        private Void setupMapDatabases(){
            SplashScreenActivity activity = SplashScreenActivity.this;
            //copy new database
            if("0".equals(AppHelper.getPreferenceOrDefault(activity,PreferencesEnum.MAP_DATABASES_COPIED,"0"))) {
                try {
                    // Suburbs are copied before offices. If either throws IOException, the flag
                    // stays "0" and OFFICES_VERSION is not updated, but the chain still moves on
                    // to migration.
                    SuburbsDBCopy suburbsDb = new SuburbsDBCopy(activity);
                    suburbsDb.createDataBase();

                    OfficesDBCopy officesDb = new OfficesDBCopy(activity);
                    officesDb.createDataBase();

                    String version = CalculatorRepository.getMetaDataValue(activity, "OFFICESDB_VERSION");
                    AppHelper.setPreference(activity, PreferencesEnum.OFFICES_VERSION, version);

                    // Set last, only after both copies and the version write succeed.
                    AppHelper.setPreference(activity, PreferencesEnum.MAP_DATABASES_COPIED, "1");

                    Log.i("Office Locations", "Version updated to " + version);

                } catch (IOException ioe) {
                    Log.e(TAG, "Failed to create map databases.", ioe);
                }
            }
            return null;
        }
    }

    /**
     * Moves data out of the legacy .bd databases into the current stores while MIGRATE_DATABASE is
     * "0", and its completion calls finishSplash.
     */
    final class MigrateDataTask extends AsyncTask<Void, String, Void> {

        /**
         * Set by any failed step. While true, the final cleanup is skipped and MIGRATE_DATABASE
         * stays "0", so the next launch runs the remaining steps again.
         */
        private boolean migrationFailed;
        /**
         * Legacy user id, read in onPreExecute only when migration is pending and passed to each
         * legacy reader.
         */
        private String storedValue;
        private SplashScreenActivity activity;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set here on the main thread before doInBackground uses it.
            activity = SplashScreenActivity.this;
            //if the migrate flag is not set then we need to migrate the databases
            if ("0".equals(AppHelper.getPreferenceOrDefault(activity,PreferencesEnum.MIGRATE_DATABASE, "0"))) {
                storedValue = AppHelper.getStoredUserId(activity);
                //if there is no user ID then we just need to set the new preference and ignore the old database name
                if ("".equals(storedValue)) {
                    AppHelper.setPreference(activity,PreferencesEnum.MIGRATE_DATABASE, "1");
                }else{
                    setStatusText(activity,"Migrating data...");
                }
            }
        }

        @Override
        protected Void doInBackground(Void... ignored) {
            return migrateData();
        }

        @Override
        protected void onPostExecute(Void ignored) {
            finishSplash();
            super.onPostExecute(ignored);
        }

        /**
         * Runs on the background thread, posting status and progress to the main thread. Its steps
         * add 5+15+15+15+15 = 65, so after the setup chain (5 + 10) the bar reaches 80, and on the
         * migration-only path it reaches 65, before finishSplash sets 100.
         */
        private Void migrateData(){
            //if the migrate flag is not set then we need to migrate the databases
            if ("0".equals(AppHelper.getPreferenceOrDefault(activity,PreferencesEnum.MIGRATE_DATABASE, "0"))) {
                setStatusText(activity,"Migrating your data...");
                // Customer settings have their own flag, so the id encryption is not repeated when
                // a later step fails and migration runs again.
                if ("0".equals(AppHelper.getPreferenceOrDefault(activity,PreferencesEnum.MIGRATE_CUSTOMER_SETTINGS, "0"))) {
                    // Skipped when CENTRELINK_DEVICE_ID already exists, for example after
                    // configureStandardAccount wrote it during setup.
                    if (AppHelper.getPreference(activity, PreferencesEnum.CENTRELINK_DEVICE_ID) == null) {
                        try {
                            AppHelper.setEncryptedPreference(activity, PreferencesEnum.CENTRELINK_USER_ID,
                                    DeviceIdCrypto.encryptId(DeviceIdCrypto.getDeviceFingerprint(activity), AppHelper.getStoredUserId(activity)));
                            AppHelper.setEncryptedPreference(activity, PreferencesEnum.CENTRELINK_DEVICE_ID,
                                    DeviceIdCrypto.encryptId(DeviceIdCrypto.getDeviceFingerprint(activity), AppHelper.getStoredDeviceId(activity)));
                        } catch (Exception e) {
                            clearAccountIds(activity);
                            throw new RuntimeException("Failed to migrate old id's to account settings. Clearing the old id's.", e);
                        }
                    }

                    AppHelper.setPreference(activity, PreferencesEnum.MIGRATE_CUSTOMER_SETTINGS, "1");
                }

                progress += 5;
                updateProgress();

                setStatusText(activity,"Migrating your timesheet data...");
                // Timesheets and history both come from dhs_receipts.bd, which is deleted only in
                // the final cleanup, so a failed run repeats both steps on the next launch.
                if (databasesDir != null && new File(databasesDir + "dhs_receipts.bd").exists()) {
                    try {
                        TimesheetDao dao = new TimesheetDao(activity, null);
                        ArrayList timesheets = new TimesheetMigrationReader(activity).readLegacyTimesheets(storedValue);
                        Log.e(SplashScreenActivity.TAG, "Migrating timesheets - Size: " + timesheets.size());
                        dao.replaceAll(timesheets);

                    } catch (Exception e) {
                        Log.e(SplashScreenActivity.TAG, "Migrating timesheet failed.", e);
                        migrationFailed = true;
                    }
                }

                progress += 15;
                updateProgress();

                //migrate old history data into new
                setStatusText(activity,"Migrating your history data...");
                if (databasesDir != null && new File(databasesDir + "dhs_receipts.bd").exists()) {
                    try {
                        // Reads the same receipts file as the timesheet step, and the history
                        // records go into ReceiptStore.
                        ReceiptStore store = new ReceiptStore(activity, null);
                        LegacyReceiptReader reader = new LegacyReceiptReader(activity);
                        ArrayList receiptResults = reader.loadLegacy(storedValue);
                        Log.e(SplashScreenActivity.TAG, "Migrating history - Size: " + receiptResults.size());
                        store.replaceAll(receiptResults);

                    } catch (Exception e) {
                        Log.e(SplashScreenActivity.TAG, "Migrating history failed.", e);
                        migrationFailed = true;
                    }
                }

                progress += 15;
                updateProgress();

                //migrate old downloaded documents and letters data into new
                setStatusText(activity,"Migrating your vault data...");
                if (databasesDir != null) {
                    // This step deletes dhs_letters.bd itself on success, so it does not repeat on
                    // a later run even if another step fails.
                    File oldVaultDatabase = new File(databasesDir + "dhs_letters.bd");
                    if (oldVaultDatabase.exists()) {
                        try {
                            //Rename documents dir to Documents
                            File legacyDocumentsDir = new File(activity.getFilesDir() + File.separator + "documents");
                            File newDocumentsDir = new File(activity.getFilesDir() + File.separator + "Documents");
                            // renameTo returns false without throwing when the old folder is
                            // missing, and the step carries on. Both folders are renamed before
                            // the letters are migrated.
                            legacyDocumentsDir.renameTo(newDocumentsDir);

                            //Rename letters dir to Letters
                            File legacyLettersDir = new File(activity.getFilesDir() + File.separator + "letters");
                            File newLettersDir = new File(activity.getFilesDir() + File.separator + "Letters");
                            legacyLettersDir.renameTo(newLettersDir);

                            StatementDao statementDao = new StatementDao(activity, null, null);
                            LetterMigrator migrator = new LetterMigrator(activity);
                            // The migrated letters and documents are inserted through StatementDao
                            // before the snapshot folder is cleared and the old file removed.
                            ArrayList migratedVaultContent = migrator.migrateLetters();
                            Log.e(SplashScreenActivity.TAG, "Migrating vault - Size: " + migratedVaultContent.size());
                            statementDao.insertStatements(migratedVaultContent);

                            //Clear snapshot dir
                            clearDirectory(activity, "snapshot");

                            //Delete old vault database
                            oldVaultDatabase.delete();
                        } catch (Exception ex) {
                            Log.e(SplashScreenActivity.TAG, "Migrating vault failed.", ex);
                            migrationFailed = true;
                        }
                    }
                }

                progress += 15;
                updateProgress();

                //migrate old dhs_estimator.bd old Calculator database if exists
                setStatusText(activity,"Migrating your calculator data...");
                if (databasesDir != null) {
                    File database = new File(databasesDir + "dhs_estimator.bd");
                    if (database.exists()) {
                        try {

                            // Metadata is saved before components, both read with storedValue. The
                            // legacy file is deleted only after both saves succeed, so a failure
                            // leaves it for a retry.
                            CalculatorRepository repository = new CalculatorRepository(activity,null);
                            LegacyCalculatorReader reader = new LegacyCalculatorReader(activity);
                            ArrayList metadata = reader.readMetadata(storedValue);
                            Log.e(SplashScreenActivity.TAG, "Migrating Calculator Metadata - Size: " + metadata.size());
                            repository.saveBeans(metadata);

                            ComponentStore store = new ComponentStore(activity, null);
                            ArrayList components = reader.readComponents(storedValue);
                            Log.e(SplashScreenActivity.TAG, "Migrating Calculator Components - Size: " + components.size());
                            store.saveAll(components);

                            //Delete old calculator database once migrated
                            database.delete();

                        }catch (Exception ex){
                            Log.e(SplashScreenActivity.TAG, "Migrating calculator data failed.", ex);
                            migrationFailed = true;
                        }
                    }
                }

                progress += 15;
                updateProgress();

                //If all migration steps were successful, then we can delete all previous databases
                if(!migrationFailed && databasesDir!=null){

                    //Delete old dhs_offices database if applicable
                    File oldDB_office = new File(databasesDir + "dhs_offices.bd");
                    // Reached only when no step failed. The offices, receipts and suburbs legacy
                    // files are deleted and the flag is then set, so later launches skip migration
                    // entirely; the letters and calculator files were already removed by their own
                    // steps.
                    if(oldDB_office.exists()){
                        oldDB_office.delete();
                    }

                    //Delete old dhs_receipts database if applicable
                    File historyDatabase = new File(databasesDir + "dhs_receipts.bd");
                    if(historyDatabase.exists())
                        historyDatabase.delete();

                    //Delete old dhs_suburbs database if applicable
                    File oldDB_suburbs = new File(databasesDir + "dhs_suburbs.bd");
                    if(oldDB_suburbs.exists()){
                        oldDB_suburbs.delete();
                    }

                    //Indicate that migration is complete, so we don't perform this process in subsequent app-launches
                    AppHelper.setPreference(activity,PreferencesEnum.MIGRATE_DATABASE, "1");
                }
            }//end if migration options required
            return null;
        }
    }

    /**
     * Deletes the direct children of a folder under the files directory. File.delete does not
     * remove a non-empty subfolder, so nested content stays. Errors are logged rather than thrown,
     * so the launch path continues.
     */
    static void clearDirectory(SplashScreenActivity activity, String dirName) {
        try {
            File dir = new File(activity.getFilesDir(),dirName );
            if( dir.isDirectory()){
                String[] children = dir.list();
                for (int i = 0; i <children.length; i++) {
                    new File(dir, children[i]).delete();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to clear directory " + dirName, e);
        }
    }

    /**
     * Removes the plain USER_ID and DEVICE_ID preferences. It is called once encrypted copies
     * exist, and also before rethrowing when encryption fails.
     */
    static void clearAccountIds(SplashScreenActivity activity) {
        HashSet<PreferencesEnum> prefKeys = new HashSet<>();
        prefKeys.add(PreferencesEnum.USER_ID);
        prefKeys.add(PreferencesEnum.DEVICE_ID);
        AppHelper.clearPreferences(activity, prefKeys);
    }

    /**
     * Posts to the main looper so tasks can call it from doInBackground. The activity is passed
     * explicitly because the method is static, which lets MigrateDataTask pass its captured
     * reference.
     */
    static void setStatusText(final SplashScreenActivity activity, final String message) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                activity.statusText.setText(message);
            }
        });
    }

}

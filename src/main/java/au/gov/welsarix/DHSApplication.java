/*
 * Application class that stores itself as a static instance and runs startup work only for the
 * tablet flavour. When the installed version code exceeds the stored one it runs a migration task;
 * otherwise it creates the temp folder. In both cases a data sync is posted 200 ms later.
 */
package au.gov.welsarix;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.utils.PreferencesEnum;
import au.gov.welsarix.utils.FoldersEnum;

import unnamed.AccountMigrationTask;
import unnamed.CalculatorRepository;

public class DHSApplication extends Application {

    static final String TAG = DHSApplication.class.getName();

    private static DHSApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (CalculatorRepository.isTabletFlavour(this)) {
            Log.i(TAG, "Setting up the app...");

            // The stored code defaults to "0", so any positive current version code counts as an
            // upgrade; a non-numeric stored value makes parseInt throw.
            int versionCode = Integer.parseInt(AppHelper.getPreference(this, PreferencesEnum.APP_VERSION_CODE, "0"));
            if (CalculatorRepository.getVersionCode(this) > versionCode) {
                // Upgrading app
                new AccountMigrationTask(getApplicationContext()).execute(new Void[0]);
            } else {
                AppHelper.createFolder(this.getApplicationContext(), FoldersEnum.TEMP.getFolderName());
            }

            // Sync data
            new Handler().postDelayed(new StartupSyncRunnable(this), 200);
        }
    }

    public final boolean isOffline() {
        // Offline whenever the environment is not production.
        return (CalculatorRepository.isProdEnvironment(this)) ? false : true;
    }

    /**
     * Returns the application instance
     *
     * @return app instance
     */
    public static DHSApplication getInstance() {
        // Null until onCreate has run.
        return instance;
    }
}

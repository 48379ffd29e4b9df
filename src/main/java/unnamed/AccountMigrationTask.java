package unnamed;

import static au.gov.welsarix.application.utils.PreferencesEnum.*;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.utils.PreferencesEnum;
import au.gov.welsarix.utils.FoldersEnum;

import java.io.File;
import java.util.HashSet;

public class AccountMigrationTask extends AsyncTask<Object, Object, Object> {
    private static final String TAG = AccountMigrationTask.class.getName();

    Context context;

    /**
     * Creates a task which will asynchronously migrate the legacy Centrelink
     * user and device ID's into the account settings.
     * 
     * @param context
     */
    public AccountMigrationTask(Context context) {
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object... arguments) {
        return migrateAndConfigure();
    }

    private Void migrateAndConfigure() {

        String deviceId = CalculatorRepository.getDeviceId(context);
        String userId = CalculatorRepository.getUserId(context);

        // Determine if device has telephony api
        boolean hasTelephonyApi = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        AppHelper.setPreference(context, HAS_TELEPHONE, hasTelephonyApi ? "1" : "0");

        if (CalculatorRepository.isMedicareProgram(context)) {
            if (AppHelper.getPreference(context, MYGOV_DEVICE_ID) == null) {
                // migrate from old preference to new encryptions. only
                // executed once per installation
                String deviceFingerprint = DeviceIdCrypto.getDeviceFingerprint(context);
                try {
                    AppHelper.setSecurePreference(context, MYGOV_USER_ID, DeviceIdCrypto.encryptId(deviceFingerprint, userId));
                    AppHelper.setSecurePreference(context, MYGOV_DEVICE_ID, DeviceIdCrypto.encryptId(deviceFingerprint, deviceId));
                } catch (Exception e1) {
                    // encryption failed, clear the old id's
                    clearLegacyIds();
                    throw new RuntimeException("Failed to migrate old id's to account settings. Clearing the old id's.", e1);
                }
            }
            // clear depcrecated id's
            clearLegacyIds();

            // Configure the Medicare agency.
            configureAgency(false);
        } else if (CalculatorRepository.isMygovSupported(context)) {
            

            AppHelper.setPreference(context, USE_MYGOV, "true");
            // check if linked pin exists for this device.
            final String linkedDeviceId = CalculatorRepository.getLinkedDeviceId(context);
            if (linkedDeviceId != null && !"".equals(linkedDeviceId)) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Create alert dialogue
                        AppHelper.showAlertDialog(context, "", "We noticed that you already have a pin setup for mygov account on this device, Do you want to use the same pin for this app?",
                                context.getString(R.string.yesButton), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // user wishes to use merge app with mygov
                                        dialog.dismiss();
                                        // clear old id's
                                        clearLegacyIds();
                                        // migrate
                                        configureAgency(true);
                                    }
                                }, context.getString(R.string.noButton), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // user wishes to use app with its own
                                        // services
                                        configureCentrelink();
                                    }
                                }).show();
                    }
                });
            } else {
                // user wishes to use app with its own services
                configureCentrelink();
            }
        } else {
            // user wishes to use app with its own services
            configureCentrelink();
        }

        // create the temp directory if running for the first time
        try {
            File temp = new File(context.getFilesDir(), FoldersEnum.TEMP.getFolderName());
            if (!temp.isDirectory()) {
                temp.mkdir();
            }
        } catch (Exception e1) {
            Log.e(TAG, "Failed to create temp directory.", e1);
        }

        return null;
    }

    /**
     * Removes the legacy Centrelink ID's from the preferences store if they
     * exist
     */
    final void clearLegacyIds() {
        {
            HashSet<PreferencesEnum> removables = new HashSet<>();
            removables.add(USER_ID);
            removables.add(DEVICE_ID);
            AppHelper.clearPreferences(context, removables);
        }
    }

    /**
     * Configure the app to use the Medicare or MyGov services
     * 
     * @param clkAgency
     *            true if setting the agency to CLK (linkage case), false if just
     *            setting up the Medicare agency
     */
    final void configureAgency(boolean clkAgency) {
        // Configure MyGov or Medicare with default urls.
        AppHelper.setPreference(context, MYGOV_AGENCY, clkAgency ? "CLK" : "MCA");
        AppHelper.setPreference(context, USE_MYGOV, "true");

        final String securityServiceUrl = AppHelper.getPreferenceOrDefault(context, SECURITY_SERVICES_URL, null);

        if (clkAgency) {
            // Configuration for Medicare users who also use MYGOV
            AppHelper.setPreference(context, FLAVOUR, CalculatorRepository.getMetaDataValue(context, "FLAVOUR"));
            AppHelper.setPreference(context, SECURITY_SERVICES_URL, context.getResources().getString(R.string.medicare_urls_mygov_security));
            AppHelper.setPreference(context, STARTUP_URL, context.getResources().getString(R.string.medicare_urls_mygov_startup));
            AppHelper.setPreference(context, DLS_URL, context.getResources().getString(R.string.central_urls_dls));
        } else {
            // Medicare usage only
            boolean isProdEnv = CalculatorRepository.isProdEnvironment(context);
            if (isProdEnv || (securityServiceUrl == null)) {
                AppHelper.setPreference(context, SECURITY_SERVICES_URL, context.getResources().getString(R.string.medicare_urls_mygov_security));
                AppHelper.setPreference(context, STARTUP_URL, context.getResources().getString(R.string.medicare_urls_mygov_startup));
                AppHelper.setPreference(context, DLS_URL, context.getResources().getString(R.string.medicare_urls_mygov_dls));
            }
        }
        AppHelper.setPreference(context, APP_VERSION_CODE, CalculatorRepository.getVersionCode(context) + "");
    }

    final void configureCentrelink() {
        if (AppHelper.getPreference(context, CENTRELINK_DEVICE_ID) == null) {
            // migrate from old preference to new encryptions. only
            // executed once per installation
            String deviceFingerprint = DeviceIdCrypto.getDeviceFingerprint(context);
            try {
                
                String oldUserId = AppHelper.getPreferenceOrDefault(context, USER_ID, null);
                if (oldUserId != null) {
                    AppHelper.setSecurePreference(context, CENTRELINK_USER_ID, DeviceIdCrypto.encryptId(deviceFingerprint, oldUserId));
                }
                String oldDeviceId = AppHelper.getPreferenceOrDefault(context, DEVICE_ID, null);
                if (oldDeviceId != null) {
                    AppHelper.setSecurePreference(context, CENTRELINK_DEVICE_ID, DeviceIdCrypto.encryptId(deviceFingerprint, oldDeviceId));
                }
            } catch (Exception e1) {
                // encryption failed, clear the old id's
                clearLegacyIds();
                throw new RuntimeException("Failed to migrate old id's to account settings. Clearing the old id's.", e1);
            }

        }
        AppHelper.setPreference(context, APP_VERSION_CODE, CalculatorRepository.getVersionCode(context) + "");
        // configure app application to use centrelink services
        AppHelper.setPreference(context, USE_MYGOV, "false");
        AppHelper.setPreference(context, MYGOV_AGENCY, "CLK");
        AppHelper.setPreference(context, FLAVOUR, CalculatorRepository.getMetaDataValue(context, "FLAVOUR"));

        final String securityServiceUrl = AppHelper.getPreferenceOrDefault(context, SECURITY_SERVICES_URL, null);
        if (CalculatorRepository.isProdEnvironment(context) || (securityServiceUrl == null)) {

            AppHelper.setPreference(context, SECURITY_SERVICES_URL, context.getResources().getString(R.string.central_urls_security));
            AppHelper.setPreference(context, STARTUP_URL, context.getResources().getString(R.string.central_urls_startup));

            AppHelper.setPreference(context, DLS_URL, context.getResources().getString(R.string.central_urls_dls));
        }
    }
}

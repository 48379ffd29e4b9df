package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.R;
import au.gov.welsarix.application.calculator.beans.CalculatorBean;
import au.gov.welsarix.application.calculator.beans.ComponentsBean;
import au.gov.welsarix.application.calculator.db.CalculatorDB;
import au.gov.welsarix.application.utils.PreferencesEnum;
import au.gov.welsarix.login.services.mygov.utils.EnvironmentEnum;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Encapsulates calculator meta data access.
 */
@PublicApiMarker
public final class CalculatorRepository {

    /**
     * The account id of the logged in user.
     */
    private String accountId;

    /**
     * The context being operated on.
     */
    private Context context;

    /**
     * Sqlite database.
     */
    public SQLiteDatabase database;

    /**
     * The calculator metadata table name.
     */
    public String tableName = "calculator_metadata";

    /**
     * Constructor for Calculator DB operations.
     *
     * @param context   activity context
     * @param accountId logged in user
     */
    public CalculatorRepository(Context context, String accountId) {
        this.accountId = accountId;
        this.context = context;
    }

    /**
     * Open DataBase.
     *
     * @param isReadable the flag to indicate if readable or writable.
     */
    public void openDatabase(boolean isReadable) {
        // An open handle is reused whatever isReadable asks for. A new one opens only when none
        // exists or the last one was closed.
        if (database == null || !database.isOpen()) {
            if (isReadable) {
                database = new CalculatorDB(context).getReadableDatabase();
            } else {
                database = new CalculatorDB(context).getWritableDatabase();
            }
        }
    }

    /**
     * Returns the user number linked with the current mode.
     *
     * @param context Activity context
     * @return the user number linked to the current mode
     */
    public static String getLinkedUserId(Context context) {
        // Boolean.valueOf ignores case, so a USE_MYGOV of "TRUE" also picks the MyGov key. A
        // missing setting falls back to "false" and picks the Centrelink key.
        String result = "";
        String id = AppHelper.getPreference(context,
                Boolean.valueOf(AppHelper.getPreferenceOrDefault(context, PreferencesEnum.USE_MYGOV, "false"))
                        ? PreferencesEnum.MYGOV_USER_ID : PreferencesEnum.CENTRELINK_USER_ID);

        // A missing stored ID gives the empty string without any decryption.
        if (id == null) {
            return result;
        }
        // A decryption failure is logged and also yields the empty string, so callers cannot tell
        // it apart from a missing ID.
        try {
            result = DeviceIdCrypto.decryptId(DeviceIdCrypto.getDeviceFingerprint(context), id);
        } catch (Exception e) {
            Log.e("CONTEXT-UTILS", "Failed to decrypt userId", e);
        }

        return result;
    }

    /**
     * Close DataBase.
     */
    public void close() {
        // Closing is skipped when nothing is open, so repeated calls are harmless.
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    /**
     * Returns the device id linked with the current mode.
     *
     * @param context Activity context
     * @return the device id linked to the current mode
     */
    public static String getLinkedDeviceId(Context context) {

        // Follows the same rules as getLinkedUserId, using the device ID keys: the empty string
        // when nothing is stored or decryption fails.
        String result = "";
        String id = AppHelper.getPreference(context,
                Boolean.valueOf(AppHelper.getPreferenceOrDefault(context, PreferencesEnum.USE_MYGOV, "false"))
                        ? PreferencesEnum.MYGOV_DEVICE_ID : PreferencesEnum.CENTRELINK_DEVICE_ID);

        if (id == null) {
            return result;
        }
        try {
            result = DeviceIdCrypto.decryptId(DeviceIdCrypto.getDeviceFingerprint(context), id);
        } catch (Exception e) {
            Log.e("CONTEXT-UTILS", "Failed to decrypt deviceId", e);
        }

        return result;
    }

    /**
     * Returns the stored user id, decrypted with the current device fingerprint.
     *
     * @param applicationContext Application Context
     * @return the decrypted user id, or an empty string
     */
    public static String getUserId(Context applicationContext) {
        // This reads USER_ID whatever USE_MYGOV says. It returns the empty string when the ID is
        // missing or cannot be decrypted.
        String result = "";
        String id = AppHelper.getPreferenceOrDefault(applicationContext, PreferencesEnum.USER_ID, null);

        if (id == null) {
            return result;
        }

        try {
            result = DeviceIdCrypto.decryptId(
                    DeviceIdCrypto.getDeviceFingerprint(applicationContext), id);
        } catch (Exception e) {
            Log.e("CONTEXT-UTILS", "Failed to decrypt userId", e);
        }

        return result;
    }

    /**
     * To get the values from the database.
     *
     * @param financialYear String year.
     * @return CalculatorBean beans.
     */
    public CalculatorBean getCalculatorByYear(String financialYear) {
        // Null when no row matches the year and account.
        CalculatorBean bean = null;
        // sqlEscapeString quotes each value. String.valueOf turns a null year or account into the
        // text 'null', which is then matched literally.
        String whereClause = "SELECT * FROM " + tableName + " WHERE financial_year = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(financialYear)) + " AND account_id = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(accountId));
        ArrayList<CalculatorBean> calculatorBeans = queryBeans(whereClause);

        if (calculatorBeans.size() > 0) {
            // If the year has several rows, only the first is used.
            bean = calculatorBeans.get(0);

            // get components
            ComponentsBean componentsBean;
            ArrayList<ComponentsBean> componentsBeans = new ArrayList<>();
            ComponentStore componentDB = new ComponentStore(context, accountId);
            // Builds one group per component type. Groups with no rows for this year are dropped,
            // so the list set below may be empty but is never null.
            ArrayList<String> types = componentDB.getComponentTypes();

            for (String type : types) {
                componentsBean = new ComponentsBean();
                componentsBean.setTitle(type);
                componentsBean.setComponents(componentDB.queryComponents("SELECT * FROM " + componentDB.tableName +
                        " WHERE account_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(componentDB.accountId)) +
                        " AND financial_year = " + DatabaseUtils.sqlEscapeString(String.valueOf(financialYear)) +
                        " AND type = " + DatabaseUtils.sqlEscapeString(String.valueOf(type)) + " ORDER BY type"));

                if (componentsBean.getComponents().size() > 0) {
                    componentsBeans.add(componentsBean);
                }
            }

            bean.setComponents(componentsBeans);
        }

        return bean;
    }

    /**
     * Returns the id of the device.
     *
     * @param applicationContext The Application Context
     * @return the id of the device
     */
    public static String getDeviceId(Context applicationContext) {
        // This reads DEVICE_ID whatever USE_MYGOV says, with the same empty-string results as
        // getUserId.
        String result = "";
        String id = AppHelper.getPreferenceOrDefault(applicationContext, PreferencesEnum.DEVICE_ID, null);

        if (id == null) {
            return result;
        }
        try {
            result = DeviceIdCrypto.decryptId(
                    DeviceIdCrypto.getDeviceFingerprint(applicationContext), id);
        } catch (Exception e) {
            Log.e("CONTEXT-UTILS", "Failed to decrypt deviceId", e);
        }

        return result;
    }

    /**
     * Returns Beta expiry message.
     *
     * @param context Activity context
     * @return the string warning message
     */
    public static String getBetaExpiryMessage(final Context context) {

        if (CalculatorRepository.isBetaMode(context)) {
            Calendar today = Calendar.getInstance();
            // The expiry parses to midnight at the start of the given day, in the default time
            // zone.
            SimpleDateFormat formatInput = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat formatOutput = new SimpleDateFormat("dd MMMM yyyy");

            try {
                Date expiryDate = formatInput.parse(CalculatorRepository.getMetaDataValue(context, "BETA_EXPIRY_DATE"));
                long diff = today.getTimeInMillis() - expiryDate.getTime();

                // toDays truncates toward zero. For example, 1.5 days past expiry gives 1
                // (expired), while 0.5 days past gives 0, so the whole expiry day still counts as
                // valid. 5.5 days before gives -5 and shows the warning; exactly 6 days before
                // gives -6 and does not.
                diff = TimeUnit.MILLISECONDS.toDays(diff);
                if (diff > 0) {
                    return context.getString(R.string.login_beta_expired);
                } else if (diff > -6 && "false".equals(AppHelper.getPreferenceOrDefault(
                        context, PreferencesEnum.BETA_EXPIRY_WARNING_SHOWN, "false"))) {
                    // The flag is set before returning, so the warning is shown at most once;
                    // nothing here resets it.
                    AppHelper.setPreference(context, PreferencesEnum.BETA_EXPIRY_WARNING_SHOWN, "true");

                    return String.format(context.getString(R.string.login_beta_expiry_warn),
                            formatOutput.format(expiryDate));
                }
            } catch (Exception betaException) {
                // A missing or badly formed BETA_EXPIRY_DATE is logged and treated as no message.
                Log.e("SignInActivity.java", "Failed to parse beta expiry date.", betaException);
            }
        }

        // Null means there is nothing to show: not beta, not yet near expiry, warning already
        // shown, or an unreadable date.
        return null;
    }

    /**
     * Get Financial Years.
     *
     * @return the distinct financial years, newest first
     */
    public ArrayList<String> getFinancialYears() {
        // ORDER BY sorts the stored text, so the order is newest first only while years share one
        // format.
        String selectQuery = "select distinct(financial_year) from  " + tableName + " WHERE account_id = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(accountId)) + " ORDER BY financial_year DESC";
        openDatabase(true);
        Cursor cursor = database.rawQuery(selectQuery, null);
        ArrayList<String> arrayList = new ArrayList<>();

        try {
            // Both the count bound and the isAfterLast check end the loop after the last row.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    arrayList.add(cursor.getString(0));
                    cursor.moveToNext();

                    if (cursor.isAfterLast()) {
                        break;
                    }
                }
            }
        } finally {
            // The database is closed after every query, so each call opens it again.
            cursor.close();
            close();
        }

        return arrayList;
    }

    /**
     * Return availablity of network access.
     *
     * @param context        activity.context
     * @param isSilentDialog suppress alert dialog.
     * @return available network state.
     */
    public static boolean isNetworkAvailable(Context context, boolean isSilentDialog) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        // Any active network counts; whether it is connected is not checked.
        if (info != null) {
            return true;
        } else if (!isSilentDialog) {
            // The dialog is posted to the main looper, so this method may be called off the UI
            // thread. It is shown only when isSilentDialog is false.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ErrorDialogRunnable(context));
        }
        return false;
    }

    /**
     * Gets the content values.
     *
     * @param bean Calculator Bean
     * @return ContentValues
     */
    public ContentValues toContentValues(CalculatorBean bean) {
        ContentValues conventValues = new ContentValues();
        conventValues.put("financial_year", bean.getFinancialYear());
        conventValues.put("current_estimate", bean.getCurrentEstimate());
        conventValues.put("tax_rate", bean.getTaxRate());
        conventValues.put("fringe_lower_threshold", bean.getFringeLowerThreshold());
        // The account comes from this repository, not from the bean.
        conventValues.put("account_id", accountId);
        conventValues.put("has_partner", bean.getHasPartnerAsString());
        return conventValues;
    }

    /**
     * Queries for local records.
     *
     * @param query sql query
     * @return matching calculator entries
     */
    private ArrayList<CalculatorBean> queryBeans(String query) {
        ArrayList<CalculatorBean> calculatorBeans = new ArrayList<>();
        CalculatorBean bean;
        openDatabase(true);
        Cursor cursor = database.rawQuery(query, null);
        // getColumnIndexOrThrow throws IllegalArgumentException when the query does not return one
        // of these columns.
        int columnId = cursor.getColumnIndexOrThrow("id");
        int columnYear = cursor.getColumnIndexOrThrow("financial_year");
        int columnEstimation = cursor.getColumnIndexOrThrow("current_estimate");
        int columnRate = cursor.getColumnIndexOrThrow("tax_rate");
        int columnThreshold = cursor.getColumnIndexOrThrow("fringe_lower_threshold");
        int columnPartner = cursor.getColumnIndexOrThrow("has_partner");

        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    bean = new CalculatorBean(
                            cursor.getInt(columnId),
                            cursor.getString(columnYear),
                            cursor.getString(columnEstimation),
                            cursor.getString(columnRate),
                            cursor.getString(columnThreshold),
                            Boolean.valueOf(cursor.getString(columnPartner)),
                            null
                    );
                    // Components are left null here and filled in by getCalculatorByYear.
                    calculatorBeans.add(bean);
                    cursor.moveToNext();
                    if (cursor.isAfterLast()) {
                        break;
                    }
                }
            }
        } finally {
            cursor.close();
            // Closes the shared handle even when the caller had opened it.
            close();
        }

        return calculatorBeans;
    }

    /**
     * Check beta mode is enabled/disabled.
     *
     * @param context activity.
     * @return mode beta status
     */
    public static boolean isBetaMode(Context context) {
        // Only the text YES, in any case, enables beta. A missing key, or meta-data of another
        // type, yields false.
        return "YES".equalsIgnoreCase(CalculatorRepository.getMetaDataValue(context, "BETA_MODE"));
    }

    /**
     * If MyGov is supported.
     *
     * @param context activity.
     * @return supports myGov?
     */
    public static boolean isMygovSupported(Context context) {
        return "YES".equalsIgnoreCase(CalculatorRepository.getMetaDataValue(context, "SUPPORTS_MYGOV"));
    }

    /**
     * Gets meta data value.
     *
     * @param context activity.context
     * @param key     name.
     * @return fetched value.
     */
    public static String getMetaDataValue(final Context context, final String key) {
        String value = null;
        String packageName = context.getPackageName();
        ApplicationInfo app;

        try {
            // metaData is null when the manifest declares none. The resulting NullPointerException
            // is caught, and the key reads as null.
            app = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Object metaValue = app.metaData.get(key);
            // Strings are returned as they are and integers as decimal text, so 7 becomes "7".
            // Other types, such as booleans or floats, give null.
            if (metaValue instanceof String) {
                value = (String) metaValue;
            } else if (metaValue instanceof Integer) {
                value = ((Integer) metaValue) + "";
            }
        } catch (PackageManager.NameNotFoundException ex) {
            Log.e("GlobalOperationsInterfaceImpl",
                    String.format("Failed to load value for '%s' from meta-data. NameNotFound: %s",
                            key, ex.getMessage()), ex);
        } catch (NullPointerException ex) {
            Log.e("GlobalOperationsInterfaceImpl",
                    String.format("Failed to load value for '%s' from meta-data. NullPointer: %s",
                            key, ex.getMessage()), ex);
        }

        return value;
    }

    /**
     * To store data.
     *
     * @param files ArrayList<CalculatorBean>.
     * @throws Exception exception.
     */
    public void saveBeans(ArrayList<CalculatorBean> files) throws Exception {
        // All inserts share one transaction. If any of them throws, endTransaction runs without
        // setTransactionSuccessful, and none of the rows are kept.
        openDatabase(false);
        database.beginTransaction();
        ContentValues value;
        /*
        insert every bean
         */
        try {
            for (CalculatorBean bean : files) {
                try {
                    value = new ContentValues();
                    value.put("financial_year", bean.getFinancialYear());
                    value.put("current_estimate", bean.getCurrentEstimate());
                    value.put("tax_rate", bean.getTaxRate());
                    value.put("fringe_lower_threshold", bean.getFringeLowerThreshold());
                    // Rows are saved under each bean's own account ID, not this repository's.
                    value.put("account_id", bean.getAccountId());
                    value.put("has_partner", bean.getHasPartnerAsString());
                    database.insert(tableName, null, value);
                } catch (Exception e) {
                    throw e;
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception exception) {
            throw exception;
        } finally {
            database.endTransaction();
            // The database is closed in every case, after the transaction ends.
            close();
        }
    }

    /**
     * This method returns the enum member representing the initialised environment.
     *
     * @param context   Application context
     * @param isDlsFlow Flag to determine the Flow is DLS or not (non-DLS)
     * @return Enum EnvironmentEnum
     */
    public static EnvironmentEnum getEnvironment(Context context, boolean isDlsFlow) {
        EnvironmentEnum environment;

        // A PROD build ignores the stored URLs.
        if (CalculatorRepository.isProdEnvironment(context)) {
            environment = EnvironmentEnum.PROD;
        } else {
            String url;
            if (isDlsFlow) {
                url = AppHelper.getPreferenceOrDefault(context, PreferencesEnum.DLS_URL, "");
            } else {
                url = AppHelper
                        .getPreferenceOrDefault(context, PreferencesEnum.SECURITY_SERVICES_URL, "");
            }

            // Matching is by case-sensitive substring, and the first hit wins: dev, then test or
            // sit, then saf, else PROD. A URL containing both "dev" and "sit" maps to DEV, and an
            // unset URL maps to PROD.
            environment = (url.contains("dev")) ? (EnvironmentEnum.DEV) : (url.contains("test") || url.contains("sit")) ? (EnvironmentEnum.SIT) : (url.contains("saf")) ? (EnvironmentEnum.SAF) : (EnvironmentEnum.PROD);
        }

        return environment;
    }

    /**
     * Is this flavor targeting PROD environment.
     *
     * @param context activity.
     * @return IS prod?
     */
    public static boolean isProdEnvironment(Context context) {
        return "PROD".equals(CalculatorRepository.getMetaDataValue(context, "ENVIRONMENT"));
    }

    /**
     * Checks if this build is MEDICARE.
     *
     * @param context application context
     * @return a flag indicating if this build is MEDICARE
     */
    public static boolean isMedicareProgram(Context context) {
        return "MEDICARE".equals(CalculatorRepository.getMetaDataValue(context, "MASTER_PROGRAM"));
    }

    /**
     * Checks if this build is CENTRELINK.
     *
     * @param context application context
     * @return a flag indicating if this build is CENTRELINK
     */
    public static boolean isCentrelinkProgram(Context context) {
        return "CENTRELINK".equals(CalculatorRepository.getMetaDataValue(context, "MASTER_PROGRAM"));
    }

    /**
     * Tells if this flavour is 'Lite'.
     *
     * @param context Application context
     * @return Flag indicating if this flavour is 'Lite' or not
     */
    public static boolean isLiteFlavour(Context context) {
        return "LITE".equals(CalculatorRepository.getMetaDataValue(context, "FLAVOUR"));
    }

    /**
     * Tells if this flavour is 'Tablet'.
     *
     * @param context Application context
     * @return Flag indicating if this flavour is 'Tablet' or not
     */
    public static boolean isTabletFlavour(Context context) {
        return "TABLET".equals(CalculatorRepository.getMetaDataValue(context, "FLAVOUR"));
    }

    /**
     * To get versionName.
     *
     * @param activityContext Activity Context
     * @return app version
     */
    public static String getVersionName(Context activityContext) {
        String version = "Unknown";
        try {
            PackageInfo packageInfo = activityContext.getPackageManager().getPackageInfo(
                    activityContext.getPackageName(),
                    0
            );

            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            Log.e("GlobalOperationsInterfaceImpl", "Failed to retrieve the version name.", ex);
        }

        return version;
    }

    /**
     * To get versionCode.
     *
     * @param activityContext Activity Context
     * @return app versionCode
     */
    public static int getVersionCode(Context activityContext) {
        // 0 is returned only when the package lookup fails.
        int version = 0;
        try {
            PackageInfo packageInfo = activityContext.getPackageManager().getPackageInfo(
                    activityContext.getPackageName(),
                    0
            );

            version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            Log.e("GlobalOperationsInterfaceImpl", "Failed to retrieve the version code.", ex);
        }

        return version;
    }

    /**
     * Check whether the device's API is below the specified level.
     *
     * @param apiLevel the specified level to check with
     * @return a flag indicating if the device's API is below the specified level
     */
    public static boolean isSdkBelow(int apiLevel) {
        return Build.VERSION.SDK_INT < apiLevel;
    }

    /**
     * Checks if MyGov mode is enabled.
     *
     * @param context activity.context.
     * @return MyGov is enabled?
     */
    public static boolean isMygovEnabled(Context context) {
        return Boolean.valueOf(AppHelper.getPreferenceOrDefault(context, PreferencesEnum.USE_MYGOV, "false"));
    }

    /**
     * Programmatically derives the action bar height in pixels.
     *
     * @param context activity context.
     * @return height in pixes.
     */
    public static int getActionBarHeight(Context context) {
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{
                android.R.attr.actionBarSize
        });

        // getDimension gives pixels as a float, and the cast truncates it. The result is 0 when
        // the theme has no actionBarSize.
        int height = (int) array.getDimension(0, 0);
        // recycle hands the array back to the system, so it must not be used afterwards.
        array.recycle();

        return height;
    }

    /**
     * Sends an error message to the log.
     *
     * @param message string message
     */
    public static void logError(String message) {
        if (CalculatorRepository.isLoggable(Log.ERROR)) {
            Log.e("Ads", message);
        }
    }

    /**
     * Sends an error message to the log.
     *
     * @param message   string message
     * @param throwable Throwable object
     */
    public static void logErrorWithCause(String message, Throwable throwable) {
        if (CalculatorRepository.isLoggable(Log.ERROR)) {
            Log.e("Ads", message, throwable);
        }
    }

    /**
     * Sends an informational message to the log.
     *
     * @param message string message
     */
    public static void logInfo(String message) {
        if (CalculatorRepository.isLoggable(Log.INFO)) {
            Log.i("Ads", message);
        }
    }

    /**
     * Sends a warning message to the log.
     *
     * @param message string message
     */
    public static void logWarning(String message) {
        if (CalculatorRepository.isLoggable(Log.WARN)) {
            Log.w("Ads", message);
        }
    }

    /**
     * Sends a warning message to the log.
     *
     * @param message   string message
     * @param throwable Throwable object
     */
    public static void logWarningWithCause(String message, Throwable throwable) {
        if (CalculatorRepository.isLoggable(Log.WARN)) {
            Log.w("Ads", message, throwable);
        }
    }

    /**
     * Determines whether logging is enabled.
     *
     * @param logLevel the log level
     * @return whether logging is enabled at level
     */
    public static boolean isLoggable(int logLevel) {
        // WARN and ERROR are always logged. Lower levels are logged only when Log.isLoggable
        // enables the "Ads" tag, and VERBOSE (2) never is.
        return (logLevel >= Log.WARN || Log.isLoggable("Ads", logLevel)) && logLevel != 2;
    }
}

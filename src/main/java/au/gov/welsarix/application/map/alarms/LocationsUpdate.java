/*
 * Refreshes the cached office locations and contact links when a newer version is published
 * online. Either a broadcast whose action equals this class's name or a direct call to
 * checkForUpdates starts a chain of three background tasks. The version check compares the remote
 * version with the stored one. Only if the remote one is higher does it start the contact-links
 * task, whose onPostExecute then starts the office import with the same version number. Each step
 * checks the network itself and stops quietly if there is none or the download returns null.
 */
package au.gov.welsarix.application.map.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.R;
import au.gov.welsarix.application.utils.PreferencesEnum;

import java.io.ByteArrayInputStream;

import unnamed.CalculatorRepository;
import unnamed.HttpClient;
import unnamed.OfficesDbHelper;

public class LocationsUpdate extends BroadcastReceiver {
    private final static String TAG = LocationsUpdate.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if(LocationsUpdate.class.getName().equals(intent.getAction())){
            checkForUpdates(context);
        }
    }

    /**
     * Returns at once, and the work runs on an AsyncTask.
     */
    public static void checkForUpdates(Context context){
        VersionCheckTask task  = new VersionCheckTask(context);
        task.execute();
    }

    static final class VersionCheckTask extends AsyncTask<Void, Void, Void> {
        private Context context;

        public VersionCheckTask(Context context){
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (CalculatorRepository.isNetworkAvailable(context, true)) {
                    String versionUrl = context.getResources().getString(R.string.offices_version_url);
                    byte[] bytes = HttpClient.downloadBytes(versionUrl);
                    if (bytes != null) {
                        String data = new String(bytes);
                        String startTag = "<key>Version</key>";
                        // Line breaks are removed so the tags can be found however the document is
                        // wrapped, and trim drops any spaces between the key and its string tag.
                        data = data.replace("\n", "").replace("\r", "");
                        int i = data.indexOf(startTag);
                        // After the Version key the text must start with <string>, and the value
                        // is whatever lies before the first </string>. For example,
                        // "<key>Version</key> <string>12</string>" gives "12".
                        data = data.substring(i + startTag.length()).trim();
                        String version = data.substring("<string>".length(), data.indexOf("</string>"));
                        Log.i("Office Locations", "Version found " + version);
                        int dataVersion = 0;
                        int lastVersion = 0;
                        // A remote version that is not a number leaves dataVersion at 0, so no
                        // update starts. A stored value that is not a number leaves lastVersion at
                        // 0, so any positive remote version triggers an update.
                        try {
                            dataVersion = Integer.parseInt(version);
                            lastVersion = Integer.parseInt(AppHelper.getPreference(context, PreferencesEnum.OFFICES_VERSION, "0"));
                        } catch (Exception e) {
                        }
                        Log.i("Office Locations", "Current version " + lastVersion);

                        // The remote version must be strictly greater. Remote 12 over stored 11
                        // starts the chain, while 12 over 12 does nothing.
                        if (dataVersion > lastVersion) {
                            Log.i(TAG, "Location updates found - " + dataVersion);
                            ContactLinksTask officesUpdateTask = new ContactLinksTask(context, dataVersion);
                            officesUpdateTask.execute();
                        } else {
                            Log.i(TAG, "Locations update - No location updates found.");
                        }
                    } else {
                        Log.e(TAG, "Locations update - Failed to get the online version.");
                    }
                } else {
                    Log.e(TAG, "Locations update - No connection found.");
                }
            } catch (Exception ex) {
                Log.e(TAG, "Failed checking for location updates.", ex);
            }
            return null;
        }
    }

    /**
     * Stores the troubleshooting and contact URLs, then starts the office import when it finishes.
     */
    static final class ContactLinksTask extends AsyncTask<Void, Void, Void> {
        private Context context;
        private int version;

        public ContactLinksTask(Context context, int version){
            this.context = context;
            this.version = version;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Defaults from resources are written only when no troubleshooting URL is stored yet,
            // so a first run without network still leaves both links set.
            String troubleshootingUrl = AppHelper.getPreference(context, PreferencesEnum.TROUBLESHOOTING_URL, null);
            if (troubleshootingUrl == null) {
                AppHelper.setPreference(context, PreferencesEnum.TROUBLESHOOTING_URL, context.getString(R.string.default_troubleshooting));
                AppHelper.setPreference(context, PreferencesEnum.CONTACT_URL, context.getString(R.string.default_contact_us));
            }
            if (CalculatorRepository.isNetworkAvailable(context, true)) {
                String contactUrl = context.getResources().getString(R.string.contact_us_url);
                byte[] bytes = HttpClient.downloadBytes(contactUrl);
                if (bytes != null) {
                    try {
                        String data = new String(bytes);
                        data = data.replace("\n", "").replace("\r", "");
                        // Each link is the text between <string> and </string> after its key. The
                        // troubleshooting URL is saved before the contact one is parsed, so a
                        // failure on the contact part keeps the new troubleshooting link.
                        String startTag = "<key>troubleshooting</key>";
                        int i = data.indexOf(startTag);
                        String url = data.substring(i + startTag.length()).trim();
                        url = url.substring("<string>".length(), url.indexOf("</string>"));

                        AppHelper.setPreference(context, PreferencesEnum.TROUBLESHOOTING_URL, url);
                        startTag = "<key>contact</key>";
                        i = data.indexOf(startTag);
                        url = data.substring(i + startTag.length()).trim();
                        url = url.substring("<string>".length(), url.indexOf("</string>"));

                        AppHelper.setPreference(context, PreferencesEnum.CONTACT_URL, url);
                    } catch (Exception ex) {
                        Log.e(TAG, "Failed to get ContactsLinks", ex);
                    }
                }
            }

            return null;
        }

        /**
         * Runs on the main thread after doInBackground returns, so the office import starts only
         * after the links step ends, whether or not it downloaded anything.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            OfficesUpdateTask officesUpdateTask = new OfficesUpdateTask(context, version);
            officesUpdateTask.execute();
            super.onPostExecute(aVoid);
        }
    }

    static final class OfficesUpdateTask extends AsyncTask<Void, Void, Void> {
        private Context context;
        private int version;

        public OfficesUpdateTask(Context context, int version){
            this.context = context;
            this.version = version;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if(CalculatorRepository.isNetworkAvailable(context, true)){
                String versionUrl = context.getResources().getString(R.string.offices_url);
                byte[] bytes = HttpClient.downloadBytes(versionUrl);
                if(bytes != null){
                    OfficesDbHelper helper = new OfficesDbHelper(context);
                    // Old rows are deleted only once the download has returned bytes, so a failed
                    // download keeps the existing offices. UPDATING_OFFICES holds "1" while
                    // importOffices runs and "0" once it returns.
                    helper.deleteAll();
                    AppHelper.setPreference(context, PreferencesEnum.UPDATING_OFFICES, "1");
                    helper.importOffices(context, version, new ByteArrayInputStream(bytes));
                    AppHelper.setPreference(context, PreferencesEnum.UPDATING_OFFICES, "0");
                    Log.i(TAG, "Locations update - Offices update.");
                }
            }
            return null;
        }
    }
}

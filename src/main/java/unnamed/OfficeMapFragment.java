/*
 * Shows office locations as map markers within 30 km of the user and keeps the office data
 * current. The menu's search box is set up, and its map-type dialog changes how the map is drawn.
 * onActivityCreated checks Play Services and the maps app, then attaches a child map fragment.
 * onResume takes that map, finds a location (GPS, then network, then a fixed point) and pins
 * offices from the local database once per creation. A background chain of VersionCheckTask,
 * TroubleshootingLinksTask and OfficeDataDownloadTask compares a remote version number with the
 * stored one, refreshes the stored links, replaces the office table and re-pins the markers; the
 * last two tasks share the progressDialog field.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.CustomFragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.R;
import au.gov.welsarix.application.map.beans.OfficesBean;
import au.gov.welsarix.application.utils.PreferencesEnum;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.ByteArrayInputStream;
import java.util.List;

public class OfficeMapFragment extends CustomFragment implements LocationListener,
        SearchView.OnQueryTextListener {
    /**
     * Log tag for this class; the AsyncTasks log under it as well.
     */
    public static final String TAG = OfficeMapFragment.class.getName();

    protected Activity activity;
    private ProgressDialog progressDialog;
    private LocationManager locationManager;

    MenuItem searchItem;
    private SearchView searchView;

    private OfficesDbHelper officeDatabase;

    /**
     * Labels for the map-type dialog, loaded in onActivityCreated. Their positions pick the map
     * type code in onOptionsItemSelected.
     */
    private String[] categoryNames;

    /**
     * Result of the Play Services check; any non-zero value stops the map from loading.
     */
    private int playServicesStatus;

    /**
     * Static, so one value is shared by every instance. It is set true on create and
     * cleared after the first pin in onResume, so later resumes do not add the markers again.
     */
    protected static boolean pinPending = true;

    /**
     * Taken from mapFragment in onResume and stays null until a map is available, so the map-type
     * dialog and the download task depend on onResume having run first.
     */
    public MapWrapper map;
    /**
     * Last known position. It keeps its value across resumes, so an earlier fix or the fallback
     * point is reused when no provider has a newer one.
     */
    public Location currentLocation;

    /**
     * Child fragment holding the map; it is null when Play Services or the maps app check failed.
     */
    protected MapFragment mapFragment;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_office_map, viewGroup, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.activity = getActivity();

        // check version and update if any available
        VersionCheckTask task = new VersionCheckTask();
        // Runs every time the activity is created, whether or not the map loads, so an office data
        // update can be offered even when no map is shown.
        task.execute();

        // Paired with onCreate: below Gingerbread the menu flag is set there, otherwise here, so
        // exactly one of the two calls runs.
        if (!CalculatorRepository.isSdkBelow(Build.VERSION_CODES.GINGERBREAD)) {
            setHasOptionsMenu(true);
        }

        //Categories
        categoryNames = super.getResources().getStringArray(R.array.categories);

        //Database
        officeDatabase = new OfficesDbHelper(this.activity);

        playServicesStatus = PlayServicesUtil.getStatus(this.activity); // 0 == Success
        if (playServicesStatus != 0) {
            PlayServicesUtil.getErrorDialog(playServicesStatus, this.activity)
                    .show();
        } else if (isGoogleMapsInstalled()) {
            // Reset here as well as in onCreate because the flag is static, and another instance
            // may have cleared it.
            pinPending = true;
            loadMapFragment(savedInstanceState);
        } else {
            AppHelper.createConfirmDialog(
                    this.activity, null, getString(R.string.not_install), getString(R.string.yes),
                    new OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                            // Opens the store listing for the maps app, then leaves this screen. A
                            // later return re-runs the check.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"));
                            startActivity(intent);
                            OfficeMapFragment.this.activity.onBackPressed();
                        }
                    },
                    getString(R.string.dialog_label_no), new OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                            OfficeMapFragment.this.activity.onBackPressed();
                        }
                    }

            ).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CalculatorRepository.isSdkBelow(Build.VERSION_CODES.GINGERBREAD)) {
            setHasOptionsMenu(true);
        }
        pinPending = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_offices_map, menu);
        // activity is only assigned in onActivityCreated, so it is filled in here when the menu is
        // built before that point.
        searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        if (activity == null) {
            activity = getActivity();
        }

        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        // A missing SearchManager just leaves the view without searchable info; the query listener
        // and expand behaviour are still set.
        if (null != searchManager) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
        }
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);

        MenuItemCompat.setOnActionExpandListener(searchItem,
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Filtering the suggestions adapter with an empty string when the search
                        // box closes resets the suggestion list for the next time it opens.
                        searchView.getSuggestionsAdapter().getFilter().filter("");
                        return true;
                    }
                });
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false lets the SearchView do its default work on each keystroke, such as
        // updating suggestions.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true marks the submit as handled, so the SearchView does not run its own
        // default submit action.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the map-types item is handled here; every item, this one included, is still passed
        // on to the superclass.
        if (itemId == R.id.mapTypes) {
            AppHelper.createListDialog(this.activity, getString(R.string.choosemap), new ArrayAdapter(
                    activity, R.layout.type_dialogstyle, categoryNames), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Dialog positions 0 to 3 become codes 1, 4, 2 and 3 for setMapType; any other
                    // position leaves the map type as it was.
                    switch (which) {
                        case 0:
                            map.setMapType(1);
                            break;
                        case 1:
                            map.setMapType(4);
                            break;
                        case 2:
                            map.setMapType(2);
                            break;
                        case 3:
                            map.setMapType(3);
                            break;
                    }
                }
            }
            ).show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Null is ignored so a missing last-known fix from onResume never erases a location
        // already found.
        if (location != null) {
            currentLocation = location;
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status,
                                Bundle extras) {
    }

    /**
     * Centres the camera on the given point, then adds one marker for each stored office within
     * isWithinRadius of it. If the UPDATING_OFFICES preference holds anything other than "0", it
     * pins nothing and instead shows a message that closes this screen. An unset preference counts
     * as "0".
     */
    public void pinOffices(double myLatitude, double myLongitude) {
        if ("0".equals(AppHelper.getPreference(getActivity(), PreferencesEnum.UPDATING_OFFICES, "0"))) {
            Log.i(TAG, "Pinning markers at " + myLatitude + ", " + myLongitude);

            DelegateHolder holder = AppHelper.createCameraUpdate(new LatLng(myLatitude, myLongitude));
            map.moveCamera(holder);

            List<OfficesBean> offices = officeDatabase.getAllOffices();
            for (OfficesBean bean : offices) {
                String latitude = bean.getLatitude();
                String longitude = bean.getLongitude();

                // Coordinates are stored as text; a value that does not parse as a double throws
                // here and stops pinning the remaining offices.
                double destLatitude = Double.parseDouble(latitude);
                double destLongitude = Double.parseDouble(longitude);

                if (isWithinRadius(myLatitude, myLongitude, destLatitude, destLongitude)) {
                    // Builds the snippet as the address, then ";;", then the hours. Semicolons in
                    // the hours become line breaks, so the only ";;" left is the separator that
                    // getInfoContents splits on. Example: hours "Mon 9-5;Tue 9-5" give "...;;Mon
                    // 9-5\nTue 9-5".
                    StringBuilder scntnt = new StringBuilder();
                    scntnt.append(bean.getLine1());
                    scntnt.append("\n");
                    scntnt.append(bean.getSuburb());
                    scntnt.append(", ");
                    scntnt.append(bean.getState());
                    scntnt.append(" - ");
                    scntnt.append(bean.getPostCode());
                    scntnt.append(";;");
                    scntnt.append(bean.getOpenHours().replace(";", "\n"));
                    MarkerOptions options = new MarkerOptions();
                    options.position(new LatLng(destLatitude, destLongitude));
                    options.title(bean.getPlainName());
                    options.snippet(scntnt.toString());
                    options.icon(AppHelper.getMarkerIcon());
                    map.addMarker(options);
                }
            }
        } else {
            // Posting to the main looper makes the dialog run on the UI thread whichever thread
            // called pinOffices.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Dialog dialog = AppHelper
                            .createMessageDialog(getActivity(), "", "Latest version of locations data download is in progress and will be available shortly.", false,
                                    getString(R.string.dialog_label_ok_discovery), new OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            activity.onBackPressed();
                                        }
                                    }
                            );
                    dialog.show();
                }
            });
        }
    }

    /**
     * Initialises the map fragment.
     * When savedInstanceState is not null, the fragment is being restored and an instance of the map fragment
     * already exists in the child fragment manager.
     *
     * @param savedInstanceState the saved state of this fragment, or null
     */
    protected void loadMapFragment(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            mapFragment = MapFragment.newInstance();
            //replace will always remove all the existing fragment and add in the new one
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.mapFragContainer, mapFragment, "map")
                    .commit();
        } else {
            // Relies on the "map" tag used by the replace above; the child manager restores that
            // fragment itself.
            mapFragment = (MapFragment) getChildFragmentManager().findFragmentByTag("map");
        }
    }

    /**
     * Replaces the default marker popup with the office list-item layout, filling the name from
     * the marker title and the address and hours from the two halves of its snippet.
     */
    protected void setInfoWindowAdapter(MapWrapper gMap) {
        gMap.setInfoWindowAdapter(new MapWrapper.InfoWindowAdapter() {

            @Override
            public View getInfoContents(MapMarker marker) {
                LayoutInflater inflater = activity.getLayoutInflater();

                View v = inflater.inflate(R.layout.list_item_office, null);
                TextView title = (TextView) v.findViewById(R.id.name);
                title.setText(marker.getTitle());

                // the snippet holds the address and the opening hours separated by ";;"
                String[] text = marker.getSnippet().split(";;", -1);

                TextView address = (TextView) v.findViewById(R.id.address);
                address.setText(text[0]);

                TextView time = (TextView) v.findViewById(R.id.availableHours);
                time.setText(text[1]);

                return v;
            }
        });
    }

    /**
     * Android's distanceBetween writes the distance in metres into distance[0], so the limit is 30
     * km. Example: two points 0.1 degrees of latitude apart (about 11 km) pass, while 0.3 degrees
     * (about 33 km) fail. Any exception counts as outside the radius.
     */
    private static boolean isWithinRadius(double currentLatitude, double currentLongitude, double destLatitude, double destLongitude) {
        try {
            float[] distance = new float[1];
            Location.distanceBetween(currentLatitude, currentLongitude, destLatitude, destLongitude, distance);
            return distance[0] < 30000.0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, which is the
     * only way this reports false.
     */
    private boolean isGoogleMapsInstalled() {
        boolean installed;
        try {
            PackageManager pm = activity.getPackageManager();
            pm.getApplicationInfo("com.google.android.apps.maps", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    public void onResume() {
        super.onResume();

        //Set title in action bar
        getActivity().setTitle(getString(R.string.offices_map_title));

        // When the map did not load (no Play Services or no maps app), mapFragment is null and
        // this method sets only the title.
        if (mapFragment != null) {
            map = mapFragment.getMap();
            if (map != null) {
                map.setMyLocationEnabled(true);
                setInfoWindowAdapter(map);
                map.setOnInfoWindowClickListener(new MapWrapper.ClickListenerHolder(this));
                map.setOnMyLocationButtonClickListener(new MapWrapper.LocationCallbackHolder(this));

                // locationManager
                locationManager = (LocationManager) this.activity.getSystemService(
                        Context.LOCATION_SERVICE);
                // Registers for updates from both providers at most every 300000 ms (5 minutes)
                // and only after moving 1000 metres; onDestroy removes them.
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, 300000L,
                        1000.0F, this);
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 300000L,
                        1000.0F, this);

                //check if gps is available
                List<String> matchingProviders = locationManager.getProviders(true);
                // The GPS last-known fix is read only when that provider is enabled. The network
                // provider is consulted only when no location has been set.
                if (matchingProviders.contains(LocationManager.GPS_PROVIDER)) {
                    onLocationChanged(locationManager.getLastKnownLocation(
                            LocationManager.GPS_PROVIDER));
                }

                if (currentLocation == null) {
                    onLocationChanged(locationManager.getLastKnownLocation(
                            LocationManager.NETWORK_PROVIDER));
                }

                if (currentLocation == null) {
                    currentLocation = new Location(LocationManager.NETWORK_PROVIDER);
                    //set the long/lat to the centre of Australia
                    currentLocation.setLatitude(-24.0);
                    currentLocation.setLongitude(134.0);
                }

                // Pins only on the first resume after a create or activity set-up, so returning to
                // the screen does not stack duplicate markers.
                if (pinPending) {
                    pinOffices(currentLocation.getLatitude(), currentLocation.getLongitude());
                    pinPending = false;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (this.locationManager != null) {
            // Undoes the location registrations made in onResume; when the map never loaded,
            // locationManager is null and nothing was registered.
            this.locationManager.removeUpdates(this);
        }

        super.onDestroy();
    }

    /**
     * Downloads the remote version file on a background thread and reads its Version value. When
     * that number is greater than the stored OFFICES_VERSION, it posts a confirm dialog to the UI
     * thread, and Yes starts the link and data download chain. Network errors and parse errors are
     * logged and stop the check.
     */
    final class VersionCheckTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            int latestVersion = 0;
            int version = 0;
            // Step 1: get the version of the pList file.
            try {
                if (CalculatorRepository.isNetworkAvailable(activity, true)) {
                    String urlLocation = getResources().getString(R.string.offices_version_url);
                    byte[] b = HttpClient.fetchBytes(urlLocation, 3000, 5000);

                    // A null result from fetchBytes skips the check silently, with no dialog.
                    if (b != null) {
                        String tmpStr = new String(b);
                        tmpStr = tmpStr.replace("\n", "").replace("\r", "");
                        // Skips past "<key>Version</key>" (18 characters), then past "<string>" (8
                        // characters) up to "</string>". Example: "<key>Version</key>
                        // <string>12</string>" gives "12". Line breaks are removed first so the
                        // key and value can sit on separate lines.
                        String v = tmpStr.substring(tmpStr.indexOf("<key>Version</key>") + 18).trim();
                        v = v.substring(8, v.indexOf("</string>"));
                        Log.i("Office Locations", "Version found " + v);

                        try {
                            // Capture latest version found in pList
                            latestVersion = Integer.parseInt(v);

                            // Capture currently stored version from the Preferences.
                            version = Integer.parseInt(
                                    AppHelper.getPreference(activity, PreferencesEnum.OFFICES_VERSION, "0")
                            );
                        } catch (Exception e) { /* Do nothing */ }
                        Log.i("Office Locations", "Current version " + version);
                        if (version < latestVersion) {
                            // Copied to a final local so the dialog's click listener can pass it
                            // to the next task.
                            final int newVersion = latestVersion;
                            // Step 2: Show a dialog to tell the user there is new version available
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The user may have left the map while the version was checked.
                                    if (!isAdded()) {
                                        return;
                                    }
                                    Dialog dialog = AppHelper
                                            .createConfirmDialog(
                                                    activity, getString(R.string.downloadTitle), getString(R.string.downloadMsg),
                                                    getString(R.string.yes), new OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface clickedDialog, int which) {
                                                            //once you click yes, the data download starts
                                                            clickedDialog.dismiss();
                                                            // Step 3: fetch the links, then download and import the office data.
                                                            TroubleshootingLinksTask task = new TroubleshootingLinksTask(newVersion);
                                                            task.execute();
                                                        }
                                                    }, getString(R.string.dialog_label_no), new OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface clickedDialog, int which) {
                                                            clickedDialog.dismiss();
                                                        }
                                                    }
                                            );

                                    dialog.show();
                                }
                            });

                        }

                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed checking for updates.", e);
            }
            return null;
        }

    }

    /**
     * First step after the user accepts an update. It shows a progress dialog that cannot be
     * cancelled, refreshes the stored troubleshooting and contact links, then starts
     * OfficeDataDownloadTask with the same version, which dismisses the dialog.
     */
    final class TroubleshootingLinksTask extends AsyncTask<Void, Void, Void> {
        private int version;

        public TroubleshootingLinksTask(int version) {
            this.version = version;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //creates a progress dialog while the asynchronous task is running
            //allows the user to inform that the data download is going on in the background
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.fetchlinks));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return fetchLinks();
        }

        @Override
        protected void onPostExecute(Void result) {
            //Once the links are fetched, the office data download starts
            OfficeDataDownloadTask task = new OfficeDataDownloadTask(version);
            // Runs whether or not the link fetch worked, because fetchLinks catches its own parse
            // errors and returns null.
            task.execute();
            super.onPostExecute(result);
        }

        /**
         * Saves built-in troubleshooting and contact links when none is stored yet, so both
         * preferences hold a value even if the network fetch fails. It then overwrites them with
         * the values parsed from the remote file.
         */
        private Void fetchLinks() {
            String url = AppHelper.getPreference(activity, PreferencesEnum.TROUBLESHOOTING_URL, null);
            // Provide fail safe links (just in case).
            if (url == null) {
                // Update the Preferences with fail safe URLs
                AppHelper.savePreference(activity, PreferencesEnum.TROUBLESHOOTING_URL, getString(R.string.drawableTroubleshootingLink));
                // Only the troubleshooting key is tested, but the contact link default is written
                // together with it.
                AppHelper.savePreference(activity, PreferencesEnum.CONTACT_URL, getString(R.string.drawableContactLink));
            }

            /*
             * Time to fetch the stored links.
             */
            if (CalculatorRepository.isNetworkAvailable(activity, true)) {
                String urlLocation = getResources().getString(R.string.contact_link_url);
                byte[] b = HttpClient.fetchBytes(urlLocation, 3000, 5000);

                if (b != null) {
                    try {
                        // Remove all new line characters.
                        String tempString = new String(b).replace("\n", "").replace("\r", "");

	                /* Fetch Troubleshooting link. */
                        // Get the index of the Troubleshooting key from plist, then add length of key.
                        String tokenizedString =
                                tempString.substring(tempString.indexOf("<key>troubleshooting</key>") + 26).trim();
                        // Get start and ending index of url text.
                        String troubleshootUrl =
                                tokenizedString.substring(8,
                                        tokenizedString.indexOf("</string>"));
                        // Set URL as troubleshooting (failsafe_url) key.
                        AppHelper.savePreference(activity, PreferencesEnum.TROUBLESHOOTING_URL, troubleshootUrl);

	                /* Fetch contact link. */
                        // Get the index of the contact key from plist, then add length of key.
                        tokenizedString =
                                tempString.substring(tempString.indexOf("<key>contact</key>") + 18)
                                        .trim();
                        // Get start and ending index of url text.
                        String contactUrl =
                                tokenizedString.substring(8,
                                        tokenizedString.indexOf("</string>"));
                        // Set URL as contact (failsafe_url) key.
                        AppHelper.savePreference(activity, PreferencesEnum.CONTACT_URL, contactUrl);

                    } catch (Exception e) {
                        Log.e(TAG, "Failed to get ContactsLinks", e);
                    }
                }
            }
            return null;
        }
    }

    /**
     * Downloads the office data file, replaces every stored office with its contents under the
     * given version, then closes the progress dialog and re-pins the map around the current
     * location. If the network is down or the download returns null, the stored offices are left
     * as they were, but the markers are still cleared and re-pinned.
     */
    final class OfficeDataDownloadTask extends AsyncTask<Void, Void, Void> {
        private int officeVersion;

        public OfficeDataDownloadTask(int officeVersion) {
            this.officeVersion = officeVersion;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Step 3: Check for network connectivity and attempt to fetch data file if any available .
            if (CalculatorRepository.isNetworkAvailable(OfficeMapFragment.this.activity, true)) {
                String urlLocation = getResources().getString(R.string.offices_url);

                byte[] b = HttpClient.fetchBytes(urlLocation, 3000, 5000);

                if (b != null) {
                    // A separate helper from officeDatabase, but pinOffices later reads the
                    // imported rows back through officeDatabase.
                    final OfficesDbHelper db = new OfficesDbHelper(OfficeMapFragment.this.activity);
                    // First clean existing data
                    db.deleteAll();
                    // Import new data
                    db.importOffices(OfficeMapFragment.this.activity, officeVersion, new ByteArrayInputStream(b));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            //once the Asynchronous task completes, exit the progress bar
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            //remove the old markers and pin the updated offices
            if (map != null) {
                // Clearing first stops the re-pin from drawing markers over the old ones;
                // pinPending is not involved here.
                map.clear();
                double myLatitude = currentLocation.getLatitude();
                double myLongitude = currentLocation.getLongitude();
                pinOffices(myLatitude, myLongitude);
            }
            super.onPostExecute(result);
        }
    }
}

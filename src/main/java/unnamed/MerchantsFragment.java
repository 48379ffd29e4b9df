/*
 * Shows nearby merchants on a map and lets the user filter the pins by service category.
 * pinOffices starts an OfficeSearchTask that fetches a JSON list for a coordinate pair in the
 * background. If results come back, its onPostExecute clears the map, pins every unblocked
 * merchant, indexes them by category in merchantsByService, saves the search coordinates and draws
 * a circle there. The filter button reads that shared index and those coordinates to rebuild the
 * map for one category or for all.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.map.beans.Merchants;
import au.gov.welsarix.application.map.beans.MerchantsBean;
import au.gov.welsarix.application.utils.PreferencesEnum;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class MerchantsFragment extends OfficeMapFragment {

    private static String TAG = MerchantsFragment.class.getName();
    private Button showServicesButton;
    /**
     * Holds the circle last added for the search point; it is reassigned each time the circle is
     * redrawn after map.clear().
     */
    MapCircle radiusCircle;
    /**
     * Index built by the latest search with results: each trimmed category from a merchant's
     * comma-separated service list maps to the merchants offering it, so one merchant can sit
     * under several keys. Cleared only when a new search returns merchants.
     */
    HashMap<String, ArrayList<Merchants>> merchantsByService = new HashMap<>();
    /**
     * Coordinates of the latest search that returned merchants; they stay 0.0 until one arrives
     * and are reused by the filter to redraw the circle.
     */
    double searchLatitude, searchLongitude;

    @Override
    protected final void loadMapFragment(Bundle bundle) {
        // A fresh start creates the map and attaches it under the tag "merchantMap". After a
        // restore the child fragment manager has already re-added it, so it is found by that same
        // tag, which must stay identical in both branches.
        if (bundle == null) {
            mapFragment = MapFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.map_container, mapFragment, "merchantMap").commit();
        } else {
            mapFragment = (MapFragment) getChildFragmentManager().findFragmentByTag("merchantMap");
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showServicesButton = (Button) getView().findViewById(R.id.show_services_button);
        showServicesButton.setVisibility(View.VISIBLE);
        showServicesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Choices are rebuilt on each click from the current index: position 0 is "All
                // services" and the rest follow the HashMap's key order, so the dialog's index
                // maps straight back into this list.
                final ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add("All services");
                arrayList.addAll(merchantsByService.keySet());

                AlertDialog overlayMapLayersDialog = AppHelper.showListDialog(activity,
                        getString(R.string.filter_by_service), new ArrayAdapter(activity, R.layout.list_item, arrayList),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Position 0 pins every indexed merchant, and a merchant filed
                                // under several categories gets one marker per category. Before
                                // any search with results the index is empty, so only the circle
                                // at 0.0, 0.0 is drawn.
                                if (which == 0) {
                                    map.clear();
                                    for (String serviceCategory : merchantsByService.keySet()) {
                                        ArrayList<Merchants> services = merchantsByService.get(serviceCategory);
                                        for (Merchants merchant : services) {
                                            MerchantsFragment.this.pinMerchant(merchant);
                                        }
                                    }
                                    CircleOptions searchArea = new CircleOptions();
                                    searchArea.a = new LatLng(searchLatitude, searchLongitude);
                                    CircleOptions styledArea = searchArea.b();
                                    styledArea.a_4 = 2.0F;
                                    styledArea.c = 0x11FFA420;
                                    styledArea.a();
                                    radiusCircle = map.addCircle(searchArea);
                                } else {
                                    // Any other position is a category label; a label with no
                                    // entry shows a toast and leaves the map untouched.
                                    final String clicked = arrayList.get(which);
                                    if (merchantsByService.containsKey(clicked)) {
                                        map.clear();
                                        for (Merchants merchant : merchantsByService.get(clicked)) {
                                            MerchantsFragment.this.pinMerchant(merchant);
                                        }
                                        CircleOptions searchArea = new CircleOptions();
                                        searchArea.a = new LatLng(searchLatitude, searchLongitude);
                                        CircleOptions styledArea = searchArea.b();
                                        styledArea.a_4 = 2.0F;
                                        styledArea.c = 0x11FFA420;
                                        styledArea.a();
                                        radiusCircle = map.addCircle(searchArea);
                                    } else {
                                        Toast.makeText(activity, "No " + clicked + " stores found.",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                overlayMapLayersDialog.show();
            }
        });
    }

    /**
     * Builds one marker from a merchant. The title is the first non-empty value among trading
     * names, business names, service provider name and alternative names, and the last one is used
     * as is when all are empty. Coordinates are parsed from strings, so a malformed value throws
     * NumberFormatException.
     */
    private void pinMerchant(Merchants merchant) {
        double lat = Double.parseDouble(merchant.getLatitude());
        double lon = Double.parseDouble(merchant.getLongitude());
        String title = merchant.getTradingNames();
        if (TextUtils.isEmpty(title)) {
            title = merchant.getBusinessNames();
            if (TextUtils.isEmpty(title)) {
                title = merchant.getServiceProviderName();
                if (TextUtils.isEmpty(title)) {
                    title = merchant.getAlternativeNames();
                }
            }
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.a_4 = new LatLng(lat, lon);
        markerOptions.a_5 = title;
        // Address and service category are joined with ";;" so the info window can split them into
        // two text views; the part after ";;" keeps its "Service Category : " prefix.
        markerOptions.b_4 = merchant.getAddressLine() + "\n" + merchant.getAddress() + ";;Service Category : " +merchant.getServiceReasons();
        markerOptions.a_6 = AppHelper.defaultMarkerIcon();
        map.addMarker(markerOptions);

    }


    @Override
    public final void pinOffices(double latitude, double longitude) {
        Log.i(TAG, "Pinning markers at " + latitude + ", " + longitude);
        // The search runs asynchronously, so when pinPending is set the camera first jumps to
        // currentLocation, and a search that returns merchants later moves it again to the
        // searched point.
        new OfficeSearchTask(activity).execute(new Double[]{latitude, longitude});
        if (pinPending) {
            double currentLat = currentLocation.getLatitude();
            double currentLon = currentLocation.getLongitude();
            DelegateHolder zoomTo = AppHelper.cameraUpdateFor(new LatLng(currentLat, currentLon));
            map.moveCamera(zoomTo);
        }
    }

    @Override
    protected final void setInfoWindowAdapter(MapWrapper m) {
        final MerchantsFragment fragment = this;
        m.setInfoWindowAdapter(new MapWrapper.InfoWindowAdapter() {
            @Override
            public final View getInfoContents(MapMarker marker) {
                // Markers without a snippet get null. For the others the snippet is split on ";;",
                // and element 0 goes to the address view and element 1 to the category view,
                // matching the format pinMerchant writes.
                View popUpView = null;
                if (marker.getSnippet() != null) {
                    popUpView = fragment.activity.getLayoutInflater().inflate(R.layout.merchants_pop_up, null);
                    // Setting the title for the info window
                    ((TextView) popUpView.findViewById(R.id.iw_title)).setText(marker.getTitle());
                    // Setting the snippet for the info window
                    String combinedSnippet = marker.getSnippet();
                    String[] seperatedSnippet = combinedSnippet.split(";;");
                    ((TextView) popUpView.findViewById(R.id.iw_address)).setText(seperatedSnippet[0]);
                    ((TextView) popUpView.findViewById(R.id.iw_service_category)).setText(seperatedSnippet[1]);
                }
                return popUpView;
            }
        });

    }



    /**
     * Raw-typed task: execute receives a Double[] of latitude then longitude, and the background
     * step hands back whatever HttpsClient.fetchString returns.
     */
    final class OfficeSearchTask extends AsyncTask {

        private Context context;
        private MerchantsFragment fragment;
        private ProgressDialog progressDialog;
        private double latitude, longitude;

        public OfficeSearchTask(Context context) {
            fragment = MerchantsFragment.this;
            this.context = context;
        }
        @Override
        protected final void onPreExecute() {
            progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(context.getString(R.string.please_wait));
            progressDialog.show();
        }

        @Override
        protected final Object doInBackground(Object[] objects) {
            // The cast holds because pinOffices passes a Double[] as the whole varargs array.
            Double d[] = (Double[]) objects;
             latitude = d[0];
             longitude = d[1];
             // The URL template comes from a stored preference, defaulting to the org_search_url
             // string, and String.format fills it with latitude, longitude and the integer 1 in
             // that order.
             String url = String.format(AppHelper.getPreference(context, PreferencesEnum.ORG_SEARCH_URL,
                    fragment.getString(R.string.org_search_url)),  latitude, longitude,1);
            return HttpsClient.fetchString(url);
        }

        @Override
        protected final void onPostExecute(Object o) {
            String response = (String) o;
            // The spinner is dismissed first so it goes away on every outcome; a null response
            // ends here with no dialog.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            super.onPostExecute(response);
            if (response != null) {
                try {
                    MerchantsBean merchantsBean = new Gson().fromJson(response, MerchantsBean.class);
                    // isError is compared as the string "true"; any other value, including null,
                    // falls through to the results check.
                    if ("true".equals(merchantsBean.getIsError())) {
                        AppHelper.showAlertDialog(fragment.activity, R.string.network_error,
                                R.string.service_error, false, fragment.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    } else if ((merchantsBean.getOrganisations() != null) && (merchantsBean.getOrganisations().length != 0)) {
                        merchantsByService.clear();
                        // `map.clear()` also removes the search circle, so it is redrawn below.
                        map.clear();
                        radiusCircle = null;
                        LatLng s = new LatLng(latitude, longitude);
                        // Saved only here, so the filter always redraws the circle at the last
                        // search that returned merchants.
                        searchLatitude = latitude;
                        searchLongitude = longitude;
                        DelegateHolder zoomTo = AppHelper.cameraUpdateFor(s);
                        map.moveCamera(zoomTo);
                        for (Merchants merchant : merchantsBean.getOrganisations()) {
                            // Blocked merchants are neither pinned nor indexed, so no filter
                            // choice can show them.
                            if (merchant.isBlocked()){
                                continue;
                            }
                                MerchantsFragment.this.pinMerchant(merchant);
                                String services = merchant.getServiceReasons();
                                // Example: "Food, Fuel" splits into "Food" and " Fuel", which are
                                // trimmed to the keys "Food" and "Fuel", and this merchant is
                                // added to both lists.
                                String[] serviceSplit = services.split(",");
                                for (String category : serviceSplit) {
                                    category = category.trim();
                                    if (!merchantsByService.containsKey(category)) {
                                        merchantsByService.put(category, new ArrayList<Merchants>());
                                    }
                                    merchantsByService.get(category).add(merchant);
                                }
                        }
                        if (radiusCircle != null) {
                            try {
                                radiusCircle.delegate.remove();
                            } catch (RemoteException e) {
                                throw new RuntimeRemoteException(e);
                            }

                        }
                        CircleOptions searchArea = new CircleOptions();
                        searchArea.a = s;
                        CircleOptions styledArea = searchArea.b();
                        styledArea.a_4 = 2.0F;
                        styledArea.c = 0x11FFA420;
                        styledArea.a();
                        radiusCircle = map.addCircle(searchArea);

                    } else {
                        AppHelper.showAlertDialog(fragment.activity, R.string.network_error,
                                R.string.no_offices_found, false, fragment.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                } catch (Exception e) {
                    // Any exception in parsing, pinning or indexing lands here; markers already
                    // pinned in this pass stay on the map.
                    Log.e(TAG, "Failed to parse Org search response. " + response, e);
                    AppHelper.showAlertDialog(fragment.activity, R.string.network_error,
                            R.string.service_error, false, fragment.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        }

    }
}

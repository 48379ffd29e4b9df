package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.map.beans.Merchants;
import au.gov.welsarix.application.utils.PreferencesEnum;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** The locator screens hosted directly: tabs, offices map, merchants search, suburb pick. */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {
    /**
     * Each row is name, number, an empty field, street, suburb, state, postcode, hours with ';'
     * between lines, then longitude before latitude. For example, the first row shows as "1 George
     * St\nSydney, NSW - 2000" with hours "Mon-Fri 9-5\nSat 9-12" and sits at latitude -33.8688.
     */
    static final String OFFICES = "Sydney Office,1,,1 George St,Sydney,NSW,2000,Mon-Fri 9-5;Sat 9-12,151.2093,-33.8688\n"
            + "Parramatta Office,2,,2 Church St,Parramatta,NSW,2150,Mon-Fri 9-5,151.0011,-33.8150\n"
            + "Penrith Office,3,,3 High St,Penrith,NSW,2750,Mon-Fri 9-5,150.6940,-33.7510\n"
            + "Melbourne Office,4,,4 Collins St,Melbourne,VIC,3000,Mon-Fri 9-5,144.9631,-37.8136\n";

    private AppCompatActivity activity;
    /**
     * Kept so a test can move the device's last known fix after setUp, as the my-location check
     * does.
     */
    private LocationManager locations;

    @Before
    public void setUp() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Registers both packages with the shadow package manager, so checks for the Play services
        // and Maps apps find them installed.
        shadowOf(app.getPackageManager()).addPackage(PlayServicesUtil.PACKAGE);
        shadowOf(app.getPackageManager()).addPackage("com.google.android.apps.maps");
        OfficesDbHelper db = new OfficesDbHelper(app);
        // Clears rows left by an earlier test, so only the four CSV offices exist.
        db.deleteAll();
        // A stored version above any served one keeps the update prompt away.
        db.importOffices(app, 1000, new ByteArrayInputStream(OFFICES.getBytes()));
        locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix sits exactly on the Sydney office, so the offices page starts centred at
        // -33.8688 and Sydney is 0 km away.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(-33.8688, 151.2093));
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Takes latitude first, the reverse of the CSV column order.
     */
    static Location at(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    /**
     * The commit only queues the transaction. executePendingTransactions applies it now, and
     * idling the main looper runs the posted work, so the tab pages can be found by tag when this
     * returns.
     */
    private LocatorFragment showLocator() {
        LocatorFragment locator = new LocatorFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, locator, "locator").commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return locator;
    }

    private static MapsCreatorLoader.StandInMap mapOf(OfficeMapFragment page) {
        return (MapsCreatorLoader.StandInMap) page.map.delegate;
    }

    /**
     * Keeps marker insertion order, so the list assertions also check the order of pinning.
     */
    private static List<String> titles(MapsCreatorLoader.StandInMap map) {
        List<String> titles = new ArrayList<>();
        for (MapsCreatorLoader.StandInMarker m : map.markers) {
            titles.add(m.getTitle());
        }
        return titles;
    }

    /**
     * Looks in the locator's child fragment manager, where each tab page is held under its tab
     * tag. This gives null until that tab has been created.
     */
    private OfficeMapFragment page(LocatorFragment locator, String tag) {
        return (OfficeMapFragment) locator.getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void locatorShowsOfficesAndMerchantsTabs() {
        LocatorFragment locator = showLocator();
        FragmentTabHost tabs = (FragmentTabHost) locator.getView().findViewById(android.R.id.tabhost);
        assertEquals("offices", tabs.getCurrentTabTag());
        assertTrue(page(locator, "offices") instanceof OfficeMapFragment);
        // A tab's page is created only when it is switched to, hence the idle before the lookup.
        tabs.setCurrentTabByTag("merchants");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(locator, "merchants") instanceof MerchantsFragment);
    }

    @Test
    public void officesMapPinsOfficesWithin30kmWithAddressAndHours() throws Exception {
        OfficeMapFragment page = page(showLocator(), "offices");
        MapsCreatorLoader.StandInMap map = mapOf(page);

        // Penrith is about 48 km from Sydney, Melbourne about 700 km: both left out.
        assertEquals(java.util.Arrays.asList("Sydney Office", "Parramatta Office"), titles(map));
        assertEquals(-33.8688, map.camera.target.latitude, 1e-9);
        assertTrue(map.myLocationEnabled);

        MarkerDelegate sydney = map.markers.get(0);
        // The adapter returns a wrapped object, so the row view is unwrapped before its text views
        // are read.
        View window = (View) ObjectWrapper.unwrap(map.infoWindowAdapter.getInfoContents(sydney));
        assertEquals("1 George St\nSydney, NSW - 2000", ((TextView) window.findViewById(R.id.address)).getText().toString());
        assertEquals("Mon-Fri 9-5\nSat 9-12", ((TextView) window.findViewById(R.id.availableHours)).getText().toString());

        map.infoWindowClickListener.onInfoWindowClick(map.markers.get(1));
        Intent directions = shadowOf(activity).getNextStartedActivity();
        // saddr is the device fix and daddr the tapped marker. The CSV's -33.8150 prints as
        // -33.815 because the double's string form drops the trailing zero.
        assertEquals("http://maps.google.com/maps?saddr=-33.8688,151.2093&daddr=-33.815,151.0011", directions.getDataString());

        page.onOptionsItemSelected(new RoboMenuItem(R.id.mapTypes));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Item position 2 in the picker is expected to arrive as map type 2.
        shadowOf(picker).clickOnItem(2);
        assertEquals(2, map.mapType);

        // The my-location button re-pins around the device's current fix.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(-37.8136, 144.9631));
        // Clearing first means every marker left afterwards comes from the re-pin. Melbourne is
        // the only office within 30 km of a Melbourne fix.
        map.clear();
        map.myLocationButtonClickListener.onMyLocationButtonClick();
        assertEquals(java.util.Arrays.asList("Melbourne Office"), titles(map));
    }

    @Test
    public void leavingTheMapBeforeTheVersionCheckEndsShowsNoUpdatePrompt() throws Exception {
        // A stored version of 1 is far below the 1000 used in setUp, so the version check has a
        // newer version to report.
        AppHelper.setPreference(activity, PreferencesEnum.OFFICES_VERSION, "1");
        // AsyncTask runs its tasks one after another: the check waits behind this gate.
        java.util.concurrent.CountDownLatch gate = new java.util.concurrent.CountDownLatch(1);
        // The serial executor is blocked until the gate opens, so the check the locator queues
        // next cannot run before the test releases it.
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        LocatorFragment locator = showLocator();
        gate.countDown();
        // A marker task queued after the check counts down only once the check's background work
        // has finished. The 10-second bound turns a stuck executor into a failure instead of a
        // hang.
        java.util.concurrent.CountDownLatch checked = new java.util.concurrent.CountDownLatch(1);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(checked::countDown);
        assertTrue(checked.await(10, java.util.concurrent.TimeUnit.SECONDS));

        // The locator is removed before the main looper delivers the check's result. The final
        // idle runs anything that result posted, and no dialog may appear.
        activity.getSupportFragmentManager().beginTransaction().remove(locator).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void suburbPickRepinsTheCurrentTab() {
        LocatorFragment locator = showLocator();
        OfficeMapFragment page = page(locator, "offices");
        // Rebuilds the options menu so the page's searchItem is filled in.
        activity.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.searchItem);
        // Robolectric's search manager has no searchable info, so give the view the suggestions
        // adapter it would build from it.
        ((android.support.v7.widget.SearchView) android.support.v4.view.MenuItemCompat.getActionView(page.searchItem))
                .setSuggestionsAdapter(new android.support.v4.widget.SimpleCursorAdapter(activity, android.R.layout.simple_list_item_1, null, new String[0], new int[0], 0));
        android.support.v4.view.MenuItemCompat.expandActionView(page.searchItem);

        // The suburb value is "latitude;longitude", so the camera moves to -33.7510 and Penrith
        // falls inside the radius.
        locator.searchNearLocation("-33.7510;150.6940");

        MapsCreatorLoader.StandInMap map = mapOf(page);
        assertEquals(-33.7510, map.camera.target.latitude, 1e-9);
        assertTrue(titles(map).contains("Penrith Office"));
    }

    private MerchantsFragment showMerchants() {
        LocatorFragment locator = showLocator();
        ((FragmentTabHost) locator.getView().findViewById(android.R.id.tabhost)).setCurrentTabByTag("merchants");
        shadowOf(Looper.getMainLooper()).idle();
        return (MerchantsFragment) page(locator, "merchants");
    }

    /**
     * Calls the task's pre- and post-execute steps directly on the test thread with json as the
     * server reply. The network step is skipped.
     */
    private static void answer(MerchantsFragment merchants, String json) {
        MerchantsFragment.OfficeSearchTask task = merchants.new OfficeSearchTask(merchants.activity);
        task.onPreExecute();
        task.onPostExecute(json);
    }

    /**
     * Every organisation sits at the same point. serviceReasons is a comma-separated list and
     * blocked is written as a bare JSON boolean.
     */
    static String org(String trading, String business, String services, boolean blocked) {
        return "{\"latitude\":\"-33.87\",\"longitude\":\"151.21\",\"tradingNames\":\"" + trading + "\",\"businessNames\":\"" + business
                + "\",\"serviceProviderName\":\"\",\"alternativeNames\":\"\",\"addressLine\":\"1 A St\",\"address\":\"Sydney\","
                + "\"serviceReasons\":\"" + services + "\",\"blocked\":" + blocked + "}";
    }

    @Test
    public void merchantsSearchPinsTheOrganisationsFoundAndFiltersByService() throws Exception {
        MerchantsFragment merchants = showMerchants();
        MapsCreatorLoader.StandInMap map = mapOf(merchants);
        // Polls up to 200 times with 50 ms sleeps, about 10 seconds, for the real search started
        // by the tab to pin markers.
        for (int i = 0; i < 200 && map.markers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // stubs/offices/Server.java answers with three open organisations and a blocked one.
        assertEquals(java.util.Arrays.asList("Corner Grocer", "Fuel Stop Pty Ltd", "Community Pharmacy"), titles(map));
        // Besides the markers, the search draws one circle.
        assertEquals(1, map.circles.size());

        merchants.getView().findViewById(R.id.show_services_button).performClick();
        AlertDialog services = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("All services", services.getListView().getAdapter().getItem(0));
        // Looks up the Fuel row by text rather than assuming its place in the list. If Fuel is
        // absent, fuel stays -1.
        int fuel = -1;
        for (int i = 0; i < services.getListView().getAdapter().getCount(); i++) {
            if ("Fuel".equals(services.getListView().getAdapter().getItem(i))) {
                fuel = i;
            }
        }
        shadowOf(services).clickOnItem(fuel);
        assertEquals(java.util.Arrays.asList("Fuel Stop Pty Ltd"), titles(map));
    }

    @Test
    public void blockedOrganisationsAreLeftOutAndErrorsOrEmptyResultsAreTold() {
        MerchantsFragment merchants = showMerchants();
        MapsCreatorLoader.StandInMap map = mapOf(merchants);
        // Removes pins from the tab's own search, so the titles reflect only this answer.
        map.clear();
        answer(merchants, "{\"isError\":\"false\",\"organisations\":[" + org("Open Shop", "", "Food", false) + ","
                + org("Blocked Shop", "", "Fuel", true) + "," + org("", "Business Name", "Fuel, Food", false) + "]}");
        // The blocked shop is not pinned, and an empty trading name falls back to the business
        // name.
        assertEquals(java.util.Arrays.asList("Open Shop", "Business Name"), titles(map));
        // "Fuel, Food" files Business Name under both services. Food thus holds Open Shop and
        // Business Name (2), while Fuel holds only Business Name (1), because the blocked shop is
        // not counted.
        assertEquals(2, merchants.merchantsByService.get("Food").size());
        assertEquals(1, merchants.merchantsByService.get("Fuel").size());

        // An isError of "true" gives the service error message, and an empty organisations array
        // gives the no-offices message.
        answer(merchants, "{\"isError\":\"true\"}");
        assertEquals(merchants.getString(R.string.service_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(merchants, "{\"isError\":\"false\",\"organisations\":[]}");
        assertEquals(merchants.getString(R.string.no_offices_found), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}

/*
 * Checks the offices data and suburb search that the map screens read from. It covers CSV import
 * into OfficesDbHelper together with its version preference, the suburb search content provider
 * over its bundled database, and the background update that fetches a newer offices list over
 * HTTP. The update test talks to a server on a fixed local port, started by startOfficesServer
 * unless one already answers there. It then polls preferences until the new version lands.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.map.alarms.LocationsUpdate;
import au.gov.welsarix.application.map.beans.OfficesBean;
import au.gov.welsarix.application.map.db.SuburbsDBCopy;
import au.gov.welsarix.application.map.utils.SuburbSearchProvider;
import au.gov.welsarix.application.utils.PreferencesEnum;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Offices data and suburb search, below the map screens. */
@RunWith(RobolectricTestRunner.class)
public class MapDataTest {
    /**
     * Of the four lines, two have exactly ten comma-separated fields: the header has nine, and the
     * comma in Gamma's name makes eleven. Fields run name, id, line2, line1, suburb, state,
     * postcode, hours, longitude, latitude, and a semicolon stays inside the hours field.
     */
    static final String CSV = "Alpha Office,1,Level 1,1 A St,Sydney,NSW,2000,Mon-Fri 9-5;Sat 9-12,151.2093,-33.8688\n"
            + "name,id,line2,line1,suburb,state,postcode,open,longitude\n"
            + "Beta Office,2,,2 B St,Perth,WA,6000,Mon-Fri 9-5,115.86,-31.95\n"
            + "Gamma, Office,3,,3 C St,Hobart,TAS,7000,Mon-Fri,147.32,-42.88\n";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void importKeepsOnlyLinesWithTenFieldsAndSavesTheVersion() {
        OfficesDbHelper db = new OfficesDbHelper(app);
        // Clears earlier rows so the count covers only this import.
        db.deleteAll();
        // The 7 is the version recorded in the offices preference once the import finishes.
        db.importOffices(app, 7, new ByteArrayInputStream(CSV.getBytes()));

        List<OfficesBean> offices = db.getAllOffices();
        // Rows come back in file order, Alpha then Beta.
        assertEquals(2, offices.size());
        OfficesBean alpha = offices.get(0);
        assertEquals("Alpha Office", alpha.getPlainName());
        assertEquals("-33.8688", alpha.getLatitude());
        assertEquals("151.2093", alpha.getLongitude());
        assertEquals("1 A St", alpha.getLine1());
        assertEquals("Sydney", alpha.getSuburb());
        assertEquals("2000", alpha.getPostCode());
        assertEquals("Mon-Fri 9-5;Sat 9-12", alpha.getOpenHours());
        assertEquals("Beta Office", offices.get(1).getPlainName());
        assertEquals("7", AppHelper.getPreference(app, PreferencesEnum.OFFICES_VERSION, "0"));
    }

    @Test
    public void suburbSuggestionsOnlyPastTwoCharacters() throws Exception {
        // Copies the bundled suburbs database into place before the provider queries it.
        new SuburbsDBCopy(app).createDataBase();
        SuburbSearchProvider provider = Robolectric.setupContentProvider(SuburbSearchProvider.class, "au.gov.welsarix.suburbs");
        Uri base = Uri.parse("content://au.gov.welsarix.suburbs/search_suggest_query/");

        // A two-letter term returns an empty cursor rather than every suburb.
        Cursor two = provider.query(base.buildUpon().appendPath("sy").build(), null, null, null, null);
        assertEquals(0, two.getCount());

        Cursor three = provider.query(base.buildUpon().appendPath("syd").build(), null, null, null, null);
        assertEquals(1, three.getCount());
        three.moveToFirst();
        // Column 1 holds the suburb, column 2 the state and postcode, and column 3 the latitude
        // and longitude joined by a semicolon.
        assertEquals("Sydney", three.getString(1));
        assertEquals("NSW - 2000", three.getString(2));
        assertEquals("-33.8688;151.2093", three.getString(3));
    }

    @Test
    public void anOlderSuburbsFileIsReplacedByTheBundledOneWhenSearched() {
        java.io.File file = app.getDatabasePath("suburbs.bd");
        file.getParentFile().mkdirs();
        android.database.sqlite.SQLiteDatabase old = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
        // Builds an older-format file of 500 made-up towns and marks it with user version 1.
        old.execSQL("CREATE TABLE suburbs (_id INTEGER PRIMARY KEY, postcode TEXT, suburb TEXT, state TEXT, latitude TEXT, longitude TEXT)");
        for (int i = 0; i < 500; i++) {
            old.execSQL("INSERT INTO suburbs (postcode, suburb, state, latitude, longitude) VALUES ('9999', 'Oldtown " + i + "', 'WA', '1', '2')");
        }
        old.setVersion(1);
        old.close();
        SuburbSearchProvider provider = Robolectric.setupContentProvider(SuburbSearchProvider.class, "au.gov.welsarix.suburbs");
        Uri base = Uri.parse("content://au.gov.welsarix.suburbs/search_suggest_query/");

        // After the search, Sydney is found and none of the 500 old rows are, so the file was
        // swapped for the bundled one.
        assertEquals(1, provider.query(base.buildUpon().appendPath("syd").build(), null, null, null, null).getCount());
        assertEquals(0, provider.query(base.buildUpon().appendPath("oldtown").build(), null, null, null, null).getCount());
    }

    @Test
    public void backgroundUpdateReplacesOfficesWhenTheServerHasANewerVersion() throws Exception {
        HttpServer server = startOfficesServer();
        try {
            // The version and the first office name are read from whichever server answers, so the
            // test holds both for the server started here and for one already running.
            String plist = new String(HttpClient.downloadBytes(app.getString(au.gov.welsarix.application.R.string.offices_version_url)));
            // The regex keeps only the digits in the string element after the Version key; with
            // the plist served here, that is 9.
            String version = plist.replaceAll("(?s).*<key>Version</key>\\s*<string>(\\d+)</string>.*", "$1");
            String firstOffice = new String(HttpClient.downloadBytes(app.getString(au.gov.welsarix.application.R.string.offices_url))).split(",")[0];
            // A stored version of 1 is lower than the served one, so an update is due.
            AppHelper.setPreference(app, PreferencesEnum.OFFICES_VERSION, "1");

            LocationsUpdate.checkForUpdates(app);
            // Polls up to 200 times at 50 ms, about ten seconds in all, idling the main looper
            // each round so that callbacks posted by the update can run.
            for (int i = 0; i < 200 && !version.equals(AppHelper.getPreference(app, PreferencesEnum.OFFICES_VERSION, "0")); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            assertEquals(version, AppHelper.getPreference(app, PreferencesEnum.OFFICES_VERSION, "0"));
            assertEquals(firstOffice, new OfficesDbHelper(app).getAllOffices().get(0).getPlainName());
            // The updating flag being back at "0" shows the update finished rather than stalling
            // part way.
            assertEquals("0", AppHelper.getPreference(app, PreferencesEnum.UPDATING_OFFICES, "0"));
            // The contact URL comes from the links file fetched during the update.
            assertTrue(AppHelper.getPreference(app, PreferencesEnum.CONTACT_URL, "").startsWith("http://localhost"));
        } finally {
            // A null server means the port was already held by another server, which is left
            // running.
            if (server != null) {
                server.stop(0);
            }
        }
    }

    /**
     * The string resources name the offices stand-in on localhost:8081 (stubs/offices/Server.java).
     * When it is not running, serve the same three files from here.
     */
    static HttpServer startOfficesServer() throws Exception {
        HttpServer server;
        try {
            // Binding fails with BindException when another process holds the port, and returning
            // null tells the caller to use that server instead.
            server = HttpServer.create(new InetSocketAddress("localhost", 8081), 0);
        } catch (java.net.BindException running) {
            return null;
        }
        // The served version 9 is above the stored 1 that the update test sets.
        serve(server, "/offices/version.plist", "<plist><dict><key>Version</key>\n  <string>9</string></dict></plist>");
        serve(server, "/offices/links.plist", "<key>troubleshooting</key><string>http://localhost:8081/t</string><key>contact</key><string>http://localhost:8081/c</string>");
        // Serves the same CSV as the import test, so its first office is Alpha Office.
        serve(server, "/offices/offices.csv", CSV);
        server.start();
        return server;
    }

    private static void serve(HttpServer server, String path, final String body) {
        // Each request gets status 200, a length equal to the body's byte count, and the body
        // itself; closing the stream in try-with-resources ends the exchange.
        server.createContext(path, ex -> {
            byte[] bytes = body.getBytes();
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
    }
}

/*
 * Tests of the tablet start-up in the application's onCreate. Before each test the FLAVOUR
 * meta-data is set to TABLET on the package info; each test then stores its preferences, calls
 * onCreate again by hand and lets settle run the looper and background work. The cases are a new
 * version, which migrates the account and copies the map databases, an unchanged version, which
 * only makes the temp folder, and an existing myGov device id, which is offered for reuse.
 */
package au.gov.welsarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.utils.PreferencesEnum;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.CalculatorRepository;
import unnamed.DeviceIdCrypto;

/** The tablet flavour's start in DHSApplication.onCreate, with FLAVOUR=TABLET set on the host. */
@RunWith(RobolectricTestRunner.class)
public class TabletStartTest {

    private final DHSApplication app = (DHSApplication) RuntimeEnvironment.getApplication();

    @Before
    public void tablet() {
        // Writes FLAVOUR into the application's manifest meta-data, so it is in place before
        // onCreate runs in the test.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString("FLAVOUR", "TABLET");
    }

    /**
     * 40 rounds of 100 ms looper time with short real sleeps, about 4 simulated seconds in all.
     */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    @Test
    public void newVersionMigratesTheAccountThenSyncsTheMapDatabases() throws Exception {
        AppHelper.setPreference(app, PreferencesEnum.DEVICE_ID, "DEV-1");
        // Robolectric already ran onCreate once before the test, so this second call is the one
        // that sees the test's preferences and meta-data.
        app.onCreate();
        settle();

        assertEquals("false", AppHelper.getPreference(app, PreferencesEnum.USE_MYGOV));
        assertEquals("TABLET", AppHelper.getPreference(app, PreferencesEnum.FLAVOUR));
        // The old device id ends up in the Centrelink slot, encrypted with the device fingerprint.
        assertEquals("DEV-1", DeviceIdCrypto.decryptId(DeviceIdCrypto.getDeviceFingerprint(app),
                AppHelper.getPreference(app, PreferencesEnum.CENTRELINK_DEVICE_ID)));
        assertEquals("1", AppHelper.getPreference(app, PreferencesEnum.MAP_DATABASES_COPIED));
        assertTrue(app.getDatabasePath("offices.bd").exists());
    }

    @Test
    public void sameVersionOnlyMakesTheTempFolder() throws Exception {
        // The stored version equals the installed one, so the migration is skipped and USE_MYGOV
        // stays unset.
        AppHelper.setPreference(app, PreferencesEnum.APP_VERSION_CODE, String.valueOf(CalculatorRepository.getVersionCode(app)));
        app.onCreate();
        settle();

        assertTrue(new File(app.getFilesDir(), "temp").isDirectory());
        assertNull(AppHelper.getPreference(app, PreferencesEnum.USE_MYGOV));
    }

    @Test
    public void anExistingMyGovPinIsOfferedForReuse() throws Exception {
        // An encrypted myGov device id makes onCreate offer reuse of that PIN in a dialog.
        AppHelper.setPreference(app, PreferencesEnum.MYGOV_DEVICE_ID,
                DeviceIdCrypto.encryptId(DeviceIdCrypto.getDeviceFingerprint(app), "MG-1"));
        app.onCreate();
        settle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // Accepting the offer records the agency CLK and turns on myGov use.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("CLK", AppHelper.getPreference(app, PreferencesEnum.MYGOV_AGENCY));
        assertEquals("true", AppHelper.getPreference(app, PreferencesEnum.USE_MYGOV));
    }
}

/*
 * Robolectric tests drive the sign-in screens against a sign-in server run as a child process on a
 * free port. setUp points SECURITY_SERVICES_URL at that server before each test. The tests cover
 * environment choice, password sign-in with a security question, PIN registration and PIN sign-in,
 * reset, settings, help menus, field checks, and screen recreation during a request. Requests
 * finish off the main thread, so helpers either poll with waitUntil or drain AsyncTask's serial
 * executor, and call idle() after each simulated tap. The helpers find the current screen as the
 * fragment in R.id.details and drive it through its views, keys and dialog buttons.
 */
package au.gov.welsarix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.Main;
import au.gov.welsarix.application.portal.centrelink.web.WebActivity;
import au.gov.welsarix.application.utils.PreferencesEnum;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.CalculatorRepository;
import unnamed.DeviceIdCrypto;
import unnamed.EnvironmentFragment;
import unnamed.LoginFragment;
import unnamed.PinEntryFragment;
import unnamed.PinFragment;
import unnamed.SecurityQuestionFragment;
import unnamed.SettingsFragment;

/** Sign-in screens against the sign-in stand-in (stubs/signin/SignInServer.java, run here). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Shared by the whole class; created in startServer and destroyed in stopServer.
     */
    private static Process server;
    /**
     * Free port chosen once; setUp builds the security services URL from it.
     */
    private static int port;
    private Context context;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS choose. The socket closes before the server starts so the child can
        // bind that number.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // Runs the server's single source file with this JDK's java launcher, with stderr merged
        // into the stream read below.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/signin/SignInServer.java", Integer.toString(port)).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        // Waits for a line containing "ready", or for end of stream if the process exits.
        for (String line; (line = out.readLine()) != null && !line.contains("ready"); ) { }
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Before
    public void setUp() {
        // The application context is fetched for each test.
        context = RuntimeEnvironment.getApplication();
        AppHelper.setPreference(context, PreferencesEnum.SECURITY_SERVICES_URL, "https://localhost:" + port + "/");
        // Every test starts with this preference at "1". The entry test overrides it with "0"
        // before building the entry screen that shows the try-online button.
        AppHelper.setPreference(context, PreferencesEnum.UPDATE_TO_CENTRELINK_APP, "1");
    }

    @Test
    public void entryScreenChoosesServerThenSignsInOrOpensPortal() {
        AppHelper.setPreference(context, PreferencesEnum.UPDATE_TO_CENTRELINK_APP, "0");
        LoginEntryActivity entry = Robolectric.buildActivity(LoginEntryActivity.class).setup().get();
        // Tapping try online leads to the environment chooser fragment.
        click(entry, R.id.login_centrelink_update_button_tryonline);
        assertTrue(current(entry) instanceof EnvironmentFragment);

        click(entry, R.id.communication_status);
        View dialog = chooseServer(entry, 3);
        assertEquals("https://localhost:8443/", text(dialog, R.id.securityUrlField));
        click(dialog, R.id.okButton);
        assertEquals(1, shadowOf(entry).getNextStartedActivity().getIntExtra("loginActivityAction", -1));
        assertEquals("http://localhost:8081/portal/", AppHelper.getPreference(context, PreferencesEnum.STARTUP_URL));

        // Four steps select an entry whose OK opens WebActivity directly instead of the sign-in
        // screen.
        click(chooseServer(entry, 4), R.id.okButton);
        assertEquals(WebActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordSignInAnswersQuestionRegistersPinAndStartsMain() throws Exception {
        // The password is typed with spaces around it and must still reach the security question.
        LoginActivity login = signInWithPassword(" secret1 ");
        answer(login, "Fluffy");
        // Typing the PIN once moves to the confirm screen, which is again a PinFragment. The
        // second entry registers it and finishes the activity.
        tap(login, "1357");
        assertTrue(current(login) instanceof PinFragment);
        tap(login, "1357");
        waitUntil(login::isFinishing);

        // The stored device id is encrypted with the device fingerprint. Decrypting it must give
        // the server-issued id starting "DEV-".
        String deviceId = DeviceIdCrypto.decryptId(DeviceIdCrypto.getDeviceFingerprint(context),
                AppHelper.getPreference(context, PreferencesEnum.CENTRELINK_DEVICE_ID));
        assertTrue(deviceId.startsWith("DEV-"));
        startsMain(shadowOf(login).getResultIntent());

        // Calls the private buildEnvelope through reflection with the SAML token from the sign-in
        // result. The envelope must carry a non-empty xsd:dateTime value named channelReceivedDTS.
        java.lang.reflect.Method upload = unnamed.InsertDocumentRequest.class.getDeclaredMethod("buildEnvelope", String.class);
        upload.setAccessible(true);
        String envelope = (String) upload.invoke(new unnamed.InsertDocumentRequest(context, shadowOf(login).getResultIntent().getStringExtra("samlToken"),
                "GSK-1", "123456789A", "X", new String[] {"JVBERi0="}), "m1");
        assertTrue(envelope.matches("(?s).*<name>channelReceivedDTS</name>\\s*<value type=\"xsd:dateTime\">[^<]+</value>.*"));
    }

    @Test
    public void pinSignInWithStoredDeviceStartsMain() {
        // pinScreen stores a device id first, so sign-in needs only the PIN.
        LoginActivity login = pinScreen();
        tap(login, "2468");
        waitUntil(login::isFinishing);
        startsMain(shadowOf(login).getResultIntent());
    }

    @Test
    public void myGovOptionOpensMyGovSignIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.defaultLoginIntent(context)).setup().get();
        click(login, R.id.login_option_mygov);
        EditText id = login.findViewById(R.id.useridTextField);
        // The id field's hint switches to the username hint when this sign-in option is chosen.
        assertEquals(context.getString(R.string.username_hint), id.getHint().toString());
        assertTrue(CalculatorRepository.isMygovEnabled(context));
    }

    @Test
    public void resetKeyWipesAccountsAndPreferences() {
        AccountManager accounts = AccountManager.get(context);
        // The account and CALCULATOR_FIRST_USE are set up so the test can check which data the
        // reset removes and which it keeps.
        shadowOf(accounts).addAccount(new Account("123456789A", "au.gov.welsarix.centrelink"));
        AppHelper.setPreference(context, PreferencesEnum.CALCULATOR_FIRST_USE, "1");
        LoginActivity login = pinScreen();
        // The reset label is passed whole because tap only splits four-character strings.
        tap(login, context.getString(R.string.reset_pin));
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(login::isFinishing);

        assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("resetPin", false));
        // Accounts and the device id are wiped, but CALCULATOR_FIRST_USE keeps its "1".
        assertEquals(0, accounts.getAccounts().length);
        assertNull(AppHelper.getPreference(context, PreferencesEnum.CENTRELINK_DEVICE_ID));
        assertEquals("1", AppHelper.getPreference(context, PreferencesEnum.CALCULATOR_FIRST_USE));
    }

    @Test
    public void settingsWithoutDeviceWipesAndReturnsToEntry() {
        LoginEntryActivity entry = Robolectric.buildActivity(LoginEntryActivity.class).setup().get();
        AppHelper.setPreference(context, PreferencesEnum.STARTUP_URL, "http://localhost:8081/portal/");
        // newInstance(false) means no registered device. Showing it clears STARTUP_URL and returns
        // to the environment chooser.
        entry.show(SettingsFragment.newInstance(false), SettingsFragment.TAG, false);
        idle();
        assertTrue(current(entry) instanceof EnvironmentFragment);
        assertNull(AppHelper.getPreference(context, PreferencesEnum.STARTUP_URL));
    }

    @Test
    public void helpMenusShowTheirTexts() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.defaultLoginIntent(context)).setup().get();
        click(login, R.id.login_option_centrelink);
        shadowOf(login).clickMenuItem(R.id.about);
        // About, PIN-entry help and PIN-screen info each show their own text, checked by a prefix
        // or a key phrase.
        assertTrue(message().startsWith("Welsarix"));

        login.show(PinEntryFragment.newInstance(false, "saml", "session"), PinEntryFragment.TAG, false);
        idle();
        shadowOf(login).clickMenuItem(R.id.help);
        assertTrue(message().contains("4-digit PIN"));

        shadowOf(pinScreen()).clickMenuItem(R.id.info);
        assertTrue(message().contains("Reset PIN"));
    }

    @Test
    public void idAndPasswordRules() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.defaultLoginIntent(context)).setup().get();
        click(login, R.id.login_option_centrelink);
        // Worked cases: an empty id, a four-character id, a ten-character id in the wrong form, an
        // empty password, and the five-character "abc12" each give their own message.
        assertEquals(R.string.no_entered_reference_number, rejected(login, "", "secret1"));
        assertEquals(R.string.invalid_partial_reference_number, rejected(login, "1234", "secret1"));
        assertEquals(R.string.invalid_reference_number, rejected(login, "12345678AB", "secret1"));
        assertEquals(R.string.no_entered_password, rejected(login, "123456789A", ""));
        assertEquals(R.string.invalid_centrelink_password, rejected(login, "123456789A", "abc12"));

        // A fresh screen is used for the other option so the field checks switch to that option's
        // rules.
        login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.defaultLoginIntent(context)).setup().get();
        click(login, R.id.login_option_mygov);
        assertEquals(R.string.invalid_mygov, rejected(login, "A1234567", "secret12"));
        assertEquals(R.string.invalid_mygov_password, rejected(login, "AB123456", "short1"));
    }

    @Test
    public void wrongSecurityAnswerShowsTheNextQuestion() throws Exception {
        LoginActivity login = signInWithPassword("secret1");
        answer(login, "rex");
        // A wrong answer shows the incorrect-answer alert. After OK, the next question is shown,
        // and a right answer to it moves on to PIN entry.
        assertEquals(context.getString(R.string.sqa_incorrect), message());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("In which city were you born?", text(current(login).getView(), R.id.question_txt));
        answer(login, "Perth");
        assertTrue(current(login) instanceof PinEntryFragment);
    }

    @Test
    public void turningTheScreenWhileSigningInOrCheckingTheAnswerShowsNothingOnTheOldScreen() throws Exception {
        // The activity is recreated while the sign-in request is still running. After the reply is
        // delivered, the latest dialog must still be the progress dialog, so no result alert is
        // built for the old screen.
        LoginActivity login = sendPassword("wrong1");
        login.recreate();
        afterTheRequest();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);

        login = signInWithPassword("secret1");
        // The same check applies to the security-answer request.
        enter(current(login).getView().findViewById(R.id.answer_input), "rex");
        login.recreate();
        afterTheRequest();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }

    /** Requests run on AsyncTask's serial executor, so this returns once their result is posted. */
    private static void afterTheRequest() throws InterruptedException {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, java.util.concurrent.TimeUnit.SECONDS));
        idle();
    }

    @Test
    public void pinMismatchSaysSo() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.defaultLoginIntent(context)).setup().get();
        // A PinFragment in "register" mode already holding "1357"; entering "1358" must report a
        // mismatch.
        login.show(PinFragment.newInstance(false, "register", "1357", "saml", "session"), PinFragment.TAG, false);
        idle();
        tap(login, "1358");
        assertEquals(context.getString(R.string.pin_mismatch), message());
    }

    @Test
    public void wrongPinGivesItsMessage() {
        LoginActivity login = pinScreen();
        // The PIN check goes to the server, so the test polls for the incorrect-PIN message.
        tap(login, "1111");
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && context.getString(R.string.pin_incorrect).equals(message()));
    }

    // ------------------------------------------------------------------ steps

    private LoginActivity signInWithPassword(String typed) {
        // The first security question must be the pet question.
        LoginActivity login = sendPassword(typed);
        waitUntil(() -> current(login) instanceof SecurityQuestionFragment);
        assertEquals("What was the name of your first pet?", text(current(login).getView(), R.id.question_txt));
        return login;
    }

    /** Signs in to Centrelink with the id and the typed password, without waiting for the reply. */
    private LoginActivity sendPassword(String typed) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.defaultLoginIntent(context)).setup().get();
        click(login, R.id.login_option_centrelink);
        assertTrue(current(login) instanceof LoginFragment);
        ((EditText) login.findViewById(R.id.useridTextField)).setText("123456789A");
        EditText password = login.findViewById(R.id.passwordTextField);
        password.setText(typed);
        password.requestFocus();
        password.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        return login;
    }

    /**
     * Returns when the screen changes or a non-progress alert appears; && binds tighter than ||,
     * so the alert test needs both parts. The question fragment is captured first so the change
     * can be seen by identity.
     */
    private void answer(LoginActivity login, String answer) {
        Fragment question = current(login);
        enter(question.getView().findViewById(R.id.answer_input), answer);
        waitUntil(() -> current(login) != question || ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
    }

    /**
     * Stores "DEV-0001" encrypted with the device fingerprint, so the entry screen treats the
     * device as registered. The calculator icon then starts LoginActivity, which is built from
     * that started intent and must open on the PIN screen.
     */
    private LoginActivity pinScreen() {
        AppHelper.setPreference(context, PreferencesEnum.CENTRELINK_DEVICE_ID,
                DeviceIdCrypto.encryptId(DeviceIdCrypto.getDeviceFingerprint(context), "DEV-0001"));
        LoginEntryActivity entry = Robolectric.buildActivity(LoginEntryActivity.class).setup().get();
        click(entry, R.id.ic_calculator);
        Intent intent = shadowOf(entry).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertTrue(current(login) instanceof PinFragment);
        return login;
    }

    /**
     * Feeds the sign-in result to a fresh entry screen's onActivityResult with request code 1001
     * and RESULT_OK. That must start Main with portal and SAML tokens carrying the asserted
     * prefixes.
     */
    private void startsMain(Intent result) {
        assertTrue(result.getBooleanExtra("login", false));
        LoginEntryActivity entry = Robolectric.buildActivity(LoginEntryActivity.class).setup().get();
        entry.onActivityResult(1001, Activity.RESULT_OK, result);
        Intent main = shadowOf(entry).getNextStartedActivity();
        assertEquals(Main.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getStringExtra("portalToken").startsWith("PT%2F"));
        assertTrue(main.getStringExtra("samlToken").startsWith("<wsse:Security"));
    }

    /**
     * Submits with Enter on the password field and maps the shown alert message back to its string
     * resource. It returns 0 if none matches, so a failed assert shows 0.
     */
    private int rejected(LoginActivity login, String id, String password) {
        ((EditText) login.findViewById(R.id.useridTextField)).setText(id);
        enter(login.findViewById(R.id.passwordTextField), password);
        String shown = message();
        for (int res : new int[] {R.string.no_entered_reference_number, R.string.invalid_partial_reference_number,
                R.string.invalid_reference_number, R.string.no_entered_password, R.string.invalid_centrelink_password,
                R.string.invalid_mygov, R.string.invalid_mygov_password}) {
            if (context.getString(res).equals(shown)) return res;
        }
        return 0;
    }

    /** Taps the environment wheel to an entry of the server arrays, in a fresh chooser. */
    private View chooseServer(LoginEntryActivity entry, int index) {
        click(entry, R.id.environment_option1);
        View dialog = ((android.support.v4.app.DialogFragment) entry.getSupportFragmentManager()
                .findFragmentByTag("CHOOSE_ENVIRONMENT")).getView();
        View wheel = dialog.findViewById(R.id.environmentWheel);
        for (int i = 0; i < index; i++) {
            long t = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        }
        return dialog;
    }

    /**
     * A four-character string such as "1357" is split into "1", "3", "5", "7" (split("") gives no
     * leading empty string on Java 8 and later). Any other length is one button label. idle()
     * after each key lets the screen react before the next one.
     */
    private void tap(LoginActivity login, String keys) {
        for (String key : keys.length() == 4 ? keys.split("") : new String[] {keys}) {
            findKey((ViewGroup) current(login).getView(), key).performClick();
            idle();
        }
    }

    /**
     * Depth-first search for a Button whose text equals the label. A matching subtree is searched
     * a second time to return the hit. A missing key gives null, so the caller's performClick
     * throws NullPointerException.
     */
    private static Button findKey(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof Button && label.contentEquals(((Button) v).getText())) return (Button) v;
            if (v instanceof ViewGroup && findKey((ViewGroup) v, label) != null) return findKey((ViewGroup) v, label);
        }
        return null;
    }

    /**
     * The key event is ACTION_UP, so the field acts on Enter as if the key had been released.
     */
    private static void enter(View field, String text) {
        ((EditText) field).setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /**
     * idle() first, so views from pending fragment transactions exist before the lookup.
     */
    private static void click(FragmentActivity activity, int id) {
        idle();
        click(activity.findViewById(id), id);
    }

    /**
     * Takes either the target view itself or an ancestor to search.
     */
    private static void click(View root, int id) {
        (root.getId() == id ? root : root.findViewById(id)).performClick();
        idle();
    }

    /**
     * The current screen is whatever fragment occupies the R.id.details container after queued
     * work has run.
     */
    private static Fragment current(FragmentActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.details);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * String.valueOf turns a null message into "null" instead of throwing.
     */
    private static String message() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Up to 300 rounds of idle plus a 20 ms sleep, about 6 seconds, give background requests time
     * to post. A last idle and check follow, and the test fails if the condition never holds.
     */
    private static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            SystemClock.sleep(0);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        assertTrue(condition.getAsBoolean());
    }
}

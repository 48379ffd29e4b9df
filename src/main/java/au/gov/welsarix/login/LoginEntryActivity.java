/*
 * Entry screen for signing in. On each start it shows an update prompt while the
 * UPDATE_TO_CENTRELINK_APP preference is "0". Otherwise it shows an environment screen when no
 * device id is stored for the active mode, or a settings screen when one is. Navigation from those
 * screens starts LoginActivity for a result with request code 1001. onActivityResult turns the
 * returned flags into an error dialog, a pending PIN reset, or a start of the main activity named
 * in resources, again under 1001, so that activity's results are handled here too.
 */
package au.gov.welsarix.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.CustomActionBarActivity;
import android.util.Log;
import android.view.View;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.portal.beans.WebViewBean;
import au.gov.welsarix.application.portal.centrelink.web.WebActivity;
import au.gov.welsarix.application.utils.PreferencesEnum;

import java.util.HashSet;
import java.util.Set;

import unnamed.AccountDeleteCallback;
import unnamed.CalculatorRepository;
import unnamed.CentrelinkAppUpdateFragment;
import unnamed.EnvironmentFragment;
import unnamed.LocatorFragment;
import unnamed.NavigationCallback;
import unnamed.SettingsFragment;

// Parent activity for the Sign In functions.
public class LoginEntryActivity extends CustomActionBarActivity {
    private WebViewBean webViewBean;
    private boolean myGovDevice;
    /**
     * Set when LoginActivity reports a PIN reset; showLoginFragment consumes it once to force the
     * environment screen even if a device id is still stored.
     */
    private boolean resetPinPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contentpane2);
        this.setCallback(navigationCallback);
        if (!CalculatorRepository.isTabletFlavour(this)) {
            View rootPane = findViewById(R.id.root_pane);
            rootPane.setBackgroundResource(R.drawable.bg_landing);
        }
        myGovDevice = CalculatorRepository.isMygovEnabled(getApplicationContext());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from another activity re-evaluates which screen to
        // show.
        if (AppHelper.getPreferenceOrDefault(this, PreferencesEnum.UPDATE_TO_CENTRELINK_APP, "0").equals("0")) {
            CentrelinkAppUpdateFragment fragment = new CentrelinkAppUpdateFragment();
            show(fragment, "UpdatePageFragment", false);
        } else {
            showLoginFragment();
        }
    }

    public final void showLoginFragment() {
        boolean showRegister;

        if (resetPinPending) {
            resetPinPending = false;
            showRegister = true;
        } else {
            PreferencesEnum preferenceId = null;
            if (myGovDevice) {
                preferenceId = PreferencesEnum.MYGOV_DEVICE_ID;
            } else {
                preferenceId = PreferencesEnum.CENTRELINK_DEVICE_ID;
            }
            // A missing device id for the current mode (mygov or centrelink) means the device is
            // treated as unregistered.
            showRegister = (AppHelper.getPreference(this, preferenceId) == null);
        }

        if (showRegister) {
            Log.i("LoginEntryActivity", "Show Register Fragment");

            // Select the environment. This happens if no device id is registered.
            EnvironmentFragment envFragment = (EnvironmentFragment) getSupportFragmentManager().findFragmentByTag(EnvironmentFragment.TAG);
            // Skips re-adding when the environment screen is already attached; otherwise the back
            // stack is cleared so it becomes the only screen.
            if (envFragment == null || !envFragment.isAdded()) {
                clearBackStack();
                show(EnvironmentFragment.newInstance(myGovDevice), EnvironmentFragment.TAG, false);
            }
        } else {
            Log.i("LoginEntryActivity", "Show Sign In Fragment");

            SettingsFragment settingsFragment = (SettingsFragment) getSupportFragmentManager().findFragmentByTag(SettingsFragment.TAG);
            // Unlike the environment check, any settings fragment found by tag prevents a new one,
            // whether or not it is attached.
            if (settingsFragment == null) {
                clearBackStack();
                show(SettingsFragment.newInstance(myGovDevice), SettingsFragment.TAG, false);
            }
        }
    }

    /**
     * Builds the result intent returned after a successful login.
     */
    public static Intent loginResultIntent(String portalToken, String samlToken) {
        // The keys "login", "portalToken" and "samlToken" must match those read in
        // onActivityResult.
        Intent intent = new Intent();

        intent.putExtra("login", true);
        intent.putExtra("portalToken", portalToken);
        intent.putExtra("samlToken", samlToken);

        return intent;
    }

    /**
     * Each result builder sets one boolean flag. onActivityResult tests timedOut, loggedOut,
     * resetPin and login in that order, so only the first flag that is set takes effect.
     */
    public static Intent resetPinResultIntent() {
        Intent intent = new Intent();

        intent.putExtra("resetPin", true);

        return intent;
    }

    public static Intent timedOutResultIntent() {
        Intent intent = new Intent();

        intent.putExtra("timedOut", true);

        return intent;
    }

    public static Intent loggedOutResultIntent() {
        Intent intent = new Intent();

        intent.putExtra("loggedOut", true);

        return intent;
    }

    @Override
    protected void onResume()
    {
        // Mark the shared WebViewBean as destroyed and keep a reference to it
        WebViewBean.getInstance().setDestroyed(true);
        // navigationCallback uses this field when the LOCAL environment is chosen, so it has to be
        // set before that callback runs.
        webViewBean = WebViewBean.getInstance();
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with data is inspected; a cancelled result, such as one after
        // LoginActivity's resetCallback finishes it, goes straight to the superclass.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getBooleanExtra("timedOut", false)) {
                showErrorDialog(R.string.abort);
            } else if (data.getBooleanExtra("loggedOut", false)) {
                showErrorDialog(R.string.error_logout);
            } else if (data.getBooleanExtra("resetPin", false)) {
                // The flag is read by the next showLoginFragment call; that method is called
                // directly here only when the update prompt is no longer due.
                resetPinPending = true;
                if (!AppHelper.getPreferenceOrDefault(this, PreferencesEnum.UPDATE_TO_CENTRELINK_APP, "0").equals("0")) {
                    showLoginFragment();
                }
            } else if (data.getBooleanExtra("login", false)) {
                // Both tokens are forwarded as extras, and the SAML token is also stored on the
                // web view bean, which is fetched again if onResume has not set it yet.
                Intent intent = createMainIntent();
                intent.putExtra("portalToken", data.getStringExtra("portalToken"));
                intent.putExtra("samlToken", data.getStringExtra("samlToken"));
                if (webViewBean == null)
                {
                    webViewBean = WebViewBean.getInstance();
                }
                webViewBean.setSamlToken(data.getStringExtra("samlToken"));
                startActivityForResult(intent, 1001);
            }
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private Intent createMainIntent() {
        // The main class name comes from a string resource; a name that does not resolve stops
        // with a RuntimeException.
        String mainClassName = getString(R.string.mainActivity);

        try {
            return new Intent(this, Class.forName(mainClassName));
        } catch (ClassNotFoundException ex) {
            throw new RuntimeException(String.format("Failed to find the specified Main class: '%s'", mainClassName), ex);
        }
    }

    private void showErrorDialog(int errorMessageId) {
        // Show the error message in an alert dialog.
        AppHelper.showAlertDialog(this, R.string.error, errorMessageId, false, getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * The first branch handles every tag other than the environment and settings tags, and those
     * two tags when they arrive with no args. With args, args[0] picks the settings screen, the
     * locator, or, for anything else, the support screen. For example, SettingsFragment.TAG with
     * no args starts sign-in, and with args [LocatorFragment.TAG] it opens the locator.
     */
    private final NavigationCallback navigationCallback = new NavigationCallback() {
        @Override
        public final void navigate(String fragmentTag, String... args) {

            if (!(EnvironmentFragment.TAG.equals(fragmentTag) || SettingsFragment.TAG.equals(fragmentTag))
                    || (args.length <= 0)) {

                if (EnvironmentFragment.TAG.equals(fragmentTag) || "CHOOSE_ENVIRONMENT".equals(fragmentTag)) {
                    // "LOCAL" skips login and opens the web activity at the stored startup URL
                    // (null if unset); any other choice starts the default login flow.
                    if (args.length > 0 && args[0].equals("LOCAL")) {
                        webViewBean.setCurrentPageUrl(AppHelper.getPreferenceOrDefault(LoginEntryActivity.this,
                                PreferencesEnum.STARTUP_URL, null));
                        Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                        startActivity(intent);
                    } else {
                        startActivityForResult(LoginActivity.defaultLoginIntent(LoginEntryActivity.this), 1001);
                    }
                } else if (SettingsFragment.TAG.equals(fragmentTag)) {
                    startActivityForResult(LoginActivity.signInIntent(LoginEntryActivity.this), 1001);
                }

            } else if (args[0].equals(SettingsFragment.TAG)) {
                SettingsFragment fragment = SettingsFragment.newInstance(myGovDevice);
                show(fragment, SettingsFragment.TAG, false);

            } else if (args[0].equals(LocatorFragment.TAG)) {
                startActivity(LoginActivity.pinIntent(LoginEntryActivity.this));

            } else {
                startActivity(LoginActivity.supportIntent(LoginEntryActivity.this));
            }
        }

        @Override
        public final void onUrl(String fragmentTag) {
            // From the settings screen this deletes the account; resetCallback runs once
            // everything is deleted.
            if (SettingsFragment.TAG.equals(fragmentTag)) {
                AppHelper.deleteAccount(getApplicationContext(), null, resetCallback);
            }
        }
    };

    /**
     * Unlike LoginActivity's callback, this one keeps the activity open and shows a fresh
     * environment screen after clearing preferences and the back stack.
     */
    private AccountDeleteCallback<Boolean> resetCallback = new AccountDeleteCallback<Boolean>() {
        @Override
        public final void onAllDeleted() {
            // Only the calculator and camera first-use flags survive the clear.
            Set<PreferencesEnum> keepPrefs = new HashSet<PreferencesEnum>();
            keepPrefs.add(PreferencesEnum.CALCULATOR_FIRST_USE);
            keepPrefs.add(PreferencesEnum.CAMERA_FIRST_USE);

            AppHelper.clearPreferences(getApplicationContext(), keepPrefs);

            clearBackStack();

            EnvironmentFragment envFragment = EnvironmentFragment.newInstance(myGovDevice);
            show(envFragment, EnvironmentFragment.TAG, false);
        }
    };
}

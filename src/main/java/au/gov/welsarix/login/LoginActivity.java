/*
 * Hosts the sign-in flow and related support screens. The static intent builders put an integer
 * action under "loginActivityAction", and onCreate uses it to pick the first fragment. Fragments
 * report back through navigationCallback, which steps from login options to login, security
 * question, PIN entry and PIN. Once the PIN step succeeds or the PIN is reset, it finishes with a
 * result intent built by LoginEntryActivity. locatorFragment is kept so onNewIntent can pass
 * search terms to it, and resetCallback clears preferences and closes the activity after the
 * account is deleted.
 */
package au.gov.welsarix.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.CustomActionBarActivity;
import android.view.KeyEvent;
import android.view.View;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.utils.PreferencesEnum;
import au.gov.welsarix.utils.FoldersEnum;

import java.util.HashSet;
import java.util.Set;

import unnamed.AccountDeleteCallback;
import unnamed.CalculatorRepository;
import unnamed.ContactUsFragment;
import unnamed.InfoFragment;
import unnamed.LocatorFragment;
import unnamed.LoginOptionsFragment;
import unnamed.LoginFragment;
import unnamed.NavigationCallback;
import unnamed.PinEntryFragment;
import unnamed.PinFragment;
import unnamed.SecurityQuestionFragment;
import unnamed.TermsFragment;

//Activity used to host various login (and related) fragments
public class LoginActivity extends CustomActionBarActivity {
    /**
     * Read at creation and again when login options finish; it is passed to the login, security
     * question, PIN entry and PIN fragments.
     */
    private boolean myGovDevice;
    /**
     * Set only on the locator paths. It is looked up again by tag in onResumeFragments, so it may
     * be null when no locator is attached.
     */
    private LocatorFragment locatorFragment;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Override to prevent long press of menu key opening the settings menu
        if (keyCode == KeyEvent.KEYCODE_MENU && event.isLongPress()) {
            // Consuming the long press stops it from reaching the default key handling.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.showBackButton();
        this.setCallback(navigationCallback);
        setContentView(R.layout.activity_contentpane2);
        if (!CalculatorRepository.isTabletFlavour(this)) {
            View rootPane = findViewById(R.id.root_pane);
            rootPane.setBackgroundResource(R.drawable.bg_landing);
        }

        myGovDevice = CalculatorRepository.isMygovEnabled(getApplicationContext());
        // Fragments are added only on first creation; after a restore the fragment manager brings
        // back the ones already shown.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent == null) {
                throw new RuntimeException("Failed to retrieve the intent that started this activity.");
            }

            // -1 marks a missing extra; any negative value stops start-up with an exception.
            int action = intent.getIntExtra("loginActivityAction", -1);
            if (action < 0) {
                throw new RuntimeException("Failed to retrieve the action from the intent.");
            }

            // The values match those set by defaultLoginIntent (1), signInIntent (2),
            // supportIntent (101) and pinIntent (102); the last two show their fragment in pane1.
            switch (action) {
            case 1:
                show(LoginOptionsFragment.newInstance(), LoginOptionsFragment.TAG, false);
                break;

            case 2:
                show(PinFragment.newInstance(myGovDevice, "login", null, null, null), PinFragment.TAG, false);
                break;

            case 101:
                show(new ContactUsFragment(), ContactUsFragment.TAG, false, pane1);
                break;

            case 102:
                locatorFragment = new LocatorFragment(); //this class is needed to pass search sting from suburb search result to the LocatorFragment to trigger the search
                show(locatorFragment, LocatorFragment.TAG, false, pane1);
                break;

            default:
                throw new RuntimeException(String.format("Unknown value ('%d') passed in intent", action));
            }

            // Registered only on first creation; each back stack change rebuilds the options menu.
            this.getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Re-fetches the locator by tag, so the field points at the attached fragment after a
        // restore, or is null if there is none.
        locatorFragment = (LocatorFragment) this.getSupportFragmentManager().findFragmentByTag(LocatorFragment.TAG);
    }

    @Override //passes a search term delivered by a new intent on to the locator fragment
    public void onNewIntent(Intent intent) {
        // The term is passed on without a null check on locatorFragment, so a locator fragment
        // must be attached whenever an intent with this extra arrives.
        String searchTerm = intent.getStringExtra("intent_extra_data_key");
        if (searchTerm != null) {
            locatorFragment.searchNearLocation(searchTerm);
        }
        super.onNewIntent(intent);
    }

    @Override
    public void startActivity(Intent intent) {
        // Marks suburb search intents with this activity's name before starting them.
        if ("suburb_search_action".equals(intent.getAction())) {
            intent.putExtra("callingActivity", "LoginActivity");
        }
        super.startActivity(intent);
    }

    public static Intent defaultLoginIntent(Context context) {
        return createActionIntent(context, 1);
    }

    public static Intent signInIntent(Context context) {
        return createActionIntent(context, 2);
    }

    public static Intent supportIntent(Context context) {
        return createActionIntent(context, 101);
    }

    public static Intent pinIntent(Context context) {
        return createActionIntent(context, 102);
    }

    /**
     * All four public builders go through here, so the extra key always matches the one onCreate
     * reads.
     */
    private static Intent createActionIntent(Context context, int action) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("loginActivityAction", action);
        return intent;
    }

    private final FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public final void onBackStackChanged() {
            supportInvalidateOptionsMenu();
        }
    };

    /**
     * Picks the next screen from the tag of the fragment that finished, plus its args. How many
     * args each branch reads is set by the fragment that sends them.
     */
    private final NavigationCallback navigationCallback = new NavigationCallback() {
        @Override
        public final void navigate(String fragmentTag, String... args) {

            if (LoginOptionsFragment.TAG.equals(fragmentTag)) {
                myGovDevice = CalculatorRepository.isMygovEnabled(getApplicationContext()); // the option just picked
                LoginFragment fragment = LoginFragment.newInstance(myGovDevice);
                show(fragment, LoginFragment.TAG, true, /*fragmentPane*/pane1);
            } else if (LoginFragment.TAG.equals(fragmentTag)) {
                // Needs at least three args; a fourth is optional and defaults to an empty string.
                SecurityQuestionFragment fragment = SecurityQuestionFragment.newInstance(myGovDevice, args[0], args[1], args[2],
                        (args.length > 3) ? args[3] : "");
                show(fragment, SecurityQuestionFragment.TAG, true, /*fragmentPane*/pane1);
            } else if (SecurityQuestionFragment.TAG.equals(fragmentTag)) {
                // args[0] is required; a second arg is optional and defaults to an empty string.
                PinEntryFragment fragment = PinEntryFragment.newInstance(myGovDevice, args[0], (args.length > 1) ? args[1] : "");
                show(fragment, PinEntryFragment.TAG, true, /*fragmentPane*/pane1);
            } else if (PinEntryFragment.TAG.equals(fragmentTag)) {
                // Opens the PIN screen in "register" mode with three args, whereas the start-up
                // PIN screen (action 2) uses "login" with no args.
                PinFragment fragment = PinFragment.newInstance(myGovDevice, "register", args[0], args[1], args[2]);
                show(fragment, PinFragment.TAG, true);
            } else if (PinFragment.TAG.equals(fragmentTag)) {
                // No args means the PIN was reset: the default folder returns to PERSONAL and a
                // reset result is sent back. A non-empty args[0], together with args[1], is passed
                // as the portal and SAML tokens of the login result. An empty args[0] leaves the
                // activity open.
                if (args.length == 0) {
                    // Pin was reset
                    AppHelper.setDefaultFolder(LoginActivity.this, FoldersEnum.PERSONAL.getFolderName());
                    setResult(Activity.RESULT_OK, LoginEntryActivity.resetPinResultIntent());
                    finish();
                } else if (!"".equals(args[0])) { // Pin was fine
                    setResult(Activity.RESULT_OK, LoginEntryActivity.loginResultIntent(args[0], args[1]));
                    finish();
                }
            } else if (ContactUsFragment.TAG.equals(fragmentTag)) {

                locatorFragment =  new LocatorFragment();
                show(locatorFragment, LocatorFragment.TAG, true);

            } else if (TermsFragment.TAG.equals(fragmentTag) && args.length > 0 && args[0].equals(InfoFragment.TAG)) {
                InfoFragment fragment = new InfoFragment();
                show(fragment, InfoFragment.TAG, true);
            }
        }

        @Override
        public final void onUrl(String fragmentTag) {
            if (PinFragment.TAG.equals(fragmentTag)) {
                AppHelper.deleteAccount(getApplicationContext(), null, resetCallback);
            }
        }
    };

    private AccountDeleteCallback<Boolean> resetCallback = new AccountDeleteCallback<Boolean>() {
        @Override
        public final void onAllDeleted() {
            // Only the calculator and camera first-use flags survive the clear.
            Set<PreferencesEnum> keepPrefs = new HashSet<PreferencesEnum>();
            keepPrefs.add(PreferencesEnum.CALCULATOR_FIRST_USE);
            keepPrefs.add(PreferencesEnum.CAMERA_FIRST_USE);

            AppHelper.clearPreferences(getApplicationContext(), keepPrefs);

            clearBackStack();

            // No result is set, so the caller receives RESULT_CANCELED, and LoginEntryActivity's
            // RESULT_OK branches do not run.
            finish();

        }
    };
}

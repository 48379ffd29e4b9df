/*
 * Collects a four-digit PIN on a custom keypad and either registers it (action "register") or
 * signs in with it against a stored device ID, on one of two back ends picked by useMyGov.
 * KeypadListener fills pinEntered and, on the fourth digit, starts RegisterTask or
 * AuthenticateTask. Their doInBackground calls static handlers that chain follow-up requests
 * (acknowledge, token exchange) on the same worker thread and finish either by navigating through
 * getCallback() or by posting a Runnable to the main looper that shows an error dialog.
 * pinEntered, progressDialog and deviceId are shared by the keypad, the tasks and the handlers.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.CustomFragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.utils.PreferencesEnum;
import au.gov.welsarix.login.services.centrelink.beans.AuthenticateUserUsingMobilePINResultEnum;
import au.gov.welsarix.login.services.centrelink.beans.RegisterMobilePINResultEnum;
import au.gov.welsarix.login.services.mygov.beans.AcknowledgeMyGovDeviceIDResultEnum;
import au.gov.welsarix.login.services.mygov.beans.AuthenticateUsingMyGovDevicePINResultEnum;
import au.gov.welsarix.login.services.mygov.beans.GetSecurityTokenResultEnum;
import au.gov.welsarix.login.services.mygov.beans.RegisterMyGovDevicePINResultEnum;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Arguments are read in onCreate and views bound in onActivityCreated, so clearPin and the keypad
 * work only after onActivityCreated has run initViews.
 */
public class PinFragment extends CustomFragment {
    
    /**
     * Caller identity passed to every getCallback().navigate call, and the log tag in
     * handleTokenResult.
     */
    public static final String TAG = PinFragment.class.getName();
    
    /**
     * Dot indicators for PIN positions one to four; a dot image marks a filled position and
     * resource 0 clears it. Bound in initViews.
     */
    ImageView pinDigit1;
    ImageView pinDigit2;
    ImageView pinDigit3;
    ImageView pinDigit4;
    
    /**
     * Created afresh by each task's onPreExecute and by ResetPinConfirmListener; null until one of
     * them runs, which is why dismissProgress and resetCallback check for null.
     */
    ProgressDialog progressDialog;
    
    /**
     * "register" selects the registration flow and its confirm-PIN labels; any other value, null
     * included, selects sign-in.
     */
    String action;
    /**
     * Picks the service family: true uses the device-PIN and security-token requests, false the
     * mobile-PIN and portal-token requests.
     */
    boolean useMyGov;
    /**
     * Digits typed so far, 0 to 4 characters, built by KeypadListener and reset by clearPin; it is
     * never null, which the length checks rely on.
     */
    String pinEntered = "";
    /**
     * PIN passed in through newInstance; in register mode checkPinMatches requires pinEntered to
     * equal it.
     */
    String pin;
    /**
     * Tokens from the arguments, sent with RegisterTask's requests; sessionToken is used only when
     * useMyGov is false.
     */
    private String sessionToken;
    private String samlToken;
    /**
     * Device ID from a successful registration, set only by handleRegisterResult;
     * handleTokenResult encrypts and stores it.
     */
    private String deviceId;
    
    /**
     * Passed to AppHelper.deleteAllAccounts by ResetPinConfirmListener, which also opened
     * progressDialog; onAllDeleted closes that dialog, updates two first-use preferences and
     * leaves the screen.
     */
    AccountDeleteCallback<Boolean> resetCallback = new AccountDeleteCallback<Boolean>() {

        @Override
        public final void onAllDeleted() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            
            // Hands CALCULATOR_FIRST_USE and CAMERA_FIRST_USE to AppHelper.updatePreferences, the
            // same helper onActivityCreated calls with CENTRELINK_DIGITAL_WALLET.
            Set<PreferencesEnum> other = new HashSet<PreferencesEnum>();
            other.add(PreferencesEnum.CALCULATOR_FIRST_USE);
            other.add(PreferencesEnum.CAMERA_FIRST_USE);
            
            AppHelper.updatePreferences(getActivity(), other);
            
            // Navigating with only TAG, and no tokens, returns control to the host callback.
            getCallback().navigate(TAG);
        }

    };
            
    /**
     * Factory that stores all five values in the arguments Bundle rather than in fields, so the
     * platform can restore them when it recreates the fragment; onCreate reads them back under the
     * same keys, so a key renamed here must be renamed there.
     */
    public static final PinFragment newInstance(boolean useMyGov, String action, String pin,
            String samlToken, String sessionToken) {
        PinFragment frag = new PinFragment();
        Bundle args = new Bundle();
        args.putBoolean("useMyGov", useMyGov);
        args.putString("action", action);
        args.putString("pin", pin);
        args.putString("samlToken", samlToken);
        args.putString("sessionToken", sessionToken);

        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates; views are looked up later in initViews, once onActivityCreated runs.
        View view = inflater.inflate(R.layout.fragment_pin, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The options menu is enabled here only when isSdkBelow(9) is true; onCreate does it
        // otherwise, so exactly one of the two calls runs.
        if (CalculatorRepository.isSdkBelow(9)) {
            setHasOptionsMenu(true);
        }
        
        Set<PreferencesEnum> preferences = new HashSet<PreferencesEnum>();
        preferences.add(PreferencesEnum.CENTRELINK_DIGITAL_WALLET);
        
        AppHelper.updatePreferences(getActivity(), preferences);
        
        // Must follow super.onActivityCreated and needs getView(), which exists once onCreateView
        // has returned.
        initViews();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!CalculatorRepository.isSdkBelow(9)) {
            setHasOptionsMenu(true);
        }
        
        // Expects creation through newInstance, which sets every argument read here.
        Bundle args = getArguments();
        useMyGov = args.getBoolean("useMyGov");
        action = args.getString("action");
        pin = args.getString("pin");
        samlToken = args.getString("samlToken");
        sessionToken = args.getString("sessionToken");
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_login, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // Only the info item is handled; every item still goes to super, so the return value is
        // whatever the superclass reports.
        switch (item.getItemId()) {
            case R.id.info:

                // Loads the raw pin_help resource as HTML into an info dialog whose OK button
                // cancels it.
                AppHelper
                        .createInfoDialog(getActivity(), R.string.pin_help_title, Html.fromHtml(AppHelper.readRawResource(getActivity(), R.raw.pin_help)),
                                getString(R.string.ok), new CancelDialogListener()).show();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.pin_screen_title));
        
        // Without a stored device ID there is nothing to authenticate against.
        if (!"register".equals(action)) {
            // The preference checked depends on the back end and matches the key handleTokenResult
            // writes after registration.
            PreferencesEnum deviceIdPref = useMyGov ? PreferencesEnum.MYGOV_DEVICE_ID : PreferencesEnum.CENTRELINK_DEVICE_ID;
            if (AppHelper.getPreference(getActivity(), deviceIdPref) == null) {
                getCallback().navigate(TAG);
            }
        }
    }

    /**
     * Binds the dot views, attaches the one keypadListener to every cell of the keypad table,
     * clears the PIN and sets the labels for the action. Each child of numeric_keypad is cast to
     * TableRow.
     */
    private void initViews() {
        View view = getView();
        // Header image
        if (useMyGov) {
            // Only the useMyGov flow swaps the header image; otherwise the layout's image stays.
            ImageView icon = (ImageView) view.findViewById(R.id.welcomeIcon);
            icon.setImageResource(R.drawable.image_mygov);
        }

        // These four must be bound before clearPin, which runs at the end of this method.
        pinDigit1 = (ImageView) view.findViewById(R.id.pin_digit_1);
        pinDigit2 = (ImageView) view.findViewById(R.id.pin_digit_2);
        pinDigit3 = (ImageView) view.findViewById(R.id.pin_digit_3);
        pinDigit4 = (ImageView) view.findViewById(R.id.pin_digit_4);
        
        TableLayout keypad = (TableLayout) view.findViewById(R.id.numeric_keypad);

        // Every cell, delete and reset keys included, shares one listener; KeypadListener tells
        // them apart by view ID and button text.
        for (int i = 0; i < keypad.getChildCount(); i++) {
            TableRow tr = (TableRow) keypad.getChildAt(i);

            for (int iCols = 0; iCols < tr.getChildCount(); iCols++) {
                View v = tr.getChildAt(iCols);
                v.setOnClickListener(keypadListener);
            }
        }

        // Each time the views are set up, the screen starts with an empty PIN and no dots.
        clearPin();
        
        if ("register".equals(action)) {
            // In register mode the reset key is disabled and its text blanked; the blank text also
            // stops KeypadListener's reset_pin text check from matching.
            view.findViewById(R.id.button_reset).setEnabled(false);
            ((Button) view.findViewById(R.id.button_reset)).setText("");
            ((TextView) view.findViewById(R.id.enter_PIN_label)
                    )
                    .setText(getResources().getString(R.string.pin_confirm_label));
        } else {
            ((TextView) view.findViewById(R.id.enter_PIN_label)
                    )
                    .setText(getResources().getString(R.string.pin_login_label));
        }
    }
    
    /**
     * Empties pinEntered and removes all four dot images; needs initViews to have bound the dots.
     * Called on offline attempts and by the error dialogs that allow a retry.
     */
    void clearPin() {
        pinEntered = "";
        pinDigit1.setImageResource(0);
        pinDigit2.setImageResource(0);
        pinDigit3.setImageResource(0);
        pinDigit4.setImageResource(0);
    }
    
    /**
     * Signs in with the entered PIN: onPreExecute shows progressDialog on the UI thread,
     * doInBackground sends the request and handles the response on the worker thread, and
     * onPostExecute closes the dialog again.
     */
    final class AuthenticateTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg) {
            // Only authenticate when a stored device ID exists.
            String deviceId = CalculatorRepository.getLinkedDeviceId(getActivity());
            // With an empty device ID no request is sent and nothing is posted; the task just
            // opens and closes the progress dialog.
            if (!"".equals(deviceId)) {
                // Try to log in using this device ID and the entered PIN.
                if (useMyGov) {
                    // The two request classes take their parameters in opposite orders: device ID
                    // then PIN here, PIN then device ID for the mobile request.
                    AuthenticateDevicePinRequest authRequest = new AuthenticateDevicePinRequest(
                            getActivity(), CalculatorRepository.getEnvironment(getActivity(), false), new String[] {
                                    deviceId, pinEntered
                            });
                    HashMap<String, Object> response = authRequest.executeRequest();
                    handleAuthenticateResult(PinFragment.this, response);
                } else {
                    AuthenticateMobilePinRequest authRequest = new AuthenticateMobilePinRequest(getActivity(), new String[] {
                            pinEntered, deviceId
                    });
                    // Both branches hand the raw response map, possibly null, to the same handler,
                    // which branches on useMyGov again.
                    HashMap<String, Object> response = authRequest.sendRequest();
                    handleAuthenticateResult(PinFragment.this, response);
                }
            }
            return null;

        }

        @Override
        protected void onPostExecute(final Void unused) {
            if (PinFragment.this.progressDialog.isShowing()) {
                PinFragment.this.progressDialog.dismiss();
            }
            super.onPostExecute(unused);
        }

        @Override
        protected void onPreExecute() {
            // A new dialog replaces any earlier one on each run; it is not cancelable, so the back
            // key cannot close it while the request runs.
            PinFragment.this.progressDialog = new ProgressDialog(getActivity());
            PinFragment.this.progressDialog.setIndeterminate(true);
            PinFragment.this.progressDialog.setCancelable(false);
            PinFragment.this.progressDialog.setMessage(getString(R.string.pin_progress));
            try {
                PinFragment.this.progressDialog.show();
            } catch (final Exception e) {
            }
        }
    }
    
    /**
     * Runs on AuthenticateTask's worker thread. No dialog is shown from here directly: each error
     * becomes a Runnable posted to the main looper. Success leads either to a token exchange
     * (useMyGov) or straight to navigation with the portal token.
     */
    private static void handleAuthenticateResult(
            final PinFragment object,
            HashMap<String, Object> response) {
        // A response counts as a fault when it is missing, when it carries a "Fault" key, or, for
        // useMyGov only, when it lacks "result"; the mobile path reads the capitalised key
        // "Result" instead.
        if (response == null || response.containsKey("Fault")
                || (object.useMyGov && !response.containsKey("result"))) {
            new Handler(Looper.getMainLooper()).post(new SoapFaultRunnable(object));
        } else {
            if (object.useMyGov) {
                AuthenticateUsingMyGovDevicePINResultEnum result = AuthenticateUsingMyGovDevicePINResultEnum
                        .getByValue((String) response.get("result"));
                
                final Runnable r;

                switch (result) {
                case SUCCESS:
                    // Finally, exchange this SAML token for a security token for use with mygov.
                    final String agency = AppHelper.getPreferenceOrDefault(object.getActivity(),
                            PreferencesEnum.MYGOV_AGENCY, "CLK");
                    // Exchanges this response's SAML token for a security token, using the stored
                    // MYGOV_AGENCY preference or the literal default; since action is not
                    // "register" here, handleTokenResult stores nothing and either navigates or
                    // reports the error.
                    final GetSecurityTokenRequest tokenRequest = new GetSecurityTokenRequest(
                            object.getActivity(), CalculatorRepository.getEnvironment(
                                    object.getActivity(), false),
                            (String) response.get("samlToken"),
                            new String[] {
                                    agency
                            });
                    HashMap<String, Object> resp = tokenRequest.executeRequest();
                    object.handleTokenResult(resp);

                    // r stays null on success because handleTokenResult has already posted any
                    // error of its own.
                    r = null;

                    break;
                default:
                    // Every other result value shows that value's message; its OK button clears
                    // the PIN so the user can retry.
                    r = new MyGovPinErrorRunnable(object, result);
                    break;
                }
                
                if (r != null) {
                    new Handler(Looper.getMainLooper()).post(r);
                }

            } else {

                AuthenticateUserUsingMobilePINResultEnum result = AuthenticateUserUsingMobilePINResultEnum
                        .getByValue((String) response.get("Result"));
                
                Runnable r;
                
                switch (result) {
                case CORRECT:
                    final Map<String, String> pairs = new HashMap<String, String>();
                    
                    try {
                        // Dismiss the progress dialog.
                        object.dismissProgress();
                        
                        // Hands the URL-encoded PortalSignonToken and the samlToken to the host.
                        // Encoding turns characters such as '+' and '/' into percent escapes, e.g.
                        // "a+b/c" becomes "a%2Bb%2Fc".
                        object.getCallback().navigate(TAG,
                                URLEncoder.encode((String) response.get("PortalSignonToken"), "UTF-8"),
                                (String) response.get("samlToken"));
                        
                        r = null;

                    } catch (final UnsupportedEncodingException uee) {
                        Log.e("ConfirmPinActivity.java", "Failed encoding the portal token..", uee);

                        r = null;
                        
                        // Without an encoded token the host is still told to move on, with TAG
                        // only.
                        object.getCallback().navigate(TAG);
                    }
                    
                    break;
                default:
                    // Every non-CORRECT value shows its message with an OK button that clears the
                    // PIN.
                    r = new MobilePinErrorRunnable(object, result);
                    break;
                }
                
                if (r != null) {
                    new Handler(Looper.getMainLooper()).post(r);
                }
            }
        }
    }
    
    /**
     * Used by KeypadListener in register mode after the fourth digit. Returns true only when
     * pinEntered equals pin; on a mismatch it shows a dialog and returns false, and that dialog's
     * button clears the PIN and goes back, so a mismatch ends the register screen instead of
     * allowing a retry. It shows the dialog itself, so it must run on the UI thread.
     */
    static boolean checkPinMatches(final PinFragment object) {
        boolean isMatch = false;
        if (object.pinEntered.equals(object.pin)) {
            isMatch = true;
        } else {
            AppHelper.createAlertDialog(object.getActivity(), R.string.connection_error_alert_title,
                    R.string.pin_mismatch, false, object.getString(R.string.ok),
                    new ClearAndExitListener(object)).show();
        }
        return isMatch;
    }
    
    /**
     * Registers pinEntered as the new PIN; dialog handling is the same as in AuthenticateTask, and
     * the response goes to handleRegisterResult on the worker thread.
     */
    final class RegisterTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg) {
            if (useMyGov) {
                // The literal "android" is sent with the PIN in both branches; the mobile request
                // also puts sessionToken first.
                RegisterDevicePinRequest registrationReq = new RegisterDevicePinRequest(
                        getActivity(), CalculatorRepository.getEnvironment(getActivity(),
                                false), samlToken, new String[] {
                                "android", pinEntered
                        });
                HashMap<String, Object> results = registrationReq.executeRequest();
                handleRegisterResult(PinFragment.this, results);
            } else {
                RegisterMobilePinRequest registrationReq = new RegisterMobilePinRequest(
                        getActivity(), samlToken, new String[] {
                                sessionToken, "android", pinEntered
                        });
                HashMap<String, Object> results = registrationReq.sendRequest();
                handleRegisterResult(PinFragment.this, results);
            }

            return null;

        }

        @Override
        protected void onPostExecute(final Void unused) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            super.onPostExecute(unused);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.pin_progress));
            progressDialog.show();
        }
    }
    
    /**
     * Runs on RegisterTask's worker thread and chains more requests in sequence: for useMyGov,
     * register, then acknowledge the device ID, then get a security token; for the mobile path,
     * register, then acknowledge the device token. The last response reaches handleTokenResult,
     * which stores the encrypted deviceId. Errors at each stage become Runnables posted to the
     * main looper, and the buttons of all of them lead back.
     */
    private static void handleRegisterResult(final PinFragment object,
            HashMap<String, Object> result) {
        // A null response or one with a "Fault" key shows the register SOAP-fault message for the
        // active back end.
        if (result == null || result.containsKey("Fault")) {
            new Handler(Looper.getMainLooper()).post(new RegisterSoapFaultRunnable(object));
        } else {
            if (object.useMyGov) {
                RegisterMyGovDevicePINResultEnum registerResult = RegisterMyGovDevicePINResultEnum
                        .getByValue((String) result.get("result"));
                
                Runnable r;
                
                switch (registerResult) {
                case SUCCESS:

                    // We have successfully registered our new PIN. Now we have a device ID.
                    // Acknowledge it.
                    object.deviceId = (String) result.get("deviceID");
                    // The acknowledge request uses the samlToken from this registration response,
                    // not the fragment's samlToken field, together with the device ID just stored
                    // on the fragment (key "deviceID" here, "DeviceID" on the mobile path).
                    AcknowledgeDeviceIdRequest deviceID = new AcknowledgeDeviceIdRequest(object.getActivity(), CalculatorRepository.getEnvironment(object.getActivity(), false), (String) result.get("samlToken"), new String[] {
                            object.deviceId
                    });
                    final HashMap<String, Object> resp = deviceID.executeRequest();
                
                    // A null or faulted acknowledge response goes to the else branch below, which
                    // shows the acknowledge SOAP_FAULT message.
                    if (resp != null && !resp.containsKey("Fault")) {
                
                        final AcknowledgeMyGovDeviceIDResultEnum ackResult = AcknowledgeMyGovDeviceIDResultEnum
                                .getByValue((String) resp.get("result"));
                        switch (ackResult) {
                            case SUCCESS:

                                // r stays null: handleTokenResult posts its own dialogs on
                                // failure.
                                r = null;

                                // Finally, exchange this SAML token for a security token for use with
                                // mygov.
                                final String agency = AppHelper.getPreferenceOrDefault(object.getActivity(),
                                        PreferencesEnum.MYGOV_AGENCY, "CLK");
                                // The token exchange uses the samlToken from the acknowledge
                                // response.
                                final GetSecurityTokenRequest tokenRequest = new GetSecurityTokenRequest(
                                        object.getActivity(), CalculatorRepository.getEnvironment(
                                                object.getActivity(), false), (String) resp.get("samlToken"),
                                        new String[] {
                                            agency
                                        });
                                object.handleTokenResult(tokenRequest.executeRequest());
                                break;
                            default:
                                // Any other acknowledge result shows its own message and goes back
                                // through AcknowledgeErrorBackListener; ackResult is final so this
                                // anonymous Runnable can capture it.
                                r = new Runnable() {
                                    @Override
                                    public void run() {
                                        AppHelper
                                                .createAlertDialog(object.getActivity(),
                                                        R.string.error_dialog_title,
                                                        ackResult.getMessageR(),
                                                        false,
                                                        object.getString(R.string.ok),
                                                        new AcknowledgeErrorBackListener(object)).show();
                                    }
                                };
                
                                break;
                        }
                    } else {
                        r = new Runnable() {
                            @Override
                            public void run() {
                                AppHelper
                                        .createAlertDialog(object.getActivity(),
                                                R.string.error_dialog_title,
                                                AcknowledgeMyGovDeviceIDResultEnum.SOAP_FAULT.getMessageR(),
                                                false,
                                                object.getString(R.string.ok),
                                                new SoapFaultBackListener(object)).show();
                            }
                        };
                    }
                    
                    break;
                // A weak PIN and every other failure both end with a dialog that goes back; only
                // the runnable class differs, and both take the same arguments.
                case WEAK_CREDENTIAL:
                    r = new MyGovWeakCredentialRunnable(object, registerResult);
                    break;
                default:
                    r = new MyGovRegisterFailRunnable(object, registerResult);
                    break;
                }
                
                if (r != null) {
                    new Handler(Looper.getMainLooper()).post(r);
                }

            } else {
                RegisterMobilePINResultEnum registerResult = RegisterMobilePINResultEnum
                        .getByValue((String) result.get("Result"));
                
                Runnable r;
                
                switch (registerResult) {
                case REGISTERED:
                    // This path uses capitalised keys ("DeviceID", "SessionToken"); the
                    // acknowledge call sends the session token from the response together with the
                    // new device ID.
                    object.deviceId = (String) result.get("DeviceID");
                    AcknowledgeDeviceTokenRequest acknowledgeDeviceTokenRequest = new AcknowledgeDeviceTokenRequest(object.getActivity(), (String)result.get("samlToken"), new String[] {
                            (String)result.get("SessionToken"), object.deviceId
                    });
                    HashMap<String, Object> acknowledgeResponse = acknowledgeDeviceTokenRequest.sendRequest();
                    r = null;
                    // The acknowledge response is passed on as the token result;
                    // handleTokenResult's non-useMyGov branch reads PortalSignonToken and
                    // samlToken from it.
                    object.handleTokenResult(acknowledgeResponse);
                    break;
                // INVALID_NEW_CREDENTIAL and every other failure both show the value's message and
                // go back; only the runnable class differs.
                case INVALID_NEW_CREDENTIAL:
                    r = new MobileInvalidCredentialRunnable(object, registerResult);
                    break;
                default:
                    r = new MobileRegisterErrorRunnable(object, registerResult);
                    break;
                }
                
                if (r != null) {
                    new Handler(Looper.getMainLooper()).post(r);
                }
            }
        }
    }
    
    /**
     * Final step shared by both flows, run on a task's worker thread. For useMyGov two outcomes
     * navigate: a resultMessage containing "user not linked" and SUCCESS; in register mode both
     * first save the encrypted deviceId under MYGOV_DEVICE_ID. On the other back end any non-fault
     * response saves under CENTRELINK_DEVICE_ID and navigates with the URL-encoded portal token.
     */
    private void handleTokenResult(HashMap<String, Object> securityTokenResult) {
        if (securityTokenResult == null || securityTokenResult.containsKey("Fault")) {
            new Handler(Looper.getMainLooper()).post(new GetTokenSoapFaultRunnable(PinFragment.this));
        } else {
            if (useMyGov) {
                String resultMessage = (String) securityTokenResult.get("resultMessage");
                if (resultMessage != null
                        && resultMessage.toLowerCase(Locale.ENGLISH).contains("user not linked")) {
                    // Only register mode saves, since deviceId is set only by
                    // handleRegisterResult.
                    if ("register".equals(action)) {
                        // The ID is stored encrypted through DeviceIdCrypto with this device's
                        // fingerprint, not as plain text.
                        String deviceFingerprint = DeviceIdCrypto
                                .getDeviceFingerprint(getActivity());
                        String encryptedDeviceId = DeviceIdCrypto.encryptId(deviceFingerprint,
                                deviceId);
                        AppHelper.setPreference(getActivity(), PreferencesEnum.MYGOV_DEVICE_ID,
                                encryptedDeviceId);
                    }
                    dismissProgress();
                    // Navigates with "" in the security-token position and no samlToken.
                    getCallback().navigate(TAG, "");
                } else {
                    GetSecurityTokenResultEnum getTokenResult = GetSecurityTokenResultEnum
                            .getByValue((String) securityTokenResult.get("result"));

                    Runnable r;
                    
                    switch (getTokenResult) {
                    case SUCCESS:

                        // Same save step as in the "user not linked" branch above.
                        if ("register".equals(action)) {
                            String deviceFingerprint = DeviceIdCrypto
                                    .getDeviceFingerprint(getActivity());
                            String encryptedDeviceId = DeviceIdCrypto.encryptId(deviceFingerprint,
                                    deviceId);
                            AppHelper.setPreference(getActivity(), PreferencesEnum.MYGOV_DEVICE_ID,
                                    encryptedDeviceId);
                        }
                        dismissProgress();
    
                        getCallback().navigate(TAG, (String) securityTokenResult.get("securityToken"),
                                (String) securityTokenResult.get("samlToken"));
                        
                        r = null;
                        
                        break;
                    default:
                        // Any other result shows its message; GetTokenErrorRunnable's button goes
                        // back.
                        r = new GetTokenErrorRunnable(PinFragment.this, getTokenResult);
                        break;
                    }
                    
                    if (r != null) {
                        new Handler(Looper.getMainLooper()).post(r);
                    }
                }
            } else {
                // This branch receives the acknowledge-token response from handleRegisterResult,
                // so it always saves the device ID under CENTRELINK_DEVICE_ID.
                try {
                    String deviceFingerprint = DeviceIdCrypto.getDeviceFingerprint(getActivity());
                    String encryptedDeviceId = DeviceIdCrypto.encryptId(deviceFingerprint, deviceId);
                    AppHelper.setPreference(getActivity(), PreferencesEnum.CENTRELINK_DEVICE_ID, encryptedDeviceId);
                    // The dialog is closed here before navigating, because onPostExecute runs only
                    // after this handler returns.
                    dismissProgress();
                    // URL-encode the portal sign-on token.
                    getCallback().navigate(TAG, URLEncoder.encode((String) securityTokenResult.get("PortalSignonToken"), "UTF-8"),
                            (String) securityTokenResult.get("samlToken"));
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, "Failed to encode.", e);

                    // On an encoding failure the host is still told to navigate, with TAG only.
                    getCallback().navigate(TAG);
                }
            }
        }
    }
    
    /**
     * Null-safe close used by handlers that navigate before onPostExecute has run.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    
    /**
     * Initialised when the fragment is constructed, so it exists before initViews attaches it to
     * every keypad cell.
     */
    private final View.OnClickListener keypadListener = new KeypadListener(this);
    
}

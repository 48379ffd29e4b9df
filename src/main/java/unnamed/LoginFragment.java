/*
 * Runs a sign-in screen in one of two modes, chosen by the useMyGov argument. The mode sets the
 * logo and hint, the user ID format, the password length rules, which authentication request is
 * sent and which result enum decodes the reply. The user ID is checked by validateInput when the
 * keyboard's Next action is used or the password field is tapped. Pressing Enter in the password
 * field runs checkPasswordLength, which validates the ID again, and then a network check; if both
 * pass, a LoginTask sends the request off the main thread behind a progress dialog. Its result map
 * goes to handleLoginResult, which saves the encrypted user ID and navigates on, or shows an
 * alert.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.CustomFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.utils.PreferencesEnum;
import au.gov.welsarix.login.services.centrelink.beans.AuthenticateUserUsingCentrelinkPasswordResultEnum;
import au.gov.welsarix.login.services.mygov.beans.AuthenticateUserUsingMyGovIDResultEnum;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

public class LoginFragment extends CustomFragment
{
    /**
     * Defaults to false but is overwritten in onCreate from the arguments. onCreate does not check
     * getArguments() for null, so the fragment must be built with newInstance.
     */
    boolean useMyGov = false;
    public static final String TAG = LoginFragment.class.getName();
    EditText userIdField;
    EditText passwordField;
	private InputMethodManager inputMethodManager;

    /**
     * One-shot background sign-in; a new task is created for each Enter press because an AsyncTask
     * instance can be executed only once.
     */
    final class LoginTask extends AsyncTask<Void, Void, HashMap<String, Object>>
    {

        private final Context context;
        private ProgressDialog progressDialog;

        public LoginTask (Context context)
        {
            this.context = context;
        }

        @Override
        protected void onPreExecute()
        {
            // Not cancelable, so Back cannot close it while the request is in flight; it is closed
            // in onPostExecute.
            progressDialog = new ProgressDialog (context);
            progressDialog.setIndeterminate (true);
            progressDialog.setCancelable (false);
            progressDialog.setMessage (context.getString(R.string.progress_dialog_cyans));
            progressDialog.show();
        }

        /**
         * Reads both fields, caps the password length, encodes the password with
         * AppHelper.encodeValue and sends the request for the current mode. The map returned by
         * sendRequest goes unchanged to onPostExecute.
         */
        @Override
        protected HashMap<String, Object> doInBackground(Void[] params)
        {
            String limitPassword;
            HashMap<String, Object> values = null;
            String rawPassword = passwordField.getText().toString();
            if (useMyGov)
            {
                // Only a password longer than 20 characters is trimmed and cut: 23 characters with
                // two leading spaces trim to 21, and the first 20 are kept. A password of 20 or
                // fewer characters goes through as typed, spaces included.
                if (rawPassword.length() > 20)
                {
                    limitPassword = rawPassword.trim().substring (0, Math.min (20, rawPassword.trim().length()));
                }
                else
                {
                    limitPassword = rawPassword;
                }
                String encodedPassword = AppHelper.encodeValue (limitPassword);
                // The request gets the environment from CalculatorRepository and the credentials
                // as a two-element array, user ID first and encoded password second.
                AuthenticateMyGovIdRequest request = new AuthenticateMyGovIdRequest (context, CalculatorRepository.getEnvironment(context, false), new String[] {userIdField.getText().toString(), encodedPassword});
                values = request.sendRequest();
            }
            else
            {
                // Same rule with a cap of 8: a 12-character password becomes its first 8
                // characters after trimming, while one of 8 or fewer is sent as typed.
                if (rawPassword.length() > 8)
                {
                    limitPassword = rawPassword.trim().substring (0, Math.min (8, rawPassword.trim().length()));
                }
                else
                {
                    limitPassword = rawPassword;
                }
                String encodedPassword = AppHelper.encodeValue (limitPassword);
                AuthenticateCentrelinkPasswordRequest request = new AuthenticateCentrelinkPasswordRequest (context, new String[] {userIdField.getText().toString(), encodedPassword});
                values = request.sendRequest();
            }
            return values;
        }

        @Override
        protected void onPostExecute(HashMap<String, Object> information)
        {
            // When the screen went away while signing in, for example on rotation, the progress
            // dialog went with its window and nothing is shown.
            if (!isAdded())
            {
                return;
            }
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            super.onPostExecute (information);
            handleLoginResult (information);
        }

    }

    /**
     * Decodes the reply map and acts on it. A null map, or one with a "Fault" key, shows the
     * SOAP_FAULT message of the current mode. The two modes read differently cased keys ("result",
     * "questionContent", "questionID" versus "Result", "QuestionContent", "QuestionID"), so these
     * must match what each request puts in its map.
     */
    private void handleLoginResult(HashMap<String, Object> information)
    {
        if (information != null && !information.containsKey("Fault"))
        {
            if (useMyGov)
            {
                AuthenticateUserUsingMyGovIDResultEnum resultEnum;
                resultEnum = AuthenticateUserUsingMyGovIDResultEnum.getByValue ((String) information.get ("result"));
                switch (resultEnum)
                {
                    case SUCCESS:
                        // On success the typed user ID is upper-cased with Locale.ENGLISH, so the
                        // result does not depend on the device language. It is then encrypted with
                        // a device fingerprint before being stored. navigate receives TAG,
                        // followed by the question content, question ID and SAML token from the
                        // reply.
                        String userId = DeviceIdCrypto.encryptId (DeviceIdCrypto.getDeviceFingerprint (getActivity()), userIdField.getText().toString().toUpperCase (Locale.ENGLISH));
                        AppHelper.savePreference (getActivity(), PreferencesEnum.MYGOV_USER_ID, userId);
                        getCallback().navigate(TAG, (String) information.get("questionContent"), (String) information.get("questionID"), (String) information.get("samlToken"));
                        break;
                    case FAILURE:
                        // The message resource is run through String.format with the program name,
                        // picked by CalculatorRepository.isMedicareProgram, as its argument.
                        AppHelper.createAlertDialog (getActivity(), R.string.app_name, String.format (getString (resultEnum.getMessageR()), CalculatorRepository.isMedicareProgram(getActivity()) ? "Medicare" : "Centrelink"), false, getString (R.string.ok), new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                dialog.dismiss();
                            }
                        }).show();
                        break;
                    // An expired result shows nothing and leaves the screen as it is.
                    case EXPIRED:
                        break;
                    default:
                        AppHelper.createAlertDialog (getActivity(), R.string.error_text, String.format (getString (resultEnum.getMessageR()), CalculatorRepository.isMedicareProgram(getActivity()) ? "Medicare" : "Centrelink"), false, getString (R.string.ok), new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                dialog.dismiss();
                            }
                        }).show();
                        break;
                }
            }
            else
            {
                AuthenticateUserUsingCentrelinkPasswordResultEnum correct;
                // In this mode the result comes from the "Result" key, and success also forwards
                // the SessionToken after the SAML token.
                correct = AuthenticateUserUsingCentrelinkPasswordResultEnum.getByValue ((String) information.get ("Result"));
                switch (correct)
                {
                    case CORRECT:
                        // Same ID handling as the other mode, but stored under CENTRELINK_USER_ID.
                        String userId = DeviceIdCrypto.encryptId (DeviceIdCrypto.getDeviceFingerprint (getActivity()), userIdField.getText().toString().toUpperCase (Locale.ENGLISH));
                        AppHelper.savePreference (getActivity(), PreferencesEnum.CENTRELINK_USER_ID, userId);
                        getCallback().navigate(TAG, (String) information.get ("QuestionContent"), (String) information.get ("QuestionID"), (String) information.get ("samlToken"), (String) information.get("SessionToken"));
                        break;
                    case INCORRECT:
                        String message = getResources().getString (correct.getMessageR());
                        AppHelper.createAlertDialog (getActivity(), R.string.error_text, message, false, getString (R.string.ok), new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                dialog.dismiss();
                            }
                        }).show();
                        break;
                    case EXPIRED:
                        break;
                    default:
                        AppHelper.createAlertDialog (getActivity(), R.string.error_text, correct.getMessageR(), false, getString (R.string.ok), new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                dialog.dismiss();
                            }
                        }).show();
                        break;
                }
            }
        }
        else
        {
            AppHelper.createAlertDialog (getActivity(), R.string.error_text, useMyGov ? AuthenticateUserUsingMyGovIDResultEnum.SOAP_FAULT.getMessageR() : AuthenticateUserUsingCentrelinkPasswordResultEnum.SOAP_FAULT.getMessageR(), false, getString (R.string.ok), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Returns true only when the user ID passes validateInput and the password is long enough: at
     * least 7 characters in useMyGov mode, at least 6 otherwise. An invalid ID returns false after
     * validateInput's own alert, so only one alert appears. An empty or short password gets its
     * own message with dismissListener, which keeps the ID and clears only the password. There is
     * no upper limit here; long passwords are cut in LoginTask.
     */
    private boolean checkPasswordLength()
    {
        String message;
        if (validateInput())
        {
            String password = passwordField.getText().toString();
            if (useMyGov)
            {
                if (password.length() == 0) {
                    message = getResources().getString(R.string.no_entered_mygov_password);
                } else {
                    if (password.length() < 7) {
                        message = getResources().getString(R.string.invalid_mygov_password);
                    } else

                    {
                        return true;
                    }
                }
            }
            else
            {
                if (password.length() == 0) {
                    message = getResources().getString(R.string.no_entered_password);
                } else {
                    if (password.length() < 6) {
                        message = getResources().getString(R.string.invalid_centrelink_password);
                    } else

                    {
                        return true;
                    }
                }
            }

            AppHelper.createAlertDialog (getActivity(), R.string.userid_error_title, message, false, getString (R.string.ok), dismissListener).show();
        }
        return false;
    }

	/**
	 * Trims the user ID and writes the trimmed text back into the field, then checks it for the
	 * current mode. A length of exactly 4 gets a separate partial-entry message. In useMyGov mode
	 * only 8 characters of two letters then six digits pass, such as "AB123456"; otherwise only 10
	 * characters of nine digits then one letter pass, such as "123456789A". Each failure shows an
	 * alert with clearListener, which empties both fields.
	 */
	final boolean validateInput()
	{
        String message;
        String userId = userIdField.getText().toString().trim();
        userIdField.setText (userId);
		if (useMyGov)
        {
            if (userId.length() == 0)
            {
                message = getResources().getString (R.string.no_entered_mygov);
            }
            else
            {
                if (userId.length() == 4)
                {
                    message = getResources().getString (R.string.invalid_partial_mygov);
                }
                else
                {
                    if (userId.length() == 8)
                    {
                        // The ^ and $ anchors make find() match the whole ID, so it acts like
                        // matches().
                        Pattern pat = Pattern.compile("^[a-zA-Z]{2}[0-9]{6}$");
                        if (pat.matcher (userId).find())
                        {
                            return true;
                        }
                        else
                        {
                            message = getResources().getString (R.string.invalid_mygov);
                        }
                    }
                    else
                    {
                        message = getResources().getString (R.string.invalid_mygov);
                    }
                }
            }
        }
        else
        {
            if (userId.length() == 0)
            {
                message = getResources().getString (R.string.no_entered_reference_number);
            }
            else
            {
                if (userId.length() == 4) {
                    message = getResources().getString (R.string.invalid_partial_reference_number);
                } else
                {
                    if (userId.length() == 10)
                    {
                        Pattern pat = Pattern.compile("^[0-9]{9}[a-zA-Z]{1}$");
                        if (pat.matcher (userId).find())
                        {
                            return true;
                        }
                        else
                        {
                            message = getResources().getString (R.string.invalid_reference_number);
                        }
                    }
                    else
                    {
                        message = getResources().getString (R.string.invalid_reference_number);
                    }
                }
            }
        }
        AppHelper.createAlertDialog(getActivity(), R.string.userid_error_title, message, false, getString (R.string.ok), clearListener).show();
        return false;
	}

    /**
     * Used after a bad user ID: empties both fields and puts focus back on the ID field.
     */
    private final DialogInterface.OnClickListener clearListener = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(final DialogInterface dialog, final int which)
        {
            dialog.dismiss();
            userIdField.setText ("");
            passwordField.setText ("");
            userIdField.requestFocus();
            passwordField.clearFocus();
        }
    };

    /**
     * Used after a bad password: clears only the password and refocuses it, keeping the ID.
     */
    final DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(final DialogInterface dialog, final int which)
        {
            dialog.dismiss();
            passwordField.setText ("");
            passwordField.requestFocus();
        }
    };

    /**
     * Puts the mode into the arguments bundle that onCreate reads back.
     */
    public static final LoginFragment newInstance(boolean useMyGov)
    {
        LoginFragment loginFragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putBoolean("useMyGov", useMyGov);
        loginFragment.setArguments(args);
        return loginFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate (R.layout.userid, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Exactly one of onCreate and onActivityCreated enables the options menu, depending on
        // whether the SDK is below Gingerbread.
        if (!CalculatorRepository.isSdkBelow(Build.VERSION_CODES.GINGERBREAD))
        {
            setHasOptionsMenu(true);
        }
        useMyGov = getArguments().getBoolean("useMyGov");
    }

    @Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
        if (CalculatorRepository.isSdkBelow(Build.VERSION_CODES.GINGERBREAD))
        {
            setHasOptionsMenu(true);
        }
		inputMethodManager = (InputMethodManager) getActivity().getSystemService (Context.INPUT_METHOD_SERVICE);

		View view = getView();
		userIdField = (EditText)view.findViewById (R.id.useridTextField);
		passwordField = (EditText)view.findViewById (R.id.passwordTextField);

        if (useMyGov)
        {
            ImageView logo = (ImageView) view.findViewById(R.id.logoImage);
            logo.setImageResource(R.drawable.logo_mygov_header);
            userIdField.setHint(R.string.username_hint);
        }
        else
        {
            TextView logo = (TextView) view.findViewById (R.id.logoText);
            logo.setText(getResources().getString (R.string.centrelink));
            userIdField.setHint (R.string.reference_number_hint);
        }

		userIdField.requestFocus();
		// SHOW_FORCED opens the soft keyboard on the ID field at once.
		inputMethodManager.showSoftInput (userIdField, InputMethodManager.SHOW_FORCED);

		userIdField.setOnEditorActionListener (new TextView.OnEditorActionListener()
		{
			public boolean onEditorAction (TextView v, int actionId, KeyEvent event)
			{
				// On the keyboard's Next action, spaces are stripped first, so "123 456 789A"
				// becomes "123456789A", and then the ID is validated. Returning true consumes the
				// action, so focus moves to the password field only when the ID is valid.
				if (actionId == EditorInfo.IME_ACTION_NEXT)
				{
                    String text = v.getText().toString().replaceAll(" ", "");
                    v.setText (text);

					if (validateInput())
	                {
                        passwordField.requestFocus();
	                }
					return true;
				}
				return false;
			}
		});

		userIdField.setOnTouchListener (new View.OnTouchListener()
		{
			@Override
			public boolean onTouch (View v, MotionEvent event)
			{
				// Tapping the ID field clears the password and moves focus back to the ID.
				// Returning false lets the EditText still process the touch, for example placing
				// the cursor.
				if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    passwordField.setText (null);
                    passwordField.clearFocus();
                    userIdField.requestFocus();
				}
				return false;
			}
		});

        passwordField.setOnTouchListener (new View.OnTouchListener()
        {
            @Override
            public boolean onTouch (View v, MotionEvent event)
            {
                // Each tap on the password field validates the ID again, so an invalid ID brings
                // up its alert here. Returning false lets the field's own touch handling run.
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (validateInput())
                    {
                        passwordField.requestFocus();
                    }
                }
                return false;
            }
        });

        passwordField.setOnKeyListener (new View.OnKeyListener()
        {
            public boolean onKey (View v, int keyCode, KeyEvent event)
            {
                // Only the key-up of Enter starts sign-in; other keys and the Enter key-down
                // return false and get default handling. checkPasswordLength is evaluated first,
                // so the network check runs only for valid input. True is returned even when
                // nothing starts, so the Enter is not passed on.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP))
                {
                    if (checkPasswordLength() && CalculatorRepository.isNetworkAvailable(getActivity(), false))
                    {
                        LoginTask task = new LoginTask (getActivity());
                        task.execute();
                    }
                    return true;
                }
                else
                {
                    return false;
                }
            }
        });
	}

    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.main_menu, menu);
        super.onCreateOptionsMenu (menu, inflater);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Sets the title and raises the keyboard on each return to the screen; onPause hides the
        // keyboard again.
        getActivity().setTitle (getResources().getString (R.string.sign_in));
        AppHelper.showKeyboard (getActivity(), userIdField);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        AppHelper.hideKeyboard (getActivity(), passwordField);
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item)
    {
        switch(item.getItemId())
        {

            case R.id.about:
                // The about item shows text read from a raw resource. Every item, handled or not,
                // still goes on to the superclass.
                AppHelper.createAlertDialog (getActivity(), getString (R.string.about_title), AppHelper.getStringResource (getActivity(), R.raw.about), getString (R.string.ok), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                }).show();
                break;
        }

        return super.onOptionsItemSelected (item);
    }

}

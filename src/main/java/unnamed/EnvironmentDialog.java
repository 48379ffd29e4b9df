/*
 * Lets a user pick a server environment on a wheel, plus two digit wheels, and fills four editable
 * URL fields from string-array resources. On OK it saves the field text as preferences and asks
 * the host's navigation callback to move on. The useMyGov argument, set by newInstance and read in
 * onCreate, picks which environment list and URL arrays are used. Views are wired in
 * onActivityCreated, and one shared scroll listener refreshes the fields through
 * updateEnvironmentFields whenever any wheel stops. The fields stay editable, so OK saves whatever
 * text they hold rather than the wheel positions.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.CustomActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.utils.PreferencesEnum;

import java.util.HashMap;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public final class EnvironmentDialog extends DialogFragment
{
    private WheelView environmentWheel;
    private WheelView tensWheel;
    private WheelView onesWheel;
    private String[] environments;
    private EditText securityUrlField;
    private EditText startupUrlField;
    private EditText dlsUrlField;
    private boolean useMyGov;
    private EditText orgSearchUrlField;

    /**
     * Rebuilds all four URL fields from the wheel positions. Each URL array is indexed by the
     * environment wheel position, so every array must have at least as many entries as the
     * environment list in use. The org-search array is the same in both modes, so it must cover
     * both lists.
     */
    private void updateEnvironmentFields()
    {
        String[] orgSearchUrls;
        String[] securityUrls;
        String[] startupUrls;
        String[] dlsUrls;
        securityUrls = getResources().getStringArray(useMyGov ? R.array.mygov_security_services_urls : R.array.security_services_urls);
        startupUrls = getResources().getStringArray(useMyGov ? R.array.mygov_startup_urls : R.array.startup_urls);
        dlsUrls = getResources().getStringArray(useMyGov ? R.array.mygov_dls_urls : R.array.dls_urls);
        orgSearchUrls = getResources().getStringArray(R.array.org_search_urls);

        int environmentIndex = environmentWheel.getCurrentItem();

        String securityUrlValue = securityUrls [environmentIndex];
        String dlsUrlValue = dlsUrls [environmentIndex];
        String orgSearchUrlValue = orgSearchUrls [environmentIndex];
        String startupUrlValue = startupUrls [environmentIndex];

        // Replace the first two-digit number in the URLs with the digits picked on the wheels
        if (tensWheel.isEnabled())
        {
            // The leading "" makes + join strings instead of adding numbers: tens 1 and ones 7
            // give "17", and tens 0 and ones 5 give "05" rather than 5. replaceFirst swaps only
            // the first pair of adjacent digits, so a URL holding "app12" becomes "app05". A URL
            // with no two adjacent digits is left unchanged.
            String last2 = "" + tensWheel.getCurrentItem() + onesWheel.getCurrentItem();
            startupUrlValue =  startupUrlValue.replaceFirst ("[0-9][0-9]", last2);
            orgSearchUrlValue = orgSearchUrlValue.replaceFirst ("[0-9][0-9]", last2);
        }

        securityUrlField.setText(securityUrlValue);
        startupUrlField.setText (startupUrlValue);
        dlsUrlField.setText (dlsUrlValue);
        orgSearchUrlField.setText(orgSearchUrlValue);
    }

    /**
     * Stores the mode in the arguments bundle, so onCreate reads it back, including when the
     * fragment is recreated.
     */
    public static EnvironmentDialog newInstance(boolean useMyGov)
    {
        EnvironmentDialog environmentDialog = new EnvironmentDialog();
        Bundle args = new Bundle();
        args.putBoolean("useMyGov", useMyGov);
        environmentDialog.setArguments(args);
        return environmentDialog;
    }

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments, useMyGov stays false and the non-useMyGov arrays are used.
        if (getArguments() != null)
        {
            useMyGov = getArguments().getBoolean("useMyGov");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Must run before the dialog's content view is set, which happens after onCreateView
        // returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.environment, container);
    }

     @Override
     public final void onActivityCreated(Bundle savedInstanceState)
     {
        super.onActivityCreated(savedInstanceState);
        final View dialogView = getView();
        final EnvironmentDialog dialog = this;

        // Done here rather than in onCreateView because getView() returns the inflated layout only
        // after onCreateView has finished.
        environments = getResources().getStringArray(useMyGov ? R.array.mygov_environments: R.array.environments);

        environmentWheel = (WheelView) dialogView.findViewById (R.id.environmentWheel);
        environmentWheel.setViewAdapter ( new ArrayWheelAdapter<String> (getActivity(), environments));

        tensWheel = (WheelView) dialogView.findViewById(R.id.tensWheel);
        // Each digit wheel offers 0 to 9, so its position is the digit itself and feeds straight
        // into the two-digit replacement.
        tensWheel.setViewAdapter (new NumericWheelAdapter (getActivity(), 0 , 9));

        onesWheel = (WheelView) dialogView.findViewById(R.id.onesWheel);
        onesWheel.setViewAdapter (new NumericWheelAdapter (getActivity(), 0 , 9));

        // One listener serves all three wheels. Only the environment wheel changes which digit
        // wheels are enabled, while any wheel stopping refreshes the fields.
        OnWheelScrollListener wheelListener = new OnWheelScrollListener()
        {
            public void onScrollingStarted(WheelView wheel)
            {

            }

            public void onScrollingFinished(WheelView wheel)
            {
                if (wheel.getId() == R.id.environmentWheel)
                {
                    if (useMyGov)
                    {
                        tensWheel.setEnabled(false);
                        onesWheel.setEnabled(false);
                    }
                    else
                    {
                        // In the non-useMyGov list, positions 3 and 4 keep their URLs without
                        // digit replacement, and every other position turns the digit wheels on.
                        // In useMyGov mode the digit wheels are turned off for every environment.
                        if (wheel.getCurrentItem() == 3 || wheel.getCurrentItem() == 4)
                        {
                            tensWheel.setEnabled(false);
                            onesWheel.setEnabled(false);
                        }
                        else
                        {
                            tensWheel.setEnabled (true);
                            onesWheel.setEnabled (true);
                        }
                    }
                }

                dialog.updateEnvironmentFields();
            }
        };
        environmentWheel.addScrollingListener (wheelListener);
        tensWheel.addScrollingListener (wheelListener);
        onesWheel.addScrollingListener (wheelListener);

        securityUrlField = (EditText) dialogView.findViewById (R.id.securityUrlField);
        startupUrlField = (EditText) dialogView.findViewById (R.id.startupUrlField);
        dlsUrlField = (EditText) dialogView.findViewById (R.id.dlsUrlField);
        orgSearchUrlField = (EditText) dialogView.findViewById(R.id.orgSearchUrlField);

        Button okButton = (Button) dialogView.findViewById (R.id.okButton);
        okButton.setOnClickListener (new View.OnClickListener()
        {
            public void onClick(View v)
            {
                dialog.getDialog().dismiss();
                HashMap<PreferencesEnum, String> values = new HashMap<PreferencesEnum, String>();
                String securityServicesUrl = securityUrlField.getText().toString();
                values.put (PreferencesEnum.SECURITY_SERVICES_URL, securityServicesUrl);
                values.put (PreferencesEnum.STARTUP_URL, startupUrlField.getText().toString());
                values.put (PreferencesEnum.DLS_URL, dlsUrlField.getText().toString());
                // Stored as the text "true" or "false" because the map holds only strings.
                values.put (PreferencesEnum.USE_MYGOV, (useMyGov ? "true" : "false"));
                values.put(PreferencesEnum.ORG_SEARCH_URL, orgSearchUrlField.getText().toString());

                AppHelper.savePreferences(getActivity(), values);

                // An empty security services URL field sends "LOCAL" as the navigation argument;
                // any other text sends an empty one.
                if ("".equals(securityServicesUrl))
                {
                    dialog.getCallback2().navigate("CHOOSE_ENVIRONMENT", "LOCAL");
                }
                else
                {
                    dialog.getCallback2().navigate("CHOOSE_ENVIRONMENT", "");
                }
            }
        });

        Button cancelButton = (Button) dialogView.findViewById (R.id.cancelButton);
        cancelButton.setOnClickListener (new View.OnClickListener()
        {
            public void onClick(View v)
            {
                dialog.getDialog().dismiss();
            }
        });
     }

    /**
     * Returns the host activity's callback only when the host is a CustomActionBarActivity, and
     * null otherwise. The OK handler calls navigate on the result without a check, so the dialog
     * expects such a host.
     */
    public NavigationCallback getCallback2()
    {
        FragmentActivity instance = getActivity();
        if (instance instanceof CustomActionBarActivity)
        {
            return ((CustomActionBarActivity) instance).getCallback();
        }
        return null;
    }

}

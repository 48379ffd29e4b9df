/*
 * Provides a navigation bar with a back button and an optional home button. newInstance stores the
 * home-button flag in the arguments bundle, onCreate reads it back into showHomeButton, and
 * onActivityCreated wires the buttons on the inflated view, so the one flag decides both whether
 * home is shown and how back behaves. onResume sets the activity title to the calculator name.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.gov.welsarix.R;

public class NavBarFragment extends Fragment {

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // region CONSTANTS
    // ------------------------------------------------------------------------

    public static final String TAG = NavBarFragment.class.getName();

    /**
     * Argument key written by newInstance and read by onCreate; arguments are kept by the fragment
     * manager, so the flag comes back when the fragment is recreated.
     */
    private static final String PARAM_SHOW_HOME_BUTTON = "showHomeButton";

    // endregion

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // region GLOBAL VARIABLES
    // ------------------------------------------------------------------------

    private boolean showHomeButton;

    // endregion

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // region EVENTS
    // ------------------------------------------------------------------------

    public static final NavBarFragment newInstance(boolean showHomeButton) {

        NavBarFragment navBarFragment = new NavBarFragment();

        // Pass through some parameter values.
        Bundle bundle = new Bundle();
        bundle.putBoolean(PARAM_SHOW_HOME_BUTTON, showHomeButton);
        navBarFragment.setArguments(bundle);

        return navBarFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get parameter values.
        Bundle arguments = getArguments();
        // getArguments() is null for a fragment made with the plain constructor, so this expects
        // the fragment to have been built through newInstance.
        showHomeButton = arguments.getBoolean(PARAM_SHOW_HOME_BUTTON);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_navigation_bar, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Initialise back button click event.
        final NavBarFragment fragment = this;
        View backButton = getView().findViewById(R.id.back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the home button shown, back removes just this fragment and pops the back
                // stack instead of going through the activity's own back handling.
                if (fragment.showHomeButton) {
                    // Remove fragment from the backstack.
                    FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
                    fm.beginTransaction().remove(fragment).commit();
                    fm.popBackStack();
                } else {
                    fragment.getActivity().onBackPressed();
                }
            }
        });

        // Show the home button if it is required.
        if (showHomeButton) {
            // The home layout is only made visible here; when showHomeButton is false it keeps
            // whatever visibility the layout file gives it.
            View layout = getView().findViewById(R.id.home_btn_layout);
            layout.setVisibility(View.VISIBLE);

            // Initialise home button click event.
            layout.findViewById(R.id.home_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Home finishes the whole hosting activity rather than popping fragments.
                    fragment.getActivity().finish();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set the title for the action bar.
        getActivity().setTitle(getString(R.string.calculatorName));
    }

    // endregion
}

/*
 * Shows a plain screen: onCreateView inflates fragment_blank without attaching it to the
 * container, onActivityCreated paints that view with the blue colour resource, and onResume sets
 * the activity title to the home string each time the fragment returns to the foreground.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.gov.welsarix.R;

public class BlankFragment extends Fragment {

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // region CONSTANTS
    // ------------------------------------------------------------------------

    public static final String TAG = BlankFragment.class.getName();

    // endregion

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // region EVENTS
    // ------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blank, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The colour is applied here rather than in onCreateView because getView() only returns
        // the inflated view once onCreateView has returned it.
        super.onActivityCreated(savedInstanceState);

        // Set the blank fragment background colour.
        getView().setBackgroundColor(getResources().getColor(R.color.blue));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set the title for the action bar.
        getActivity().setTitle(getString(R.string.home));
    }

    // endregion
}

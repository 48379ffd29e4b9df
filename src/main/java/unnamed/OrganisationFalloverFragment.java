package unnamed;

import android.support.v4.app.CustomFragment;

/**
 * The organisation search screen of the sign-in entry. Only its tag is used: the entry screen's
 * "find an organisation" button names it, and LoginEntryActivity opens the support screens for it.
 */
public class OrganisationFalloverFragment extends CustomFragment {

    public static final String TAG = OrganisationFalloverFragment.class.getName();
}

package unnamed;

import android.os.Bundle;
import android.support.v4.app.CustomFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.utils.PreferencesEnum;

/**
 * First sign-in screen (LoginActivity action 1): sign in with a Centrelink password or with myGov.
 * The choice is stored as USE_MYGOV, which the rest of the chain reads, then LoginActivity moves
 * on to LoginFragment.
 */
public class LoginOptionsFragment extends CustomFragment {

    public static final String TAG = LoginOptionsFragment.class.getName();

    public static LoginOptionsFragment newInstance() {
        return new LoginOptionsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_options, container, false);
        view.findViewById(R.id.login_option_centrelink).setOnClickListener(new OptionListener(false));
        view.findViewById(R.id.login_option_mygov).setOnClickListener(new OptionListener(true));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.sign_in));
    }

    private final class OptionListener implements View.OnClickListener {
        private final boolean useMyGov;

        OptionListener(boolean useMyGov) {
            this.useMyGov = useMyGov;
        }

        @Override
        public void onClick(View v) {
            AppHelper.setPreference(getActivity(), PreferencesEnum.USE_MYGOV, useMyGov ? "true" : "false");
            getCallback().navigate(TAG);
        }
    }
}

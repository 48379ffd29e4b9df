/*
 * Settings screen with shortcut icons. The calculator, contact-us and locator icons hand
 * navigation to the host through getCallback(), and an optional magazine icon opens a web page.
 * The useMyGov flag set in newInstance is read back in onCreate and decides which stored device id
 * init checks. Views are wired in onActivityCreated, once the layout from onCreateView exists.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.CustomFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.utils.PreferencesEnum;

public class SettingsFragment extends CustomFragment {

	public static final String TAG = SettingsFragment.class.getName();

	private boolean useMyGov;

	/**
	 * The flag travels in the arguments Bundle, so it survives the system recreating the fragment.
	 * Create instances through this method, because onCreate reads the arguments without a null
	 * check.
	 */
	public static final SettingsFragment newInstance(boolean useMyGov) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("useMyGov", useMyGov);
		SettingsFragment fragment = new SettingsFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		useMyGov = getArguments().getBoolean("useMyGov");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_settings, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View root = getView();
		init(root);
		attachListeners(root);
	}

	public void init(View root) {
		// If no device id is stored for the chosen login type, the host is told through onUrl with
		// this fragment's TAG.
		PreferencesEnum devId = useMyGov ? PreferencesEnum.MYGOV_DEVICE_ID : PreferencesEnum.CENTRELINK_DEVICE_ID;
		String deviceId = AppHelper.getPreference(getActivity(), devId);
		if (deviceId == null) {
			new IllegalArgumentException("Device id is empty.");
			getCallback().onUrl(TAG);
		}
	}

	public void attachListeners(View root) {

		root.findViewById(R.id.ic_calculator).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A null message means there is no beta-expiry notice, so navigation happens at
				// once; otherwise the message is shown in a dialog first.
				final String message = CalculatorRepository.getBetaExpiryMessage(getActivity());
				if (message == null) {
					getCallback().navigate(TAG, new String[0]);
	            } else {
					// Alert dialog
					AppHelper.showConfirmDialog(getActivity(), R.string.settings, message, true, getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// After the dialog, navigation continues for every message except the
							// coilTrialExpire text, which only closes the dialog.
							if (!getString(R.string.coilTrialExpire).equals(message)) {
								getCallback().navigate(TAG, new String[0]);
							}
						}
					}).show();
				}
			}
		});

		final SettingsFragment fragment = this;
		root.findViewById(R.id.ic_contact_up).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				fragment.getCallback().navigate(fragment.TAG, ContactUsFragment.TAG);
			}
		});

		root.findViewById(R.id.ic_locator).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				fragment.getCallback().navigate(fragment.TAG, LocatorFragment.TAG);
			}
		});


		View root_magazine = root.findViewById(R.id.ic_magazine);
		// The magazine icon may be absent from the layout, so its listener is attached only when
		// findViewById finds it.
		if (root_magazine != null) {
			root_magazine.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String url = fragment.getResources().getString(R.string.contact_up_issue_url);
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				}
			});
		}
	}
}

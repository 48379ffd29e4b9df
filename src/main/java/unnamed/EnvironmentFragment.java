/*
 * Shows the entry screen that, when communication_status is tapped, decides which service URLs the
 * app stores in preferences and then hands control to the host through
 * getCallback().navigate(TAG). The branch depends on the flag useMyGov, which is set through
 * newInstance and read in onCreate, and on CalculatorRepository's checks for a beta-expiry
 * message, a production environment, the program and isMygovSupported. Outside production no URL
 * is written and EnvironmentDialog is shown instead. A beta-expiry message is shown first and,
 * unless it is the expired text, the same choice follows its OK button. onResume skips ahead to
 * the settings screen once a device ID is stored, and further buttons open the contact,
 * organisation and help screens.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.CustomFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.utils.PreferencesEnum;

public class EnvironmentFragment extends CustomFragment {

	public static final String TAG = EnvironmentFragment.class.getName();

    /**
     * Stores useMyGov in the arguments Bundle, which the framework keeps when it recreates the
     * fragment. onCreate reads it back, so instances must come from here: a fragment built without
     * arguments gets null from getArguments().
     */
    public static final EnvironmentFragment newInstance(boolean useMyGov) {
    	EnvironmentFragment f = new EnvironmentFragment();
    	
    	Bundle bundle = new Bundle();
    	bundle.putBoolean("useMyGov", useMyGov);
    	f.setArguments(bundle);
    	
    	return f;
    }

    /**
     * Chooses which URL set and which device ID key this screen uses; it is assigned only in
     * onCreate.
     */
    boolean useMyGov;
    
    LinearLayout optionsLayout;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_environment, container, false);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	useMyGov = getArguments().getBoolean("useMyGov");
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	
    	/* check if phone supports calls */
    	boolean hasTelephony = getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    	// Rewritten on every onActivityCreated as the string "1" or "0", not as a boolean, so
    	// readers of HAS_TELEPHONE must compare against those strings.
    	AppHelper.setPreference(getActivity(), PreferencesEnum.HAS_TELEPHONE, hasTelephony ? "1" : "0");

    	optionsLayout = (LinearLayout)getView().findViewById(R.id.environment_layout);
    	
    	final View view = getView();
    	view.findViewById(R.id.communication_status).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				final String betaExpiryMessage = CalculatorRepository.getBetaExpiryMessage(getActivity());
				// A null message means no beta notice applies and the environment is chosen at
				// once; any non-null message goes through the alert in the else branch first.
				if (betaExpiryMessage == null) {
					// With useMyGov set, production writes the _mgov security and startup URLs, a
					// DLS_URL picked by isMedicareProgram and ORG_SEARCH_URL. Unlike the other
					// branches, this one leaves USE_MYGOV unwritten.
					if (useMyGov) {
						if (CalculatorRepository.isProdEnvironment(getActivity())) {
							AppHelper.setPreference(getActivity(), PreferencesEnum.SECURITY_SERVICES_URL, getResources().getString(R.string.ss_prod_url_mgov));
							AppHelper.setPreference(getActivity(), PreferencesEnum.STARTUP_URL, getResources().getString(R.string.dls_prod_url_mgov));
							if (CalculatorRepository.isMedicareProgram(getActivity())) {
								AppHelper.setPreference(getActivity(), PreferencesEnum.DLS_URL, getResources().getString(R.string.dls_prod_url_mdcr));
							} else {
								AppHelper.setPreference(getActivity(), PreferencesEnum.DLS_URL, getResources().getString(R.string.dls_prod_url));
							}
							AppHelper.setPreference(getActivity(), PreferencesEnum.ORG_SEARCH_URL, getResources().getString(R.string.locator_url));
							getCallback().navigate(TAG);
						} else {
							// No URL is written here; EnvironmentDialog is shown with the same
							// useMyGov flag.
							showEnvironmentDialog();
						}
					} else if (CalculatorRepository.isMygovSupported(getActivity())) {
						// Here the tap does not navigate: it hides communication_status and arms
						// environment_option1 and environment_option2, so the user's next tap
						// decides USE_MYGOV. An invisible view receives no taps, so
						// communication_status cannot be pressed again.
						getView().findViewById(R.id.communication_status).setVisibility(View.INVISIBLE);
	    				// Option one stores the plain production URLs and USE_MYGOV "false", the
	    				// same writes as the final else branch below.
	    				optionsLayout.findViewById(R.id.environment_option1).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								if (CalculatorRepository.isProdEnvironment(getActivity())) {
									AppHelper.setPreference(getActivity(), PreferencesEnum.SECURITY_SERVICES_URL, getResources().getString(R.string.ss_prod_url));
									AppHelper.setPreference(getActivity(), PreferencesEnum.STARTUP_URL, getResources().getString(R.string.startup_prod_url));
									AppHelper.setPreference(getActivity(), PreferencesEnum.DLS_URL, getResources().getString(R.string.dls_prod_url));
									AppHelper.setPreference(getActivity(), PreferencesEnum.USE_MYGOV, "false");
									getCallback().navigate(TAG);
								} else {
									showEnvironmentDialog();
								}
							}
						});
	    				// Option two stores the _mgov security and startup URLs with USE_MYGOV
	    				// "true" but keeps the plain dls_prod_url, so DLS_URL is the same for both
	    				// options.
	    				optionsLayout.findViewById(R.id.environment_option2).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								if (CalculatorRepository.isProdEnvironment(getActivity())) {
									AppHelper.setPreference(getActivity(), PreferencesEnum.SECURITY_SERVICES_URL, getResources().getString(R.string.ss_prod_url_mgov));
									AppHelper.setPreference(getActivity(), PreferencesEnum.STARTUP_URL, getResources().getString(R.string.dls_prod_url_mgov));
									AppHelper.setPreference(getActivity(), PreferencesEnum.DLS_URL, getResources().getString(R.string.dls_prod_url));
									AppHelper.setPreference(getActivity(), PreferencesEnum.USE_MYGOV, "true");
									getCallback().navigate(TAG);
								} else {
									showEnvironmentDialog();
								}
							}
						});

					} else {
						// When useMyGov is false and isMygovSupported is false, the plain
						// production set is written straight away with USE_MYGOV "false".
						if (CalculatorRepository.isProdEnvironment(getActivity())) {
							AppHelper.setPreference(getActivity(), PreferencesEnum.SECURITY_SERVICES_URL, getResources().getString(R.string.ss_prod_url));
							AppHelper.setPreference(getActivity(), PreferencesEnum.STARTUP_URL, getResources().getString(R.string.startup_prod_url));
							AppHelper.setPreference(getActivity(), PreferencesEnum.DLS_URL, getResources().getString(R.string.dls_prod_url));
							AppHelper.setPreference(getActivity(), PreferencesEnum.USE_MYGOV, "false");
							getCallback().navigate(TAG);
						} else {
							showEnvironmentDialog();
						}
					}
				} else {
					// Nothing in the listener below runs until the user presses OK on this alert.
					AppHelper.buildAlertDialog(getActivity(), R.string.app_name, betaExpiryMessage, true,
						getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog2, final int id) {
								dialog2.dismiss();
								// When the message equals the beta_expired_message text,
								// dismissing the alert ends the flow: no URL is written and
								// nothing navigates, so the user stays on this screen. Any other
								// message lets the flow continue.
								if (!getString(R.string.beta_expired_message).equals(betaExpiryMessage)) {
									// With a SECURITY_SERVICES_URL already stored, the flow continues
									// without writing any URL. Otherwise the block below repeats
									// the branches from the top of this listener, so any change to
									// one copy needs the same change in the other.
									if (!"".equals(AppHelper.getPreference(getActivity(), PreferencesEnum.SECURITY_SERVICES_URL, ""))) {
										getCallback().navigate(TAG);
									} else {

										if (useMyGov) {
											if (CalculatorRepository.isProdEnvironment(getActivity())) {
												AppHelper.setPreference(getActivity(), PreferencesEnum.SECURITY_SERVICES_URL, getResources().getString(R.string.ss_prod_url_mgov));
												AppHelper.setPreference(getActivity(), PreferencesEnum.STARTUP_URL, getResources().getString(R.string.dls_prod_url_mgov));
												if (CalculatorRepository.isMedicareProgram(getActivity())) {
													AppHelper.setPreference(getActivity(), PreferencesEnum.DLS_URL, getResources().getString(R.string.dls_prod_url_mdcr));
												} else {
													AppHelper.setPreference(getActivity(), PreferencesEnum.DLS_URL, getResources().getString(R.string.dls_prod_url));
												}
												AppHelper.setPreference(getActivity(), PreferencesEnum.ORG_SEARCH_URL, getResources().getString(R.string.locator_url));
												getCallback().navigate(TAG);
											} else {
												showEnvironmentDialog();
											}
										} else if (CalculatorRepository.isMygovSupported(getActivity())) {
											getView().findViewById(R.id.communication_status).setVisibility(View.INVISIBLE);
						    				optionsLayout.findViewById(R.id.environment_option1).setOnClickListener(new OnClickListener() {
												
												@Override
												public void onClick(View arg0) {
													if (CalculatorRepository.isProdEnvironment(getActivity())) {
														AppHelper.setPreference(getActivity(), PreferencesEnum.SECURITY_SERVICES_URL, getResources().getString(R.string.ss_prod_url));
														AppHelper.setPreference(getActivity(), PreferencesEnum.STARTUP_URL, getResources().getString(R.string.startup_prod_url));
														AppHelper.setPreference(getActivity(), PreferencesEnum.DLS_URL, getResources().getString(R.string.dls_prod_url));
														AppHelper.setPreference(getActivity(), PreferencesEnum.USE_MYGOV, "false");
														getCallback().navigate(TAG);
													} else {
														showEnvironmentDialog();
													}
												}
											});
						    				optionsLayout.findViewById(R.id.environment_option2).setOnClickListener(new OnClickListener() {
												
												@Override
												public void onClick(View arg0) {
													if (CalculatorRepository.isProdEnvironment(getActivity())) {
														AppHelper.setPreference(getActivity(), PreferencesEnum.SECURITY_SERVICES_URL, getResources().getString(R.string.ss_prod_url_mgov));
														AppHelper.setPreference(getActivity(), PreferencesEnum.STARTUP_URL, getResources().getString(R.string.dls_prod_url_mgov));
														AppHelper.setPreference(getActivity(), PreferencesEnum.DLS_URL, getResources().getString(R.string.dls_prod_url));
														AppHelper.setPreference(getActivity(), PreferencesEnum.USE_MYGOV, "true");
														getCallback().navigate(TAG);
													} else {
														showEnvironmentDialog();
													}
												}
											});

										} else {
											if (CalculatorRepository.isProdEnvironment(getActivity())) {
												AppHelper.setPreference(getActivity(), PreferencesEnum.SECURITY_SERVICES_URL, getResources().getString(R.string.ss_prod_url));
												AppHelper.setPreference(getActivity(), PreferencesEnum.STARTUP_URL, getResources().getString(R.string.startup_prod_url));
												AppHelper.setPreference(getActivity(), PreferencesEnum.DLS_URL, getResources().getString(R.string.dls_prod_url));
												AppHelper.setPreference(getActivity(), PreferencesEnum.USE_MYGOV, "false");
												getCallback().navigate(TAG);
											} else {
												showEnvironmentDialog();
											}
										}
									}
								}
							}
						}).show();
				}
			}
		});
		view.findViewById(R.id.contact_us).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
                // Unlike navigate(TAG) above, this overload names ContactUsFragment.TAG as the
                // destination; the organisation button below does the same with its own TAG.
                getCallback().navigate(TAG, ContactUsFragment.TAG);
			}
		});
		view.findViewById(R.id.find_an_organisation).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getCallback().navigate(TAG, OrganisationFalloverFragment.TAG);
			}
		});
		// The layout may lack entry_help_button, so the listener is attached only when
		// findViewById finds it.
		final View helpButton = view.findViewById(R.id.entry_help_button);
		if (helpButton != null) {
			helpButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(final View v) {
					// The help page URL comes from resources and is opened by whichever activity
					// handles ACTION_VIEW for it.
					final String helpUrl = getResources().getString(R.string.help_page_url);
					final Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(helpUrl));
					startActivity(intent);
				}
			});
		}


    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	
    	getActivity().setTitle(getString(R.string.env_label));
    	// Runs on every resume, not only the first. Once the device ID stored for the chosen
    	// flavour is non-null, this screen forwards to SettingsFragment instead of staying
    	// visible.
    	if (AppHelper.getPreference(getActivity(), useMyGov ? PreferencesEnum.MYGOV_DEVICE_ID : PreferencesEnum.CENTRELINK_DEVICE_ID) != null) {
    		/* device already registered */
    		getCallback().navigate(TAG, SettingsFragment.TAG);
    	}
    }
    
    /**
     * Shared by every non-production branch. The dialog gets useMyGov and is added under the tag
     * "CHOOSE_ENVIRONMENT", so the FragmentManager can find it by that tag.
     */
    final void showEnvironmentDialog() {
    	FragmentManager fragmentManager = getFragmentManager();

        EnvironmentDialog dialog = EnvironmentDialog.newInstance(useMyGov);
        dialog.show(fragmentManager, "CHOOSE_ENVIRONMENT");
    }
}

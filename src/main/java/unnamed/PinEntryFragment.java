/*
 * Collects a four-digit PIN from an on-screen keypad and passes it, with the samlToken and
 * sessionToken given to newInstance, to the host through getCallback().navigate. onActivityCreated
 * attaches the single keypadListener to every cell of keypad_table. Each tap appends the button's
 * text to enteredDigits and fills the matching dot image, while create_pin_r removes the last
 * digit. The fourth digit navigates at once, and onResume clears both the string and the dots.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.CustomFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import au.gov.welsarix.application.AppHelper;

public class PinEntryFragment extends CustomFragment {

	public static final String TAG = PinEntryFragment.class.getName();
	
	public static final PinEntryFragment newInstance(boolean useMyGov, String samlToken, String sessionToken) {
		PinEntryFragment f = new PinEntryFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("useMyGov", useMyGov);
        bundle.putString("samlToken", samlToken);
        bundle.putString("sessionToken", sessionToken);
        f.setArguments(bundle);

        return f;
	}
	
	/**
	 * The four dot images show progress: the n-th view is filled when enteredDigits reaches length
	 * n and cleared when that digit is removed.
	 */
	private ImageView firstDigitView;
	private ImageView secondDigitView;
	private ImageView thirdDigitView;
	private ImageView fourthDigitView;
	private boolean useMyGov;
	/**
	 * Holds the digits typed so far; its length, 0 to 4, selects which dot view changes on each
	 * tap.
	 */
	private String enteredDigits = "";
	private String samlToken;
	private String sessionToken;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        Bundle bundle = getArguments();
        useMyGov = bundle.getBoolean("useMyGov");
        samlToken = bundle.getString("samlToken");
        sessionToken = bundle.getString("sessionToken");
        setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_pin_entry, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_create_pin, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		final View view = getView();

		if (useMyGov) {
			((ImageView) view.findViewById(R.id.my_gov_logo)).setImageResource(R.drawable.logo_mygov_right_bright);
		}
		
		firstDigitView = (ImageView) view.findViewById(R.id.first_digit);
		secondDigitView = (ImageView) view.findViewById(R.id.second_digit);
		thirdDigitView = (ImageView) view.findViewById(R.id.third_digit);
		fourthDigitView = (ImageView) view.findViewById(R.id.fourth_digit);
		// create_pin_l is disabled and its label cleared, so it shows blank, and a disabled view
		// delivers no click to its listener.
		view.findViewById(R.id.create_pin_l).setEnabled(false);
		((Button)view.findViewById(R.id.create_pin_l)).setText("");
		
		TableLayout keypadTable = (TableLayout)view.findViewById(R.id.keypad_table);
		// Every cell in every row shares keypadListener, which tells the delete key apart from the
		// digit keys by view ID.
		for (int i = 0; i < keypadTable.getChildCount(); i++) {
			final TableRow row = (TableRow) keypadTable.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				View cell = row.getChildAt(j);
				cell.setOnClickListener(keypadListener);
				if (cell instanceof Button) {
					((Button) cell).setText(((Button) cell).getText());       
				}
			}
		}
	}
	
	@Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.help:
                // The help text is a raw resource rendered as HTML. The method still returns the
                // superclass result, so the item is not reported as consumed here.
                AppHelper.buildAlertDialog(getActivity(), R.string.pin_entry_help_title, Html.fromHtml(AppHelper.getRawString(getActivity(), R.raw.help_pin_entry)),
                    getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                        }
                    }).show();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

	@Override
	public void onResume() {
		super.onResume();
		
		getActivity().setTitle(getResources().getString(R.string.pin_entry_label));
		
		// Reset on each resume, so coming back from the next screen or from the background never
		// leaves a partial or full PIN.
		enteredDigits = "";
		firstDigitView.setImageResource(0);
		secondDigitView.setImageResource(0);
		thirdDigitView.setImageResource(0);
		fourthDigitView.setImageResource(0);
	}

	private final OnClickListener keypadListener = new OnClickListener() {
		
		@Override
		public void onClick(View button) {
			// create_pin_r acts as delete: it clears the dot for the last digit and shortens the
			// string by one. For example, "123" clears thirdDigitView and leaves "12". With no
			// digits it does nothing.
			if (button.getId() == R.id.create_pin_r) {
				switch (enteredDigits.length()) {
				case 1:
					firstDigitView.setImageResource(0);
					enteredDigits = "";
					break;
				case 2:
					secondDigitView.setImageResource(0);
					enteredDigits = enteredDigits.substring(0, enteredDigits.length() - 1);
					break;
				case 3:
					thirdDigitView.setImageResource(0);
					enteredDigits = enteredDigits.substring(0, enteredDigits.length() - 1);
					break;
				case 4:
					fourthDigitView.setImageResource(0);
					enteredDigits = enteredDigits.substring(0, enteredDigits.length() - 1);
					break;
				default:
					break;
				}
				return;
			}
			Button btn = (Button) button;
			// At lengths 0 to 2 a tap only adds a digit. At length 3 the fourth tap fills the last
			// dot and navigates with, for example, "1234". At length 4 the default case ignores
			// further taps until a delete or onResume.
			switch (enteredDigits.length()) {
			case 0:
				firstDigitView.setImageResource(R.drawable.pin_digit);
				enteredDigits += btn.getText();
				break;
			case 1:
				secondDigitView.setImageResource(R.drawable.pin_digit);
				enteredDigits += btn.getText();
				break;
			case 2:
				thirdDigitView.setImageResource(R.drawable.pin_digit);
				enteredDigits += btn.getText();
				break;
			case 3:
				fourthDigitView.setImageResource(R.drawable.pin_digit);
				enteredDigits += btn.getText();
				getCallback().navigate(TAG, enteredDigits, samlToken, sessionToken);
				break;

			default:
				break;
			}
		}
	};

	
}

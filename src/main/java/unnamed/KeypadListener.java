/*
 * Single click handler for every key on the PIN keypad, reading and writing PinFragment's
 * pinEntered and dot images directly. The delete key removes the last digit, the reset key opens a
 * confirmation through the main looper, and digit keys append up to four digits. The fourth digit
 * triggers the check at once: register mode first requires checkPinMatches, then both modes need a
 * network and otherwise clear the PIN.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

final class KeypadListener implements View.OnClickListener {
    
    final PinFragment fragment;
    
    KeypadListener(PinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Delete works from the current length: it clears the dot at that position and drops the
        // last character. On an empty PIN no branch matches and nothing happens. Example: "123"
        // hides the third dot and becomes "12".
        if (v.getId() == R.id.button_delete) {
            // Length 1 goes straight to "" instead of taking a substring.
            if (fragment.pinEntered.length() == 1) {
                fragment.pinDigit1.setImageResource(0);
                fragment.pinEntered = "";
            } else if (fragment.pinEntered.length() == 2) {
                fragment.pinDigit2.setImageResource(0);
                fragment.pinEntered = fragment.pinEntered.substring(0, fragment.pinEntered.length() - 1);
            } else if (fragment.pinEntered.length() == 3) {
                fragment.pinDigit3.setImageResource(0);
                fragment.pinEntered = fragment.pinEntered.substring(0, fragment.pinEntered.length() - 1);
            } else if (fragment.pinEntered.length() == 4) {
                fragment.pinDigit4.setImageResource(0);
                fragment.pinEntered = fragment.pinEntered.substring(0, fragment.pinEntered.length() - 1);
            }
        } else {
            // Every key other than delete is cast to Button; its label is the digit that gets
            // appended.
            final Button button = (Button) v;
            final String clickedNumber = button.getText().toString();
            // The reset key is recognised by its text, not its ID; in register mode initViews
            // blanks that text, so this branch cannot fire there.
            if (fragment.getResources().getString(R.string.reset_pin).equals(button.getText())) {
                // Posted rather than run inline, so the confirmation dialog opens after this click
                // has been handled.
                new Handler(Looper.getMainLooper()).post(new ResetPinRunnable(this));
            } else {
                
                // The current length picks the dot to fill; e.g. with "12" a press of 7 gives
                // "127" and fills the third dot. At length 4 the default case ignores further
                // digits, so pinEntered never exceeds four characters.
                switch (fragment.pinEntered.length()) {
                case 0:
                    fragment.pinEntered += clickedNumber;
                    fragment.pinDigit1.setImageResource(R.drawable.icon_dot);
                    break;
                case 1:
                    fragment.pinEntered += clickedNumber;
                    fragment.pinDigit2.setImageResource(R.drawable.icon_dot);
                    break;
                case 2:
                    fragment.pinEntered += clickedNumber;
                    fragment.pinDigit3.setImageResource(R.drawable.icon_dot);
                    break;
                case 3:
                    fragment.pinEntered += clickedNumber;
                    fragment.pinDigit4.setImageResource(R.drawable.icon_dot);
                    // After a 4th number is entered check the PIN immediately.
                    if (!fragment.getActivity().isFinishing()) {
                        // Register mode must match the PIN passed in before anything is sent; a
                        // mismatch shows checkPinMatches' dialog and stops here.
                        if ("register".equals(fragment.action)) {
                            boolean checked = PinFragment.checkPinMatches(fragment);
                            if (checked) {
                                // With no network the PIN is cleared and no task starts.
                                if (CalculatorRepository.isNetworkAvailable(
                                        fragment.getActivity(), false)) {
                                    // RegisterTask is an inner class, so it is created through
                                    // this fragment instance; each completed fourth digit creates
                                    // a new task.
                                    PinFragment.RegisterTask task = fragment.new RegisterTask();
                                    task.execute();
                                } else {
                                    fragment.clearPin();
                                }
                            }
                        } else {
                            if (CalculatorRepository.isNetworkAvailable(
                                    fragment.getActivity(), false)) {
                                PinFragment.AuthenticateTask task = fragment.new AuthenticateTask();
                                task.execute();
                            } else {
                                fragment.clearPin();
                            }
                        }
                    }
                    break;
                // Reached when four digits are already entered.
                default:
                    break;
                }
            }
        }
    }
}

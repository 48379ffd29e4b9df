/*
 * Receives a date from a picker and writes it, formatted day/month/year, into the view it was
 * built with; one class serves both the start and end fields. On SDK below ICE_CREAM_SANDWICH the
 * picker has no min or max limits, so the picked day is checked here against the fragment's
 * startMillis and endMillis. An out-of-range pick shows an error and reopens the picker.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.DatePicker;
import android.widget.TextView;

import au.gov.welsarix.application.AppHelper;

import java.util.Calendar;

final class StartDateSetListener implements DatePickerDialog.OnDateSetListener {

    final ComponentEditFragment outer;
    final TextView dateView;

    StartDateSetListener(ComponentEditFragment outer, TextView dateView){
        this.outer = outer;
        this.dateView = dateView;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Only the year, month and day are replaced, so the time of day stays at now; the format
        // drops the time.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        String date = DateFormats.dayMonthYearSlash.format(calendar.getTime());
        // Where the picker itself cannot limit the range, check the date against the financial year here
        if (CalculatorRepository.isSdkBelow(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
            // Sets the picked day to midnight so the comparison covers whole days.
            Calendar compare = Calendar.getInstance();
            compare.set(year,monthOfYear,dayOfMonth,0,0,0);
            compare.set(Calendar.MILLISECOND, 0);
            Calendar endCalendar = Calendar.getInstance();
            // The bounds are widened by one day on each side and compared strictly. Example:
            // startMillis is 1 July 00:00, so the lower bound is 30 June 00:00. Picking 1 July
            // passes after(), while picking 30 June is rejected.
            endCalendar.setTimeInMillis(outer.endMillis + 86400000L);
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(outer.startMillis - 86400000L);
            if (!compare.after(startCalendar) || !compare.before(endCalendar)) {
                // On a rejected date the view keeps its old text. The dialog names the allowed
                // financial year by appending component.getFinancialYear() to the message.
                AppHelper.showDialog(outer.getActivity(), R.string.title_validation_errors,
                        outer.getResources().getString(R.string.err_invalid_date_range) + outer.component.getFinancialYear(),
                        true, outer.getString(R.string.ok), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface in, int id) {
                                in.dismiss();
                                // Reopens the picker at the view's current text, or at today if
                                // that does not parse, with a new listener for the same view, so
                                // the user can pick again.
                                Calendar calendar = Calendar.getInstance();
                                try {
                                    calendar.setTime(DateFormats.dayMonthYearSlash.parse("" + dateView.getText()));
                                } catch (Exception exception) {
                                }
                                int year = calendar.get(Calendar.YEAR);
                                int month = calendar.get(Calendar.MONTH);
                                int day = calendar.get(Calendar.DAY_OF_MONTH);
                                DatePickerDialog datePickerDialog = new DatePickerDialog(outer.getActivity(),
                                        new StartDateSetListener(outer, dateView), year, month, day);
                                if (Build.VERSION.SDK_INT > 13) {
                                    long max = outer.endMillis;
                                    long min = outer.startMillis;
                                    datePickerDialog.getDatePicker().setMinDate(min);
                                    datePickerDialog.getDatePicker().setMaxDate(max);
                                }
                                datePickerDialog.show();

                            }
                        }).show();
            }
            else {
                // The picked date is in range, so it is written to the view.
                dateView.setText(date);
            }
        }
        else {
            // On newer SDKs the picker's own limits already kept the date in range, so it is
            // written without a check.
            dateView.setText(date);
        }
    }

}

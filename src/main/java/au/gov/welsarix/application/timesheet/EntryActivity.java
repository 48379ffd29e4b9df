/*
 * Screen that hosts TimesheetEntryFragment for one timesheet entry, chosen by an "id" and a "date"
 * from the intent extras. The navigation callback is built in the constructor and registered in
 * onCreate. A navigate call closes the screen with RESULT_OK, an onUrl call closes it with
 * RESULT_CANCELED, and Back closes it without setting a result.
 */
package au.gov.welsarix.application.timesheet;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.CustomActionBarActivity;

import au.gov.welsarix.application.R;

import unnamed.NavigationCallback;
import unnamed.TimesheetEntryFragment;

public class EntryActivity extends CustomActionBarActivity {

    private NavigationCallback callback;

    public EntryActivity() {
        final Activity activity = this;
        callback = new NavigationCallback() {

            @Override
            public final void navigate(String nextUrl, String... dataArray) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

            @Override
            public final void onUrl(String url) {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        showBackButton();
        setCallback(callback);

        // Without extras there is nothing to show, so the activity closes before any fragment is
        // added.
        if (getIntent().getExtras() == null) {
            finish();
            return;
        }

        setTitle(getString(R.string.timesheet_title));

        Bundle bundle = getIntent().getExtras();
        // An id of 0 is the default when the extra is missing.
        int itemId = bundle.getInt("id", 0);
        String date = bundle.getString("date");

        TimesheetEntryFragment frag = TimesheetEntryFragment.newInstance(itemId, date);
        show(frag, TimesheetEntryFragment.TAG, false);

    }

    /**
     * Finishes without setResult, so the caller gets Activity's default RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}

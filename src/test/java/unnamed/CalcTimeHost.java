/*
 * Hosts the calculator fragments in tests and appends each navigate call to sent, in call order,
 * as the action followed by its arguments; URL callbacks are ignored.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.app.CustomActionBarActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test host for the calculator and timesheet fragments, recording what they send to Main. */
public class CalcTimeHost extends CustomActionBarActivity {

    public final List<List<String>> sent = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_entry_activity);
        setCallback(new NavigationCallback() {
            @Override
            public void onUrl(String hash) {
            }

            @Override
            public void navigate(String str, String... args) {
                // Putting the action first lets a test compare each call with a single list.
                List<String> call = new ArrayList<>(Arrays.asList(args));
                call.add(0, str);
                sent.add(call);
            }
        });
    }
}

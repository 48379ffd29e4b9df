/*
 * Hosts a single editing screen for one income component. It reads the record id, year, account
 * type, partner flag and both estimates from the launching Intent and hands them all to a new
 * ComponentEditFragment.
 */
package au.gov.welsarix.application.calculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.CustomActionBarActivity;

import unnamed.ComponentEditFragment;

public class EntryActivity extends CustomActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_entry_activity);
        showBackButton();

        Intent intent = getIntent();
        // A missing "id" extra gives 0, and the string extras come back null when absent. Those
        // defaults are passed on unchanged.
        int id = intent.getIntExtra("id", 0);
        String financialYear = intent.getStringExtra("financial_year");
        String accountId = intent.getStringExtra("type");
        show(ComponentEditFragment.newInstance(intent.getBooleanExtra("has_partner", false), intent.getStringExtra("current_estimate"), intent.getStringExtra("projected_estimate"), id, financialYear, accountId), ComponentEditFragment.FRAGMENT_TAG, false);
    }

}

/*
 * Hosts the component list screen, reusing the entry layout. It copies the year, type and partner
 * flag out of the launching Intent into fields, then shows a ComponentListFragment built from
 * them.
 */
package au.gov.welsarix.application.calculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.CustomActionBarActivity;

import unnamed.ComponentListFragment;

public class ExplorerActivity extends CustomActionBarActivity  {
    private String financialYear;
    private String type;
    private boolean hasPartner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_entry_activity);
        showBackButton();

        Intent intent = getIntent();
        financialYear = intent.getStringExtra("financial_year");
        type = intent.getStringExtra("type");
        // With no "has_partner" extra the list is built for a single person.
        hasPartner = intent.getBooleanExtra("has_partner", false);

        show(ComponentListFragment.newInstance(financialYear, type, hasPartner), ComponentListFragment.TAG, false);

    }


}

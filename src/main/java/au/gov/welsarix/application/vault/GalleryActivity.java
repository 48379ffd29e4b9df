/*
 * Hosts a statement pager for one statement type. The explore action swaps the pager for a
 * statement list, and the back key swaps it back. The callback handles a refresh from a statement
 * page by reloading the pager's statements, and closes the activity when none remain.
 * onResumeFragments finds both fragments by tag, so the fields point at the live instances after
 * recreation. isExplorerBeingShown is saved across recreation and decides both the explore item's
 * visibility and what the back key does.
 */
package au.gov.welsarix.application.vault;

import android.os.Bundle;
import android.support.v7.app.CustomActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import au.gov.welsarix.application.R;

import unnamed.NavigationCallback;
import unnamed.StatementListFragment;
import unnamed.StatementPageFragment;
import unnamed.StatementPagerFragment;

public class GalleryActivity extends CustomActionBarActivity {

    /**
     * Fragment showing the statement part.
     */
    private StatementPagerFragment contentFragment;

    /**
     * Fragment showing the list of statements.
     */
    private StatementListFragment explorerFragment;

    /**
     * Statement type
     */
    private String statementType;

    /**
     * Is Explorer Being shown to the user
     */
    private boolean isExplorerBeingShown;

    /**
     * Callback
     */
    private final NavigationCallback callback = new NavigationCallback() {
        /**
         * Refresh the current statement pager fragment.
         * 
         * @param fragmentTag the current fragment tag
         * @param params {@code "REFRESH"}
         */
        @Override
        public void navigate(String fragmentTag, String... params) {

            // Other tags and empty params are ignored; the length check keeps params[0] from
            // throwing.
            if (StatementPageFragment.TAG.equals(fragmentTag) && params.length > 0
                    && "REFRESH".equals(params[0])) {

                contentFragment.statements = contentFragment.adapter.getStatements();

                // With no statements left there is nothing to page through, so the activity
                // closes; the adapter is still notified below.
                if (contentFragment.statements.size() == 0) {
                    contentFragment.getActivity().finish();
                }

                contentFragment.pager.getAdapter().notifyDataSetChanged();
            }
        }

        @Override
        public void onUrl(final String url) {
            // Nothing to do
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_holder);

        setCallback(callback);

        // Check whether the arguments are present or not
        Bundle extras = getIntent().getExtras();
        // Without extras there is no statement type to show, so the activity closes before any
        // fragment is added.
        if (extras == null) {
            finish();
            return;
        }

        statementType = extras.getString("statementType");

        setTitle(statementType);
        showBackButton();

        // On recreation the fragment manager restores the fragments itself, so only the flag is
        // read back here; onResumeFragments then finds the fragments again by tag.
        if (savedInstanceState == null) {
            contentFragment = StatementPagerFragment.newInstance(statementType);
            showWithoutBackStack(contentFragment, StatementPagerFragment.TAG, false);
        } else {
            isExplorerBeingShown = savedInstanceState.getBoolean("isExplorerBeingShown");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("isExplorerBeingShown", isExplorerBeingShown);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // This runs after restoration, so both fields are refreshed from the fragment manager;
        // either one is null when no fragment with its tag is attached.
        contentFragment = (StatementPagerFragment) getSupportFragmentManager().findFragmentByTag(
                StatementPagerFragment.TAG);

        explorerFragment = (StatementListFragment) getSupportFragmentManager().findFragmentByTag(
                StatementListFragment.TAG);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gallery_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The pager is removed and a new list fragment is shown; invalidating the menu makes
        // onPrepareOptionsMenu hide the explore item.
        if (id == R.id.action_explore) {
            // Show the explorer
            remove(contentFragment, false);
            isExplorerBeingShown = true;
            explorerFragment = StatementListFragment.newInstance(statementType);
            showWithoutBackStack(explorerFragment, StatementListFragment.TAG, false);

            supportInvalidateOptionsMenu();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem exploreMenu = menu.findItem(R.id.action_explore);

        if (exploreMenu != null) {
            exploreMenu.setVisible(!isExplorerBeingShown);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {

        // A new pager instance replaces the explorer, and the menu is invalidated so the explore
        // item shows again; otherwise back closes the activity.
        if (isExplorerBeingShown) {

            // Show the statement pager again
            remove(explorerFragment, false);
            isExplorerBeingShown = false;
            contentFragment = StatementPagerFragment.newInstance(statementType);
            show(contentFragment, StatementPagerFragment.TAG, false);

            supportInvalidateOptionsMenu();

        } else {
            finish();
        }

    }
}

/*
 * Base activity that places fragments into content panes identified by view ids, manages the
 * action bar, and slides screens in and out on activity start and finish. Every show, add and
 * remove method builds a transaction on the support fragment manager. It commits the transaction
 * at once, or queues it once onSaveInstanceState has set saveInstanceStateCalled. Whichever of
 * onStart or onResume runs first clears the flag and commits the queue in order. A layout counts
 * as multi-pane when it contains the pane2 view, and only single-pane layouts have their title
 * changed. Back presses pop the back stack until one entry remains, then finish the activity.
 */
package android.support.v7.app;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;

import unnamed.CalculatorRepository;
import unnamed.NavigationCallback;

public class CustomActionBarActivity extends ActionBarActivity {
	private final static String TAG = "CustomActionBarActivity";

	/**
	 * Set and read only through setCallback and getCallback here, and null until set.
	 */
	protected NavigationCallback callback;
	/**
	 * Default container id for every overload that takes no pane argument; it is public, so other
	 * code can retarget it.
	 */
	public int pane1 = R.id.details;
	/**
	 * A layout containing this view counts as multi-pane; see isMultiPane.
	 */
	protected int pane2 = R.id.listrelative;
	protected int pane3 = R.id.detailsrelative;
	/**
	 * Set in onSaveInstanceState and cleared in onStart or onResume. While it is true,
	 * transactions are queued, because committing after state is saved throws
	 * IllegalStateException.
	 */
	protected boolean saveInstanceStateCalled;

	// Transactions queued after onSaveInstanceState, committed on the next
	// onStart or onResume
	private volatile ArrayList<FragmentTransaction> pendingTransactions = new ArrayList<FragmentTransaction>();
	// Back stack pops queued after onSaveInstanceState, run after the queued transactions
	private int pendingPopBackStackCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Every flavour other than TABLET, including a missing value, is locked to portrait.
		String buildType = CalculatorRepository.getMetaDataValue(this, "FLAVOUR");
		if (!"TABLET".equals(buildType)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		saveInstanceStateCalled = true;
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (saveInstanceStateCalled) {
			saveInstanceStateCalled = false;
			// execute any pending transactions
			executePendingTransactions();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Once resumed, transactions can be committed directly again and queued ones are committed
		if (saveInstanceStateCalled) {
			saveInstanceStateCalled = false;
			executePendingTransactions();
		}
	}

	/**
	 * These four overloads all target pane1.
	 */
	public void show(Fragment fragment, String tag, boolean addTransition) {
		show(fragment, tag, addTransition, pane1);
	}

	protected void showWithAnimation(Fragment fragment, String tag, int open, int close, boolean addToBackstack) {
		showWithAnimation(fragment, tag, open, close, addToBackstack, pane1);
	}

	public void showWithoutBackStack(Fragment fragment, String tag, boolean addTransition) {
		showWithoutBackStack(fragment, tag, addTransition, pane1);
	}

	public void remove(Fragment detailsFragment, boolean removeFromBackStack) {
		remove(detailsFragment, removeFromBackStack, pane1);
	}

	/**
	 * Replaces whatever is in the pane and records the step under tag, so back navigation restores
	 * the previous fragment; a null fragment does nothing.
	 */
	public void show(Fragment fragment, String tag, boolean addTransition, int paneNumber) {
		if (fragment != null) {
			FragmentManager manager = getSupportFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			if (addTransition) {
				// The last two animations play when this entry is popped, reversing the slide.
				transaction.setCustomAnimations(R.anim.activity_in_from_right, R.anim.activity_out_to_left, R.anim.activity_in_from_left, R.anim.activity_out_to_right);
			}
			transaction.replace(paneNumber, fragment, tag).addToBackStack(tag);
			if (saveInstanceStateCalled) {
				pendingTransactions.add(transaction);
			} else {
				transaction.commit();
			}
		}
	}

	protected void showWithAnimation(Fragment fragment, String tag, int open, int close, boolean addToBackStack, int paneNumber) {
		if (fragment != null) {
			FragmentManager manager = getSupportFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			// Only enter and exit animations are set, so popping this entry plays none.
			transaction.setCustomAnimations(open, close);
			// Adds on top of the pane's current fragment rather than replacing it.
			transaction.add(paneNumber, fragment, tag);
			if (addToBackStack) {
				transaction.addToBackStack(tag);
			}
			if (saveInstanceStateCalled) {
				pendingTransactions.add(transaction);
			} else {
				transaction.commit();
			}
		}
	}

	/**
	 * Works like showWithAnimation, but always into pane1 and with separate pop animations.
	 */
	public void addWithAnimation(Fragment fragment, String tag, int open1, int open2, int close1, int close2, boolean addToBackStack) {
		if (fragment != null) {
			FragmentManager manager = getSupportFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.setCustomAnimations(open1, open2, close1, close2);
			transaction.add(pane1, fragment, tag);
			if (addToBackStack) {
				transaction.addToBackStack(tag);
			}
			if (saveInstanceStateCalled) {
				pendingTransactions.add(transaction);
			} else {
				transaction.commit();
			}
		}
	}

	protected void showWithoutBackStack(Fragment fragment, String tag, boolean addTransition, int paneNumber) {
		if (fragment != null) {
			FragmentManager manager = getSupportFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			if (addTransition) {
				transaction.setCustomAnimations(R.anim.activity_in_from_right, R.anim.activity_out_to_left, R.anim.activity_in_from_left, R.anim.activity_out_to_right);
			}
			// Creates no back stack entry, so back navigation cannot undo this replacement.
			transaction.replace(paneNumber, fragment, tag);
			if (saveInstanceStateCalled) {
				pendingTransactions.add(transaction);
			} else {
				transaction.commit();
			}
		}
	}

	/**
	 * With removeFromBackStack, one back stack entry is also popped: the top entry at the moment
	 * the pop runs, which need not be the one that added this fragment.
	 */
	protected void remove(Fragment fragment, boolean removeFromBackStack, int paneNumber) {
		if (fragment != null) {
			FragmentManager manager = getSupportFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.remove(fragment);
			// While saveInstanceStateCalled is true both steps are queued; otherwise popBackStack
			// below runs asynchronously after the commit.
			if (saveInstanceStateCalled) {
				pendingTransactions.add(transaction);
				if (removeFromBackStack) {
					// Counted rather than queued, so executePendingTransactions can pop only after
					// all queued commits.
					pendingPopBackStackCount++;
				}
			} else {
				transaction.commit();
				if (removeFromBackStack) {
					manager.popBackStack();
				}
			}
		}
	}

	/**
	 * Commits the transactions this instance queued, then runs its queued back stack pops.
	 */
	private synchronized void executePendingTransactions() {
		Log.i(TAG, "Executing pending transactions - " + pendingTransactions.size());
		// Commits in queue order, so each queued step applies after the ones before it.
		for (FragmentTransaction trans : pendingTransactions) {
			trans.commit();
		}
		pendingTransactions.clear();
		// Each queued pop is replayed once, and the counter ends at zero.
		for (; pendingPopBackStackCount > 0; pendingPopBackStackCount--) {
			getSupportFragmentManager().popBackStack();
		}
	}

	public void clearBackStack() {
		FragmentManager manager = getSupportFragmentManager();
		// A null name with the inclusive flag pops every entry synchronously.
		manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	public void clearBackStackTillTag(String tag) {
		FragmentManager manager = getSupportFragmentManager();
		// Flag 0 pops the entries above the newest entry named tag but keeps that entry; an
		// unknown tag pops nothing.
		manager.popBackStackImmediate(tag, 0);
	}

	@Override
	public void onBackPressed() {
		// With one entry or none, the activity finishes instead of popping, so the first fragment
		// stays; finish also plays the back slide.
		if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
			finish();
		} else {
			getSupportFragmentManager().popBackStack();
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// In multi-pane layouts the title is left unchanged.
		if (!isMultiPane()) {
			super.setTitle(title);
		}
	}

	@Override
	public void setTitle(int title) {
		if (!isMultiPane()) {
			super.setTitle(title);
		}
	}

	public void setActionBar(final View customActionBar) {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayUseLogoEnabled(false);
			// The custom view fills the whole bar.
			actionBar.setCustomView(customActionBar, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		}
	}

	public void removeCustomActionBar() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowCustomEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayUseLogoEnabled(false);
		}
	}

	public void showBackButton() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			if (!actionBar.isShowing()) {
				actionBar.show();
			}
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayUseLogoEnabled(false);
			// A transparent icon keeps the home area, with its up arrow, while showing no app
			// icon.
			actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		}
	}

	public boolean isMultiPane() {
		try {
			// Depends only on the current layout: before setContentView the view is absent, so
			// this returns false.
			View view = findViewById(pane2);
			if (view != null) {
				return true;
			}
		} catch (Exception ex) {
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home acts like back, and the call to super still runs afterwards.
		if (android.R.id.home == item.getItemId()) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * A negative index returns the top entry's name, while an index past the top or an empty stack
	 * returns null. With three entries, -1 gives the name of entry 2 and 3 gives null.
	 */
	public String getFragmentTagInBackStack(int index) {
		String tag = null;
		FragmentManager manager = getSupportFragmentManager();
		if (manager != null) {
			int stackCount = manager.getBackStackEntryCount();
			if (stackCount != 0) {
				if (index <= (stackCount - 1)) {
					tag = manager.getBackStackEntryAt((index < 0) ? (stackCount - 1) : index).getName();
				}
			}
		}
		return tag;
	}

	public NavigationCallback getCallback() {
		return callback;
	}

	public void setCallback(NavigationCallback callback) {
		this.callback = callback;
	}

	/**
	 * Each activity start slides the new screen in from the right, replacing the default
	 * transition.
	 */
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		animate();
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		animate();
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish so the override applies to the closing transition.
		animateBack();
	}

	private void animate() {
		overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_to_left);
	}

	private void animateBack() {
		overridePendingTransition(R.anim.activity_in_from_left, R.anim.activity_out_to_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed to onBackPressed and search is consumed; every other key returns false
		// without reaching the superclass.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			result = true;
		}
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			result = true;
		}
		return result;
	}
}

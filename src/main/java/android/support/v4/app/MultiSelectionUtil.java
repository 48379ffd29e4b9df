/*
 * Drives multi-selection on a ListView through a support action mode. A long click with no action
 * mode starts one, with the Controller as callback. The Controller then switches the list to
 * multiple choice, routes item clicks to itself and reports each check change to the
 * MultiChoiceModeListener, ending the mode when nothing is checked. When the mode is destroyed it
 * unchecks everything, restores the previous click listener and later resets the choice mode.
 * Checked item ids can be saved into a Bundle and restored once the adapter holds matching ids.
 */
package android.support.v4.app;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ActionMode;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashSet;

public class MultiSelectionUtil {

    /**
     * To implement multiple selection of the ListView items.
     *
     * @param listView The ListView to which to attach the multi selection controller
     * @param listener The listener that manages the different operations on clicking on the ListView
     *
     * @return The a controller instance that can be used with it 
     */
    public static Controller attachMultiSelectionController(ListView listView, ActionBarActivity activity, MultiChoiceModeListener listener) {
        return Controller.attach(listView, activity, listener);
    }

    /**
     * Action mode callback that is also told when an item's checked state changes.
     */
    public static interface MultiChoiceModeListener extends ActionMode.Callback {
        void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked);
    }


    public static class Controller implements ActionMode.Callback, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
        /**
         * Bound to the looper of the thread that builds the Controller; used to defer the reset to
         * no-choice mode.
         */
        private Handler mHandler = new Handler ();
        private ListView mListView = null;
        private ActionBarActivity mActivity = null;
        private MultiChoiceModeListener mListener = null;
        private ActionMode mActionMode;
        /**
         * Position and id pairs to check when the next action mode is created.
         */
        private HashSet<Pair<Integer,Long>> mItemsToCheck;
        /**
         * Saved ids not yet matched to adapter positions; they are kept until a restore finds at
         * least one match.
         */
        private HashSet<Long> mTempIdsToCheckOnRestore;
        private AdapterView.OnItemClickListener mOldItemClickListener;
        private Runnable mSetChoiceModeNoneRunnable = new Runnable() {
            @Override
            public void run() {
                mListView.setChoiceMode (AbsListView.CHOICE_MODE_NONE);
            }
        };

        private Controller () {}
        
        public static Controller attach(ListView listView, ActionBarActivity activity, MultiChoiceModeListener listener) {
            Controller ret = new Controller ();
            ret.mListView = listView;
            ret.mActivity = activity;
            ret.mListener = listener;
            // Only the long-click listener is set here; the item-click listener is swapped in when
            // an action mode is created.
            listView.setOnItemLongClickListener (ret);
            return ret;
        }

        private void readInstanceState (Bundle savedInstanceState) {
            mTempIdsToCheckOnRestore = null;
            if (savedInstanceState != null) {                
                long[] checkedIds = savedInstanceState.getLongArray (getStateKey ());
                // A missing or empty array leaves no pending ids, so the restore below does
                // nothing.
                if (checkedIds != null && checkedIds.length > 0) {
                        mTempIdsToCheckOnRestore = new HashSet ();
                        for (long checkedId : checkedIds) {
                            mTempIdsToCheckOnRestore.add (checkedId);
                        }
                    }
            }
        }

        public void tryRestoreInstanceState (Bundle savedInstanceState) {
            readInstanceState (savedInstanceState);
            tryRestoreInstanceState ();
        }

        public void finish () {
            if (mActionMode != null) mActionMode.finish ();
        }

        public void tryRestoreInstanceState () {
            // With no adapter or no matching id, the pending ids are kept so that a later call to
            // this method can retry.
            if (mTempIdsToCheckOnRestore != null && mListView.getAdapter () != null) {
                boolean found = false;
                Adapter adapter = mListView.getAdapter ();
                for (int i = adapter.getCount() - 1; i >= 0; --i) {
                    if (mTempIdsToCheckOnRestore.contains (adapter.getItemId (i))) {
                        found = true;
                        if (mItemsToCheck == null) 
                            mItemsToCheck = new HashSet ();
                        mItemsToCheck.add (new Pair<Integer,Long> (i, adapter.getItemId (i)));
                    }
                }
                if (found) {
                    mTempIdsToCheckOnRestore = null;
                    // Starting the action mode leads to onCreateActionMode, which checks the
                    // collected positions.
                    mActionMode = mActivity.startSupportActionMode (this);                    
                }
            }
        }

        public boolean saveInstanceState (Bundle outState) {
            boolean ret = false;
            if (mActionMode != null) {
                // Nothing is saved without an active action mode or when the adapter lacks stable
                // ids, and the false result tells the caller so.
                if (mListView.getAdapter ().hasStableIds ()) {
                    long checkedIds[] = mListView.getCheckedItemIds ();
                    outState.putLongArray (getStateKey (), checkedIds);
                    ret = true;
                }             
            }
            return ret;
        }

        /**
         * Includes the list view id, so a list with id 7 gets "MultiSelectionUtil_7" and each list
         * in one Bundle keeps a separate entry.
         */
        private String getStateKey () { return MultiSelectionUtil.class.getSimpleName () + "_" + mListView.getId (); }
        
        
        @Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu)
		{
			boolean ret = false;
			if (mListener.onCreateActionMode(mode, menu)) {
				ret = true;
				mActionMode = mode;
				mOldItemClickListener = mListView.getOnItemClickListener (); 
				mListView.setOnItemClickListener (this);
				mListView.setChoiceMode (AbsListView.CHOICE_MODE_MULTIPLE);
				// Cancels any pending reset to no-choice mode from an action mode that just ended,
				// which would otherwise undo the multiple choice mode set above.
				mHandler.removeCallbacks (mSetChoiceModeNoneRunnable);
				if (mItemsToCheck != null) {
					for (Pair<Integer,Long> itemId : mItemsToCheck) {
						mListView.setItemChecked (itemId.first, true);
						// Each restored or long-clicked item is reported to the listener so that
						// its own selection matches the list.
						mListener.onItemCheckedStateChanged(mActionMode, itemId.first, itemId.second, true);
					}
				}
			}
			return ret;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu)
		{
			boolean ret = false;
			if (mListener.onPrepareActionMode(mode, menu)) {
				ret = true;
				mActionMode = mode;
			}
			return ret;
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item)
		{
			return mListener.onActionItemClicked(mode, item);
		}

		@Override
		public void onDestroyActionMode(ActionMode mode)
		{
			mListener.onDestroyActionMode(mode);
			SparseBooleanArray checkedItems = mListView.getCheckedItemPositions ();
			if (checkedItems != null) {
				for (int i = 0; i < checkedItems.size (); ++i) {
					// Unchecks each position recorded in the list's checked positions.
					mListView.setItemChecked (checkedItems.keyAt (i), false);
				}
			}
			mListView.setOnItemClickListener (mOldItemClickListener);
			mActionMode = null;
			// Posted rather than run at once, so a new action mode created before it runs can
			// cancel it.
			mHandler.post (mSetChoiceModeNoneRunnable);		
		}

		/*
         * OnItemClickListener
         */        
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id)
		{
			// In multiple choice mode the list toggles the checked state before calling this
			// listener, so this value is already the new state.
			boolean checked = mListView.isItemChecked (position);
			mListener.onItemCheckedStateChanged(mActionMode, position, id, checked);

			//Check selected items
			SparseBooleanArray cis = mListView.getCheckedItemPositions();
			// Counts only true entries, because unchecked positions can stay in the array with a
			// false value.
			int selected = 0;
			if (cis != null) { 
			    for (int i = 0; i < cis.size(); i++) selected += (cis.valueAt(i)? 1 : 0);
			}

			//Finish the action mode if there are no selected items.
			if (selected <= 0) {
				mActionMode.finish(); 
			}
			
		}

		/*
         * OnItemLongClickListener
         */     
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
				long id)
		{
			boolean ret = false;
			// A long click during an action mode is not consumed and returns false.
			if (mActionMode != null) {
				// noop
			} else {
				//Listener to initiate the context action mode.
				mItemsToCheck = new HashSet ();
				mItemsToCheck.add (new Pair<Integer,Long> (position, id));
				mActionMode = mActivity.startSupportActionMode (this);
				ret = true;

			}
			return ret;
		}        
    }


}

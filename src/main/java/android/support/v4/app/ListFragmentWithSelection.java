/*
 * List fragment with a contextual action bar for multi-selection and deletion. It builds its view
 * from an optional layout passed in its arguments, attaches a MultiSelectionUtil.Controller in
 * onResume and drops it in onDestroyView. Selection state passes between these through
 * mViewDestroyedInstanceState, so a selection survives view recreation or the fragment being
 * hidden. The controller reports check changes back through the listener methods here, which
 * mirror them into adapter.selectedItems. Subclasses supply click handling, per-item deletion and
 * the reaction to an empty list.
 */
package android.support.v4.app;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ActionMode;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import au.gov.welsarix.application.AppHelper;

import au.gov.welsarix.R;

import unnamed.BaseItemAdapter;

public abstract class ListFragmentWithSelection<T> extends CustomListFragment implements MultiSelectionUtil.MultiChoiceModeListener
{
	public static final String EMPTY_TEXT = "emptyText";
	public static final String CONTENT_VIEW = "contentView";
	/**
	 * Must be set through setAdapter before clicks or selection events arrive; the selection
	 * methods read its selectedItems directly.
	 */
	public BaseItemAdapter adapter;
	/**
	 * Pending selection state that no controller could apply yet; it is cleared once restored.
	 */
	protected Bundle mViewDestroyedInstanceState;
	protected MultiSelectionUtil.Controller mMultiSelectionController;
	protected int contentView;
	protected String emptyText;
	public int DELETE_HIGHLIGHT_COLOR;
	public int HIGHLIGHT_COLOR;
	public int BACKGROUND_COLOR;
	public int HIGHLIGHT_TEXT_COLOR;
	public int TEXT_COLOR;

	public ListFragmentWithSelection()
	{
		super();
	}

	public void setAdapter(BaseItemAdapter adapter)
	{
		this.adapter = adapter;
		setListAdapter(adapter);
		// emptyText is null until onCreate has read it from the arguments.
		setEmptyText(emptyText);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args != null)
		{
			// getInt returns 0 when the key is missing, which selects the default list layout
			// below.
			contentView = args.getInt(CONTENT_VIEW);
			emptyText = args.getString(EMPTY_TEXT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View root = null;

		// A positive value is used as a layout resource, which must contain a ViewGroup with id
		// internal_list_wrapper; the standard list view is added inside it.
		if (contentView > 0)
		{
			root = inflater.inflate(contentView, container, false);
			// Add listview to your layout at the placeholder location
			ViewGroup vg = (ViewGroup) root.findViewById(R.id.internal_list_wrapper);
			vg.addView(super.onCreateView(inflater, container, savedInstanceState));
		}
		else
		{
			root = super.onCreateView(inflater, container, savedInstanceState);
		}

		DELETE_HIGHLIGHT_COLOR = getResources().getColor(R.color.holo_red_dark);
		HIGHLIGHT_COLOR = getResources().getColor(R.color.veryLightGrey);
		BACKGROUND_COLOR = getResources().getColor(R.color.ghostWhite);
		HIGHLIGHT_TEXT_COLOR = getResources().getColor(R.color.ghostWhite);
		TEXT_COLOR = getResources().getColor(R.color.black);

		// When the system passes no state but the fragment is visible, the pending state saved on
		// hide or view destruction is used instead.
		if (savedInstanceState == null && isMenuVisible())
		{
			savedInstanceState = mViewDestroyedInstanceState;
		}

		// The controller is normally null here, because onDestroyView clears it and onResume sets
		// it, so the state is usually parked for onResume.
		if (mMultiSelectionController != null)
		{
			mMultiSelectionController.tryRestoreInstanceState(savedInstanceState);
		}
		else if (savedInstanceState != null)
		{
			// The controller is attached in onResume, which applies this pending state.
			mViewDestroyedInstanceState = savedInstanceState;
		}
		return root;
	}

	public void onResume()
	{
		super.onResume();
		// A new controller is attached on each resume, and the host activity must be an
		// ActionBarActivity.
		mMultiSelectionController = MultiSelectionUtil.attachMultiSelectionController(getListView(), (ActionBarActivity) getActivity(), this);
		if (isMenuVisible() && mViewDestroyedInstanceState != null)
		{
			mMultiSelectionController.tryRestoreInstanceState(mViewDestroyedInstanceState);
			mViewDestroyedInstanceState = null;
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if (mMultiSelectionController != null)
		{
			mMultiSelectionController.finish();
		}

		mMultiSelectionController = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		ListView listView = getListView();
		listView.setSelector(android.R.color.transparent);
		listView.setCacheColorHint(-1);
		listView.setEmptyView(getView().findViewById(android.R.id.empty));
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (mMultiSelectionController != null)
		{
			mMultiSelectionController.saveInstanceState(outState);
		}
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		if (mMultiSelectionController != null) {
			if (!menuVisible) {
				Bundle b = new Bundle();
				// saveInstanceState returns true only when an action mode is active and the
				// adapter has stable ids; otherwise the action mode stays open.
				if (mMultiSelectionController.saveInstanceState(b)) 
				{
					// we only bother saving instance state if there is
					// something interesting saved in it
					mViewDestroyedInstanceState = b;
					// close the MultiSelectionController (this closes the action mode too)
					mMultiSelectionController.finish();
				}
			}
			 else
			{
				if (mViewDestroyedInstanceState != null)
				{
					mMultiSelectionController.tryRestoreInstanceState(mViewDestroyedInstanceState);
					mViewDestroyedInstanceState = null;
				}
			}
		}
	}


	@Override
	public void onListItemClick(ListView listView, View v, int position, long id)
	{
		onListItemClicked((T) adapter.getItem(position));
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onActionItemClicked(final ActionMode actionMode, MenuItem item)
	{
		boolean ret = false;

		switch (item.getItemId())
		{
			case R.id.menu_item_delete :
				AppHelper.showConfirmDialog(getActivity(), "", "Are you sure you want to delete the selected items?", getString(R.string.ok), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						SparseBooleanArray selected = adapter.selectedItems;
						// Walks the positions from highest to lowest so that each removal leaves
						// lower positions valid. For example, with positions 2 and 5 selected, 5
						// is removed first and the item at 2 is still at 2.
						for (int i = (selected.size() - 1); i >= 0; i--)
						{
							if (selected.valueAt(i))
							{
								Object selectedItem = adapter.getItem(selected.keyAt(i));
								// The subclass deletes the item before it leaves the adapter;
								// onEmpty runs as soon as the adapter becomes empty.
								deleteItem((T) selectedItem);
								adapter.remove(selectedItem);
								if (adapter.isEmpty())
								{
									onEmpty();
								}
							}
						}
						// Finishing the action mode ends in onDestroyActionMode, which clears the
						// selection.
						actionMode.finish();
					}
				}, getString(R.string.cancel), new DialogInterface.OnClickListener()

				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						actionMode.finish();
					}
				}).show();
				ret = true;
				break;

			default :
				break;
		}

		return ret;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu)
	{
		mode.getMenuInflater().inflate(R.menu.menu_list_activity, menu);
		onCABShown();
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode)
	{
		adapter.selectedItems = new SparseBooleanArray();
		adapter.notifyDataSetChanged();
		onCABHidden();
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu)
	{
		// Returning false tells the action mode that nothing changed, so the controller keeps its
		// current mode reference.
		return false;
	}

	@Override
	public void onItemCheckedStateChanged(final ActionMode actionMode, int position, long id, boolean checked)
	{
		// The checked flag is ignored and each call toggles the adapter selection; the title is
		// posted 100 ms later so its count reflects that toggle.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				int size = adapter.selectedItems.size();
				actionMode.setTitle(String.valueOf(size) + " selected");
			}
		}, 100);

		adapter.toggleSelection(position);
	}

	public abstract void onEmpty();

	public abstract void deleteItem(T selectedItem);

	public abstract void onListItemClicked(T item);

	public void closeCAB()
	{
		if (mMultiSelectionController != null)
		{
			mMultiSelectionController.finish();
		}
	}

	public BaseItemAdapter getAdapter()
	{
		return adapter;
	}

	public void onCABShown()
	{}

	public void onCABHidden()
	{}

}

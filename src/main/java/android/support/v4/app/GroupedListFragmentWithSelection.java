/*
 * Selection list fragment whose subclasses mark some items as group rows through isGroup. Clicks
 * and selection toggles on those rows are ignored, while other rows behave as in
 * ListFragmentWithSelection.
 */
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.view.ActionMode;
import android.view.View;
import android.widget.ListView;

public abstract class GroupedListFragmentWithSelection<T> extends ListFragmentWithSelection<T>
{
	@Override
	public void onListItemClick(ListView listView, View v, int position, long id)
	{
		if (!isGroup((T) adapter.getItem(position)))
		{
			onListItemClicked((T) adapter.getItem(position));
			adapter.notifyDataSetChanged();
		}
	}

	abstract public boolean isGroup(T item);

	@Override
	public void onItemCheckedStateChanged(final ActionMode actionMode, int position, long id, boolean checked)
	{
		Handler handler = new Handler(Looper.getMainLooper());
		// The title is posted 100 ms later, so the count read there already includes the toggle
		// made below.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				int size = adapter.selectedItems.size();
				actionMode.setTitle(String.valueOf(size) + " Selected");
			}
		}, 100);

		if (!isGroup((T) adapter.getItem(position)))
		{
			adapter.toggleSelection(position);
		}
	}
}

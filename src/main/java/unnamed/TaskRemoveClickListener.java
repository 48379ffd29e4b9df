/*
 * Asks for confirmation when a task's remove button is tapped, showing an OK/Cancel dialog whose
 * OK handler receives this listener. The fields are package-visible so RemoveConfirmListener can
 * reach the row view, key map, shared task list and drawer content that it updates.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import au.gov.welsarix.application.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;

final class TaskRemoveClickListener implements View.OnClickListener
{
	final TaskListRefresher refresher;

	final ViewGroup taskView;

	final HashMap taskMap;

	final ArrayList taskList;

	final ViewGroup content;

	TaskRemoveClickListener(final TaskListRefresher refresher, final ViewGroup taskView, final HashMap taskMap, final ArrayList taskList, final ViewGroup content) {
		this.refresher = refresher;
		this.taskView = taskView;
		this.taskMap = taskMap;
		this.taskList = taskList;
		this.content = content;
	}

	@Override
	public final void onClick(final View target)
	{
		AppHelper.createDialog(this.refresher.fragment.getActivity(), "",
                "Are you sure you want to remove this task from the list?", refresher.fragment.getString(R.string.ok),
                new RemoveConfirmListener(this),
                this.refresher.fragment.getString(R.string.cancel),
                new RemoveCancelListener()).show();
	}
}

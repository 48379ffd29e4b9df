/*
 * Confirms removal of one task row. It reads the row's key from the hidden label and closes the
 * help panel if that row was selected. It then marks the task ignored with today's date and saves
 * it, and drops the row from the shared list and the drawer.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.gov.welsarix.application.tasks.beans.TaskBean;

import java.util.Calendar;

final class RemoveConfirmListener implements DialogInterface.OnClickListener
{
	private TaskRemoveClickListener removeListener;

	RemoveConfirmListener(final TaskRemoveClickListener removeListener)
	{
		this.removeListener = removeListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i)
	{
		dialog.dismiss();

		final String taskId = ((TextView) this.removeListener.taskView.findViewById(R.id.hidden_task_id)).getText().toString();

		// selectedLabel holds the key of the row whose help is open; replacing it means no row
		// counts as selected.
		if (taskId.equals(this.removeListener.refresher.fragment.selectedLabel.getText().toString()))
		{
			this.removeListener.refresher.fragment.helpWindow.setVisibility(View.GONE);
			this.removeListener.refresher.fragment.selectedLabel.setText("blah");
		}

		final TaskBean taskBean = (TaskBean) this.removeListener.taskMap.get(taskId);

		taskBean.setIgnored("1");
		taskBean.setActionDate(DateFormats.dayMonthNameYear.format(Calendar.getInstance().getTime()));

		// A positive id means the task already has a database row to update; otherwise an ignored
		// row is inserted, which TaskListRefresher's ignored-task query later matches by code and
		// description.
		if (taskBean.getId() > 0)
		{
			this.removeListener.refresher.fragment.taskDao.updateTask(taskBean);
		}
		else
		{
			this.removeListener.refresher.fragment.taskDao.insertTask(taskBean);
		}

		this.removeListener.taskList.remove(taskBean);
		this.removeListener.content.removeView(this.removeListener.taskView);

		// none left so lets close the drawer
		if (this.removeListener.taskList.size() == 0)
		{
			this.removeListener.refresher.fragment.taskDrawer.animateClose();
			((ImageView) this.removeListener.refresher.fragment.taskDrawer.getHandle().findViewById(com.artifex.mupdfdemo.R.id.icon)).setImageResource(R.drawable.no_tasks);
		}
	}
}

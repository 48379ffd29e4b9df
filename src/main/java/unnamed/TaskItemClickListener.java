/*
 * Handles a tap on a task row. It closes the drawer, looks up the task by the key in the row's
 * hidden label, and lets the task's source or code pick the response. WEB tasks open WebActivity
 * at the task's action URL and are saved with create and action dates set. FA101 and FIE codes
 * open their own screens, and other tasks do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import au.gov.welsarix.application.portal.centrelink.web.WebActivity;
import au.gov.welsarix.application.tasks.beans.TaskBean;

import java.util.Date;
import java.util.HashMap;

final class TaskItemClickListener implements View.OnClickListener
{
	private TaskListRefresher refresher;

	private HashMap taskMap;

	TaskItemClickListener(final TaskListRefresher refresher, final HashMap taskMap)
	{
		this.refresher = refresher;
		this.taskMap = taskMap;
	}

	@Override
	public final void onClick(final View taskTextView)
	{
		this.refresher.fragment.taskDrawer.close();

		final String taskId = ((TextView) taskTextView.findViewById(R.id.hidden_task_id)).getText().toString();
		final TaskBean taskBean = (TaskBean) taskMap.get(taskId);

		final WebPortalFragment fragment = this.refresher.fragment;

		if ("WEB".equals(taskBean.getSource()))
		{
			au.gov.welsarix.application.portal.beans.WebViewBean.getInstance().setCurrentPageUrl(taskBean.getAction());

			Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
			fragment.getActivity().startActivityForResult(intent, 3);

            taskBean.setCreateDate(DateFormats.dateTimeZone.format(new Date()));
            taskBean.setActionDate(DateFormats.dateTimeZone.format(new Date()));
            // The refresher's database query only reads rows with no action date, so this saved
            // row is not read back as a pending task.
            fragment.taskDao.insertTask(taskBean);
		}
		else if ("FA101".equals(taskBean.getCode()))
		{
			fragment.getCallback().showScreenFor(WebPortalFragment.TAG, "FA101_PROOF", taskBean.getId() + "");
		}
    	else if ("FIE".equals(taskBean.getCode()))
    	{
			fragment.getCallback().showScreen(WebPortalFragment.TAG, "CALCULATOR");
		}

	}
}

/*
 * Rebuilds the task drawer on the main thread. Pending tasks from WebViewBean and from the local
 * database are merged. Any task whose code and description match a row the user marked ignored is
 * dropped, and one row view is inflated for each remaining task. Every row's listeners share one
 * key-to-task map and the same task list, which the removal listener later edits in place.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.gov.welsarix.application.custom.components.drawer.WrappingSlidingPaneLayout;
import au.gov.welsarix.application.tasks.beans.TaskBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class TaskListRefresher implements Runnable
{
	final WebPortalFragment fragment;

	TaskListRefresher(final WebPortalFragment fragment)
	{
		this.fragment = fragment;
	}

	public final void run()
	{
		// Row count before the rebuild, compared at the end to decide whether to open the drawer.
		int oldSize = 0;

		if (this.fragment.taskDrawer.data != null)
		{
			oldSize = this.fragment.taskDrawer.data.size();
		}

		final ArrayList<TaskBean> tasks = new ArrayList<TaskBean>(this.fragment.WebViewBean.getTasks());

		TaskDao taskDatabase = this.fragment.taskDao;
		// Database tasks join only if they belong to this account, have no action date, are not
		// reminders and are not ignored.
		tasks.addAll(taskDatabase.queryTasks("SELECT * FROM " + taskDatabase.tableName + " WHERE account_id = '" + taskDatabase.accountId + "' and action_date IS NULL and is_reminder = 'false' and isIgnored = '0'"));

		List<TaskBean> matchedTasks = new ArrayList<TaskBean>();

		// leave out tasks the user has already removed
		for (final TaskBean task : tasks)
		{
			TaskDao taskDao = this.fragment.taskDao;

			// Quotes are doubled so the values stay inside the SQL literals; String.valueOf turns
			// a null code into the text null.
			if (taskDao.queryTasks("SELECT * FROM " + taskDao.tableName + " WHERE account_id = '" + taskDao.accountId + "' and code = '" + String.valueOf(task.getCode()).replace("'", "''") + "' and description = '" + task.getDescription().replace("'", "''") + "' and isIgnored = '1'").size() > 0)
			{
				matchedTasks.add(task);
			}
		}

		tasks.removeAll(matchedTasks);

		this.fragment.taskDrawer.setData(tasks);
		this.fragment.taskDrawer.setHelpWindow(this.fragment.helpWindow);

		if (tasks.size() > 0)
		{
			((ImageView) this.fragment.taskDrawer.getHandle().findViewById(com.artifex.mupdfdemo.R.id.icon)).setImageResource(R.drawable.taskwarning);
		}
		else
		{
            ((ImageView) this.fragment.taskDrawer.getHandle().findViewById(com.artifex.mupdfdemo.R.id.icon)).setImageResource(R.drawable.no_tasks);
		}

		final ViewGroup drawerContent = (ViewGroup) this.fragment.taskDrawer.getContent();
		drawerContent.removeAllViews();

		final HashMap<String, TaskBean> taskMap = new HashMap<String, TaskBean>();

		for (int i=0; i<tasks.size(); i++)
		{
			final TaskBean task = tasks.get(i);
			// The key joins id, code, name and description, e.g. id 5, code FIE, name Income,
			// description Due gives 5FIEIncomeDue; the hidden label stores the same text so
			// listeners can find the task.
			taskMap.put(task.getId() + task.getCode() + task.getName() + task.getDescription(), task);

			this.fragment.inflater.inflate(R.layout.portal_task_item, drawerContent, true);

			// Inflating with attach set to true appends the row as the last child, so child i is
			// this task's row.
			final ViewGroup taskView = (ViewGroup) drawerContent.getChildAt(i);

			((TextView) taskView.findViewById(R.id.task_title)).setText(task.getName());
			((TextView) taskView.findViewById(R.id.task_description)).setText(("FA101".equals(task.getCode()) ? "For " : "") + task.getDescription());
			((TextView) taskView.findViewById(R.id.hidden_task_id)).setText(task.getId() + task.getCode() + task.getName() + task.getDescription());

			if ("FA101".equals(task.getCode()))
			{
				taskView.findViewById(R.id.task_remove_button).setVisibility(android.view.View.GONE);
			}

			taskView.findViewById(R.id.task_text_view).setOnClickListener(new TaskItemClickListener(this, taskMap));
			taskView.findViewById(R.id.task_show_details_button).setOnClickListener(new TaskItemToggleListener(this, taskView, taskMap));
			taskView.findViewById(R.id.task_remove_button).setOnClickListener(new TaskRemoveClickListener(this, taskView, taskMap, tasks, drawerContent));

			final ViewGroup mainContent = (ViewGroup) taskView.getChildAt(0);

			((WrappingSlidingPaneLayout) mainContent).reset();
		}

		// Opens only when the drawer is visible and the list grew, e.g. 2 tasks before and 3 now.
		if ((this.fragment.taskDrawer.getVisibility() == ViewGroup.VISIBLE) && (oldSize < tasks.size()))
		{
			this.fragment.taskDrawer.open();
        }
	}
}

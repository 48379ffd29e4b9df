/*
 * Toggles the help panel from a task row's details button. Tapping the row that is already
 * selected hides the panel and clears the selection. Tapping another row shows the description for
 * an FIE, NLTR or FA101 task and records that row's key as selected.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.gov.welsarix.application.tasks.beans.TaskBean;

import java.util.HashMap;

final class TaskItemToggleListener implements View.OnClickListener
{
	private TaskListRefresher refresher;

	private HashMap taskMap;

	private ViewGroup taskView;

	TaskItemToggleListener(TaskListRefresher refresher, ViewGroup taskView, HashMap taskMap)
	{
		this.refresher = refresher;
		this.taskView = taskView;
		this.taskMap = taskMap;
	}

	@Override
	public final void onClick(View target)
	{

		final String taskId = ((TextView) this.taskView.findViewById(R.id.hidden_task_id)).getText().toString();

		// The comparison uses the same concatenated key that TaskListRefresher writes into both
		// the hidden label and the map.
		if (taskId.equals(this.refresher.fragment.selectedLabel.getText().toString()))
		{
			this.refresher.fragment.helpWindow.setVisibility(View.GONE);
			this.refresher.fragment.selectedLabel.setText("blah");
		}
		else
		{
            TaskBean taskBean = (TaskBean) taskMap.get(taskId);

            // Zero stays when the code has no description, so for other codes the panel and
            // selection are left unchanged.
            int descriptionResource = 0;

            if ("FIE".equals(taskBean.getCode()))
            {
                descriptionResource = R.string.update_app_fie;
            }
            else if ("NLTR".equals(taskBean.getCode()))
            {
                descriptionResource = R.string.update_app_nltr;
            }
            else if ("FA101".equals(taskBean.getCode()))
            {
                descriptionResource = R.string.update_app_fa101;
            }

            if (descriptionResource != 0)
            {
                this.refresher.fragment.taskDescription.setText(this.refresher.fragment.getString(descriptionResource));
                this.refresher.fragment.selectedLabel.setText(taskId);
                this.refresher.fragment.helpWindow.setVisibility(View.VISIBLE);
            }
        }
    }
}

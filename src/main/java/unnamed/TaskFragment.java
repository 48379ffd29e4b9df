/*
 * Shows one task, loaded by id through a TaskDao scoped to the linked user, in either a
 * proof-of-birth layout or an add-child layout. newInstance stores the id and the layout flag as
 * arguments, onCreate reads them back, and onActivityCreated loads the task, fills the title and
 * icon, and wires the buttons. Cancel closes the activity, OK hands navigation to the callback
 * with this fragment's TAG, and in the proof-of-birth layout the complete link stamps today's date
 * on the task, saves it and finishes with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.CustomFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.tasks.beans.TaskBean;

import java.util.Calendar;

public class TaskFragment  extends CustomFragment {

    /**
     * Arguments are the only path for taskId and showProofOfBirth, so instances must come from
     * here for onCreate to find them.
     */
    public static final TaskFragment newInstance(int taskId,boolean showProofOfBirth){
        TaskFragment instance = new TaskFragment();
        Bundle args = new Bundle();
        args.putInt("taskId", taskId);
        args.putBoolean("showProofOfBirth",showProofOfBirth);
        instance.setArguments(args);
        return instance;
    }

    public static final String TAG = TaskFragment.class.getName();

    private TaskBean task;
    private int taskId;
    private TaskDao taskDao;
    private boolean showProofOfBirth;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle fields = getArguments();
        // getArguments() is used without a null check; missing keys read as 0 and false.
        taskId = fields.getInt("taskId");
        showProofOfBirth = fields.getBoolean("showProofOfBirth");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(showProofOfBirth ? R.layout.proof_of_birth_fragment : R.layout.add_child_fragment,container,false);
        return fragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity act = getActivity();
        final TaskFragment fragment = this;
        String linkedUserId = CalculatorRepository.getLinkedUserId(act);
        taskDao = new TaskDao(act,linkedUserId);
        task = taskDao.getTask(taskId);

        View fragmentRootView = getView();

        final TextView textView = (TextView)fragmentRootView.findViewById(R.id.title);
        textView.setText("For " + task.getDescription());

        // getIdentifier looks the task's icon name up among drawables and yields 0 when no match
        // exists.
        int iconResourceId = getResources().getIdentifier(task.getIcon(), "drawable", getActivity().getPackageName());

        ImageView iconImageView = (ImageView) fragmentRootView.findViewById(R.id.task_icon);
        // The icon view is optional in the inflated layout, but the help, cancel and OK views
        // below are used without a null check, so both layouts must contain them.
        if (iconImageView != null){
            iconImageView.setImageResource(iconResourceId);
        }

        final View proofOfBirthIcon = fragmentRootView.findViewById(R.id.proof_of_birth_icon_button);
        proofOfBirthIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = inflater.inflate(R.layout.proof_of_birth_help_dialog, null);
                Dialog dialog = AppHelper.showViewDialog(fragment.getActivity(), fragment.getString(R.string.proof_of_birth_title), dialogView, false, fragment.getString(R.string.close), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        View.OnClickListener cancelClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                fragment.getActivity().finish();
            }
        };
        View cancelButton = fragmentRootView.findViewById(R.id.cancel_link);
        cancelButton.setOnClickListener(cancelClickListener);

        View okButton = fragmentRootView.findViewById(R.id.ok_link);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Navigation is delegated to the host callback, keyed by this fragment's TAG with
                // no extra arguments.
                fragment.getCallback().navigate(TAG, new String[0]);
            }
        });
        if (showProofOfBirth){
            // Only the proof-of-birth layout needs this link, since it is looked up only when that
            // layout was inflated.
            View markTaskCompleted = fragmentRootView.findViewById(R.id.proof_of_birth_complete_link
            );
            markTaskCompleted.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The action date is stored as text in the dayMonthNameYear format, and the
                    // task is saved before the result is set and the activity finishes, so the
                    // caller receives RESULT_OK only after the update call.
                    Calendar currentDate = Calendar.getInstance();
                    String date = DateFormats.dayMonthNameYear.format(currentDate.getTime());
                    task.setActionDate(date);

                    taskDao.updateTask(task);
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            });
        }
    }
}

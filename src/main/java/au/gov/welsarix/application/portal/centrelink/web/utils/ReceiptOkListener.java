/*
 * After OK on the receipt dialog, an "Add Newborn" receipt becomes a proof-of-birth task. The
 * child's name and sex are read from the receipt body, and a TaskBean is inserted through the
 * interface's tasksDBHelper. The fragment's callback is then asked to open the FA101_PROOF page
 * for the new row id.
 */
package au.gov.welsarix.application.portal.centrelink.web.utils;

import android.content.DialogInterface;

import au.gov.welsarix.application.tasks.beans.TaskBean;

import unnamed.SessionEventFragment;
import unnamed.WebPageFragment;

final class ReceiptOkListener implements DialogInterface.OnClickListener {

    private ReceiptDialogRunnable runnable;

    ReceiptOkListener(ReceiptDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The title compared is the one without the " Successful" suffix the dialog shows; any
        // other title only closes the dialog.
        if ("Add Newborn".equals(runnable.title)) {
            // parse the child's name and gender from the body
            String childName = "";
            String childGender = "";
            String[] details = runnable.body.split("<br>");
            if (details != null && details.length > 0) {
                for (String item : details) {
                    if (item.contains("Name:")) {
                        // Takes the text after "Name:", trims it and removes every full stop, so
                        // "Name: Sam." gives "Sam". A line that holds both labels fills only the
                        // name.
                        childName = item.split("Name:")[1].trim().replace(".", "");
                    }
                    else if (item.contains("Sex:")) {
                        // The later icon test is a case-sensitive contains("Male"). "Sex: Female."
                        // gives "Female", which lacks "Male" and so picks image_baby_girl, as does
                        // a missing Sex line.
                        childGender = item.split("Sex:")[1].trim().replace(".", "");
                    }
                }
            }
            // Add the new tasks into the tasks database
            TaskBean tasks_data = new TaskBean("Provide Proof Of Birth", "your child " + childName, "NATIVE",
                            runnable.jsInterface.webViewBean.getIsisDate(), null, "FA101", "FA101",
                            ((childGender.contains("Male")) ? "image_baby_boy" : "image_baby_girl"), false, "0");
            // The row is inserted even when there is no callback to navigate; the id it returns is
            // passed on as text.
            long lastAddedId = runnable.jsInterface.tasksDBHelper.insertTask(tasks_data);
            SessionEventFragment fragment = runnable.jsInterface.webFragment;
            String taskId = String.valueOf(lastAddedId);
            if (fragment.getCallback() != null) {
                fragment.getCallback().navigate(WebPageFragment.TAG, "FA101_PROOF", taskId);
            }
        }
    }
};

/*
 * Shows the web page for one new-born task and turns a camera capture into a PDF hand-off.
 * onCreate reads the task id, closes at once when it is missing, and otherwise shows the page for
 * that task. When the page navigates to the document-camera route, the callback opens the camera
 * for a single PDF page without colour. The camera's result opens the PDF viewer with an upload
 * button and metadata carrying the task id, and this activity then closes.
 */
package au.gov.welsarix.application.portal.centrelink.addnewborn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.CustomActionBarActivity;

import au.gov.welsarix.application.R;
import au.gov.welsarix.application.vault.CameraActivity;
import au.gov.welsarix.application.vault.PDFActivity;

import java.util.Date;

import unnamed.DateFormats;
import unnamed.NavigationCallback;
import unnamed.PageRoutes;

public class AddNewBornActivity extends CustomActionBarActivity {

    private int taskId;

    /**
     * Only the document-camera route is handled; other routes and any onUrl call are ignored.
     */
    private final NavigationCallback callback = new NavigationCallback() {
        @Override
        public void navigate(String path, String... params) {
            if (PageRoutes.DOCUMENT_CAMERA.equals(path)) {
                Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
                intent.putExtra("format", "PDF");
                intent.putExtra("maxPicsCount", 1);
                intent.putExtra("isColor", false);
                // The request code here must match the case in onActivityResult, or the capture is
                // never passed on.
                startActivityForResult(intent, 5);
            }
        }

        @Override
        public void onUrl(String url) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton();
        setContentView(R.layout.activity_add_new_born);
        setTitle(getString(R.string.add_a_newborn));
        setCallback(callback);
        // A missing taskId extra reads as 0, which closes the activity before any page is shown.
        taskId = getIntent().getIntExtra("taskId", 0);
        if (taskId == 0) {
            finish();
            return;
        }
        boolean isProofOfBirth = getIntent().getBooleanExtra("isProofOfBirth", false);
        // The route depends on both the task id and whether the page is for proof of birth.
        show(PageRoutes.routeFor(taskId, isProofOfBirth), PageRoutes.DOCUMENT_CAMERA, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 5:
                // With no result data the activity stays open on the task page.
                if (data != null) {
                    Intent intent = new Intent(getApplicationContext(), PDFActivity.class);
                    intent.putExtra("FILE_PATH", data.getStringExtra("outputFilePath"));
                    intent.putExtra("showUploadButton", true);
                    // The title carries the current time to the second, so captures get
                    // time-stamped names.
                    intent.putExtra("title", "Documents-" + DateFormats.dateTimeSeconds.format(new Date()));
                    intent.putExtra("date", DateFormats.dateTime24.format(new Date()));
                    intent.putExtra("category", "");
                    intent.putExtra("statementType", "Documents");
                    // The extras string joins a fixed prefix with the task id, passing the task on
                    // to the viewer.
                    intent.putExtra("extras", "FA101;;;;" + taskId);
                    startActivity(intent);
                    // Closing here means Back from the viewer does not come back to this page.
                    finish();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

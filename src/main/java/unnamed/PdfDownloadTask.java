/*
 * Turns statement content into a PDF file on a worker thread and opens it in PDFActivity.
 * onPreExecute shows a non-cancelable spinner, doInBackground runs prepareFile, and onPostExecute
 * closes the spinner and reads the returned string: null means the write failed, the text
 * invalidFile means the written file failed the PDF check, and anything else is a path to open.
 * The constructor values feed prepareFile and the intent extras.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.vault.PDFActivity;

public final class PdfDownloadTask extends AsyncTask {

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // region GLOBAL VARIABLES
    // ------------------------------------------------------------------------

    private Context context;
    /**
     * Created in onPreExecute; onPostExecute relies on AsyncTask running that first.
     */
    private ProgressDialog progressDialog;
    private String content;
    private String statementType;
    private String title;
    private String date;
    private String category;
    /**
     * When true, prepareFile waits eight seconds (8 * 1000 ms) before decoding.
     */
    private boolean withDelay;

    // endregion

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // region EVENTS
    // ------------------------------------------------------------------------

    public PdfDownloadTask(Context context, String content, String statementType, String title, String date, String category, boolean withDelay) {
        this.context = context;
        this.content = content;
        this.statementType = statementType;
        this.title = title;
        this.date = date;
        this.category = category;
        this.withDelay = withDelay;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Downloading...");
        progressDialog.show();
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // Runs on the worker thread; its String result, or null, is handed to onPostExecute as
        // obj.
        return prepareFile();
    }

    @Override
    protected void onPostExecute(Object obj) {
        final String filePath = (String) obj;

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onPostExecute(obj);

        // The marker is tested before the null check, with the constant on the left, so a null
        // path falls through to the failure toast.
        if ("invalidFile".equals(filePath)) {
            Toast.makeText(context, "Invalid PDF found. Please try again later.", Toast.LENGTH_SHORT).show();
        } else {
            if (filePath == null) {
                Toast.makeText(context, "Failed to download.", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(context, PDFActivity.class);
                intent.putExtra("FILE_PATH", filePath);
                intent.putExtra("showUploadButton", false);
                // The title extra joins type and title with an underscore, so statementType
                // Documents and title Notice give Documents_Notice.
                intent.putExtra("title", statementType + "_" + title);
                intent.putExtra("date", date);
                intent.putExtra("category", category);
                // Only the activity start is guarded; a failure is logged and no toast is shown.
                try {
                    intent.putExtra("statementType", statementType);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Log.e("JavaScriptInterface.java", e.getMessage());
                }
            }
        }
    }

    // endregion

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // region METHODS
    // ------------------------------------------------------------------------

    private String prepareFile() {
        // An interruption just ends the wait early; the download still goes ahead.
        if (withDelay) {
            try {
                Thread.sleep(8 * 1000);
            } catch (InterruptedException e) {
                // No error handling required.
            }
        }
        String filePath;
        // Documents are stored as plain content, other statements are Base64 encoded. Their bytes
        // are kept one char each (ISO-8859-1), so a binary PDF is written unchanged.
        String pdfData = "Documents".equals(statementType) ? content : new String(Base64.decode(content, 0), java.nio.charset.Charset.forName("ISO-8859-1"));

        // writeDocument may return null; only a non-null path goes through isValidPdf, and a path
        // that fails is replaced by the invalidFile marker.
        filePath = AppHelper.writeDocument(context, pdfData);
        if (filePath != null) {
            if (!AppHelper.isValidPdf(filePath)) {
                filePath = "invalidFile";
            }
        }
        return filePath;
    }

    // endregion
}

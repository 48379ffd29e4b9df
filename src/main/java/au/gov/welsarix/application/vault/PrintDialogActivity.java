/*
 * Sends a content URI's bytes to the system print service and closes the activity when printing
 * ends or cannot start. onCreate picks a job title and passes PrintManager a DocumentAdapter whose
 * onFinish finishes the activity. onLayout reports one document of unknown page count, and onWrite
 * copies the input stream into the print destination unchanged.
 */
package au.gov.welsarix.application.vault;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prints the document given as the intent's data (a content URI of the given type) under the
 * "title" extra, through the system print dialog, then closes.
 */
public class PrintDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Uri document = getIntent().getData();
        final String extraTitle = getIntent().getStringExtra("title");
        // A null or empty extra falls back to document.pdf, so the job always has a name.
        final String title = extraTitle == null || extraTitle.isEmpty() ? "document.pdf" : extraTitle;
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        // Without a document or a print service, the activity finishes at once and no dialog is
        // shown.
        if (document != null && printManager != null) {
            printManager.print(title, new DocumentAdapter(this, document, title) {
                @Override
                public void onFinish() {
                    // Finishing only in onFinish keeps the activity alive for the whole print job,
                    // including the write.
                    finish();
                }
            }, null);
        } else {
            finish();
        }
    }

    /** Hands the document's bytes to the print framework as they are. */
    static class DocumentAdapter extends PrintDocumentAdapter {
        private final Context context;
        private final Uri document;
        private final String title;

        DocumentAdapter(Context context, Uri document, String title) {
            // Holds the application context, since the adapter is used after onCreate returns.
            this.context = context.getApplicationContext();
            this.document = document;
            this.title = title;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                             CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
            // Passing true marks the content as changed on every layout. The new attributes are
            // ignored, because the bytes are never reformatted.
            callback.onLayoutFinished(new PrintDocumentInfo.Builder(title == null ? "document.pdf" : title)
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                            CancellationSignal cancellationSignal, WriteResultCallback callback) {
            try (InputStream in = context.getContentResolver().openInputStream(document);
                 OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                // The requested page ranges are ignored, and all pages are reported as written.
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            } catch (Exception e) {
                // A resolver that returns null makes in.read throw, so that case also lands here;
                // the exception message, which may be null, becomes the failure reason.
                Log.e("PrintDialogActivity", "Failed to print " + document, e);
                callback.onWriteFailed(e.getMessage());
            }
        }
    }
}

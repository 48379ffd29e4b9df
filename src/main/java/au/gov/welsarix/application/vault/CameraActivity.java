package au.gov.welsarix.application.vault;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.CustomActionBarActivity;
import android.util.Log;
import android.view.WindowManager;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.R;
import au.gov.welsarix.utils.FoldersEnum;

import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import unnamed.CameraFragment;
import unnamed.NavigationCallback;
import unnamed.PageSizes;
import unnamed.PdfDocument;
import unnamed.PdfImage;

/**
 *
 * Opens the camera capture fragment
 */
public class CameraActivity extends CustomActionBarActivity {

    // Actual byte size of the image without considering the width,height
    long sampleImageSize = 0;

    private boolean isColor;

    // Maximum number of pics that can be converted to a single pdf.
    int maxPicsCount;

    // Images array list
    ArrayList<String> fileNames = new ArrayList<String>();

    // Output format
    String format;

    /**
     * Callback for Camera Fragment and Crop Fragment
     */
    private final NavigationCallback callback = new CameraNavigationCallback(this);

    /**
     * Creates a pdf from the captured images and returns its path as the result.
     * Shows an error dialog if the pdf could not be created.
     *
     * @param activity the camera activity
     */
    static void createPdfAndFinish(CameraActivity activity) {
        // Unique per call through the timestamp, under the TEMP folder in app files; the path is
        // returned to the caller as "outputFilePath".
        String outputPath =
                activity.getFilesDir() + File.separator + FoldersEnum.TEMP.getFolderName() + File.separator + "PDF_"
                        + System.currentTimeMillis() + ".pdf";

        // Stored file names become Uris because createPdf takes Uris.
        ArrayList<Uri> uris = new ArrayList<Uri>();
        for (String fileName : activity.fileNames) {
            uris.add(Uri.parse(fileName));
        }

        if (createPdf(outputPath, uris)) {
            activity.setResult(RESULT_OK, new Intent().putExtra("outputFilePath", outputPath));
            activity.finish();
        } else {
            // createPdf has already deleted the captured images here; the dialog's listener only
            // dismisses and goes back.
            AppHelper.createResourceDialog(activity, 0, R.string.error, true,
                    activity.getString(R.string.retry), new PdfErrorListener(activity)).show();
        }
    }

    /**
     * Shows the given fragment and adds it to the back stack.
     */
    static void showFragment(CameraActivity activity, Fragment fragment, String tag) {
        activity.show(fragment, tag, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Set the content view
        setContentView(R.layout.activity_holder);

        // Set the call back object
        setCallback(callback);

        // Without extras nothing is shown and format stays null. Defaults: format PDF,
        // maxPicsCount 2, isColor false.
        if (getIntent() != null && getIntent().getExtras() != null) {

            Bundle bundle = getIntent().getExtras();
            format = bundle.getString("format");
            if (format == null) {
                format = "PDF";
            }
            maxPicsCount = bundle.getInt("maxPicsCount", 2);
            isColor = bundle.getBoolean("isColor", false);

            // The fragment manager restores fragments after recreation, so a camera fragment is
            // added only on first creation; the captured list is restored instead.
            if (savedInstanceState == null) {

                // Launch the Camera Fragment
                show(CameraFragment.newInstance(isColor, format), CameraFragment.TAG, false);

            } else {

                // If screen orientation is changed or application is backed
                // grounded
                fileNames = savedInstanceState.getStringArrayList("fileNamesList");
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the captured image paths across rotation or process death so the pdf can still
        // include them.
        super.onSaveInstanceState(outState);

        // Save the file names list
        outState.putStringArrayList("fileNamesList", fileNames);
    }

    /**
     * Creates a pdf file from the list of image uris.
     *
     * @param outputPdf path of the output pdf file
     * @param uris      list of image uris.
     * @return true on success. false on failure. The source images are deleted in either case.
     */
    static boolean createPdf(String outputPdf, ArrayList<Uri> uris) {
        // Any exception, including an unreadable image, fails the whole pdf; the finally block
        // deletes the source images either way.
        FileOutputStream out = null;
        try {
            File pdf = new File(outputPdf);
            pdf.createNewFile();
            PdfDocument document = new PdfDocument(PageSizes.DEFAULT);
            out = new FileOutputStream(pdf);
            PdfWriter writer = PdfWriter.getInstance(document, out);
            writer.setFullCompression();
            document.addAuthor("Example Agency");
            document.addCreationDate();
            document.open();
            // Zero margins so each image cell can take the full page.
            document.setMargins(0, 0, 0, 0);
            int pageNum = 1;
            for (Uri image : uris) {
                document.newPage();
                document.addTitle("Page " + pageNum);
                PdfImage jpeg = PdfImage.fromPath(image.getPath());
                PdfPTable table = new PdfPTable(1);
                table.setWidthPercentage(100.0f);
                table.setSpacingBefore(0.0f);
                table.setSpacingAfter(0.0f);
                PdfPCell cell = new PdfPCell(jpeg);
                // Just under the page height so the one-row table fits on its page with zero
                // margins.
                cell.setFixedHeight(PageSizes.DEFAULT.getHeight() - 0.01f);
                // Remove the left, right, top and bottom borders
                cell.disableBorderSide(4);
                cell.disableBorderSide(8);
                cell.disableBorderSide(1);
                cell.disableBorderSide(2);
                // Centre the image horizontally and vertically
                cell.setHorizontalAlignment(1);
                // In iText, horizontal 1 is ALIGN_CENTER and vertical 5 is ALIGN_MIDDLE.
                cell.setVerticalAlignment(5);
                table.addCell(cell);
                document.add(table);
                pageNum++;
            }
            document.close();
            writer.close();
        } catch (Exception e) {
            Log.e("CAMERA", "Failed creating pdf.", e);
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
            return false;
        } finally {
            for (Uri filepath : uris) {
                File f = new File(filepath.toString());
                if (f.exists()) {
                    f.delete();
                }
            }
        }
        return true;
    }
}

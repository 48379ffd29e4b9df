/*
 * Robolectric tests drive the vault screens from end to end against real files in the app's files
 * dir. They cover the vault home counts, the gallery pager's order and deletion, the category
 * explorer, and the PDF viewer's share, print and save actions. They also cover camera capture
 * into PDFs, migration of an old letters database, and uploads to a local server process that runs
 * once for the whole class. Helpers build JPEGs and PDFs under files/temp and store encrypted
 * statements through StatementBean and StatementDao. A per-test serial keeps their file names
 * apart. startCamera must fill PictureCamera.picture before any capture, and each simulated UI
 * action is followed by idle() so main-looper work runs.
 */
package au.gov.welsarix.application.vault;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.support.v4.app.Fragment;
import android.support.v7.app.CustomActionBarActivity;
import android.view.View;
import android.widget.TextView;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.R;
import au.gov.welsarix.application.history.beans.ReceiptBean;
import au.gov.welsarix.application.portal.beans.WebViewBean;
import au.gov.welsarix.application.tasks.beans.TaskBean;
import au.gov.welsarix.application.utils.PreferencesEnum;
import au.gov.welsarix.application.vault.beans.StatementBean;

import com.artifex.mupdfdemo.MuPDFCore;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import unnamed.CalculatorRepository;
import unnamed.DateFormats;
import unnamed.ReceiptStore;
import unnamed.TaskDao;
import unnamed.TermsFragment;
import unnamed.CameraFragment;
import unnamed.CentrelinkVaultFragment;
import unnamed.LetterMigrator;
import unnamed.NavigationCallback;
import unnamed.PdfViewFragment;
import unnamed.StatementDao;
import unnamed.StatementListFragment;
import unnamed.StatementPageFragment;
import unnamed.StatementPagerFragment;

/** Vault home, gallery, explorer, PDF viewer (save, share, print), camera to PDF, migration. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VaultTest.PictureCamera.class)
public class VaultTest {

    /**
     * Application context shared by the helpers and the tests; every file the tests create lives
     * under its files dir.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Server process shared by every test in the class; startDls creates it and stopDls destroys
     * it.
     */
    private static Process dls;
    private static int dlsPort;

    /** The document service stand-in (stubs/dls), on a free port. */
    @BeforeClass
    public static void startDls() throws Exception {
        // Binding port 0 makes the OS pick a free port. The socket is closed at once so the child
        // process can bind the same number.
        try (ServerSocket free = new ServerSocket(0)) {
            dlsPort = free.getLocalPort();
        }
        // Launches the server's single Java source file with the same JDK's java launcher. Stderr
        // is merged into stdout so one reader sees all of its output.
        dls = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/dls/DlsServer.java", String.valueOf(dlsPort)).redirectErrorStream(true).start();
        // Blocks until the server prints its readiness line, so the first upload does not connect
        // before it listens. If the process exits first, readLine returns null and the loop ends.
        BufferedReader out = new BufferedReader(new InputStreamReader(dls.getInputStream()));
        for (String line = out.readLine(); line != null && !line.startsWith("DLS stand-in on"); line = out.readLine()) {
        }
    }

    @AfterClass
    public static void stopDls() {
        // Kills the child JVM so it does not outlive the test run.
        dls.destroy();
    }
    /**
     * JUnit makes a new instance for each test, so this counter restarts at 0 per test. Appending
     * it to names keeps jpeg, pdf and store from reusing a path within one test.
     */
    private int serial;

    /** The host's camera: Robolectric's, handing over a JPEG as a device would. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * Static, so every shadow instance hands over the same bytes. startCamera sets it before
         * the activity opens a camera.
         */
        static byte[] picture;

        /**
         * Ignores the shutter and raw callbacks and calls the JPEG callback synchronously with a
         * null camera. The capture therefore finishes inside the click.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpeg.onPictureTaken(picture, null);
        }
    }

    /** A plain host for the vault home, recording the actions it is sent. */
    public static class Host extends CustomActionBarActivity {
        /**
         * Each entry is "tag:firstParam". navigate reads params[0], so a call with no params would
         * throw ArrayIndexOutOfBoundsException.
         */
        final List<String> actions = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Gives show() a container to place the vault home fragment in.
            setContentView(R.layout.activity_holder);
            // The vault home reports navigation through this callback; URL requests are ignored
            // here.
            setCallback(new NavigationCallback() {
                @Override
                public void navigate(String tag, String... params) {
                    actions.add(tag + ":" + params[0]);
                }

                @Override
                public void onUrl(String url) {
                }
            });
        }
    }

    /**
     * Runs every task queued on the main looper, such as fragment transactions, click handlers and
     * posted results. Without it, views and dialogs created in response to an action would not
     * exist yet.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a 120x160 bitmap filled with one colour as a quality-90 JPEG to
     * files/temp/IMG_tN.jpg, creating temp on first use, and returns its path.
     */
    private String jpeg() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 40, 40));
        File file = new File(ctx.getFilesDir(), "temp/IMG_t" + (serial++) + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /**
     * Turns `pages` fresh JPEGs into one PDF at files/temp/PDF_tN.pdf through
     * CameraActivity.createPdf and fails the test if that reports false.
     */
    private String pdf(int pages) throws Exception {
        ArrayList<Uri> images = new ArrayList<>();
        for (int i = 0; i < pages; i++) {
            // Parsing a bare file path gives a Uri with no scheme whose path is that file path.
            images.add(Uri.parse(jpeg()));
        }
        String out = new File(ctx.getFilesDir(), "temp/PDF_t" + (serial++) + ".pdf").getPath();
        assertTrue(CameraActivity.createPdf(out, images));
        return out;
    }

    /** Stores a one-page PDF encrypted in the vault with a thumbnail file, as the app does. */
    private StatementBean store(String title, String date, String category, String type) throws Exception {
        // Each statement type gets its own folder, for example files/Documents.
        File folder = new File(ctx.getFilesDir(), type);
        folder.mkdirs();
        String thumbnail = new File(folder, "thumb" + serial).getPath();
        Files.write(new File(thumbnail).toPath(), new byte[]{1});
        StatementBean s = new StatementBean(title, date, category, null, thumbnail, new File(folder, "f" + (serial++)).getPath());
        // Writes the PDF through storeFile; storedPdfOpensDecryptedAndSharesAndPrintsTheCopy
        // checks that the stored bytes differ from the plain PDF.
        s.storeFile(ctx, pdf(1));
        // The returned row id is kept on the bean, so tests can compare it with the "id" extra a
        // screen sends.
        s.setId(dao(type).insertStatement(s));
        return s;
    }

    /**
     * The DAO is scoped to the linked user id and the statement type, the same scope the tests
     * read back with.
     */
    private StatementDao dao(String type) {
        return new StatementDao(ctx, CalculatorRepository.getLinkedUserId(ctx), type);
    }

    /**
     * Runs pending transactions first, so a fragment just added by show() or a commit can be found
     * by its tag.
     */
    private static Fragment fragment(CustomActionBarActivity activity, String tag) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Builds the intent extras PDFActivity reads. `extras` carries task data, such as
     * "FA101;;;;taskId" in the upload test, or null. setup() runs the activity through create,
     * start and resume, and idle() lets the viewer fragment load.
     */
    private PDFActivity openPdf(String path, long id, String extras) {
        Intent intent = new Intent(ctx, PDFActivity.class).putExtra("FILE_PATH", path).putExtra("id", id)
                .putExtra("title", "Scan").putExtra("date", "01 Jan 2024 10:00").putExtra("category", "")
                .putExtra("statementType", "Documents").putExtra("showUploadButton", true).putExtra("extras", extras);
        PDFActivity activity = Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void vaultHomeCountsDocumentsAndOpensTheirGallery() throws Exception {
        store("A", "01 Jan 2024 10:00", "Captured Document", "Documents");
        store("B", "02 Jan 2024 10:00", "Captured Document", "Documents");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.show(new CentrelinkVaultFragment(), CentrelinkVaultFragment.TAG, false);
        idle();
        View view = fragment(host, CentrelinkVaultFragment.TAG).getView();

        // Two stored documents and no letters give counts "2" and "0".
        assertEquals("2", ((TextView) view.findViewById(R.id.documentsCount)).getText().toString());
        assertEquals("0", ((TextView) view.findViewById(R.id.lettersCount)).getText().toString());
        view.findViewById(R.id.lettersRow).performClick();
        // With zero letters, tapping the letters row starts no activity.
        assertNull(shadowOf(host).getNextStartedActivity());
        view.findViewById(R.id.documentsRow).performClick();
        Intent gallery = shadowOf(host).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("Documents", gallery.getStringExtra("statementType"));
        // This tap goes through the host callback rather than an intent, so it shows up as
        // "tag:Documents" in host.actions.
        view.findViewById(R.id.previewForTime).performClick();
        assertEquals("[" + CentrelinkVaultFragment.TAG + ":Documents]", host.actions.toString());
    }

    @Test
    public void galleryShowsNewestFirstOpensOnTapAndDeletesOnLongPress() throws Exception {
        // The insertion order (Old, New, Mid) differs from the expected order. Mid at 02 Jan 23:00
        // must sort below New at 03 Jan 09:00, which ordering by time of day alone would get
        // wrong.
        store("Old", "01 Jan 2024 10:00", "Captured Document", "Documents");
        StatementBean newest = store("New", "03 Jan 2024 09:00", "Uploaded Document", "Documents");
        store("Mid", "02 Jan 2024 23:00", "Captured Document", "Documents");
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(ctx, GalleryActivity.class).putExtra("statementType", "Documents")).setup().get();
        idle();
        StatementPagerFragment pager = (StatementPagerFragment) fragment(gallery, StatementPagerFragment.TAG);
        assertEquals("[New, Mid, Old]", pager.statements.toString());

        // The pager's first child fragment is the page for index 0, the newest statement.
        StatementPageFragment page = (StatementPageFragment) pager.getChildFragmentManager().getFragments().get(0);
        View view = page.getView();
        assertEquals("1 of 3", ((TextView) view.findViewById(R.id.pageIndexText)).getText().toString());
        assertEquals("New", ((TextView) view.findViewById(R.id.statementTitle)).getText().toString());
        // Tapping a page opens PDFActivity with that statement's path, row id and upload flag.
        view.performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newest.getFilePath(), open.getStringExtra("FILE_PATH"));
        assertEquals(newest.getId(), open.getLongExtra("id", 0));
        assertTrue(open.getBooleanExtra("showUploadButton", false));

        // A long press asks for confirmation. The positive button deletes the row, the stored file
        // and the thumbnail, and the adapter shrinks from 3 to 2.
        view.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("[Mid, Old]", dao("Documents").getStatements().toString());
        assertFalse(new File(newest.getFilePath()).exists());
        assertFalse(new File(newest.getThumbnail()).exists());
        assertEquals(2, pager.pager.getAdapter().getCount());
    }

    @Test
    public void explorerGroupsByCategoryAndOpensAnItem() throws Exception {
        // Two captured items and one uploaded item are stored out of date order to test both
        // grouping and sorting.
        store("Scan 1", "01 Jan 2024 10:00", "Captured Document", "Documents");
        store("Sent", "05 Jan 2024 10:00", "Uploaded Document", "Documents");
        store("Scan 2", "02 Jan 2024 10:00", "Captured Document", "Documents");
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(ctx, GalleryActivity.class).putExtra("statementType", "Documents")).setup().get();
        idle();
        gallery.onOptionsItemSelected(new RoboMenuItem(R.id.action_explore));
        idle();
        StatementListFragment explorer = (StatementListFragment) fragment(gallery, StatementListFragment.TAG);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < explorer.adapter.getCount(); i++) {
            StatementBean item = (StatementBean) explorer.adapter.getItem(i);
            rows.add((StatementListFragment.isGroupHeader(item) ? "#" : "") + item.getTitle());
        }
        // Captured items come first, newest first (02 Jan before 01 Jan), with no header row. The
        // uploaded group follows behind a header row marked "#" here.
        assertEquals("[Scan 2, Scan 1, #Uploaded Document, Sent]", rows.toString());

        // Index 3 is "Sent" because the header takes index 2.
        explorer.onListItemClicked(explorer.adapter.getItem(3));
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Sent", open.getStringExtra("title"));
    }

    @Test
    public void storedPdfOpensDecryptedAndSharesAndPrintsTheCopy() throws Exception {
        StatementBean stored = store("Letter", "01 Jan 2024 10:00", "Captured Document", "Documents");
        // Reads the stored bytes and decrypts them with AppHelper.readFile. The first five bytes
        // of the plain copy must be the PDF signature, and the stored bytes must not start with
        // it.
        byte[] encrypted = Files.readAllBytes(new File(stored.getFilePath()).toPath());
        byte[] plain = AppHelper.readFile(ctx, encrypted);
        assertNotEquals(new String(plain, 0, 5), new String(encrypted, 0, 5));
        assertEquals("%PDF-", new String(plain, 0, 5));

        PDFActivity activity = openPdf(stored.getFilePath(), stored.getId(), null);
        PdfViewFragment viewer = (PdfViewFragment) fragment(activity, PdfViewFragment.TAG);
        // The viewer opens the encrypted file and shows the one page store() wrote.
        assertEquals(1, viewer.getPageCount());

        // Sharing sends a content Uri. Reading it through the content resolver must give the
        // decrypted bytes, not the stored encrypted ones.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        ParcelFileDescriptor shared = ctx.getContentResolver().openFileDescriptor(uri, "r");
        assertArrayEquals(plain, new FileInputStream(shared.getFileDescriptor()).readAllBytes());

        // Printing reuses the Uri from the share step, with type application/pdf and a title built
        // from the "title" extra "Scan" plus a fixed suffix. Building the print activity must not
        // finish it at once.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_print));
        Intent print = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrintDialogActivity.class.getName(), print.getComponent().getClassName());
        assertEquals(uri, print.getData());
        assertEquals("application/pdf", print.getType());
        assertEquals("Scan - Express Plus", print.getStringExtra("title"));
        assertFalse(Robolectric.buildActivity(PrintDialogActivity.class, print).setup().get().isFinishing());
    }

    @Test
    public void savingACapturedPdfStoresItEncryptedUnderTheNewName() throws Exception {
        // A two-page capture sits in temp and is opened with id 0, so it is not yet a vault row.
        String captured = pdf(2);
        PDFActivity activity = openPdf(captured, 0, null);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) shadowOf(dialog).getView()).setText("Tax return");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        List<StatementBean> rows = dao("Documents").getStatements();
        assertEquals(1, rows.size());
        StatementBean row = rows.get(0);
        assertEquals("Tax return", row.getTitle());
        assertEquals("Captured Document", row.getCategory());
        // Exactly one row is stored, with the typed title and the "Captured Document" category.
        // getFile returns the original plain bytes, and a non-empty thumbnail is written.
        assertArrayEquals(Files.readAllBytes(new File(captured).toPath()), row.getFile(ctx));
        assertTrue(new File(row.getThumbnail()).length() > 0);
    }

    @Test
    public void captureCropAndDoneGivesAOnePagePdf() throws Exception {
        CameraActivity camera = startCamera();
        capture(camera);
        // After one capture, the negative button of the follow-up dialog finishes with what has
        // been taken so far.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();

        assertTrue(camera.isFinishing());
        String out = shadowOf(camera).getResultIntent().getStringExtra("outputFilePath");
        // The result path must be files/temp/PDF_<digits>.pdf.
        assertTrue(out.matches(".*/temp/PDF_\\d+\\.pdf"));
        assertEquals(1, new MuPDFCore(out).countPages());
        // Only the output PDF is left in temp: the captured image is gone, and startCamera deletes
        // its own source JPEG.
        assertEquals(1, new File(ctx.getFilesDir(), "temp").list().length);
    }

    @Test
    public void morePicturesUpToTheLimitGiveOnePageEach() throws Exception {
        CameraActivity camera = startCamera();
        capture(camera);
        // The field starts above 2; lowering it to 2 makes the second capture reach the limit.
        assertTrue(camera.maxPicsCount > 2);
        camera.maxPicsCount = 2;
        // The positive button asks for another picture and returns to the camera fragment.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(fragment(camera, CameraFragment.TAG).isVisible());

        capture(camera);
        AlertDialog atLimit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You have reached the maximum number of captures for this document.", shadowOf(atLimit).getMessage().toString());
        // At the limit, the only way on is the limit alert's positive button, which yields a
        // two-page PDF, one page for each capture.
        atLimit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        String out = shadowOf(camera).getResultIntent().getStringExtra("outputFilePath");
        assertEquals(2, new MuPDFCore(out).countPages());
    }

    /**
     * Declares a camera feature and registers back camera 0 with the shadow. It loads one JPEG
     * into PictureCamera and deletes that file so temp starts empty. The activity is then started
     * for PDF output with isColor false.
     */
    private CameraActivity startCamera() throws Exception {
        shadowOf(ctx.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        File picture = new File(jpeg());
        PictureCamera.picture = Files.readAllBytes(picture.toPath());
        picture.delete();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, new Intent(ctx, CameraActivity.class)
                .putExtra("format", "PDF").putExtra("maxPicsCount", 2).putExtra("isColor", false)).setup().get();
        idle();
        return camera;
    }

    /** Takes a picture and saves the crop as it comes. */
    private void capture(CameraActivity camera) {
        fragment(camera, CameraFragment.TAG).getView().findViewById(R.id.capture).performClick();
        idle();
        fragment(camera, "CROP-IMAGE").getView().findViewById(R.id.save).performClick();
        idle();
    }

    @Test
    public void oldLettersMigrateEncryptedWhenTheirPdfExists() throws Exception {
        // Builds a version-1 database of the old letters schema with two rows. Only letter 7 gets
        // a PDF on disk.
        android.database.sqlite.SQLiteDatabase old = ctx.openOrCreateDatabase("dhs_letters.bd", 0, null);
        old.execSQL("CREATE TABLE letters (id_letter TEXT, description_letter TEXT, crn_letter TEXT, date_letter TEXT, type_letter TEXT, recipient_letter TEXT)");
        old.execSQL("INSERT INTO letters VALUES ('7', 'Payment', '123', '01 Jan 2020 10:00', 'letters', 'undefined')");
        old.execSQL("INSERT INTO letters VALUES ('8', 'Gone', '123', '01 Jan 2020 10:00', 'letters', 'Me')");
        old.setVersion(1);
        old.close();
        // The PDF is found as Letters/<id_letter>.pdf, stored unencrypted here.
        File letter = new File(ctx.getFilesDir(), "Letters/7.pdf");
        letter.getParentFile().mkdirs();
        byte[] plain = Files.readAllBytes(new File(pdf(1)).toPath());
        Files.write(letter.toPath(), plain);

        // Letter 8 has no file, so only one bean is returned.
        ArrayList<StatementBean> migrated = new LetterMigrator(ctx).migrateLetters();
        new StatementDao(ctx, null, null).insertStatements(migrated);

        // The migrated row is read back under crn "123" and type "Letters", with the category "My
        // Letters". Decrypting it gives the original plain bytes.
        StatementBean row = new StatementDao(ctx, "123", "Letters").getStatements().get(0);
        assertEquals("Payment", row.getTitle());
        assertEquals("My Letters", row.getCategory());
        assertArrayEquals(plain, row.getFile(ctx));
        assertEquals(1, migrated.size());
    }

    /** Shows Terms, accepts, and waits for the upload's closing alert. */
    private AlertDialog uploadAndAccept(PDFActivity activity, boolean pickType) throws Exception {
        WebViewBean web = WebViewBean.getInstance();
        web.setSamlToken("<saml:Assertion><wsu:Created>2024-01-02T03:04:05Z</wsu:Created></saml:Assertion>");
        web.setGSK("GSK-1");
        web.setCRN("123456789A");
        AppHelper.setPreference(ctx, PreferencesEnum.DLS_URL, "https://localhost:" + dlsPort + "/");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_upload));
        idle();
        assertTrue(fragment(activity, PDFActivity.class.getName()) instanceof TermsFragment);
        activity.getCallback().navigate(TermsFragment.TAG, "Accepted");
        idle();
        if (pickType) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
        for (int i = 0; i < 300; i++) {
            idle();
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            if (!(latest instanceof android.app.ProgressDialog) && latest.isShowing() && shadowOf(latest).getMessage() != null
                    && shadowOf(latest).getMessage().toString().contains("upload")) {
                return latest;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no upload result");
    }

    @Test
    public void uploadWithAProofOfBirthTaskRecordsAReceiptAndDatesTheTask() throws Exception {
        TaskDao tasks = new TaskDao(ctx, CalculatorRepository.getLinkedUserId(ctx));
        // The task's form code is "FA101", and its row id is sent to the viewer after the code and
        // four separators as "FA101;;;;id".
        int taskId = (int) tasks.insertTask(new TaskBean("Proof of birth", "", "APP", "01 Jan 2024", "", "FA101_PROOF", "FA101", "", false, "0"));
        PDFActivity activity = openPdf(pdf(1), 0, "FA101;;;;" + taskId);
        AlertDialog result = uploadAndAccept(activity, false);

        assertEquals("Document Upload", shadowOf(result).getTitle().toString());
        List<ReceiptBean> receipts = new ReceiptStore(ctx, CalculatorRepository.getLinkedUserId(ctx)).loadAll();
        // The receipt pairs the number from the server's reply with the title "Document Upload".
        assertEquals("111111 Document Upload", receipts.get(0).getNumber() + " " + receipts.get(0).getTitle());
        assertEquals("Uploaded Document", dao("Documents").getStatements().get(0).getCategory());
        // The task's action date becomes today in dayMonthNameYear format, and one notification is
        // posted.
        assertEquals(DateFormats.dayMonthNameYear.format(new Date()), tasks.getTask(taskId).getActionDate());
        assertEquals(1, shadowOf((android.app.NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void uploadFaultShowsTheErrorAndKeepsTheSavedCopy() throws Exception {
        // A file that is not a PDF, opened with no task extras, so the type chooser appears and
        // pickType is true.
        File notPdf = new File(ctx.getFilesDir(), "temp/PDF_bad.pdf");
        notPdf.getParentFile().mkdirs();
        Files.write(notPdf.toPath(), "not a pdf".getBytes());
        PDFActivity activity = openPdf(notPdf.getPath(), 0, null);
        AlertDialog result = uploadAndAccept(activity, true);

        assertEquals("Document upload did not complete successfully. Please try again later. Your document has been saved to the vault.",
                shadowOf(result).getMessage().toString());
        // On failure no receipt is written, and the saved copy stays in the "Captured Document"
        // category.
        assertTrue(new ReceiptStore(ctx, CalculatorRepository.getLinkedUserId(ctx)).loadAll().isEmpty());
        assertEquals("Captured Document", dao("Documents").getStatements().get(0).getCategory());
    }
}

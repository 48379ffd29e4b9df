/*
 * Shows a PDF file in a paging reader view and turns alert requests from the MuPDF core into
 * dialogs. newInstance packs the file path, snapshot settings and title into the arguments that
 * onCreate reads back, and onCreateView opens the file into the shared core and builds the reader
 * over it. onStart starts core alerts and calls waitForAlerts, which blocks on a background thread
 * until the core raises an alert, shows it as a dialog, sends the chosen button back and then
 * waits again, so at most one alert is pending at a time. onStop clears alertsActive and cancels
 * the dialog and task before stopping alerts, and onDestroy releases the core.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.CustomFragment;
import android.support.v7.app.CustomActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import au.gov.welsarix.application.custom.components.pdf.MuPDFReaderView;

import com.artifex.mupdfdemo.AsyncTask;
import com.artifex.mupdfdemo.MuPDFAlert;
import com.artifex.mupdfdemo.MuPDFCore;
import com.artifex.mupdfdemo.MuPDFPageAdapter;
import com.artifex.mupdfdemo.OutlineActivityData;
import au.gov.welsarix.R;

/**
 * Fragment that shows a PDF file fullscreen.
 */
public class PdfViewFragment extends CustomFragment {

    public static final String TAG = PdfViewFragment.class.getName();
    private String fileName;
    /**
     * Set true by waitForAlerts and false by onStop; the background task and both dialog listeners
     * check it so nothing is sent to the core once alerts have stopped.
     */
    boolean alertsActive = false;
    Activity activity;
    AlertDialog.Builder alertBuilder;
    /**
     * The dialog currently shown, if any; the listeners set it to null once it closes, so later
     * cancels do not touch a dismissed dialog.
     */
    AlertDialog alertDialog;
    /**
     * Shared by the page adapter, the page toast, the alert loop and getPageCount; it is null when
     * the file failed to open or after onDestroy.
     */
    protected MuPDFCore core;
    private String title;
    private boolean saveSnapshot;
    private String snapshotPath;
    private MuPDFReaderView readerView;
    /**
     * The task currently waiting for an alert; it is replaced on each waitForAlerts call and
     * cancelled in onStop and onDestroy.
     */
    private AsyncTask<Void, Void, MuPDFAlert> alertTask;

    /**
     * Create a new instance of {@link PdfViewFragment}
     *
     * @param fileName       path of the PDF file to show.
     * @param saveSnapshot   whether page snapshots are saved.
     * @param snapShotPath   where page snapshots are saved.
     * @param actionBarTitle title shown while the file is displayed.
     * @return {@link PdfViewFragment}
     */
    public static final PdfViewFragment newInstance(String fileName, boolean saveSnapshot, String snapShotPath,
                                                     String actionBarTitle) {
        PdfViewFragment fragment = new PdfViewFragment();
        Bundle args = new Bundle();
        // These keys must match the ones onCreate reads back.
        args.putString("mFileName", fileName);
        args.putString("snapshotPath", snapShotPath);
        args.putBoolean("saveSnapshot", saveSnapshot);
        args.putString("title", actionBarTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /* (non-Javadoc)
     * @see android.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was created without newInstance, args is null and the reads below throw.
        Bundle args = getArguments();
        fileName = args.getString("mFileName");
        saveSnapshot = args.getBoolean("saveSnapshot");
        snapshotPath = args.getString("snapshotPath");
        title = args.getString("title");
    }

    /**
     * Sets the core field as a side effect and returns it, or returns null on failure; the toast
     * needs the activity field, so it must already be set.
     */
    private MuPDFCore openFile(String path) {
        MuPDFCore mCore = null;
        try {
            core = new MuPDFCore(path);
            // New file: drop the old outline data
            OutlineActivityData.set(null);
        } catch (UnsatisfiedLinkError e) {
            // UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch to
            // reach this user message.
            Toast.makeText(activity, "Failed to load the PDF library. Please reinstall the app.", Toast.LENGTH_LONG).show();
            return null;
        } catch (Exception e) {
            Log.e(TAG, "openFile", e);
            return null;
        }
        mCore = core;
        return mCore;
    }

    /* (non-Javadoc)
     * @see android.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This must come before openFile, whose failure toast uses it.
        activity = getActivity();
        alertBuilder = new AlertDialog.Builder(activity);

        core = openFile(fileName);
        // If a password is needed or the open failed, TAG is handed to the callback's onUrl; the
        // method then goes on to build the reader with whatever core holds.
        if (core != null && core.needsPassword()) {
            new IllegalArgumentException("File needs password");
            getCallback().onUrl(TAG);
        }
        if (core == null) {
            new IllegalArgumentException(getString(R.string.open_failed));
            getCallback().onUrl(TAG);
        }

        // Each page change shows a short toast; for example index 0 in a 12-page file shows "Page
        // 1 of 12".
        readerView = new MuPDFReaderView(activity) {
            @Override
            public final void onMoveToChild(int i) {
                if (core == null)
                    return;
                final Toast toast =
                        Toast.makeText(activity, String.format("Page %d of %d", i + 1,
                                core.countPages()), Toast.LENGTH_SHORT);
                toast.show();
                // The Handler is bound to the calling thread's looper, so the toast is cancelled
                // on that thread after 250 ms.
                new Handler().postDelayed(new Runnable() {
                    public final void run() {
                        toast.cancel();
                    }
                }, 250);
                super.onMoveToChild(i);
            }
        };
        // The adapter renders pages from core and is given the snapshot flag and path from the
        // arguments.
        readerView.setAdapter(new MuPDFPageAdapter(activity, core, saveSnapshot, snapshotPath));
        RelativeLayout rootView = new RelativeLayout(activity);
        rootView.addView(readerView);
        rootView.setBackgroundResource(R.drawable.tiled_background);
        return rootView;
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        if (readerView != null) {
            try {
                // Each resume jumps back to the first page; if that throws, the host activity is
                // finished.
                readerView.setDisplayedViewIndex(0);

            } catch (Exception e) {
                getActivity().finish();
            }
        }
        ((CustomActionBarActivity) getActivity()).removeCustomActionBar();
        getActivity().setTitle(title);
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onDestroy()
     */
    @Override
    public void onDestroy() {
        // Releases the core and cancels any waiting task; setting core to null then makes
        // getPageCount return 0 and onMoveToChild return early.
        if (core != null)
            core.onDestroy();
        if (alertTask != null) {
            alertTask.cancel(true);
            alertTask = null;
        }
        core = null;
        super.onDestroy();

    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onStart()
     */
    @Override
    public void onStart() {
        // Alerts run only when a file was opened; startAlerts comes before waitForAlerts so the
        // core is ready to deliver alerts when the wait begins.
        if (core != null) {
            core.startAlerts();

            waitForAlerts();
        }

        super.onStart();
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onStop()
     */
    @Override
    public void onStop() {
        if (core != null) {
            // The flag is cleared before the dialog is cancelled, so its cancel listener returns
            // without replying to a core that is about to stop alerts.
            alertsActive = false;
            if (alertDialog != null) {
                alertDialog.cancel();
                alertDialog = null;
            }
            if (alertTask != null) {
                alertTask.cancel(true);
                alertTask = null;
            }

            core.stopAlerts();
        }
        super.onStop();
    }

    public final void waitForAlerts() {
        // Cancelling any earlier task and dialog first keeps a single wait and a single dialog
        // outstanding.
        alertsActive = true;
        if (alertTask != null) {
            alertTask.cancel(true);
            alertTask = null;
        }
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }

        alertTask =
                new AsyncTask<Void, Void, MuPDFAlert>() {

                    @Override
                    protected MuPDFAlert doInBackground(Void... arg0) {
                        // Runs on the thread from ThreadExecutor; if alerts stopped before the
                        // thread began it returns null, otherwise it blocks in core.waitForAlert.
                        if (!alertsActive)
                            return null;

                        return core.waitForAlert();
                    }

                    @Override
                    protected final void onPostExecute(final MuPDFAlert result) {
                        // No alert arrived (alerts stopped)
                        if (result == null)
                            return;
                        // Maps dialog button slots to the reply values sent back; slots left unset
                        // by the switch below stay None.
                        final MuPDFAlert.ButtonPressed pressed[] = new MuPDFAlert.ButtonPressed[3];
                        for (int i = 0; i < pressed.length; i++) {
                            pressed[i] = MuPDFAlert.ButtonPressed.None;
                        }
                        DialogInterface.OnClickListener listener =
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialog = null;
                                        if (!alertsActive)
                                            return;
                                        // BUTTON1, BUTTON2 and BUTTON3 map to slots 0, 1 and 2;
                                        // any other value falls back to slot 0.
                                        int index = 0;
                                        switch (which) {
                                            case AlertDialog.BUTTON1:
                                                index = 0;
                                                break;
                                            case AlertDialog.BUTTON2:
                                                index = 1;
                                                break;
                                            case AlertDialog.BUTTON3:
                                                index = 2;
                                                break;
                                        }
                                        // The reply goes back to the core, and waitForAlerts then
                                        // restarts the wait for the next alert.
                                        result.buttonPressed = pressed[index];
                                        // Send the user's response to the core library.
                                        core.replyToAlert(result);
                                        waitForAlerts();
                                    }
                                };

                        // Built from the builder created in onCreateView, which holds the activity
                        // as its context.
                        alertDialog = alertBuilder.create();
                        alertDialog.setTitle(result.title);
                        alertDialog.setMessage(result.message);
                        switch (result.iconType) {
                            case Error:
                                break;
                            case Warning:
                                break;
                            case Question:
                                break;
                            case Status:
                                break;
                        }
                        // OkCancel and YesNoCancel add their Cancel button and then fall through
                        // to add the rest; for example YesNoCancel leaves pressed as Yes, No,
                        // Cancel, and Ok leaves Ok, None, None.
                        switch (result.buttonGroupType) {
                            case OkCancel:
                                alertDialog.setButton(AlertDialog.BUTTON2,
                                        "Cancel",
                                        listener);
                                pressed[1] = MuPDFAlert.ButtonPressed.Cancel;
                            case Ok:
                                alertDialog.setButton(AlertDialog.BUTTON1, "Ok", listener);
                                pressed[0] = MuPDFAlert.ButtonPressed.Ok;
                                break;
                            case YesNoCancel:
                                alertDialog.setButton(AlertDialog.BUTTON3,
                                        "Cancel",
                                        listener);
                                pressed[2] = MuPDFAlert.ButtonPressed.Cancel;
                            case YesNo:
                                alertDialog.setButton(AlertDialog.BUTTON1, "Yes", listener);
                                pressed[0] = MuPDFAlert.ButtonPressed.Yes;
                                alertDialog.setButton(AlertDialog.BUTTON2, "No", listener);
                                pressed[1] = MuPDFAlert.ButtonPressed.No;
                                break;
                        }
                        // Cancelling the dialog, by the back key or by waitForAlerts or onStop,
                        // sends None and restarts the wait, but only while alertsActive is still
                        // true.
                        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                alertDialog = null;
                                if (!alertsActive)
                                    return;
                                result.buttonPressed = MuPDFAlert.ButtonPressed.None;
                                core.replyToAlert(result);
                                waitForAlerts();
                            }
                        });

                        alertDialog.show();
                    }
                };

        // Each call starts a new thread through ThreadExecutor, so the blocking wait runs on its
        // own thread.
        alertTask.executeOnExecutor(new ThreadExecutor());
    }

    public final int getPageCount() {
        // Returns 0 when no file is open or after onDestroy, rather than calling into a missing
        // core.
        return core == null ? 0 : core.countPages();
    }

}

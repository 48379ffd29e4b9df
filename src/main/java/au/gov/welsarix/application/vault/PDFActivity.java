/*
 * Shows a PDF from the vault in a viewer and lets the user save it to the vault, share it, print
 * it or upload it. onCreate builds a StatementBean from the intent extras, decrypts the stored
 * file to a temp path unless the path is already under a temp folder, and hands that path to
 * PdfViewFragment. The menu handlers and upload tasks share the fields statement, saved, filePath
 * and classificationCode. Upload opens TermsFragment, whose "Accepted" result returns through the
 * navigation callback; that saves the statement if needed, may ask for a classification, then runs
 * CentrelinkUploadTask or MedicareUploadTask, which report the result, store a receipt and mark
 * the statement uploaded.
 */
package au.gov.welsarix.application.vault;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.CustomActionBarActivity;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.R;
import au.gov.welsarix.application.history.beans.ReceiptBean;
import au.gov.welsarix.application.portal.beans.WebViewBean;
import au.gov.welsarix.application.tasks.beans.TaskBean;
import au.gov.welsarix.application.utils.PreferencesEnum;
import au.gov.welsarix.application.vault.beans.StatementBean;
import au.gov.welsarix.login.services.centrelink.beans.UploadDocumentClassification;
import au.gov.welsarix.login.services.mygov.utils.EnvironmentEnum;
import au.gov.welsarix.utils.EmailAttachmentContentProvider;
import au.gov.welsarix.utils.FoldersEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import unnamed.CalculatorRepository;
import unnamed.DateFormats;
import unnamed.InfoFragment;
import unnamed.InsertDocumentRequest;
import unnamed.InsertDocumentRequest2;
import unnamed.NavigationCallback;
import unnamed.PdfViewFragment;
import unnamed.ReceiptStore;
import unnamed.StatementDao;
import unnamed.TaskDao;
import unnamed.TermsFragment;

public class PDFActivity extends CustomActionBarActivity
{
    /**
     * Serves both as the log tag and as the tag under which TermsFragment is shown.
     */
    private static final String logTag = PDFActivity.class.getName();
    /**
     * Registered with setCallback in onCreate, so fragments shown by this activity report their
     * results through it.
     */
    private final NavigationCallback callback;
    /**
     * Read by the upload tasks' background work as well as on the UI thread. It is null until
     * onCreate fills it from the extras, and a non-null value makes onCreate skip that rebuilding.
     */
    volatile StatementBean statement;
    private StatementDao statementDao;
    private String statementType;
    /**
     * True once the statement has a vault row. It hides the Save menu item, makes saveStatement
     * update rather than insert, and decides whether an upload must save first.
     */
    private boolean saved;
    /**
     * Starts as the FILE_PATH extra and is replaced by the decrypted temp copy. It is the source
     * for the viewer, the share and print URIs, and storeFile.
     */
    private String filePath;
    /**
     * Set, together with fromTempFile and thumbnailPath, only for Centrelink users whose file is
     * already a temp file.
     */
    private String generatedFileName;
    private boolean fromTempFile;
    private String thumbnailPath;
    private boolean showUploadButton;
    private boolean hideUploadCategories;
    /**
     * Taken from the first ";;;;" field of the statement extras, or from the user's pick in the
     * classification dialog. CentrelinkUploadTask sends it and looks up the success message by it.
     */
    String classificationCode;
    boolean isCentrelinkUser;
    /**
     * Supplies the page count that MedicareUploadTask sends with the upload.
     */
    PdfViewFragment viewerFragment;

    public PDFActivity()
    {
        callback = new NavigationCallback()
        {
            @Override
            public void navigate(String currentTag, String... params)
            {
                // Results from any other fragment tag are ignored. The action is read from
                // params[0], so TermsFragment must pass at least one argument.
                if (TermsFragment.TAG.equals(currentTag))
                {
                    String action = params[0];
                    if ("Accepted".equals(action))
                    {
                        // true when the document was already stored in the vault before the upload
                        final boolean temp;
                        // An unsaved document is first stored silently, dated now and filed as
                        // "Captured Document". The upload task can then update its row, and a
                        // failed upload can tell the user it was kept.
                        if (!saved)
                        {
                            statement.setDateTxt(unnamed.DateFormats.dateTime24.format(new Date()));
                            statement.setCategory("Captured Document");
                            saveStatement(true);
                            temp = false;
                        } else
                        {
                            // temp becomes the tasks' alreadySaved flag. When it is true, the
                            // failure message leaves out the "saved to the vault" sentence.
                            temp = true;
                        }

                        // The classification is already known here, either from the extras or
                        // because Centrelink users always skip the picker, so the upload starts at
                        // once.
                        if (hideUploadCategories)
                        {
                            if (isCentrelinkUser)
                            {
                                new CentrelinkUploadTask(PDFActivity.this, temp).execute();
                            } else
                            {
                                // The environment is looked up with the flag true, and the
                                // viewer's page count is passed to the task as its index.
                                EnvironmentEnum environment = CalculatorRepository.getEnvironment(PDFActivity.this, true);
                                int pageCount = viewerFragment.getPageCount();
                                new MedicareUploadTask(PDFActivity.this, environment, pageCount, temp).execute();
                            }
                        } else
                        {
                            // Posting to the main looper builds the dialog on the UI thread after
                            // the current navigate call has returned.
                            new Handler(Looper.getMainLooper()).post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // The list holds every classification in enum order, so the
                                    // clicked position indexes straight into it.
                                    final ArrayList<UploadDocumentClassification> classifications = new ArrayList<UploadDocumentClassification>(Arrays.asList(UploadDocumentClassification.values()));
                                    AppHelper.showListDialog(PDFActivity.this, getString(R.string.select_document_type_message), new ArrayAdapter<>(
                                            PDFActivity.this, R.layout.document_classifications_item,
                                            classifications),
                                            new DialogInterface.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which)
                                                {
                                                    dialog.dismiss();
                                                    // classificationCode is set before the task is
                                                    // created, because CentrelinkUploadTask reads it on
                                                    // its background thread.
                                                    classificationCode = classifications.get(which).getCode();
                                                    if (isCentrelinkUser)
                                                    {
                                                        new CentrelinkUploadTask(PDFActivity.this, temp).execute();
                                                    } else
                                                    {
                                                        EnvironmentEnum environment = CalculatorRepository.getEnvironment(PDFActivity.this, true);
                                                        int pageCount = viewerFragment.getPageCount();
                                                        new MedicareUploadTask(PDFActivity.this, environment, pageCount, temp).execute();
                                                    }
                                                }
                                            }).show();
                                }
                            });
                        }
                    } else if (InfoFragment.TAG.equals(action))
                    {
                        // The other action this callback handles replaces the terms screen with
                        // InfoFragment.
                        InfoFragment infoFragment = new InfoFragment();
                        PDFActivity.this.show(infoFragment, InfoFragment.TAG, false);
                    }
                }
            }

            // URL events need no handling on this screen.
            @Override
            public void onUrl(String urlRef)
            {

            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_activity);
        // The callback must be registered before any fragment is shown, so their results reach
        // navigate.
        setCallback(callback);
        showBackButton();

        Bundle b = getIntent().getExtras();
        if (b != null)
        {
            // The statement is rebuilt from the extras only while none exists yet, so a statement
            // that is already set is kept.
            if (statement == null)
            {
                filePath = b.getString("FILE_PATH");
                statementType = b.getString("statementType");
                // The thumbnail is passed as null. A Centrelink temp file gets its thumbnail path
                // only when saveStatement stores it.
                statement = new StatementBean(b.getLong("id"), b.getString("title"), b.getString("date"),
                        b.getString("category"), b.getString("extras"), null, b.getString("file"));
                statement.setStatementType(statementType);
                // A positive id means the document already has a vault row; 0 or a negative id
                // means it is new.
                saved = statement.getId() > 0;

                showUploadButton = b.getBoolean("showUploadButton", false);
                hideUploadCategories = b.getBoolean("hideUploadCategories", false);
                if (isCentrelinkUser)
                {
                    hideUploadCategories = true;
                } else
                {
                    // The extras are split on ";;;;" and the first field becomes the
                    // classification. For example "X1;;;;7" gives the code "X1" and skips the
                    // picker.
                    String ext = statement.getExtras();
                    classificationCode = null;
                    if (ext != null)
                    {
                        String[] res = ext.split(";;;;");
                        classificationCode = res[0];
                        hideUploadCategories = true;
                    }
                }

                // An unsaved document opened for upload is labelled "Captured Document" straight
                // away.
                if (showUploadButton && !saved)
                {
                    statement.setCategory("Captured Document");
                }
            }
        }


        // The DAO is scoped to the linked user id and the statement type, so it reads and writes
        // only that user's statements of this type.
        statementDao = new StatementDao(PDFActivity.this, CalculatorRepository.getLinkedUserId(this), statementType);

        isCentrelinkUser = CalculatorRepository.isCentrelinkProgram(PDFActivity.this);
        // A path that already contains "temp" plus the platform separator is shown as it is. Any
        // other path names an encrypted vault file that must be decrypted first.
        if (!filePath.contains("temp" + File.separator))
        {
            try
            {
                // A fresh temp-folder name with ".pdf" added receives the plaintext copy.
                String templ = FoldersEnum.generateFileName(PDFActivity.this, FoldersEnum.TEMP.getFolderName()) + ".pdf";
                // The encrypted file is looked up through AppHelper.encryptedName of the original
                // path.
                byte[] temp = AppHelper.decrypt(PDFActivity.this, AppHelper.encryptedName(filePath));


                AppHelper.writeFile(temp, templ);

                // From here on the activity works only with the plaintext temp copy.
                filePath = templ;
            } catch (Exception e)
            {
                // Decryption or write failures are logged and the activity is closed.
                Log.e(logTag, "Failed to decrypt the file. File: " + filePath, e);
                finish();
            }
        } else
        {
            if (isCentrelinkUser)
            {
                // The viewer gets a generated file name for a Centrelink temp file, and the same
                // name is kept as the thumbnail path that saveStatement stores.
                fromTempFile = true;
                generatedFileName = FoldersEnum.generateFileName(PDFActivity.this, statementType);
                thumbnailPath = generatedFileName;
            }
        }

        // The statement is still null only when the intent carried no extras.
        if (statement == null)
        {
            Log.e(logTag, "Intent cannot be empty.");
            finish();
        }

        viewerFragment = PdfViewFragment.newInstance(filePath, fromTempFile, generatedFileName, statementType);
        show(viewerFragment, PdfViewFragment.TAG, false);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The statement type doubles as the screen title.
        setTitle(statementType);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        // Item visibility is set in onPrepareOptionsMenu, which runs again whenever the menu is
        // invalidated.
        inflater.inflate(R.menu.vault_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        MenuItem item = menu.findItem(R.id.action_save);
        if (item != null)
        {
            // Save disappears after a successful insert, because saveStatement calls
            // supportInvalidateOptionsMenu.
            item.setVisible(!saved);
        }

        item = menu.findItem(R.id.action_upload);
        if (item != null)
        {
            // Upload appears only when the caller passed showUploadButton.
            item.setVisible(showUploadButton);
        }


        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.action_save)
        {
            // The input starts with the current title, so confirming it unchanged keeps the same
            // name.
            final EditText editText = new EditText(PDFActivity.this);
            editText.setText(statement.getTitle());
            AppHelper.showInputDialog(PDFActivity.this, getString(R.string.vault_bottom_save_title), editText, true, getString(R.string.vault_share_rename_file),
                    new DialogInterface.OnClickListener()
                    {
                        private PDFActivity activity;
                        private EditText titleInput;

                        {
                            activity = PDFActivity.this;
                            titleInput = editText;
                        }

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();

                            // An empty entry keeps the old title, but the save still goes ahead
                            // and shows its confirmation.
                            if (!"".equals(titleInput.getText().toString()))
                            {
                                activity.statement.setTitle(titleInput.getText().toString());
                            }
                            activity.saveStatement(false);
                        }
                    }).show();
        } else if (id == R.id.action_share)
        {
            Intent emailIntent = new Intent("android.intent.action.SEND");
            emailIntent.setType("application/octet-stream");
            // The recipient list holds one empty address, so the user fills it in.
            emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{""});
            emailIntent.putExtra("android.intent.extra.SUBJECT", "Express Plus - " + statement.getTitle());
            emailIntent.putExtra("android.intent.extra.STREAM", Uri.parse("content://" + EmailAttachmentContentProvider.getAuthority(PDFActivity.this) + "/" + Uri.parse("file://" + filePath).getLastPathSegment()));

            setGmailTarget(PDFActivity.this, emailIntent);
            startActivity(emailIntent);
        } else if (id == R.id.action_upload)
        {
            // Centrelink users go straight to the terms, while others need extras that begin with
            // a classification.
            if (isCentrelinkUser)
            {
                TermsFragment termsFragment = TermsFragment.newInstance();
                show(termsFragment, logTag, false);
            } else
            {
                // Extras that are null or empty, or that start with "null" or ";", carry no
                // leading classification. For example ";;;;5" starts with ";", so the user sees
                // the alert instead of the terms.
                if (statement.getExtras() == null || "".equals(statement.getExtras()) || statement.getExtras().startsWith("null") || statement.getExtras().startsWith(";"))
                {
                    AppHelper.showAlert(PDFActivity.this, R.string.upload_pdf_title, R.string.upload_medicare_pdf_body, false, getString(R.string.dialog_button_ok), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            dialogInterface.dismiss();
                        }
                    }).show();
                } else
                {
                    TermsFragment termsFragment = TermsFragment.newInstance();
                    show(termsFragment, logTag, false);
                }
            }
        } else if (id == R.id.action_print)
        {
            // Printing hands the same content URI, typed application/pdf, to PrintDialogActivity
            // along with a title.
            Intent printIntent = new Intent(this, PrintDialogActivity.class);
            printIntent.setDataAndType(Uri.parse("content://" + EmailAttachmentContentProvider.getAuthority(this) + "/" + Uri.parse("file://" + filePath).getLastPathSegment()), "application/pdf");
            printIntent.putExtra("title", statement.getTitle() + " - Express Plus");
            startActivity(printIntent);
        }

        return super.onOptionsItemSelected(item);
    }

    // Sends the intent straight to Gmail when it is installed.
    private static void setGmailTarget(final Context context, final Intent emailIntent)
    {


        // Flags 0 lists every activity that can handle the SEND intent.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(emailIntent, 0);

        if (list != null)
        {
            for (ResolveInfo info : list)
            {
                // The match is on a class name that contains the package string. With no break,
                // the last matching activity in the list becomes the explicit target.
                if (info.activityInfo != null && info.activityInfo.name != null && info.activityInfo.name.contains("com.google.android.gm"))
                {
                    emailIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                }
            }
        }
    }

    /**
     * Updates the statement if it is already in the vault, otherwise stores it;
     * a confirmation is shown unless silent is set.
     */
    void saveStatement(boolean silent)
    {
        // An already saved statement is only updated, so no confirmation appears even when silent
        // is false.
        if (saved)
        {
            statementDao.updateStatement(statement);
        } else
        {
            if (isCentrelinkUser)
            {
                // Only Centrelink users have a thumbnail path, set in onCreate for temp files; for
                // everyone else the field stays null.
                statement.setThumbnail(thumbnailPath);
            }
            // Each insert gets a newly generated vault file name, and storeFile writes the content
            // of filePath to it.
            String statementFileName = FoldersEnum.generateFileName(PDFActivity.this, statementType);
            statement.setFilePath(statementFileName);

            statement.storeFile(PDFActivity.this, filePath);
            // The DAO returns the new row id, or -1 on failure, which leaves saved false so a
            // later save tries again.
            long id = statementDao.insertStatement(statement);

            if (id <= -1)
            {
                saved = false;
            } else
            {
                saved = true;
                // The id is narrowed to int when stored on the bean.
                statement.setId((int) id);
                // Refreshes the menu so Save is hidden now that the row exists.
                supportInvalidateOptionsMenu();
            }
            // The message drops the last character of the statement type, so "Statements" reads
            // "Statement". It is shown whether or not the insert succeeded.
            if (!silent)
                AppHelper.showAlert(PDFActivity.this, R.string.vault_bottom_save_successful_title, String.format(getString(R.string.vault_bottom_save_successful_body), statement.getTitle(), statementType.substring(0, statementType.length() - 1)),
                        true, getString(R.string.dialog_button_ok), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                            }
                        }).show();
        }
    }

    /**
     * Uploads the statement's file together with the session's SAML token, GSK, CRN and
     * classificationCode, then reports the outcome. It changes the statement and task rows only on
     * success.
     */
    final class CentrelinkUploadTask extends AsyncTask
    {
        Context context;
        private ProgressDialog progressDialog;
        private PDFActivity activity;
        private boolean alreadySaved;

        public CentrelinkUploadTask(Context ctx, boolean tempC)
        {
            super();
            activity = PDFActivity.this;
            this.context = ctx;
            // alreadySaved is true when the document was in the vault before the upload began.
            alreadySaved = tempC;
        }

        @Override
        protected final void onPreExecute()
        {
            // A non-cancelable spinner blocks the screen until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.dialog_body));
            progressDialog.show();
        }

        @Override
        protected final Object doInBackground(Object[] objectParams)
        {
            return uploadToCentrelink();
        }

        @Override
        protected final void onPostExecute(Object response)
        {
            HashMap map = (HashMap) response;

            // Hide the dialog before showing the alert.
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }

            String res;
            // Success means the response map holds a non-null "dms_ref". res is then "true", and
            // null in every other case, including a null map.
            if ((map == null ? null : (String) map.get("dms_ref")) == null)
            {
                res = null;
            } else
            {
                res = "true";
            }
            String title = null;
            String body = null;

            if ("true".equalsIgnoreCase(res))
            {
                String cobStuff = activity.statement.getExtras();
                boolean cobFound = false;
                boolean claimFound = false;

                // The fixed proof-of-birth message is used only when the extras have at least two
                // ";;;;" fields and the first is "FA101". Otherwise the body names the title of
                // the classification looked up by classificationCode.
                if (cobStuff != null)
                {
                    String[] result = cobStuff.split(";;;;");
                    if (result.length > 1)
                    {
                        if ("FA101".equals(result[0]))
                        {
                            cobFound = true;
                        }
                    }
                }
                if (cobFound)
                {
                    body = "Your Child's Proof of Birth document has been successfully uploaded. You do not need to lodge this form via the office again.";
                    claimFound = true;
                }
                if (!claimFound)
                {
                    String claim = UploadDocumentClassification.getByCode(activity.classificationCode).getTitle();
                    body = "Your " + claim + " document has been successfully uploaded.";
                }

                title = "Document Upload";
                String titles[] = new String[1];
                titles[0] = body;
                // The notification carries the body as its single line.
                AppHelper.showNotification(context.getApplicationContext(), title, titles);

                // A receipt with a fixed id string and the current zoned timestamp is stored for
                // the linked user.
                ReceiptBean receipt = new ReceiptBean("111111", title, body, DateFormats.dateTimeZone.format(new Date()));
                new ReceiptStore(context, CalculatorRepository.getLinkedUserId(context)).insert(receipt);

                // Updating the category relies on the statement having a row, which the callback
                // ensures by saving first.
                activity.statement.setCategory("Uploaded Document");
                activity.statementDao.updateStatement(activity.statement);

                // The second extras field is parsed as a task id. For example "X1;;;;42" sets
                // today's date as task 42's action date, if that task exists.
                String strArg = activity.statement.getExtras();
                if (strArg != null)
                {
                    String[] result = strArg.split(";;;;");
                    if (result.length > 1)
                    {
                        TaskDao taskDao = new TaskDao(context, CalculatorRepository.getLinkedUserId(context));
                        TaskBean taskBean = taskDao.getTask(Integer.parseInt(result[1]));
                        if (taskBean != null)
                        {
                            taskBean.setActionDate(DateFormats.dayMonthNameYear.format(Calendar.getInstance().getTime()));
                            taskDao.updateTask(taskBean);
                        }
                    }
                }
            } else
            {
                title = context.getString(R.string.dialog_error_title);
                body = "Document upload did not complete successfully. Please try again later.";
                // alreadySaved false means the callback saved the document just before this
                // upload, so the user is told it was kept.
                if (!alreadySaved)
                    body += " Your document has been saved to the vault.";
            }

            // After a successful upload, pressing OK calls onBackPressed on the context, which
            // closes the viewer.
            AppHelper.showAlert(context, title, body, true, context.getString(R.string.dialog_button_ok), new DialogInterface.OnClickListener()
            {
                private String result;

                {
                    result = res;
                }

                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                    if ("true".equalsIgnoreCase(result))
                    {
                        Activity a = (Activity) context;
                        a.onBackPressed();
                    }
                }
            }).show();
            super.onPostExecute(response);
        }

        /**
         * The token, GSK and CRN come from the WebViewBean singleton. If any of them is null the
         * request is never sent and null is returned, so onPostExecute shows the failure alert.
         * Exceptions are logged and also return null.
         */
        @SuppressWarnings("unchecked")
        private HashMap<String, Object> uploadToCentrelink()
        {
            WebViewBean viewBean;
            HashMap<String, Object> response = null;
            String samlToken;
            String gsk;
            String crn;

            try
            {
                viewBean = WebViewBean.getInstance();
                samlToken = viewBean.getSamlToken();
                gsk = viewBean.getGSK();
                crn = viewBean.getCRN();

                if (samlToken != null && gsk != null && crn != null)
                {
                    String[] uploadFiles = new String[1];
                    // The whole file is read and Base64-encoded in memory with flags 0, which is
                    // Base64.DEFAULT.
                    uploadFiles[0] = Base64.encodeToString(statement.getFile(context), 0);

                    InsertDocumentRequest insertDocumentRequest = new InsertDocumentRequest(context, samlToken, gsk, crn, classificationCode, uploadFiles);
                    response = insertDocumentRequest.send();
                }
                return response;
            } catch (Exception e)
            {
                Log.e("CentrelinkUploadDocumentAsyncTask.java", "Encountered an exception while trying to upload document.", e);
                return null;
            }
        }
    }

    /**
     * Uploads the statement's file with the stored SAML token and the fields parsed from its
     * extras. index carries the viewer's page count.
     */
    final class MedicareUploadTask extends AsyncTask
    {
        private final Context context;
        private final EnvironmentEnum environment;
        private final int index;
        private ProgressDialog progressDialog;
        private boolean alreadySaved;
        private PDFActivity activity;

        public MedicareUploadTask(Context ctx, EnvironmentEnum envctm, int pageCount, boolean home)
        {
            super();
            activity = PDFActivity.this;
            context = ctx;
            environment = envctm;
            index = pageCount;
            alreadySaved = home;
        }

        @Override
        protected final void onPreExecute()
        {
            progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(context.getResources().getString(R.string.dialog_body));
            progressDialog.show();
        }

        @Override
        protected final Object doInBackground(Object[] objectParams)
        {
            return uploadToMedicare();
        }

        @Override
        protected final void onPostExecute(final Object response)
        {
            HashMap map = (HashMap) response;

            // Hide the dialog before showing the alert.
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }

            // Success requires a "result" value equal to "true", ignoring case.
            String res = map == null ? null : (String) map.get("result");
            String title = null;
            String body = null;

            if ("true".equalsIgnoreCase(res))
            {
                title = "Document Upload";
                body = "Thank you, your upload has been successful and your claim has been submitted. It will be processed in due course.";
                String titles[] = new String[1];
                titles[0] = body;
                AppHelper.showNotification(context.getApplicationContext(), title, titles);

                ReceiptBean receipt = new ReceiptBean("111111", title, body, DateFormats.dateTimeZone.format(new Date()));
                new ReceiptStore(context, CalculatorRepository.getLinkedUserId(context)).insert(receipt);

                // The row is marked uploaded just as in CentrelinkUploadTask, but the dialog below
                // does not leave the screen.
                activity.statement.setCategory("Uploaded Document");
                activity.statementDao.updateStatement(activity.statement);

            } else
            {
                title = context.getString(R.string.dialog_error_title);
                body = "Document upload did not complete successfully. Please try again later.";
                if (!alreadySaved)
                    body += " Your document has been saved to the vault.";
            }

            AppHelper.showAlert(context, title, body, true, context.getString(R.string.dialog_button_ok), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            }).show();
            super.onPostExecute(response);
        }

        @SuppressWarnings("unchecked")
        private HashMap<String, Object> uploadToMedicare()
        {
            HashMap<String, Object> response = null;
            try
            {
                // Without a stored SAML token the method returns null, which leads to the failure
                // alert.
                String samlToken = AppHelper.getPreference(context, PreferencesEnum.SAML_TOKEN, null);
                if (samlToken == null)
                    return null;
                String classificationID = null;
                String extras = activity.statement.getExtras();
                String extras2 = null;
                String extras3 = null;
                // Field 0 is the classification ID and field 1 is passed through as extras2. With
                // exactly four fields, "C;;;;R;;;;Ann;;;;3" gives "Patient:Ann;items:3"; any other
                // count gives "". Extras with a single field throw on result[1], and the catch
                // turns that into a null response. When extras is null, all three values stay
                // null.
                if (extras != null)
                {
                    String[] result = extras.split(";;;;");
                    classificationID = result[0];
                    extras2 = result[1];
                    if (result.length == 4)
                    {
                        String fname = result[2];
                        String mdate = result[3];
                        extras3 = "Patient:" + fname + ";items:" + mdate;
                    }
                    else
                    {
                        extras3 = "";
                    }

                }

                // The request receives three strings: the encoded file, a random UUID, and the
                // page count in decimal.
                String[] uploadFiles = new String[3];
                uploadFiles[0] = Base64.encodeToString(activity.statement.getFile(context), Base64.DEFAULT);
                uploadFiles[1] = UUID.randomUUID().toString();
                uploadFiles[2] = index + "";

                InsertDocumentRequest2 insertDocumentRequest = new InsertDocumentRequest2(context, environment, samlToken, classificationID, extras2, extras3, uploadFiles);
                // An exception while building or sending the request is logged, and null is
                // returned.
                response = insertDocumentRequest.sendRequest();

                return response;
            } catch (Exception e)
            {
                Log.e("MedicareUploadDocumentAsyncTask.java", "Encountered an exception while trying to upload document.", e);
                return null;
            }
        }
    }
}

/*
 * Turns a letter's attachment JSON into an action. A single attachment opens its URL straight
 * away, while several are shown in a chooser dialog whose taps AttachmentChoiceListener handles.
 * Parsing happens only when run is called, not at construction.
 */
package au.gov.welsarix.application.portal.centrelink.web.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ArrayAdapter;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.R;
import au.gov.welsarix.application.portal.beans.LetterAttachmentsBean;

import com.google.gson.Gson;

import java.util.List;

final class LetterAttachmentsRunnable implements Runnable {

    private String json;

    /**
     * Package-visible because AttachmentChoiceListener starts the chosen intent from it.
     */
    final Activity activity;

    private JavaScriptInterface jsInterface;

    LetterAttachmentsRunnable(JavaScriptInterface jsInterface, String json, Activity activity) {
        this.jsInterface = jsInterface;
        this.json = json;
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {

        // create gson
        Gson gson = new Gson();

        // Malformed JSON makes fromJson throw out of run, with no dialog shown.
        List<LetterAttachmentsBean> attachmentBeans = gson.fromJson(json, new LetterAttachmentListType().type);
        // A null result or an empty array does nothing at all.
        if (attachmentBeans != null && !attachmentBeans.isEmpty()) {
            // One attachment skips the chooser, and a null URL there is skipped silently. Several
            // attachments are listed in array order, each shown by its toString, which is its
            // label or else its URL.
            if (attachmentBeans.size() == 1) {
                // single so go straight ahead
                if (attachmentBeans.get(0).getUrl() != null) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(attachmentBeans.get(0).getUrl())));
                }
            }
            else {
                // multiple documents so allow choice
                AppHelper.createDialog(activity, jsInterface.webFragment
                                .getString(R.string.portal_document_downloads_title),
                                new ArrayAdapter<LetterAttachmentsBean>(activity, R.layout.simple_list_item,
                                                attachmentBeans), new AttachmentChoiceListener(this, attachmentBeans)).show();
            }
        }
    }
};

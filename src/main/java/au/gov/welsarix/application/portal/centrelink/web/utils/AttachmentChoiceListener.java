/*
 * Opens the attachment the user taps in LetterAttachmentsRunnable's chooser: the row index picks
 * the bean, and its URL goes into an ACTION_VIEW intent started from that runnable's activity.
 */
package au.gov.welsarix.application.portal.centrelink.web.utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import au.gov.welsarix.application.portal.beans.LetterAttachmentsBean;

import java.util.List;

final class AttachmentChoiceListener implements DialogInterface.OnClickListener {

    private LetterAttachmentsRunnable runnable;

    /**
     * The same list, in the same order, as the chooser's adapter, so which indexes it directly.
     */
    private List attachmentBeans;

    AttachmentChoiceListener(LetterAttachmentsRunnable runnable, List attachmentBeans) {
        this.runnable = runnable;
        this.attachmentBeans = attachmentBeans;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // start intent
        String url = ((LetterAttachmentsBean) attachmentBeans.get(which)).getUrl();
        // A null URL just closes the chooser, with nothing opened.
        if (url != null) {
            runnable.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}

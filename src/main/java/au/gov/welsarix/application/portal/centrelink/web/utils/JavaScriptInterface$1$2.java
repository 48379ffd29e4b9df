package au.gov.welsarix.application.portal.centrelink.web.utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import au.gov.welsarix.application.portal.beans.LetterAttachmentsBean;

import java.util.List;

final class JavaScriptInterface$1$2 implements DialogInterface.OnClickListener {

    private JavaScriptInterface$1 runnable;

    private List attachmentBeans;

    JavaScriptInterface$1$2(JavaScriptInterface$1 runnable, List attachmentBeans) {
        this.runnable = runnable;
        this.attachmentBeans = attachmentBeans;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // start intent
        String url = ((LetterAttachmentsBean) attachmentBeans.get(which)).getUrl();
        if (url != null) {
            runnable.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}

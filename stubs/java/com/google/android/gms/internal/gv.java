// Stand-in for the Play-services ad WebView (renamed "gv"): a plain WebView.
package com.google.android.gms.internal;

import android.content.Context;
import android.webkit.WebView;

public class gv extends WebView {
    public gv(Context context) {
        super(context);
    }
}

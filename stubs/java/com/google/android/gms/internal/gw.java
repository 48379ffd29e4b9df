// Stand-in for the Play-services ad WebView callbacks (renamed "gw"): the render-check listener.
package com.google.android.gms.internal;

public interface gw {
    /** Told when the ad WebView has drawn its content, or the checks ran out. */
    interface a {
        void a(gv webView);
    }
}

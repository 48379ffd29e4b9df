/*
 * Sends the orientation-taking onShowCustomView to the base class's showCustomView, passing the
 * view, requested orientation and callback unchanged.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;

@PublicApiMarker
public final class CustomViewChromeClient extends BaseWebChromeClient
{
    public CustomViewChromeClient(final com.google.android.gms.internal.gv host) {
        super(host);
    }
    
    @Override
    public final void onShowCustomView(final View view, final int n, final WebChromeClient.CustomViewCallback customViewCallback) {
        showCustomView(view, n, customViewCallback);
    }
}

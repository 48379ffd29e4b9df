// Stand-in for the Mobile Ads chrome client of an ad WebView: a custom (full-screen video) view is
// laid over the ad's activity, in the orientation asked for, until the page hides it.
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import com.google.android.gms.internal.gv;

public class BaseWebChromeClient extends WebChromeClient {
    private final gv host;
    private View customView;
    private CustomViewCallback customViewCallback;

    public BaseWebChromeClient(gv host) {
        this.host = host;
    }

    protected final void showCustomView(View view, int orientation, CustomViewCallback callback) {
        if (!(host.getContext() instanceof Activity) || customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        Activity activity = (Activity) host.getContext();
        activity.setRequestedOrientation(orientation);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        customView = view;
        customViewCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        showCustomView(view, -1, callback);
    }

    @Override
    public void onHideCustomView() {
        if (customView != null) {
            ((ViewGroup) customView.getParent()).removeView(customView);
            customView = null;
            customViewCallback.onCustomViewHidden();
        }
    }
}

/*
 * Offers one method per session event. Each passes the given URL and a fixed event name to the
 * host callback's navigate method. When getCallback returns null the call does nothing.
 */
package unnamed;

import android.support.v4.app.CustomFragment;

public class SessionEventFragment extends CustomFragment {

    public final void showWebSpherePage(String url) {
        if (this.getCallback() != null) this.getCallback().navigate(url, "WEBSPHERE_PAGE");
    }

    public final void showSna(String url) {
        if (this.getCallback() != null) this.getCallback().navigate(url, "SNA");
    }

    public final void showLogoff(String url) {
        if (this.getCallback() != null) this.getCallback().navigate(url, "LOGOFF");
    }

    public final void showTimeout(String url) {
        if (this.getCallback() != null) this.getCallback().navigate(url, "TIMEOUT");
    }

    public final void showNoInternet(String url) {
        if (this.getCallback() != null) this.getCallback().navigate(url, "NO_INTERNET");
    }
}

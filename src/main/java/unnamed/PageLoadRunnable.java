/*
 * Closes the fragment's web view progress dialog if one is showing, then shows one of three
 * message screens chosen from the URL and the isSna flag given at construction. A non-null URL
 * equal to the bean's logout URL or containing /mobile/logout shows logoff even when isSna is
 * true; otherwise isSna picks site-not-available, and the remaining case is no internet.
 */
package unnamed;

public final class PageLoadRunnable implements Runnable {

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // region GLOBAL VARIABLES
    // ------------------------------------------------------------------------

    private WebPageFragment fragment;
    private String url;
    private boolean isSna;

    // endregion

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // region EVENTS
    // ------------------------------------------------------------------------

    public PageLoadRunnable(WebPageFragment fragment, String url, boolean isSna) {
        this.fragment = fragment;
        this.url = url;
        this.isSna = isSna;
    }

    // endregion

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // region METHODS
    // ------------------------------------------------------------------------

    @Override
    public void run() {

        // Each link of the chain is null-checked, so run also works before the web view or its
        // dialog exist.
        if (fragment.webView != null && fragment.webView.progressDialog != null && fragment.webView.progressDialog.isShowing()) {
            fragment.webView.progressDialog.dismiss();
        }

        // Display applicable message.
        if (url != null && ((fragment.webViewBean.getLogoutUrl() != null && fragment.webViewBean.getLogoutUrl().equals(url)) || url.contains("/mobile/logout"))) {
            // Show logoff.
            fragment.showLogoff(WebPageFragment.TAG);
        } else if (isSna) {
            // Show site not available message.
            fragment.showSna(WebPageFragment.TAG);
        } else {
            // No internet available.
            fragment.showNoInternet(WebPageFragment.TAG);
        }
    }

    // endregion
}

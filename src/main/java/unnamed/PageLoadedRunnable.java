/*
 * Runs when a page load ends. It dismisses the web view's progress dialog if it is showing, then
 * uses the page URL to pick which screen to show.
 */
package unnamed;

public final class PageLoadedRunnable implements Runnable
{
    private WebPortalFragment fragment;

    private String pageUrl;

    private boolean startupLoad;

    public PageLoadedRunnable(WebPortalFragment fragment, String pageUrl)
    {
        this.fragment = fragment;
        this.pageUrl = pageUrl;
        this.startupLoad = true;
    }

    public final void run()
    {
        if ((this.fragment.WebView.progressDialog != null) && (this.fragment.WebView.progressDialog.isShowing()))
        {
        	this.fragment.WebView.progressDialog.dismiss();
        }

        // A URL counts as a logout page when it equals the bean's logout URL or contains
        // /mobile/logout; a null URL never matches and falls through to the else branch.
        if ((this.pageUrl != null) && (((this.fragment.WebViewBean.getLogoutUrl() != null) && (this.fragment.WebViewBean.getLogoutUrl().equals(pageUrl))) || pageUrl.contains("/mobile/logout")))
        {
            this.fragment.showLogoff(WebPortalFragment.TAG);
        }
        else
        {
            if (this.startupLoad)
            {
                this.fragment.showSna(WebPortalFragment.TAG);
            }
            else
            {
                this.fragment.showNoInternet(WebPortalFragment.TAG);
            }
        }
    }
}

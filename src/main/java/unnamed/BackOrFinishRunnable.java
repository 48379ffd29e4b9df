/*
 * Handles a back request for the portal web view: a page still loading is stopped, and a fully
 * loaded one finishes the hosting activity. Any exception is swallowed.
 */
package unnamed;

public final class BackOrFinishRunnable implements Runnable
{
    private WebPortalFragment fragment;

    public BackOrFinishRunnable(WebPortalFragment fragment)
    {
        this.fragment = fragment;
    }

    public final void run()
    {
        try
        {
            // Any progress under 100 counts as a load still running.
            if (this.fragment.WebView.getProgress() < 100)
            {
                this.fragment.webViewClient.stopTimer();
                this.fragment.webViewClient.destroyOnFinish = true;
                this.fragment.WebView.stopLoading();
            }
            else
            {
            	this.fragment.getActivity().finish();
            }
        }
        catch (Exception e)
        {
        }
    }
}

/*
 * Routes portal page loads in a WebView by matching each URL as it starts loading or is followed.
 * Portal-service URLs go to a native screen; login, logout and timeout URLs go to the owning
 * fragment's screens; other pages are left to the web view. The nativeNavigation flag set in
 * onPageStarted is read later in handlePageFinished, so a page taken over natively never reports
 * its page name back. When destroyOnFinish is set, the next finished load tears down the web view
 * and finishes the hosting activity. Menu and current-page URLs are kept in the shared
 * WebViewBean.
 */
package au.gov.welsarix.application.portal.centrelink.menu.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;

import au.gov.welsarix.application.portal.beans.WebViewBean;
import au.gov.welsarix.application.portal.centrelink.web.WebActivity;

import unnamed.PageLoadedRunnable;
import unnamed.WebPortalFragment;

/**
 * Extension of the default {@link android.webkit.WebView} Client to handle Portal webviews.
 */
public class WebViewClient extends au.gov.welsarix.application.custom.components.webview.WebViewClient {

    private static final String LOG_TAG = WebViewClient.class.getName();

    /**
     * The owning portal fragment.
     */
    private WebPortalFragment fragment;

    /**
     * The webview bean.
     */
    private WebViewBean webViewBean;

    /**
     * Whether page is to be destroyed on load.
     */
    public boolean destroyOnFinish;

    /**
     * When navigation could be handled by a native page.
     */
    private boolean nativeNavigation;

    /**
     * Instantiates a new web view client.
     * 
     * @param fragment
     *            the frag
     */
    public WebViewClient(WebPortalFragment fragment) {
        this.fragment = fragment;
        // The bean comes from the shared getInstance accessor, so URLs stored here are visible to
        // any other code that uses that accessor.
        this.webViewBean = WebViewBean.getInstance();
    }

    /**
     * hasPortalService is called before any null check, so a non-null fragment is required here.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // assume handled in webview first
        nativeNavigation = false;

        // has native activity
        if (fragment.hasPortalService(url)) {
            // The flag is reset on every load and set only here; handlePageFinished skips its
            // page-name callback while it is true.
            nativeNavigation = true;
            // Loading stops and $.unblockUI removes the page's blocking overlay, since the page
            // will not render; super is not called for this branch.
            view.stopLoading();
            view.loadUrl("javascript:$.unblockUI()");
        }
        else if (url.contains("/LoginServicesMobile/login")) {
            if (fragment != null) {
                fragment.showWebSpherePage(WebPortalFragment.TAG);
            }
        }
        else if (url.endsWith("MNUM") || url.endsWith("#menu")) {
            // Only URLs ending in MNUM are saved as the menu URL; a "#menu" URL only refreshes
            // tasks.
            if (url.endsWith("MNUM") && webViewBean != null) {
                webViewBean.setMenuUrl(url);
            }
            if (fragment != null) {
                fragment.refreshTasks();
            }
            super.onPageStarted(view, url, favicon);
        }
        else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public final boolean handleUrl(WebView view, String url) {
        boolean isHandled = true;
        if (!"".equals(url) && url != null) {
            if (url.contains("ViewOnlineLetter/letter.pdf")) {
                // Calls the page's storeDocument through the HTMLOUT bridge with the URL
                // Base64-encoded; NO_WRAP keeps it on one line inside the quoted JavaScript
                // string, and the final 'true' is the save flag that makes storeDocument start a
                // PDF download.
                view.loadUrl(String
                                .format("javascript:window.HTMLOUT.storeDocument(dhs_document_details.crn, dhs_document_details.id, dhs_document_details.date, dhs_document_details.recipient, dhs_document_details.type, '%1$s', 'true')",
                                                android.util.Base64.encodeToString(url.getBytes(), android.util.Base64.NO_WRAP)));
            }
            else if (url.startsWith("javascript")) {
                // javascript: URLs return false so the web view runs them itself.
                isHandled = false;
            }
            else {

                if (url.endsWith("#menu")) {
                    // Clears the cache and reloads the URL without "#menu", so the menu is fetched
                    // fresh rather than shown from cache.
                    view.clearCache(true);
                    url = url.replace("#menu", "");
                    view.loadUrl(url);
                }
                else if (url.contains("/mobile/logout") || url.contains("loginFailed")) {
                    if (fragment != null) {
                        fragment.showLogoff(WebPortalFragment.TAG);
                    }
                }
                else if (url.contains("/mobile/timeout") || url.contains("sessionTimeout")) {
                    if (fragment != null) {
                        fragment.showTimeout(WebPortalFragment.TAG);
                    }
                }
                else if (url.contains("/LoginServicesMobile/login")) {
                    if (fragment != null) {
                        fragment.showWebSpherePage(WebPortalFragment.TAG);
                    }
                }
                // has native activity
                else if (fragment.hasPortalService(url)) {
                    view.loadUrl("javascript:$.unblockUI()");
                    // The URL is saved before WebActivity starts with request code 3; its
                    // back-stack listener reloads this saved URL.
                    webViewBean.setCurrentPageUrl(url);
                    // Start the WebActivity for this portal service
                    Intent linkedCrns = new Intent(fragment.getActivity().getApplicationContext(), WebActivity.class);
                    fragment.startActivityForResult(linkedCrns, 3);
                }
                // has web page
                else {
                    isHandled = false;
                }

            }
        }
        else {
            // close webview
            fragment.getActivity().finish();
        }

        return isHandled;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        if (destroyOnFinish) {

            au.gov.welsarix.application.custom.components.webview.WebView webview = (au.gov.welsarix.application.custom.components.webview.WebView) view;
            try {
                // Cleanup steps run inside try so a failure in any one is logged and the app still
                // closes.
                webview.setProgressDialog(null);
                webview.dismissProgressDialog();
                webview.clearSslPreferences();
                webview.clearHistory();
                webview.clearFormData();
                webview.clearCache(true);
                ((ViewGroup) webview.getParent()).removeView(webview);

                webview.removeAllViews();
                webview.destroy(); // important to free the webview memory
            }
            catch (Exception e) {
                Log.e(LOG_TAG, "Failed to destroy webview", e);
            }
            finally {
                if (webview != null) {
                    // destroy runs again in finally so it happens even when an earlier step
                    // throws, which means it may be called twice.
                    webview.destroy(); // ensures that memory is cleared if destroy hasn't been triggered
                }
            }

            // trigger app close
            fragment.getActivity().finish();
        }
        else {

            // hide the header on the portal menu page
            view.loadUrl("javascript:if((typeof dhs_page != 'undefined') && dhs_page === 'MENU') { "
                            + "$(\"div[data-role=header]\").css('visibility','hidden'); }");

            // super runs only on this branch; a destroyed view gets no further handling.
            super.onPageFinished(view, url);
        }
    }

    /**
     * Asks the page to report its dhs_page value, or an empty string when undefined, through
     * HTMLOUT.setPage, but only when the activity is live and not finishing.
     */
    @Override
    public final void handlePageFinished(WebView view) {
        // only when the navigation wasn't taken over by a native page

        if (!nativeNavigation) {
            Activity containingActivity = fragment.getActivity();
            // Set the title of the current page to the Fragment
            if ((containingActivity != null) && !containingActivity.isFinishing()) {
                view.loadUrl("javascript:window.HTMLOUT.setPage((typeof dhs_page != 'undefined') ? dhs_page : '')");
            }
        }
    }

    @Override
    public final void onLoadError(String url, boolean isHandled) {
        if (fragment != null) {
            // Posting to the main looper runs PageLoadedRunnable on the UI thread whatever thread
            // reports the error; isHandled is not used.
            new Handler(Looper.getMainLooper()).post(new PageLoadedRunnable(fragment, url));
        }
    }

    @Override
    public final void handleDeepLink(String url) {
        if (fragment != null) {
            // The fragment check only guards; logCommand is static.
            WebPortalFragment.logCommand(url);
        }
    }

}

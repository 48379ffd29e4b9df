/*
 * Hosts one WebPageFragment for a portal service started with request code 3, and reports session
 * outcomes to the caller as result codes. The navigation callback turns fragment commands into
 * results 6 to 9 or into a no-internet screen or the newborn activity, and the back and menu keys
 * are forwarded into the page as JavaScript clicks. A back-stack listener reloads the URL saved in
 * the shared bean whenever the web fragment is on top after the first change. A layout listener
 * hides the fragment overlay while the soft keyboard is open and restores it afterwards.
 * webFragment is created in onCreate only on a fresh start and is looked up by tag again in
 * onResumeFragments.
 */
package au.gov.welsarix.application.portal.centrelink.web;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.CustomActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import au.gov.welsarix.application.R;
import au.gov.welsarix.application.portal.beans.WebViewBean;
import au.gov.welsarix.application.portal.centrelink.addnewborn.AddNewBornActivity;

import unnamed.NavBarFragment;
import unnamed.NavigationCallback;
import unnamed.WebPageFragment;

/**
 * Activity that handles Centrelink links.
 *
 */
public class WebActivity extends CustomActionBarActivity {

    /** Web page fragment. */
    private WebPageFragment webFragment;

    /** Flag indicating if the keyboard is visible. */
    private boolean keyboardVisible = false;

    /** Flag indicating this is the first backstack. */
    private boolean firstBackStack = true;

    /** Listener implementation for navigating the app. */
    private final NavigationCallback webCallback = new NavigationCallback() {

        @Override
        public final void navigate(String fragmentTag, String... args) {

            if (WebPageFragment.TAG.equals(fragmentTag)) {
                // Every command needs at least one argument; FA101_PROOF also needs a second.
                String cmd = args[0];

                if ("WEBSPHERE_PAGE".equals(cmd)) {
                    // Each session-ending command sets its own result code for the caller and
                    // stops the page load; the activity is not finished here.
                    setResult(8);
                    webFragment.stopLoading();
                }
                else if ("LOGOFF".equals(cmd)) {
                    setResult(6);
                    webFragment.stopLoading();
                }
                else if ("TIMEOUT".equals(cmd)) {
                    setResult(7);
                    webFragment.stopLoading();
                }
                else if ("SNA".equals(cmd)) {
                    setResult(9);
                    webFragment.stopLoading();
                }
                else if ("NO_INTERNET".equals(cmd)) {
                    // No internet sets no result and does not stop loading; it only shows the nav
                    // bar screen.
                    NavBarFragment fragment = NavBarFragment.newInstance(true);
                    show(fragment, NavBarFragment.TAG, false);
                }
                else if ("FA101_PROOF".equals(cmd)) {
                    Intent intent = new Intent(WebActivity.this, AddNewBornActivity.class);
                    // args[1] must parse as an integer, or parseInt throws NumberFormatException.
                    intent.putExtra("taskId", Integer.parseInt(args[1]));
                    intent.putExtra("isProofOfBirth", false);
                    startActivity(intent);
                    webFragment.stopLoading();
                }
            }
        }

        @Override
        public final void onUrl(String url) {
            // not used
        }

    };

    /** Listener implementation for identifying web fragment pages.. */
    private final FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {

        /*
         * (non-Javadoc)
         * 
         * @see android.support.v4.app.FragmentManager.OnBackStackChangedListener#onBackStackChanged()
         */
        @Override
        public final void onBackStackChanged() {
            String fragmentTag = getFragmentTagInBackStack(-1);
            if (fragmentTag != null) {
                // The first back-stack change comes from showing the initial page, which is
                // already loaded, so only later changes reload.
                if (firstBackStack) {
                    // assume this is the first in the backstack, which is generated on the existing
                    // webpage so do nothing
                    firstBackStack = false;
                }
                else {
                    if (WebPageFragment.TAG.equals(fragmentTag)) {
                        // Reloads the URL that WebViewClient.handleUrl saved before starting this
                        // activity.
                        webFragment.loadUrl(webFragment.webViewBean.getCurrentPageUrl());
                    }
                }
            }
        }
    };

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.centrelink_web);

        // The callback is registered before the fragment is shown, so its first commands reach
        // webCallback.
        setCallback(webCallback);

        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

        // On recreation the fragment manager restores the fragment, and onResumeFragments assigns
        // webFragment.
        if (savedInstanceState == null) {
            WebViewBean webViewBean = WebViewBean.getInstance();
            webViewBean.setShowImportEstimateDialog(getIntent().getBooleanExtra("IMPORT_FIE", false));
            // The extra is copied into the bean and then removed, so a later read of this intent
            // gets false.
            getIntent().removeExtra("IMPORT_FIE");
            webFragment = new WebPageFragment();
            show(webFragment, WebPageFragment.TAG, false);
        }

        // keyboard handling
        final View contentView = this.findViewById(R.id.web_fragment);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);
                int screenHeight = contentView.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - (r.bottom - r.top);

                // Example: root height 1920 and visible frame 72 to 1920 gives 72, so the keyboard
                // counts as closed; a frame bottom of 1100 gives 892, so it counts as open. The
                // 100-pixel threshold absorbs status and navigation bars.
                if (keypadHeight > 100) {
                    // keyboard is opened
                    if (webFragment.overlayPanel.getVisibility() == View.VISIBLE) {
                        // keyboardVisible is set only when the overlay was visible, so showOverlay
                        // restores only an overlay this listener hid.
                        keyboardVisible = true;
                        webFragment.hideOverlay();
                    }
                }
                else {
                    // keyboard is closed
                    if (keyboardVisible) {
                        webFragment.showOverlay();
                        keyboardVisible = false;
                    }
                }
            }
        });
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.FragmentActivity#onResumeFragments()
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        webFragment = (WebPageFragment) getSupportFragmentManager().findFragmentByTag(WebPageFragment.TAG);
    }

    /**
     * super is not called, so back never closes the activity directly; it clicks the active page's
     * enabled back link, and a disabled link makes it do nothing.
     */
    @Override
    public void onBackPressed() {
        // trigger the page's own back action
        webFragment.loadUrl("javascript:"
                        + "$(\"div[data-role=header]\", \"div.ui-page-active\")"
                        + ".find(\"a.action-back\").not(\".ui-disabled\").click()");
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = true;

        switch (keyCode) {
        case KeyEvent.KEYCODE_MENU:
            // Clicks the options link when a hidden select menu is present; otherwise it clicks
            // the select menu's title.
            webFragment.loadUrl("javascript:if($(\"div.ui-page-active\").find("
                            + "\"div.ui-selectmenu.ui-selectmenu-hidden\").length > 0){"
                            + "$(\"div.ui-page-active\").find(\"a.action-options\").click();"
                            + "}else{$(\"div.ui-page-active\").find("
                            + "\"div.ui-selectmenu\").find(\"h1.ui-title\").click();}");
            break;
        default:
            // pass through to the parent so 'up' and 'down' key presses are handled
            handled = super.onKeyUp(keyCode, event);
            break;
        }
        return handled;
    }

}

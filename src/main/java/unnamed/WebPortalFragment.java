/*
 * Hosts the portal web view and its task drawer. onCreateView either returns a kept root view or
 * inflates a new one. Only for a new view does onViewCreated locate the web view and
 * onActivityCreated wire the client, JavaScript bridge and drawer widgets and load the first page.
 * updatePageId stores a page id and posts handleCommand to the main thread, and URL loads and task
 * refreshes are posted there too. The package-visible fields are shared state that the task
 * listeners and runnables read and change.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.gov.welsarix.application.custom.components.drawer.WrappingSlidingDrawer;
import au.gov.welsarix.application.custom.components.webview.WebView;
import au.gov.welsarix.application.portal.beans.PortalServiceBean;
import au.gov.welsarix.application.portal.beans.WebViewBean;
import au.gov.welsarix.application.portal.centrelink.menu.utils.JavaScriptInterface;
import au.gov.welsarix.application.portal.centrelink.menu.utils.WebViewClient;
import au.gov.welsarix.application.tasks.beans.TaskBean;

import java.util.ArrayList;
import java.util.List;

public class WebPortalFragment extends SessionEventFragment
{
    /**
     * Fully qualified class name, used as the log tag and passed as the source tag to the
     * screen-switching calls.
     */
    public static final String TAG = WebPortalFragment.class.getName();

    /**
     * Shared bean supplying the startup, menu and logout URLs, page id, portal services and tasks.
     */
    protected WebViewBean WebViewBean = au.gov.welsarix.application.portal.beans.WebViewBean.getInstance();

    protected WebView WebView;

    WebViewClient webViewClient;

    /**
     * Root view kept after the first setup, so later onCreateView calls return it instead of
     * inflating again.
     */
    private View view;

    LayoutInflater inflater;

    private JavaScriptInterface self;

    TaskDao taskDao;

	WrappingSlidingDrawer taskDrawer;

	ViewGroup helpWindow;

	TextView taskDescription;

	TextView selectedLabel;

    /**
     * True only when onCreateView inflated a fresh layout; it gates the one-time setup in
     * onViewCreated and onActivityCreated.
     */
    private boolean newView;

    /**
     * Field initializers run in order, so WebViewBean is already set when this reads the startup
     * URL during construction.
     */
    private String startUrl = this.WebViewBean.getStartupUrl();

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        View rootView;

        if (this.view == null)
        {
            this.newView = true;
            rootView = inflater.inflate(R.layout.fragment_web_portal, container, false);
        }
        else
        {
            this.newView = false;

            // A kept view may still be attached to an old container, and a view can have only one
            // parent, so it is detached before being returned.
            if (this.view.getParent() != null)
            {
                ((ViewGroup) this.view.getParent()).removeView(this.view);

                rootView = this.view;
            }
            else
            {
                rootView = this.view;
            }
        }

        return rootView;
    }

    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        if (this.newView)
        {
            // postViewCreated has already set WebView here, because onViewCreated runs before
            // onActivityCreated.
            this.taskDao = new TaskDao(getActivity(), CalculatorRepository.getLinkedUserId(getActivity()));

            inflater = (LayoutInflater)super.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Storing the root view here makes every later onCreateView call reuse it.
            view = getView();

			this.taskDrawer = (WrappingSlidingDrawer) this.view.findViewById(R.id.drawer);

			this.helpWindow = (ViewGroup) this.view.findViewById(R.id.helpwindow);

			this.taskDescription = (TextView) this.view.findViewById(R.id.taskdescription);

			this.selectedLabel= (TextView) this.view.findViewById(R.id.selectedLabel);

			getView().findViewById(R.id.icon_syncing_customer_info);

            // cookies are only cleared on a fresh start, not when state is restored
            if (savedInstanceState == null)
            {
                // Every cookie held for the app's web views is removed, so the start page loads
                // without an earlier session.
                CookieSyncManager.createInstance(getActivity());
                CookieManager.getInstance().removeAllCookie();
            }

            this.webViewClient = new WebViewClient(this);
            WebView.setWebViewClient(this.webViewClient);

            WebView.requestFocus(View.FOCUS_DOWN);
            this.self = new JavaScriptInterface(this, this.WebViewBean, this.WebView);
            // Page scripts reach this bridge as window.HTMLOUT, the name the MENU command's script
            // calls.
            WebView.addJavascriptInterface(this.self, "HTMLOUT");

			if (savedInstanceState == null)
            {
                loadUrlOnUiThread(this.startUrl);

				// After 100 ms the web view's progress dialog is shown if it exists and is not
				// already showing; a failure to show it is ignored.
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
				{
					final WebPortalFragment self = WebPortalFragment.this;

					@Override
					public final void run()
					{
						ProgressDialog progressBar = this.self.WebView.progressDialog;

						if ((progressBar != null) && (!progressBar.isShowing()))
                        {
							try {
								progressBar.show();
							} catch (Exception ignored) { }
                        }
					}
				}, 100);
            }
        }
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        super.onCreateOptionsMenu(menu, menuInflater);

        // Removes every item added so far, so this screen shows an empty options menu.
        menu.clear();
    }

    public void onViewCreated(View viewCreated, Bundle savedInstanceState)
    {
        super.onViewCreated(viewCreated, savedInstanceState);

        if (this.newView)
        {
            postViewCreated(viewCreated);
        }
    }

    public void startActivityForResult(final Intent intent, final int requestCode)
    {
        // Starting from the host activity delivers the result to the activity's onActivityResult,
        // not this fragment's.
        getActivity().startActivityForResult(intent, requestCode);
    }

    public final boolean hasPortalService(final String urlPart)
    {
        // True when any service in the portal tree has a URL that urlPart ends with.
        boolean hasPortalService = findPortalService(urlPart, this.WebViewBean.getPortalServices()) != null;

        return hasPortalService;
    }

    /**
     * Depth-first search. Folders are searched through their children, except a folder labelled
     * Statements, and any other entry matches when urlPart ends with its URL, e.g. /a/payments
     * matches payments. It returns the first match, or null when nothing matches or the list is
     * null.
     */
    private PortalServiceBean findPortalService(final String urlPart, final List<PortalServiceBean> portalServices)
    {
        PortalServiceBean portalServiceBean = null;

        if (portalServices != null)
        {
            for (final PortalServiceBean portalService : portalServices)
            {
                if ("folder".equals(portalService.getType()))
                {
                    if ("Statements".equals(portalService.getLabel()))
                    {
                        continue;
                    }

                    portalServiceBean = findPortalService(urlPart, portalService.getChildren());

                    if (portalServiceBean != null)
                    {
                        break;
                    }
                }
                else if (urlPart.endsWith(portalService.getUrl()))
                {
                    portalServiceBean = portalService;

                    break;
                }
            }
        }

        return portalServiceBean;
    }

    public final void updatePageId(String pageId)
    {
        // Trimming lets a padded id such as " MENU " still match a command.
        pageId = pageId.trim();

        this.WebViewBean.setPageId(pageId);

        // The trimmed id is always stored, but the command runs only while the activity is alive
        // and not finishing and a web view exists.
        if ((super.getActivity() != null) && (!super.getActivity().isFinishing()) && (this.WebView != null))
        {
            final WebPortalFragment fragment = WebPortalFragment.this;

            final String pageIdFinal = pageId;

            // Posting moves handleCommand onto the main thread, where web view calls have to run.
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                final WebPortalFragment self = fragment;

                @Override
                public final void run()
                {
                    this.self.handleCommand(pageIdFinal);
                }
            });
        }
    }

    /**
     * MENU clears the bean's tasks and runs a page script that hands page values to the bridge's
     * runMenu. LOGOFF and TIMEOUT show their screens, and any other id goes to showSna.
     */
    protected final void handleCommand(final String command)
    {
        if ("MENU".equals(command))
        {
            WebViewBean.setTasks(new ArrayList<TaskBean>());
            // Each optional page variable is guarded with typeof, so a missing one is passed as an
            // empty string; the unguarded ones are passed as they are.
            WebView.loadUrl("javascript:window.HTMLOUT.runMenu(window.location.protocol + '//' + window.location.hostname + (window.location.port == '' ? '' : (':' + window.location.port)), logoutUrl, typeof dhs_notification != 'undefined' ? dhs_notification.nextReportingDate: '', typeof dhs_tasks != 'undefined' ? JSON.stringify(dhs_tasks) : '', typeof $.grep(menudata,function(e,i){return e.label === 'Income Estimate'})[0] != 'undefined'?$.grep(menudata,function(e,i){return e.label === 'Income Estimate'})[0].url:'', dhs_fie_current_financial_year_url, dhs_fie_next_financial_year_url, typeof dhs_income != 'undefined' ? JSON.stringify(dhs_income) : '', typeof dhs_next_year_income != 'undefined' ? JSON.stringify(dhs_next_year_income) : '', typeof dhs_document_details != 'undefined' ? JSON.stringify(dhs_document_details) : '', typeof dhs_customer_details != 'undefined' ? JSON.stringify(dhs_customer_details) : '', isisDate, dhs_customer_crn, dhs_global_session_key, typeof dhs_last_payment_total != 'undefined' ? JSON.stringify(dhs_last_payment_total) : '', typeof dhs_next_payment_total != 'undefined' ? JSON.stringify(dhs_next_payment_total) : '', unreadLettersCount, typeof dhs_myprofile_personal != 'undefined' ? dhs_myprofile_personal : '', typeof dhs_myprofile_contact != 'undefined' ? dhs_myprofile_contact : '', typeof dhs_myprofile_family != 'undefined' ? dhs_myprofile_family : '', typeof dhs_myprofile_finance != 'undefined' ? dhs_myprofile_finance : '', typeof dhs_menu_icons_hd != 'undefined' ? JSON.stringify(dhs_menu_icons_hd) : '')");
        }
        else if ("LOGOFF".equals(command))
        {
            showLogoff(TAG);
        }
        else if ("TIMEOUT".equals(command))
        {
            showTimeout(TAG);
        }
        else
        {
            showSna(TAG);
        }
    }

    public void onResume()
    {
        super.onResume();

        getActivity().setTitle(getString(R.string.centrelink_title));
    }

    public void postViewCreated(View view)
    {
        this.WebView = (WebView) view.findViewById(R.id.webView);

        ViewGroup.LayoutParams marginParams = ((ViewGroup) this.WebView.getParent()).getLayoutParams();
        ViewGroup.MarginLayoutParams newMarginParams = (RelativeLayout.LayoutParams) marginParams;
        // Pulls the web view's container up by 1.25 times its top margin, e.g. a top margin of 20
        // px becomes -25 px; the cast needs the container's layout params to be RelativeLayout
        // params.
        newMarginParams.setMargins(newMarginParams.leftMargin, -((int) (newMarginParams.topMargin * 1.25)), newMarginParams.rightMargin, newMarginParams.bottomMargin);
    }

    public static void noOpFirst()
    {
    }

    public static void noOpSecond()
    {
    }

    public final void logout()
    {
    	// Does nothing when the bean has no logout URL.
    	if (this.WebViewBean.getLogoutUrl() != null)
		{
    		loadUrlOnUiThread(this.WebViewBean.getLogoutUrl());
		}
    }

    /**
     * Skipped when WebView is null at call time, and WebView is checked again when the posted load
     * runs on the main thread.
     */
    private void loadUrlOnUiThread(final String url)
    {
    	if (this.WebView != null)
    	{
	        final WebPortalFragment fragment = WebPortalFragment.this;
	
	        new Handler(Looper.getMainLooper()).post(new Runnable()
	        {
	            final WebPortalFragment self = fragment;
	            
	            @Override
				public final void run() {
	            	if (this.self.WebView != null)
	            	{
	                	this.self.WebView.loadUrl(url);
	            	}
				}
	        });
    	}
    }

    public final void loadMenu()
    {
    	loadUrlOnUiThread(WebViewBean.getMenuUrl());
    }

    public final void refreshTasks()
    {
    	// Posting runs the drawer rebuild on the main thread, where its views can be changed,
    	// whichever thread calls this.
    	new Handler(Looper.getMainLooper()).post(new TaskListRefresher(this));
    }

	public static void logCommand(String command)
    {
        Log.i(TAG, "Received command " + command);
    }

}

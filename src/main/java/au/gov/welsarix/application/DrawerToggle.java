/*
 * Ties the drawer to the action bar's home icon, using the drawer indicator and the open and close
 * descriptions. The open and close callbacks have empty bodies, so nothing runs on those events.
 */
package au.gov.welsarix.application;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

final class DrawerToggle extends ActionBarDrawerToggle {
    DrawerToggle(Activity activity, DrawerLayout layout) {
        super(activity, layout, R.drawable.ic_navigation_drawer, R.string.open, R.string.close);
    }

    @Override
    public final void onDrawerClosed(View view) {
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
    }
}

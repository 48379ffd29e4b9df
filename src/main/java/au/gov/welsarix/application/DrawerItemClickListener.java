/*
 * Handles taps on drawer entries by passing the entry's menu key to Main.navigateTo and then
 * closing the drawer.
 */
package au.gov.welsarix.application;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    private Main activity;

    DrawerItemClickListener(Main main) {
        activity = main;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view.isEnabled()) {
            // The third ';'-separated field of the adapter item is its menu key, so an item with
            // fewer than three fields throws here.
            String tag = ((String) activity.drawerList.getAdapter().getItem(position)).split(";")[2];
            String fragTag = Main.tagForMenuItem(tag);
            // The tap is ignored, and the drawer stays open, while no fragment tag is recorded or
            // when the entry's fragment is already the current one.
            if (activity.currentFragmentTag == null || activity.currentFragmentTag.equals(fragTag)) {

            } else {
                try {
                    activity.navigateTo(tag);
                } catch (Exception e) {
                    Log.e(Main.TAG, "Unknown error ", e);
                }
                activity.drawerLayout.closeDrawer(Gravity.LEFT);
            }
        }
    }
}

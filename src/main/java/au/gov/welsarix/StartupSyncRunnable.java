/*
 * Runnable that, when run, starts a sync task and then checks for location updates using the
 * context it was given.
 */
package au.gov.welsarix;

import android.content.Context;

import au.gov.welsarix.application.map.alarms.LocationsUpdate;

import unnamed.SyncTask;

final class StartupSyncRunnable implements Runnable {
    private Context context;

    StartupSyncRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        new SyncTask(context).execute(new Void[0]);
        LocationsUpdate.checkForUpdates(context);
    }
}

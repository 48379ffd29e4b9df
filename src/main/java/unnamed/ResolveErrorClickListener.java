/*
 * Button listener that starts the activity PlayServicesUtil picks for the stored status, e.g. the
 * settings page for 3 or the store listing otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** The error view's button: opens what fixes the Play-services problem. */
final class ResolveErrorClickListener implements View.OnClickListener {
    private final Context context;
    private final int status;

    ResolveErrorClickListener(Context context, int status) {
        this.context = context;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(PlayServicesUtil.getErrorResolutionIntent(status));
    }
}

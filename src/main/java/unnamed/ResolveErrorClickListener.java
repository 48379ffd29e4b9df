package unnamed;

import android.content.Context;
import android.view.View;

/** The error view's button: opens what fixes the Play-services problem. */
final class LifecycleHelper$4 implements View.OnClickListener {
    private final Context context;
    private final int status;

    LifecycleHelper$4(Context context, int status) {
        this.context = context;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(PlayServicesUtil.getErrorResolutionIntent(status));
    }
}

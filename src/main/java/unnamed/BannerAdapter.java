/*
 * Contract for a mediation adapter that requests banner ads and supplies their View.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public interface BannerAdapter extends MediationAdapter2 {
    public View getView();

    public void requestBannerAd(Context context, AdListenerForwarder listener, Bundle serverParameters,
    		AdSize adSize, AdRequestParams params, Bundle mediationExtras);
}

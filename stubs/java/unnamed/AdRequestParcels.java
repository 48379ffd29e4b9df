// Stand-in for the Mobile Ads request parceller: turns a request into the parcel an ad manager loads.
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.av;

import java.util.ArrayList;

public final class AdRequestParcels {
    private AdRequestParcels() {
    }

    public static av create(Context context, AdRequestData request) {
        return new av(request.birthday != null ? request.birthday.getTime() : -1L, request.gender,
                new ArrayList<>(request.keywords), request.testDevices.contains(AdThreads.getTestDeviceId(context)),
                request.tagForChildDirectedTreatment, request.location, request.networkExtras);
    }
}

// Stand-in for the Mobile Ads request: the targeting a Builder collected, fixed when it is made.
package unnamed;

import android.location.Location;
import android.os.Bundle;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class AdRequestData {
    public static final String SDK_VERSION = "6.1.71";

    public final Date birthday;
    public final int gender;
    public final Set<String> keywords;
    public final Location location;
    public final int tagForChildDirectedTreatment;
    public final Set<String> testDevices;
    public final Bundle networkExtras;
    /** When this request was made, in milliseconds; the tracker keeps the last one loaded. */
    public final long requestValue = System.currentTimeMillis();

    public AdRequestData(Builder builder) {
        birthday = builder.birthday;
        gender = builder.gender;
        keywords = Collections.unmodifiableSet(new HashSet<>(builder.keywords));
        location = builder.location;
        tagForChildDirectedTreatment = builder.tagForChildDirectedTreatment;
        testDevices = Collections.unmodifiableSet(new HashSet<>(builder.testDevices));
        networkExtras = new Bundle(builder.networkExtras);
    }

    public static final class Builder {
        public Date birthday;
        public int gender;
        public Location location;
        /** -1 unset, 0 not, 1 tagged for child-directed treatment. */
        public int tagForChildDirectedTreatment = -1;
        public final Set<String> keywords = new HashSet<>();
        public final Set<String> testDevices = new HashSet<>();
        public final Bundle networkExtras = new Bundle();
    }
}

package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

/** Bundle helpers for the map state. */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** Puts the value, reading the bundle with this class loader so map types come back. */
    public static void putParcelable(Bundle bundle, String key, Parcelable value) {
        bundle.setClassLoader(BundleUtils.class.getClassLoader());
        bundle.putParcelable(key, value);
    }
}

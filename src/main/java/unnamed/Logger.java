package unnamed;

import android.os.Build;

/**
 * Platform checks under the name the camera controller calls them by.
 */
public final class Logger {

    /** True when the device runs the given API level or a later one. */
    public static boolean isSdkAtLeast(int apiLevel) {
        return !CalculatorRepository.isSdkBelow(apiLevel);
    }
}

package unnamed;

import android.util.Log;

/**
 * The "Ads" log of the ads client, under the names its files call; it is CalculatorRepository's
 * "Ads" logger. log(int) is a call whose message was dropped: it writes nothing.
 */
public final class Logger {
    private Logger() {
    }

    public static boolean isLoggable(int level) { return CalculatorRepository.isLoggable(level); }

    public static void log(int level) {
    }

    public static void log(String message, Throwable cause) { if (isLoggable(Log.DEBUG)) Log.d("Ads", message, cause); }

    public static void error(String message, Throwable cause) { CalculatorRepository.logErrorWithCause(message, cause); }

    public static void warning(String message, Throwable cause) { CalculatorRepository.logWarningWithCause(message, cause); }

    public static void logWarningWithCause(String message, Throwable cause) { CalculatorRepository.logWarningWithCause(message, cause); }

    public static void logWarning(String message) { CalculatorRepository.logWarning(message); }

    /** True when the device runs the given API level or a later one (the camera controller's check). */
    public static boolean isSdkAtLeast(int apiLevel) { return !CalculatorRepository.isSdkBelow(apiLevel); }
}

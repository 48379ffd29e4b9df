/*
 * Deprecated callback for two events: the ad being ready and being dismissed.
 */
package unnamed;

@Deprecated
public interface LegacyAdCallback {
    void onReady();
    void onDismiss();
}

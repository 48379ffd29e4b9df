/*
 * Deprecated listener that receives one AdResult through onResult.
 */
package unnamed;

@Deprecated
public interface LegacyAdResultListener {
    void onResult(AdResult result);
}

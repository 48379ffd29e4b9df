/*
 * Callback contract that delivers the NativeAdRequestInfo nested in NativeAdResponse.
 */
package unnamed;

public interface ResultCallback 
{
    public void onResult(final NativeAdResponse.NativeAdRequestInfo requestInfo);
}

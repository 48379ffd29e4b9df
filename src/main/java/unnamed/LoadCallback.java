/*
 * Callback contract that receives one NativeAdResponse through onLoad.
 */
package unnamed;

public interface LoadCallback 
{
    public void onLoad(NativeAdResponse ad);
}

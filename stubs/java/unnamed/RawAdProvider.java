// Stand-in for the Mobile Ads raw-ad provider: tells if its ad is ready.
package unnamed;

public interface RawAdProvider {
    boolean isReady();
}

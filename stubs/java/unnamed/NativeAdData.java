// Stand-in for the Mobile Ads native ad data: the parsed ad a native response carries.
package unnamed;

public final class NativeAdData {
    private NativeAdData() {
    }

    /** A parsed native ad. */
    public interface NativeAdDataBuilder {
    }
}

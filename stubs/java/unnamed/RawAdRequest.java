// Stand-in for a Mobile Ads raw-ad request.
package unnamed;

public final class RawAdRequest {
}

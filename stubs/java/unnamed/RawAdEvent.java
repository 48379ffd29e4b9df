// Stand-in for a Mobile Ads raw-ad session event.
package unnamed;

public final class RawAdEvent {
}

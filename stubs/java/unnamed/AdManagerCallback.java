// Stand-in for the Mobile Ads request tracker: remembers the last request an ad manager accepted.
package unnamed;

public final class AdManagerCallback {
    public long lastRequestValue;
}

// Stand-in for the Mobile Ads raw-ad service: the callback that starts a session and tells if an ad is ready.
package unnamed;

public final class AdServiceStub {
    private AdServiceStub() {
    }

    public abstract static class AdManagerCallback {
        public abstract void startSession(RawAdEvent event);

        public abstract boolean isAdReady(String adUnitId);
    }
}

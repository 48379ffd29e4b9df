// Stand-in for the Mobile Ads raw-ad loader factory: the callback told of a raw ad request.
package unnamed;

public final class AdLoaderFactory {
    private AdLoaderFactory() {
    }

    public abstract static class AdLoaderCallback {
        public abstract void onAdRequest(RawAdRequest request);
    }
}

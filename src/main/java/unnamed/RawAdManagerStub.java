/*
 * An ad-manager callback. It answers readiness by asking the wrapped RawAdProvider, ignoring the
 * given parameter, and starting a session only builds an AdMarkerTwo.
 */
package unnamed;

@PublicApiMarker
public final class RawAdManagerStub extends AdServiceStub.AdManagerCallback {

    private final RawAdProvider provider;

    public RawAdManagerStub(RawAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void startSession(RawAdEvent listener) {
        new AdMarkerTwo();
    }

    @Override
    public final boolean isAdReady(String param) {
        return provider.isReady();
    }
}

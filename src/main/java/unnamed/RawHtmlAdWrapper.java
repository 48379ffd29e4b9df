/*
 * A Binder-side RawHtmlAd that returns fixed HTML and base URL strings and passes start, stop and
 * view attachment on to a RawAdPresenter.
 */
package unnamed;

import android.view.View;

@PublicApiMarker
public final class RawHtmlAdWrapper extends RawHtmlAd.Stub {

    private final RawAdPresenter presenter;
    private final String html;
    private final String baseUrl;

    public RawHtmlAdWrapper(RawAdPresenter presenter, String html, String baseUrl) {
        this.presenter = presenter;
        this.html = html;
        this.baseUrl = baseUrl;
    }

    @Override
    public final String getHtml() {
        return html;
    }

    @Override
    public final void start() {
        presenter.start();
    }

    @Override
    public final void attachView(AdFrame remoteFrame) {
        // A null frame is ignored and the presenter is not called.
        if (remoteFrame == null) {
            return;
        }
        // Unwraps the remote frame to the object it wraps and casts it to a View; any other type
        // throws ClassCastException.
        View frame = (View) ObjectWrapper.unwrap(remoteFrame);
        presenter.attachView(frame);
    }

    @Override
    public final String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public final void stop() {
        presenter.stop();
    }

}

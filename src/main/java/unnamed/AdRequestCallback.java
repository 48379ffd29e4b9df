/*
 * On each ad request, builds a new AdMarkerOne and keeps no reference to it.
 */
package unnamed;

@PublicApiMarker
public final class AdRequestCallback extends AdLoaderFactory.AdLoaderCallback {

  @Override
  public final void onAdRequest(RawAdRequest rawAdRequest) {
    new AdMarkerOne();
  }
}

/*
 * Empty final class whose only feature is the PublicApiMarker annotation.
 */
package unnamed;

@PublicApiMarker
public final class AdMarkerOne {
    
}

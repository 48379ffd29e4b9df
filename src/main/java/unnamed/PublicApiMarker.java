package unnamed;

import java.lang.annotation.Documented;

/**
 * Marks a class as part of a public API surface; it has no effect at run time.
 */
@Documented
public @interface PublicApiMarker {
}

/*
 * Holds targeting data for an ad request in final fields that the constructor assigns once.
 */
package unnamed;

import android.location.Location;

import java.util.Date;
import java.util.Set;

@PublicApiMarker
public final class AdRequestParams {
    public final Date birthday;
    public final int gender;
    public final Set<String> keywords;
    public final Location location;
    public final boolean testMode;
    
    public AdRequestParams(Date birthday, int gender, Set<String> keywords, Location location, boolean testMode) {
        this.birthday = birthday;
        this.gender = gender;
        // The caller's set is stored as a reference, so later changes to it show through here.
        this.keywords = keywords;
        this.location = location;
        this.testMode = testMode;
    }
}

/* Stand-in for the Google Play services class of this name: only the members this project calls, written from its callers. */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

/** The safe-parcel parse error under its shrunk name, as the creators import it. */
public class a$a extends SafeParcelReader.ParseException {
    public a$a(String message, Parcel parcel) {
        super(message, parcel);
    }
}

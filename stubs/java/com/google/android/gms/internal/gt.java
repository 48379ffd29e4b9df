// Stand-in for the Play-services client version parcel (renamed "gt"): five fields, parcelled by
// unnamed.GtParcelCreator.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.GtParcelCreator;

public final class gt implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<gt> CREATOR = new GtParcelCreator();

    public final int a;
    public final String a_3;
    public final int b;
    public final int c;
    public final boolean a_4;

    /** The version of this client: 6171000. */
    public gt() {
        this(1, "client-6171000", 6171000, 6171000, true);
    }

    public gt(int a, String a_3, int b, int c, boolean a_4) {
        this.a = a; this.a_3 = a_3; this.b = b; this.c = c; this.a_4 = a_4;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        GtParcelCreator.writeGt(this, parcel);
    }
}

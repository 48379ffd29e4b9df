// Stand-in for the Play-services ad request parcel (renamed "fi"): the fields the ads code reads
// and writes by parcel id, written to and read from a Parcel by unnamed.AdRequestParcelCreator.
package com.google.android.gms.internal;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdRequestParcelCreator;

/**
 * Keeps sixteen fields as final public values, stored exactly as passed with no copy or null
 * check; writing to a Parcel and reading one both go through AdRequestParcelCreator.
 */
public final class fi implements Parcelable {
    public static final AdRequestParcelCreator CREATOR = new AdRequestParcelCreator();

    public final int a;
    public final Bundle a_3;
    public final av a_4;
    public final ay a_5;
    public final String a_6;
    public final ApplicationInfo a_8;
    public final PackageInfo a_9;
    public final String b;
    public final String c;
    public final String d;
    public final gt a_10;
    public final Bundle b_2;
    public final int b_4;
    public final List<String> a_11;
    public final Bundle c_3;
    public final boolean a_12;

    public fi(int a, Bundle a_3, av a_4, ay a_5, String a_6, ApplicationInfo a_8, PackageInfo a_9, String b,
            String c, String d, gt a_10, Bundle b_2, int b_4, ArrayList<String> a_11, Bundle c_3, boolean a_12) {
        this.a = a; this.a_3 = a_3; this.a_4 = a_4; this.a_5 = a_5; this.a_6 = a_6; this.a_8 = a_8;
        this.a_9 = a_9; this.b = b; this.c = c; this.d = d; this.a_10 = a_10; this.b_2 = b_2;
        this.b_4 = b_4; this.a_11 = a_11; this.c_3 = c_3; this.a_12 = a_12;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AdRequestParcelCreator.writeToParcel(this, parcel, flags);
    }
}

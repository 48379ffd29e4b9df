// Stand-in for the Play-services ad response parcel (renamed "fk"): the fields the ads code reads
// and writes by parcel id, written to and read from a Parcel by unnamed.AdConfigParcelCreator.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfigParcelCreator;

/**
 * Keeps twenty-two fields as final public values, stored exactly as passed with no copy or null
 * check; writeToParcel hands them to AdConfigParcelCreator and drops its flags argument.
 */
public final class fk implements Parcelable {
    public static final AdConfigParcelCreator CREATOR = new AdConfigParcelCreator();

    public final int a;
    public final String a_3;
    public final String b;
    public final List<String> a_4;
    public final int b_2;
    public final List<String> b_4;
    public final long a_5;
    public final boolean a_6;
    public final long b_5;
    public final List<String> c;
    public final long c_3;
    public final int c_4;
    public final String c_5;
    public final long d;
    public final String d_3;
    public final boolean b_6;
    public final String e;
    public final String f;
    public final boolean c_6;
    public final boolean d_4;
    public final boolean e_2;
    public final boolean f_2;

    public fk(int a, String a_3, String b, ArrayList<String> a_4, int b_2, ArrayList<String> b_4, long a_5,
            boolean a_6, long b_5, ArrayList<String> c, long c_3, int c_4, String c_5, long d, String d_3,
            boolean b_6, String e, String f, boolean c_6, boolean d_4, boolean e_2, boolean f_2) {
        this.a = a; this.a_3 = a_3; this.b = b; this.a_4 = a_4; this.b_2 = b_2; this.b_4 = b_4;
        this.a_5 = a_5; this.a_6 = a_6; this.b_5 = b_5; this.c = c; this.c_3 = c_3; this.c_4 = c_4;
        this.c_5 = c_5; this.d = d; this.d_3 = d_3; this.b_6 = b_6; this.e = e; this.f = f;
        this.c_6 = c_6; this.d_4 = d_4; this.e_2 = e_2; this.f_2 = f_2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AdConfigParcelCreator.writeToParcel(this, parcel);
    }
}

// Stand-in for the Play-services advertising-id parcel (renamed "x"), read by unnamed.ParamsCreator.
package com.google.android.gms.internal;

public final class x {
    public final int a;
    public final boolean a_3;
    public final boolean b;

    public x(int a, boolean a_3, boolean b) {
        this.a = a; this.a_3 = a_3; this.b = b;
    }
}

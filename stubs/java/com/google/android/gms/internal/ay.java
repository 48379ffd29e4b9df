// Stand-in for the Play-services ad size parcel (renamed "ay"): the size of a banner in dp, or the
// full screen of an interstitial.
package com.google.android.gms.internal;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AdSize;

public final class ay implements Parcelable {
    public static final Parcelable.Creator<ay> CREATOR = new Parcelable.Creator<ay>() {
        @Override
        public ay createFromParcel(Parcel in) {
            return new ay(in.readInt(), in.readInt(), in.readInt() != 0);
        }

        @Override
        public ay[] newArray(int size) {
            return new ay[size];
        }
    };

    public final int width;
    public final int height;
    public final boolean interstitial;

    /** An interstitial: it fills the screen. */
    public ay() {
        this(0, 0, true);
    }

    public ay(Context context, AdSize size) {
        this(size.width, size.height, false);
    }

    private ay(int width, int height, boolean interstitial) {
        this.width = width;
        this.height = height;
        this.interstitial = interstitial;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(width);
        out.writeInt(height);
        out.writeInt(interstitial ? 1 : 0);
    }
}

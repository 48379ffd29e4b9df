// Stand-in for the Play-services ad request parcel (renamed "av"): the targeting of one request, as
// made by unnamed.AdRequestParcels.create.
package com.google.android.gms.internal;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class av implements Parcelable {
    public static final Parcelable.Creator<av> CREATOR = new Parcelable.Creator<av>() {
        @Override
        public av createFromParcel(Parcel in) {
            long birthday = in.readLong();
            int gender = in.readInt();
            List<String> keywords = in.createStringArrayList();
            boolean testDevice = in.readInt() != 0;
            int tag = in.readInt();
            Location location = in.readParcelable(Location.class.getClassLoader());
            return new av(birthday, gender, keywords, testDevice, tag, location, in.readBundle(av.class.getClassLoader()));
        }

        @Override
        public av[] newArray(int size) {
            return new av[size];
        }
    };

    /** Birthday in milliseconds, -1 when unset. */
    public final long birthday;
    public final int gender;
    public final List<String> keywords;
    public final boolean testDevice;
    /** -1 unset, 0 not, 1 tagged for child-directed treatment. */
    public final int tagForChildDirectedTreatment;
    public final Location location;
    /** Extras per adapter class name. */
    public final Bundle networkExtras;

    public av(long birthday, int gender, List<String> keywords, boolean testDevice, int tagForChildDirectedTreatment,
            Location location, Bundle networkExtras) {
        this.birthday = birthday;
        this.gender = gender;
        this.keywords = keywords;
        this.testDevice = testDevice;
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        this.location = location;
        this.networkExtras = networkExtras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This stub writes the fields in a fixed order with no version code or field-id header,
        // unlike the Play services parcel's safe-parcel format; createFromParcel must read them
        // back in exactly this order.
        out.writeLong(birthday);
        out.writeInt(gender);
        out.writeStringList(keywords == null ? null : new ArrayList<>(keywords));
        out.writeInt(testDevice ? 1 : 0);
        out.writeInt(tagForChildDirectedTreatment);
        out.writeParcelable(location, flags);
        out.writeBundle(networkExtras);
    }
}

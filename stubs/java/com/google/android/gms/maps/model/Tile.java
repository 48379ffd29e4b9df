/* Stand-in for the Google Play services class of this name: only the members this project calls, written from its callers. */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class Tile implements Parcelable {
    public static final TileCreator CREATOR = new TileCreator();

    public final int width, height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(width);
        out.writeInt(height);
        out.writeByteArray(data);
    }

    public static final class TileCreator implements Parcelable.Creator<Tile> {
        public Tile readFromParcel(Parcel in) {
            return new Tile(in.readInt(), in.readInt(), in.createByteArray());
        }
        public Tile createFromParcel(Parcel in) { return readFromParcel(in); }
        public Tile[] newArray(int size) { return new Tile[size]; }
    }
}

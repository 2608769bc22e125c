// Stand-in for Google Play services: an API feature (name and version) a client asks the service for.
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

public class Feature implements Parcelable {
    public static final Parcelable.Creator<Feature> CREATOR = new Parcelable.Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel in) {
            return new Feature(in.readString(), in.readLong());
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };

    private final String name;
    private final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public long getVersion() {
        return version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the name and version as bare values, not as the real class's tagged SafeParcel
     * fields, so neither can read the other's parcels.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(version);
    }

    @Override
    public String toString() {
        return name + "(" + version + ")";
    }
}

/*
 * Parcelable settings of the light check: an on/off flag, two light bounds and two messages. By
 * default the check is off, both bounds are 0 and there are no messages.
 */
package com.pingan.pabrlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Ambient light check before the glare check. */
public class EnvLightDetectItem implements Parcelable {
    public boolean enable = false;
    public float minLight = 0f;
    public float maxLight = 0f;
    public String tooDarkMsg = null;
    public String tooBrightMsg = null;

    public EnvLightDetectItem() {
    }

    /**
     * The read order must mirror writeToParcel: one byte, two floats, two strings.
     */
    protected EnvLightDetectItem(Parcel in) {
        // The flag is stored as one byte, 1 for true and 0 for false, so any non-zero byte reads
        // as enabled.
        enable = in.readByte() != 0;
        minLight = in.readFloat();
        maxLight = in.readFloat();
        tooDarkMsg = in.readString();
        tooBrightMsg = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeFloat(minLight);
        dest.writeFloat(maxLight);
        dest.writeString(tooDarkMsg);
        dest.writeString(tooBrightMsg);
    }

    public static final Creator<EnvLightDetectItem> CREATOR = new Creator<EnvLightDetectItem>() {
        @Override
        public EnvLightDetectItem createFromParcel(Parcel in) {
            return new EnvLightDetectItem(in);
        }

        @Override
        public EnvLightDetectItem[] newArray(int size) {
            return new EnvLightDetectItem[size];
        }
    };
}

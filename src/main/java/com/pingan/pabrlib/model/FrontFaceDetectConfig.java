/*
 * Parcelable set of ten bounds: a max and a min for pitch, yaw, roll, horizontal shift and
 * vertical shift. The defaults form bands centred on zero, ±20 for the three angles and ±0.2 for
 * the two shifts. The Parcel constructor and writeToParcel copy the fields in one fixed order, and
 * CREATOR rebuilds instances from it.
 */
package com.pingan.pabrlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Limits of head pose and position that count as facing the camera. */
public class FrontFaceDetectConfig implements Parcelable {
    public float pitchMax = 20f;
    public float pitchMin = -20f;
    public float yawMax = 20f;
    public float yawMin = -20f;
    public float rollMax = 20f;
    public float rollMin = -20f;
    public float horizontalShiftMax = 0.2f;
    public float horizontalShiftMin = -0.2f;
    public float verticalShiftMax = 0.2f;
    public float verticalShiftMin = -0.2f;

    public FrontFaceDetectConfig() {
    }

    /**
     * Ten floats are read as max then min for each of pitch, yaw, roll, horizontal shift and
     * vertical shift. Because every value is a float, a pair swapped on one side would still
     * parse, but it would quietly exchange the two bounds.
     */
    protected FrontFaceDetectConfig(Parcel in) {
        pitchMax = in.readFloat();
        pitchMin = in.readFloat();
        yawMax = in.readFloat();
        yawMin = in.readFloat();
        rollMax = in.readFloat();
        rollMin = in.readFloat();
        horizontalShiftMax = in.readFloat();
        horizontalShiftMin = in.readFloat();
        verticalShiftMax = in.readFloat();
        verticalShiftMin = in.readFloat();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(pitchMax);
        dest.writeFloat(pitchMin);
        dest.writeFloat(yawMax);
        dest.writeFloat(yawMin);
        dest.writeFloat(rollMax);
        dest.writeFloat(rollMin);
        dest.writeFloat(horizontalShiftMax);
        dest.writeFloat(horizontalShiftMin);
        dest.writeFloat(verticalShiftMax);
        dest.writeFloat(verticalShiftMin);
    }

    public static final Creator<FrontFaceDetectConfig> CREATOR = new Creator<FrontFaceDetectConfig>() {
        @Override
        public FrontFaceDetectConfig createFromParcel(Parcel in) {
            return new FrontFaceDetectConfig(in);
        }

        @Override
        public FrontFaceDetectConfig[] newArray(int size) {
            return new FrontFaceDetectConfig[size];
        }
    };
}

/*
 * DetectItem that returns "landmark" from both name getters. It holds a pull-far-and-close flag
 * (off by default), an interval of 100 and a ratio of 0.5. The getters expose the flag and the
 * ratio, and the Parcel code copies all three.
 */
package com.pingan.pabrlib.model;

import android.os.Parcel;

/** Landmark (pull far / pull close) step: sensor interval and the face size ratio it needs. */
public class LandmarkDetectItem extends DetectItem {
    public boolean pullFarAndPullClose = false;
    /**
     * Unlike the other two fields, this one has no getter, so callers read the field directly.
     */
    public int intervalMillis = 100;
    public float avgRatio = 0.5f;

    public LandmarkDetectItem() {
    }

    protected LandmarkDetectItem(Parcel in) {
        // The flag is stored as one byte and any non-zero byte reads as true. The order byte, int,
        // float must match writeToParcel.
        pullFarAndPullClose = in.readByte() != 0;
        intervalMillis = in.readInt();
        avgRatio = in.readFloat();
    }

    @Override
    public String getDetectName() {
        return "landmark";
    }

    @Override
    public String getName() {
        return "landmark";
    }

    public boolean isPullFarAndPullClose() {
        return pullFarAndPullClose;
    }

    public float getAvgRatio() {
        return avgRatio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (pullFarAndPullClose ? 1 : 0));
        dest.writeInt(intervalMillis);
        dest.writeFloat(avgRatio);
    }

    public static final Creator<LandmarkDetectItem> CREATOR = new Creator<LandmarkDetectItem>() {
        @Override
        public LandmarkDetectItem createFromParcel(Parcel in) {
            return new LandmarkDetectItem(in);
        }

        @Override
        public LandmarkDetectItem[] newArray(int size) {
            return new LandmarkDetectItem[size];
        }
    };
}

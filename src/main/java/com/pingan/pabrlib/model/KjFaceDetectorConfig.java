/*
 * Carries two boolean flags, featureCmp and antiSplit, through a Parcel. The no-argument
 * constructor leaves both flags false.
 */
package com.pingan.pabrlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class KjFaceDetectorConfig implements Parcelable {
    public boolean featureCmp;
    public boolean antiSplit;

    public KjFaceDetectorConfig() {
    }

    public KjFaceDetectorConfig(boolean featureCmp, boolean antiSplit) {
        this.featureCmp = featureCmp;
        this.antiSplit = antiSplit;
    }

    public native int describeContents();

    public native void writeToParcel(Parcel dest, int flags);


    public KjFaceDetectorConfig(Parcel in) {
        // Each flag is stored as one byte, read in the order featureCmp, then antiSplit. Any
        // nonzero byte reads as true.
        featureCmp = in.readByte() != 0;
        antiSplit = in.readByte() != 0;
    }

    public static final Creator<KjFaceDetectorConfig> CREATOR = new Creator<KjFaceDetectorConfig>() {
        public KjFaceDetectorConfig createFromParcel(Parcel source) {
            return new KjFaceDetectorConfig(source);
        }

        public KjFaceDetectorConfig[] newArray(int size) {
            return new KjFaceDetectorConfig[size];
        }
    };
}

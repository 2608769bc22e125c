/*
 * Bundles a nested FrontFaceDetectConfig with an upload retry count and an upload-video flag so
 * they can travel through a Parcel. The accessors are native. The Parcel constructor reads the
 * nested config, then an int, then a byte.
 */
package com.pingan.pabrlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DetectConfig implements Parcelable {

    public FrontFaceDetectConfig detectConfig;
    public int uploadRetry;
    public boolean uploadVideo;

    public native FrontFaceDetectConfig getDetectConfig();

    public native void setDetectConfig(FrontFaceDetectConfig detectConfig);

    public native int getUploadRetry();

    public native void setUploadRetry(int uploadRetry);

    public native boolean isUploadVideo();

    public native void setUploadVideo(boolean uploadVideo);



    public native String toString();

    public native int describeContents();

    public native void writeToParcel(Parcel dest, int flags);

    public DetectConfig(Parcel in) {
        // The nested config comes first and can come back null.
        detectConfig = in.readParcelable(FrontFaceDetectConfig.class.getClassLoader());
        uploadRetry = in.readInt();
        // Any nonzero byte reads as true.
        uploadVideo = in.readByte() != 0;
    }

    public DetectConfig() {
    }

    public static final Parcelable.Creator<DetectConfig> CREATOR = new Parcelable.Creator<DetectConfig>() {
        public DetectConfig createFromParcel(Parcel source) {
            return new DetectConfig(source);
        }

        public DetectConfig[] newArray(int size) {
            return new DetectConfig[size];
        }
    };
}

/*
 * Holds an upload retry count, an upload-video flag and a list of DetectModelBean, and carries
 * them through a Parcel. The list accessors are plain Java, while the others are native. The
 * Parcel constructor reads an int, then a byte, then the typed list, in that order.
 */
package com.pingan.pabrlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OnlineModelConfig implements Parcelable {

    public int uploadRetry;
    public boolean uploadVideo;
    public List<DetectModelBean> onlineModelConfigs;

    public List<DetectModelBean> getOnlineModelConfigs() {
        return onlineModelConfigs;
    }

    /**
     * The caller's list reference is stored as is, so later changes the caller makes to that list
     * show up here.
     */
    public void setOnlineModelConfigs(List<DetectModelBean> onlineModelConfigs) {
        this.onlineModelConfigs = onlineModelConfigs;
    }

    public native int getUploadRetry();

    public native void setUploadRetry(int uploadRetry);

    public native boolean isUploadVideo();

    public native void setUploadVideo(boolean uploadVideo);


    public native String toString();

    public native int describeContents();

    public native void writeToParcel(Parcel dest, int flags);

    public OnlineModelConfig(Parcel in) {
        uploadRetry = in.readInt();
        uploadVideo = in.readByte() != 0;
        // Each element is rebuilt through DetectModelBean.CREATOR. The result is null if a null
        // list was written.
        onlineModelConfigs = in.createTypedArrayList(DetectModelBean.CREATOR);
    }

    public OnlineModelConfig() {
    }

    public static final Parcelable.Creator<OnlineModelConfig> CREATOR = new Parcelable.Creator<OnlineModelConfig>() {
        public OnlineModelConfig createFromParcel(Parcel source) {
            return new OnlineModelConfig(source);
        }

        public OnlineModelConfig[] newArray(int size) {
            return new OnlineModelConfig[size];
        }
    };
}

/*
 * Holds the settings for uploading images when action liveness detection fails: a flag for whether
 * to upload, plus a nested bean with two int settings. Both classes implement Parcelable. Each
 * Parcel constructor reads its fields in a fixed order, and the native writeToParcel methods must
 * write them in that same order. Each CREATOR only forwards to its class's Parcel constructor.
 */
package com.pingan.pabrlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频动作活体检测实体类
 */
public class ActionConfig implements Parcelable {

    public boolean uploadActionErrorImg;
    public ActionErrorImgConfigBean actionErrorImgConfig;

    public native String toString();

    public native int describeContents();

    public native void writeToParcel(Parcel dest, int flags);

    public static class ActionErrorImgConfigBean implements Parcelable {

        public int uploadRetry;
        public int uploadRange;

        public native String toString();

        public native int describeContents();

        public native void writeToParcel(Parcel dest, int flags);

        public ActionErrorImgConfigBean(Parcel in) {
            // The two ints are read retry first, then range. If the write order differs, the two
            // values are silently swapped.
            uploadRetry = in.readInt();
            uploadRange = in.readInt();
        }

        public ActionErrorImgConfigBean() {
        }

        public static final Parcelable.Creator<ActionErrorImgConfigBean> CREATOR = new Parcelable.Creator<ActionErrorImgConfigBean>() {
            public ActionErrorImgConfigBean createFromParcel(Parcel source) {
                return new ActionErrorImgConfigBean(source);
            }

            public ActionErrorImgConfigBean[] newArray(int size) {
                return new ActionErrorImgConfigBean[size];
            }
        };
    }

    public ActionConfig(Parcel in) {
        // The boolean travels as a byte, and any nonzero byte reads as true.
        uploadActionErrorImg = in.readByte() != 0;
        // The nested bean is read with its own class loader. The field can be null if null was
        // written.
        actionErrorImgConfig = in.readParcelable(ActionErrorImgConfigBean.class.getClassLoader());
    }

    public ActionConfig() {
    }

    public static final Parcelable.Creator<ActionConfig> CREATOR = new Parcelable.Creator<ActionConfig>() {
        public ActionConfig createFromParcel(Parcel source) {
            return new ActionConfig(source);
        }

        public ActionConfig[] newArray(int size) {
            return new ActionConfig[size];
        }
    };
}

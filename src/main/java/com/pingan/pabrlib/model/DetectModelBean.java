/*
 * Parcelable holder of four strings that describe one model download. writeToParcel and the Parcel
 * constructor carry them, and CREATOR lets Android rebuild single instances and arrays.
 */
package com.pingan.pabrlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A downloadable detection model: its name, file path and expected MD5. */
public class DetectModelBean implements Parcelable {
    public String modelName;
    public String path;
    public String sign;
    public String url;

    public DetectModelBean() {
    }

    /**
     * The order must match writeToParcel: modelName, path, sign, url. Parcel strings may be null,
     * so fields that were never set come back as null.
     */
    protected DetectModelBean(Parcel in) {
        modelName = in.readString();
        path = in.readString();
        sign = in.readString();
        url = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(modelName);
        dest.writeString(path);
        dest.writeString(sign);
        dest.writeString(url);
    }

    public static final Creator<DetectModelBean> CREATOR = new Creator<DetectModelBean>() {
        @Override
        public DetectModelBean createFromParcel(Parcel in) {
            return new DetectModelBean(in);
        }

        @Override
        public DetectModelBean[] newArray(int size) {
            return new DetectModelBean[size];
        }
    };
}

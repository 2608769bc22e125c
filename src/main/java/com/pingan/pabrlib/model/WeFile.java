/*
 * Parcelable holder of three strings: bucket, path and file id. writeToParcel copies them in that
 * order, and the Parcel constructor reads them back for CREATOR.
 */
package com.pingan.pabrlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Upload target of detection files: bucket and the file path on the server. */
public class WeFile implements Parcelable {
    public String bucket;
    public String path;
    public String fileId;

    public WeFile() {
    }

    /**
     * All three are strings, so reordering only one side would not fail; it would mix up bucket,
     * path and id.
     */
    protected WeFile(Parcel in) {
        bucket = in.readString();
        path = in.readString();
        fileId = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bucket);
        dest.writeString(path);
        dest.writeString(fileId);
    }

    public static final Creator<WeFile> CREATOR = new Creator<WeFile>() {
        @Override
        public WeFile createFromParcel(Parcel in) {
            return new WeFile(in);
        }

        @Override
        public WeFile[] newArray(int size) {
            return new WeFile[size];
        }
    };
}

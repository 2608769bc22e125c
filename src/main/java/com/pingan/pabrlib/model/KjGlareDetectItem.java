/*
 * DetectItem that returns "kjGlare" from both name getters. It carries an ActionConfig, an upload
 * retry count of 3 and a timeout of 30000 by default, and is parcelled in that field order.
 */
package com.pingan.pabrlib.model;

import android.os.Parcel;

/** Glare step run by the face SDK: upload retries and action config. */
public class KjGlareDetectItem extends DetectItem {
    public ActionConfig actionConfig;
    public int uploadRetry = 3;
    public long timeout = 30000;

    public KjGlareDetectItem() {
    }

    protected KjGlareDetectItem(Parcel in) {
        // The ActionConfig class loader is passed so the nested Parcelable can be created when
        // read back. The two fields after it follow the order writeToParcel uses.
        actionConfig = in.readParcelable(ActionConfig.class.getClassLoader());
        uploadRetry = in.readInt();
        timeout = in.readLong();
    }

    /**
     * Both getters return the same string, so the step has one name toward the server and in logs.
     */
    @Override
    public String getDetectName() {
        return "kjGlare";
    }

    @Override
    public String getName() {
        return "kjGlare";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(actionConfig, flags);
        dest.writeInt(uploadRetry);
        dest.writeLong(timeout);
    }

    public static final Creator<KjGlareDetectItem> CREATOR = new Creator<KjGlareDetectItem>() {
        @Override
        public KjGlareDetectItem createFromParcel(Parcel in) {
            return new KjGlareDetectItem(in);
        }

        @Override
        public KjGlareDetectItem[] newArray(int size) {
            return new KjGlareDetectItem[size];
        }
    };
}

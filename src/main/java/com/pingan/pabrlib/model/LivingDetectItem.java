/*
 * DetectItem that returns "living" from both name getters. It carries an ActionConfig, an upload
 * retry count of 3 and a timeout of 30000 by default, and is copied through a Parcel in that field
 * order.
 */
package com.pingan.pabrlib.model;

import android.os.Parcel;

/** Liveness step: the actions to perform and how their failures are reported. */
public class LivingDetectItem extends DetectItem {
    public ActionConfig actionConfig;
    public int uploadRetry = 3;
    public long timeout = 30000;

    public LivingDetectItem() {
    }

    protected LivingDetectItem(Parcel in) {
        // The class loader lets the nested ActionConfig be created when read back. The int and the
        // long after it must stay in the order writeToParcel writes them.
        actionConfig = in.readParcelable(ActionConfig.class.getClassLoader());
        uploadRetry = in.readInt();
        timeout = in.readLong();
    }

    @Override
    public String getDetectName() {
        return "living";
    }

    @Override
    public String getName() {
        return "living";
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

    public static final Creator<LivingDetectItem> CREATOR = new Creator<LivingDetectItem>() {
        @Override
        public LivingDetectItem createFromParcel(Parcel in) {
            return new LivingDetectItem(in);
        }

        @Override
        public LivingDetectItem[] newArray(int size) {
            return new LivingDetectItem[size];
        }
    };
}

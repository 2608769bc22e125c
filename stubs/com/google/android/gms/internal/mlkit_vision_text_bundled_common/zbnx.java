// Outside code (ML Kit text recognition's parcelable result): four int values and a long.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import android.os.Parcel;
import android.os.Parcelable;
import ocr.proto.ResultCreator;

public final class zbnx implements Parcelable {
    public static final Parcelable.Creator<zbnx> CREATOR = new ResultCreator();

    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final long fifth;

    public zbnx(int first, int second, int third, int fourth, long fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelFields.beginObject(dest);
        ParcelFields.writeInt(dest, 1, first);
        ParcelFields.writeInt(dest, 2, second);
        ParcelFields.writeInt(dest, 3, third);
        ParcelFields.writeInt(dest, 4, fourth);
        ParcelFields.writeLong(dest, 5, fifth);
        ParcelFields.finishObject(dest, start);
    }
}

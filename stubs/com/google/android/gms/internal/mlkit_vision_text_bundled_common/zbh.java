// Outside code (ML Kit text recognition's parcelable result): an empty recognition element.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import android.os.Parcel;
import android.os.Parcelable;
import ocr.proto.EmptyResultCreator;

public final class zbh implements Parcelable {
    public static final Parcelable.Creator<zbh> CREATOR = new EmptyResultCreator();



    public zbh() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelFields.beginObject(dest);

        ParcelFields.finishObject(dest, start);
    }
}

// Outside code (ML Kit text recognition's parcelable result): a rectangle given by its corners.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import android.os.Parcel;
import android.os.Parcelable;
import ocr.proto.ImageSizeCreator;

public final class zbd implements Parcelable {
    public static final Parcelable.Creator<zbd> CREATOR = new ImageSizeCreator();

    public final int left;
    public final int top;
    public final int width;
    public final int height;
    public final float rotation;

    public zbd(int left, int top, int width, int height, float rotation) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelFields.beginObject(dest);
        ParcelFields.writeInt(dest, 2, left);
        ParcelFields.writeInt(dest, 3, top);
        ParcelFields.writeInt(dest, 4, width);
        ParcelFields.writeInt(dest, 5, height);
        ParcelFields.writeFloat(dest, 6, rotation);
        ParcelFields.finishObject(dest, start);
    }
}

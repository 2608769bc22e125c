// Outside code (ML Kit text recognition's parcelable result): a recognized line with its symbols and boxes.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import android.os.Parcel;
import android.os.Parcelable;
import ocr.proto.TextResultCreator;

public final class zbj implements Parcelable {
    public static final Parcelable.Creator<zbj> CREATOR = new TextResultCreator();

    public final zbh[] elements;
    public final zbd boundingBox;
    public final zbd rotatedBox;
    public final String text;
    public final float confidence;
    public final String language;
    public final boolean vertical;

    public zbj(zbh[] elements, zbd boundingBox, zbd rotatedBox, String text, float confidence, String language, boolean vertical) {
        this.elements = elements;
        this.boundingBox = boundingBox;
        this.rotatedBox = rotatedBox;
        this.text = text;
        this.confidence = confidence;
        this.language = language;
        this.vertical = vertical;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelFields.beginObject(dest);
        ParcelFields.writeTypedArray(dest, 2, elements, flags);
        ParcelFields.writeParcelable(dest, 3, boundingBox, flags);
        ParcelFields.writeParcelable(dest, 4, rotatedBox, flags);
        ParcelFields.writeString(dest, 5, text);
        ParcelFields.writeFloat(dest, 6, confidence);
        ParcelFields.writeString(dest, 7, language);
        ParcelFields.writeBoolean(dest, 8, vertical);
        ParcelFields.finishObject(dest, start);
    }
}

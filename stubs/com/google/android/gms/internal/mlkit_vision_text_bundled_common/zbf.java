// Outside code (ML Kit text recognition's parcelable result): a recognized block with its lines and boxes.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import android.os.Parcel;
import android.os.Parcelable;
import ocr.proto.TextParcelCreator;

public final class zbf implements Parcelable {
    public static final Parcelable.Creator<zbf> CREATOR = new TextParcelCreator();

    public final zbj[] lines;
    public final zbd boundingBox;
    public final zbd secondBox;
    public final zbd thirdBox;
    public final String text;
    public final float confidence;
    public final String language;
    public final int firstInt;
    public final boolean flag;
    public final int secondInt;
    public final int thirdInt;

    public zbf(zbj[] lines, zbd boundingBox, zbd secondBox, zbd thirdBox, String text, float confidence, String language, int firstInt, boolean flag, int secondInt, int thirdInt) {
        this.lines = lines;
        this.boundingBox = boundingBox;
        this.secondBox = secondBox;
        this.thirdBox = thirdBox;
        this.text = text;
        this.confidence = confidence;
        this.language = language;
        this.firstInt = firstInt;
        this.flag = flag;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelFields.beginObject(dest);
        ParcelFields.writeTypedArray(dest, 2, lines, flags);
        ParcelFields.writeParcelable(dest, 3, boundingBox, flags);
        ParcelFields.writeParcelable(dest, 4, secondBox, flags);
        ParcelFields.writeParcelable(dest, 5, thirdBox, flags);
        ParcelFields.writeString(dest, 6, text);
        ParcelFields.writeFloat(dest, 7, confidence);
        ParcelFields.writeString(dest, 8, language);
        ParcelFields.writeInt(dest, 9, firstInt);
        ParcelFields.writeBoolean(dest, 10, flag);
        ParcelFields.writeInt(dest, 11, secondInt);
        ParcelFields.writeInt(dest, 12, thirdInt);
        ParcelFields.finishObject(dest, start);
    }
}

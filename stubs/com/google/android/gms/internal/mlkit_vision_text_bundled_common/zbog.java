// Outside code (ML Kit text recognition's parcelable result): a recognized line: its text, box, corner points, language, scores and elements.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;
import ocr.proto.TextBlockCreator2;

public final class zbog implements Parcelable {
    public static final Parcelable.Creator<zbog> CREATOR = new TextBlockCreator2();

    public final String text;
    public final Rect rect;
    public final List<Point> points;
    public final String language;
    public final float firstValue;
    public final float secondValue;
    public final List<zboo> elements;

    public zbog(String text, Rect rect, List<Point> points, String language, float firstValue, float secondValue, List<zboo> elements) {
        this.text = text;
        this.rect = rect;
        this.points = points;
        this.language = language;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.elements = elements;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelFields.beginObject(dest);
        ParcelFields.writeString(dest, 1, text);
        ParcelFields.writeParcelable(dest, 2, rect, flags);
        ParcelFields.writeTypedList(dest, 3, points);
        ParcelFields.writeString(dest, 4, language);
        ParcelFields.writeFloat(dest, 5, firstValue);
        ParcelFields.writeFloat(dest, 6, secondValue);
        ParcelFields.writeTypedList(dest, 7, elements);
        ParcelFields.finishObject(dest, start);
    }
}

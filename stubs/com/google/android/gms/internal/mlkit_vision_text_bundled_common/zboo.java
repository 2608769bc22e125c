// Outside code (ML Kit text recognition's parcelable result): a recognized element: its text, box, corner points and scores.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;
import ocr.proto.TextBoundsCreator;

public final class zboo implements Parcelable {
    public static final Parcelable.Creator<zboo> CREATOR = new TextBoundsCreator();

    public final String text;
    public final Rect rect;
    public final List<Point> points;
    public final float firstValue;
    public final float secondValue;

    public zboo(String text, Rect rect, List<Point> points, float firstValue, float secondValue) {
        this.text = text;
        this.rect = rect;
        this.points = points;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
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
        ParcelFields.writeFloat(dest, 4, firstValue);
        ParcelFields.writeFloat(dest, 5, secondValue);
        ParcelFields.finishObject(dest, start);
    }
}

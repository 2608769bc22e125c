// Outside code (ML Kit text's bundled parcelables): a recognised text and its lines, as a parcelable.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;
import java.util.List;

import ocr.proto.TextBlockCreator;

public final class zbok implements Parcelable {
    public static final Parcelable.Creator CREATOR = new TextBlockCreator();

    /** The whole text. */
    public final String zba;
    /** Its lines. */
    public final List zbb;

    public zbok(String text, List lines) {
        this.zba = text;
        this.zbb = lines == null ? new ArrayList() : lines;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = beginObject(dest);
        writeString(dest, 1, zba);
        int header = beginField(dest, 2);
        dest.writeInt(zbb.size());
        for (Object line : zbb) {
            if (line == null) {
                dest.writeInt(0);
            } else {
                dest.writeInt(1);
                ((Parcelable) line).writeToParcel(dest, flags);
            }
        }
        endField(dest, header);
        endObject(dest, start);
    }

    /** Writes the object header with room for its size; returns where the size goes. */
    static int beginObject(Parcel dest) {
        return beginField(dest, SafeParcelReader.OBJECT_HEADER);
    }

    static void endObject(Parcel dest, int sizePosition) {
        endField(dest, sizePosition);
    }

    static void writeString(Parcel dest, int fieldId, String value) {
        if (value == null) {
            return;
        }
        int sizePosition = beginField(dest, fieldId);
        dest.writeString(value);
        endField(dest, sizePosition);
    }

    private static int beginField(Parcel dest, int fieldId) {
        dest.writeInt(0xFFFF0000 | fieldId);
        dest.writeInt(0);
        return dest.dataPosition();
    }

    private static void endField(Parcel dest, int start) {
        int end = dest.dataPosition();
        dest.setDataPosition(start - 4);
        dest.writeInt(end - start);
        dest.setDataPosition(end);
    }
}

// Outside code (Play services' SafeParcel format): writes fields as id-and-size tagged entries.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class ParcelFields {
    private static final int OBJECT_HEADER = 20293;

    private ParcelFields() {
    }

    private static void writeHeader(Parcel dest, int id, int size) {
        dest.writeInt((size << 16) | id);
    }

    private static int beginVariable(Parcel dest, int id) {
        dest.writeInt(0xFFFF0000 | id);
        dest.writeInt(0);
        return dest.dataPosition();
    }

    private static void finishVariable(Parcel dest, int start) {
        int end = dest.dataPosition();
        dest.setDataPosition(start - 4);
        dest.writeInt(end - start);
        dest.setDataPosition(end);
    }

    static int beginObject(Parcel dest) {
        return beginVariable(dest, OBJECT_HEADER);
    }

    static void finishObject(Parcel dest, int start) {
        finishVariable(dest, start);
    }

    static void writeInt(Parcel dest, int id, int value) {
        writeHeader(dest, id, 4);
        dest.writeInt(value);
    }

    static void writeLong(Parcel dest, int id, long value) {
        writeHeader(dest, id, 8);
        dest.writeLong(value);
    }

    static void writeFloat(Parcel dest, int id, float value) {
        writeHeader(dest, id, 4);
        dest.writeFloat(value);
    }

    static void writeBoolean(Parcel dest, int id, boolean value) {
        writeHeader(dest, id, 4);
        dest.writeInt(value ? 1 : 0);
    }

    static void writeString(Parcel dest, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginVariable(dest, id);
        dest.writeString(value);
        finishVariable(dest, start);
    }

    static void writeParcelable(Parcel dest, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginVariable(dest, id);
        value.writeToParcel(dest, flags);
        finishVariable(dest, start);
    }

    static <T extends Parcelable> void writeTypedArray(Parcel dest, int id, T[] values, int flags) {
        if (values == null) {
            return;
        }
        int start = beginVariable(dest, id);
        // Items go through Parcel.writeTypedArray, so none gets the size prefix that
        // SafeParcelWriter writes before each item of an array.
        dest.writeTypedArray(values, flags);
        finishVariable(dest, start);
    }

    static <T extends Parcelable> void writeTypedList(Parcel dest, int id, List<T> values) {
        if (values == null) {
            return;
        }
        int start = beginVariable(dest, id);
        // List items likewise carry no per-item size prefix, unlike SafeParcelWriter.
        dest.writeTypedList(values);
        finishVariable(dest, start);
    }
}

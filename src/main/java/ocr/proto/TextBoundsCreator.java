/*
 * Rebuilds a zboo from a Parcel by reading SafeParcelReader field headers until the end offset
 * returned by validateObjectHeader, then calling ensureAtEnd. Field ids 1 to 5 fill the text, the
 * rect, the point list and two floats; other ids are skipped.
 */
package ocr.proto;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboo;

import java.util.ArrayList;

public final class TextBoundsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Rect rect = null;
        ArrayList points = null;
        // A field missing from the parcel keeps its default here. For example, a parcel carrying
        // only id 1 yields a null rect, null points and two 0.0f values.
        float firstValue = 0.0f;
        float secondValue = 0.0f;
        String text = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    rect = SafeParcelReader.createParcelable(parcel, header, Rect.CREATOR);
                    break;
                case 3:
                    points = SafeParcelReader.createTypedList(parcel, header, Point.CREATOR);
                    break;
                case 4:
                    firstValue = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 5:
                    secondValue = SafeParcelReader.readFloat(parcel, header);
                    break;
                default:
                    // Skipping an unknown id moves the position past that field, so the loop still
                    // reaches end.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow id order, from the text of id 1 through the float of id 5.
        return new zboo(text, rect, points, firstValue, secondValue);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zboo[size];
    }
}

/*
 * Rebuilds a zbog from a Parcel by reading tagged fields until the parcel position reaches end.
 * Fields 1 and 4 are strings, 2 is a Rect, 3 is a list of Points, 5 and 6 are floats and 7 is a
 * list of zboo. They are passed to the zbog constructor in id order 1 through 7.
 */
package ocr.proto;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbog;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboo;

import java.util.ArrayList;

public final class TextBlockCreator2 implements Parcelable.Creator<zbog> {
    @Override // android.os.Parcelable.Creator
    public final zbog createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.F(parcel);
        // Each local keeps its starting value until its id appears. A missing string, Rect or list
        // reaches the constructor as null, and a missing float arrives as 0.0.
        String str = null;
        float f = 0.0f;
        ArrayList arrayList = null;
        Rect rect = null;
        String str2 = null;
        ArrayList arrayList2 = null;
        float f2 = 0.0f;
        // Fields may arrive in any order. If an id repeats, the later value overwrites the earlier
        // one.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.y(parcel);
            switch (SafeParcelReader.u(header)) {
                case 1:
                    str = SafeParcelReader.o(parcel, header);
                    break;
                case 2:
                    rect = SafeParcelReader.n(parcel, header, Rect.CREATOR);
                    break;
                case 3:
                    arrayList = SafeParcelReader.s(parcel, header, Point.CREATOR);
                    break;
                case 4:
                    str2 = SafeParcelReader.o(parcel, header);
                    break;
                case 5:
                    f = SafeParcelReader.x(parcel, header);
                    break;
                case 6:
                    f2 = SafeParcelReader.x(parcel, header);
                    break;
                case 7:
                    arrayList2 = SafeParcelReader.s(parcel, header, zboo.CREATOR);
                    break;
                // Ids outside 1 to 7 go to this branch and leave all seven locals unchanged.
                default:
                    SafeParcelReader.E(parcel, header);
                    break;
            }
        }
        SafeParcelReader.t(parcel, end);
        // Argument order differs from the declaration order of the locals: f is field 5 and f2 is
        // field 6, even though f is declared before the lists.
        return new zbog(str, rect, arrayList, str2, f, f2, arrayList2);
    }

    @Override // android.os.Parcelable.Creator
    public final zbog[] newArray(int i) {
        // Only allocates an array of length i; Java leaves every slot null.
        return new zbog[i];
    }
}

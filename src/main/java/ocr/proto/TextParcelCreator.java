/*
 * Rebuilds a zbf from a Parcel. SafeParcelReader reads each field header up to the end offset from
 * validateObjectHeader and assigns field ids 2 to 12 to local variables. ensureAtEnd then checks
 * the position before the constructor runs. newArray supplies typed zbf arrays.
 */
package ocr.proto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbd;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbj;

public final class TextParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each local keeps its null, 0 or false default when its id is absent from the parcel.
        zbj[] elements = null;
        zbd first = null;
        zbd second = null;
        zbd third = null;
        String firstText = null;
        int firstInt = 0;
        String secondText = null;
        float floatValue = 0.0f;
        boolean flag = false;
        int secondInt = 0;
        int thirdInt = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    // Id 2 carries an array of zbj items; ids 3 to 5 carry three separate zbd
                    // values read with the same creator.
                    elements = SafeParcelReader.createTypedArray(parcel, header, zbj.CREATOR);
                    break;
                case 3:
                    first = SafeParcelReader.createParcelable(parcel, header, zbd.CREATOR);
                    break;
                case 4:
                    second = SafeParcelReader.createParcelable(parcel, header, zbd.CREATOR);
                    break;
                case 5:
                    third = SafeParcelReader.createParcelable(parcel, header, zbd.CREATOR);
                    break;
                case 6:
                    firstText = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    floatValue = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 8:
                    secondText = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    // Id 9 fills firstInt, which is declared before secondText from id 8. The
                    // constructor call below follows id order, not declaration order.
                    firstInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 10:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    secondInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 12:
                    thirdInt = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Ids outside 2 to 12, including 1, are skipped here instead of failing the
                    // read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments run from id 2 through id 12 in order; for example, floatValue from id 7 comes
        // before secondText from id 8.
        return new zbf(elements, first, second, third, firstText, floatValue, secondText, firstInt, flag, secondInt, thirdInt);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zbf[size];
    }
}

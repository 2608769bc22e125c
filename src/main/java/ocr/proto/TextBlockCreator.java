/*
 * Rebuilds a zbok from a SafeParcelable parcel. Field 1 is read as a string and field 2 as a typed
 * list built with zboe.CREATOR, and both go to the zbok constructor.
 */
package ocr.proto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboe;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbok;

import java.util.ArrayList;

public final class TextBlockCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each stays null when its field is absent from the parcel, and a repeated id overwrites
        // the earlier value.
        ArrayList arrayList = null;
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                str = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                arrayList = SafeParcelReader.createTypedList(parcel, header, zboe.CREATOR);
            }
        }
        // Throws if the read position does not match the end offset taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zbok(str, arrayList);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zbok[i];
    }
}

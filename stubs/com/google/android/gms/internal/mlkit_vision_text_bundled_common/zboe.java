// Outside code (ML Kit text's bundled parcelables): one recognised line of a text block, as a parcelable.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zboe implements Parcelable {
    public static final Parcelable.Creator<zboe> CREATOR = new Parcelable.Creator<zboe>() {
        @Override
        public zboe createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String text = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 1) {
                    text = SafeParcelReader.createString(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new zboe(text);
        }

        @Override
        public zboe[] newArray(int size) {
            return new zboe[size];
        }
    };

    /** The text of the line. */
    public final String zba;

    public zboe(String text) {
        this.zba = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = zbok.beginObject(dest);
        zbok.writeString(dest, 1, zba);
        zbok.endObject(dest, start);
    }
}

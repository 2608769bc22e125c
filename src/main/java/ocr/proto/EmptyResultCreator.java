/*
 * Rebuilds a zbh from a Parcel by walking past every field and keeping none of the data, so the
 * result never depends on the parcel's contents.
 */
package ocr.proto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbh;

public final class EmptyResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        int l = SafeParcelReader.F(source);
        // The loop runs while dataPosition stays below l, passing each header from y to E without
        // storing any value.
        while (source.dataPosition() < l) {
            int y = SafeParcelReader.y(source);
            SafeParcelReader.u(y);
            SafeParcelReader.E(source, y);
        }
        SafeParcelReader.t(source, l);
        return new zbh();
    }

    @Override
    public final Object[] newArray(int length) {
        return new zbh[length];
    }
}

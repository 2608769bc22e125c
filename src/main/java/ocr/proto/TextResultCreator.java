/*
 * Rebuilds a zbj from a Parcel by reading the fields under keys 2 to 8, as returned by u, into
 * locals and passing them to the zbj constructor in key order. Keys outside that range are handed
 * to E and dropped, and fields the parcel lacks keep their starting values.
 */
package ocr.proto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbd;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbh;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbj;

public final class TextResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        int l = SafeParcelReader.F(source);
        // These starting values, null, 0.0f and false, are what the constructor receives for any
        // key the parcel lacks.
        zbh[] zbhArr = null;
        zbd zbdVar = null;
        zbd zbdVar2 = null;
        String str = null;
        String str2 = null;
        float f = 0.0f;
        boolean z = false;
        while (source.dataPosition() < l) {
            int y = SafeParcelReader.y(source);
            // A key seen twice overwrites its local, so the last occurrence wins; key 6 supplies
            // the float and key 8 the boolean.
            switch (SafeParcelReader.u(y)) {
                case 2:
                    zbhArr = SafeParcelReader.r(source, y, zbh.CREATOR);
                    break;
                case 3:
                    zbdVar = SafeParcelReader.n(source, y, zbd.CREATOR);
                    break;
                case 4:
                    zbdVar2 = SafeParcelReader.n(source, y, zbd.CREATOR);
                    break;
                case 5:
                    str = SafeParcelReader.o(source, y);
                    break;
                case 6:
                    f = SafeParcelReader.x(source, y);
                    break;
                case 7:
                    str2 = SafeParcelReader.o(source, y);
                    break;
                case 8:
                    z = SafeParcelReader.v(source, y);
                    break;
                default:
                    SafeParcelReader.E(source, y);
                    break;
            }
        }
        SafeParcelReader.t(source, l);
        // Arguments follow key order 2 through 8: the array, the two zbd values, str, f, str2,
        // then z.
        return new zbj(zbhArr, zbdVar, zbdVar2, str, f, str2, z);
    }

    @Override
    public final Object[] newArray(int length) {
        return new zbj[length];
    }
}

/*
 * Rebuilds a GoogleSignInOptionsExtensionParcelable from a Parcel by reading its numbered fields
 * up to an end position, then passing the collected values to the constructor.
 */
package signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GoogleSignInOptionsExtensionParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value bounds the field loop below, and reading stops once the parcel
        // position reaches it.
        int end = SafeParcelReader.F(parcel);
        int versionCode = 0;
        int type = 0;
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.y(parcel);
            int fieldId = SafeParcelReader.u(header);
            // Field id 1 sets the version code, 2 sets the type and 3 sets the bundle, while any
            // other id goes to E. Fields absent from the parcel keep 0, 0 and null.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.E(parcel, header);
                    } else {
                        bundle = SafeParcelReader.f(parcel, header);
                    }
                } else {
                    type = SafeParcelReader.A(parcel, header);
                }
            } else {
                versionCode = SafeParcelReader.A(parcel, header);
            }
        }
        SafeParcelReader.t(parcel, end);
        return new GoogleSignInOptionsExtensionParcelable(versionCode, type, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GoogleSignInOptionsExtensionParcelable[i];
    }
}

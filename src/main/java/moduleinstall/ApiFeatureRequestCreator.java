/*
 * Rebuilds an ApiFeatureRequest from a Parcel: it loops while dataPosition is below the end value
 * from F, dispatches each header by its field id, then passes the end to t and constructs the
 * request from the collected values.
 */
package moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.ArrayList;

public final class ApiFeatureRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.F(parcel);
        // A field that never appears in the parcel keeps its default here, a null list or string
        // or a false flag.
        ArrayList features = null;
        String firstString = null;
        String secondString = null;
        boolean flag = false;
        // Ids can come in any order: 1 is the Feature list, 2 the boolean, 3 and 4 the two
        // strings, and any other id goes to E instead of failing.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.y(parcel);
            int fieldId = SafeParcelReader.u(header);
            if (fieldId == 1) {
                features = SafeParcelReader.s(parcel, header, Feature.CREATOR);
            } else if (fieldId == 2) {
                flag = SafeParcelReader.v(parcel, header);
            } else if (fieldId == 3) {
                firstString = SafeParcelReader.o(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.E(parcel, header);
            } else {
                secondString = SafeParcelReader.o(parcel, header);
            }
        }
        SafeParcelReader.t(parcel, end);
        return new ApiFeatureRequest(features, flag, firstString, secondString);
    }

    @Override
    public final Object[] newArray(int i) {
        // Backs Parcelable array creation; every slot starts null.
        return new ApiFeatureRequest[i];
    }
}

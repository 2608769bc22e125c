// Stand-in for Google Play services: the features whose modules are asked for.
package com.google.android.gms.common.moduleinstall.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApiFeatureRequest implements Parcelable {
    private final List<Feature> features;
    private final boolean urgent;
    private final String featureRequestSessionId;
    private final String callingPackage;

    @SuppressWarnings("unchecked")
    public ApiFeatureRequest(List features, boolean urgent, String featureRequestSessionId, String callingPackage) {
        this.features = features == null ? Collections.<Feature>emptyList() : new ArrayList<Feature>(features);
        this.urgent = urgent;
        this.featureRequestSessionId = featureRequestSessionId;
        this.callingPackage = callingPackage;
    }

    public String getCallingPackage() {
        return callingPackage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(features);
        dest.writeInt(urgent ? 1 : 0);
        dest.writeString(featureRequestSessionId);
        dest.writeString(callingPackage);
    }
}

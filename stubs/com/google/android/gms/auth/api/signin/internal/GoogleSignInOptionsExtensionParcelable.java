// Stand-in for Google Play services sign-in: an extension of the sign-in options sent across a
// parcel (version code, extension type and its bundle).
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class GoogleSignInOptionsExtensionParcelable {

    private final int versionCode;
    private final int type;
    @Nullable
    private final Bundle bundle;

    public GoogleSignInOptionsExtensionParcelable(int versionCode, int type, @Nullable Bundle bundle) {
        this.versionCode = versionCode;
        this.type = type;
        this.bundle = bundle;
    }
}

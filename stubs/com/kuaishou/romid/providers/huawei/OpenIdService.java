// Stand-in for the Huawei open-device-identifier service proxy (a vendor system service reached over binder): no such service runs here, so it holds no open id.
package com.kuaishou.romid.providers.huawei;

import android.os.IBinder;

import androidx.annotation.Nullable;

public class OpenIdService {
    @Nullable
    private final IBinder binder;

    public OpenIdService(@Nullable IBinder binder) {
        this.binder = binder;
    }

    /** The open id the service reports; none without the vendor service. */
    @Nullable
    public String getOpenId() {
        return null;
    }

    public boolean isAlive() {
        return binder != null && binder.isBinderAlive();
    }
}

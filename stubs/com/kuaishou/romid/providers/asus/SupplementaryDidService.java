// Stand-in for the Asus SupplementaryDID service proxy (a vendor system service reached over binder): no such service runs here, so it holds no device id.
package com.kuaishou.romid.providers.asus;

import android.os.IBinder;

import androidx.annotation.Nullable;

public class SupplementaryDidService {
    @Nullable
    private final IBinder binder;

    public SupplementaryDidService(@Nullable IBinder binder) {
        this.binder = binder;
    }

    /** The device id the service reports; none without the vendor service. */
    @Nullable
    public String getDid() {
        return null;
    }

    public boolean isAlive() {
        return binder != null && binder.isBinderAlive();
    }
}

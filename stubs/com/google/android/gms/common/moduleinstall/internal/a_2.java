// Stand-in for Google Play services: local end of the callbacks of the module install service.
package com.google.android.gms.common.moduleinstall.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public abstract class a_2 extends Binder implements IInterface {
    /** Answer to an install request. */
    public abstract void c0(Status status, ModuleInstallResponse response);

    /** Answer to a release or deferred install. */
    public abstract void n0(Status status);

    /** Answer to an install-intent request. */
    public abstract void v(Status status, ModuleInstallIntentResponse response);

    /** Answer to an availability check. */
    public abstract void P0(Status status, ModuleAvailabilityResponse response);

    @Override
    public IBinder asBinder() {
        return this;
    }
}

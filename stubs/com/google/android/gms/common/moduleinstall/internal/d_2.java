// Stand-in for Google Play services: local end of the install-progress listener.
package com.google.android.gms.common.moduleinstall.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

public abstract class d_2 extends Binder implements IInterface {
    public abstract void m0(ModuleInstallStatusUpdate statusUpdate);

    @Override
    public IBinder asBinder() {
        return this;
    }
}

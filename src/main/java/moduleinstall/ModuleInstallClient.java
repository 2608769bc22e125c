/*
 * Tells the base client how to reach the module install service: the interface descriptor from
 * r(), the start action from s(), how to turn a returned IBinder into the c_2 interface, the
 * features from i(), and fixed values from U, L and v. The Call classes reach the c_2 interface
 * through q() on this object.
 */
package moduleinstall;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.moduleinstall.internal.c_2;

import callbacks.ConnectionCallback;
import features.ApiFeatures;
import settings.ClientConfig;

/**
 * Client bound to the module install service.
 */
public final class ModuleInstallClient extends com.google.android.gms.common.internal.c_2 {

    public ModuleInstallClient(Context context, Looper looper, ClientConfig settings, ConnectionCallback connectionCallbacks, OnConnectionFailedListener listener) {
        // 308 is passed unchanged to the superclass constructor along with the other arguments.
        super(context, looper, 308, settings, connectionCallbacks, listener);
    }

    @Override
    @NonNull
    public final String r() {
        return "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
    }

    @Override
    @NonNull
    public final String s() {
        return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
    }

    @Override
    @Nullable
    public final IInterface f(IBinder iBinder) {
        c_2 moduleInstallService;
        // A null binder yields null instead of a proxy.
        if (iBinder == null) {
            moduleInstallService = null;
        } else {
            // The descriptor must match the string returned by r(); a binder in the same process
            // returns its local c_2 directly, while a remote one is wrapped in a new c_2 proxy.
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
            if (localInterface instanceof c_2) {
                moduleInstallService = (c_2) localInterface;
            } else {
                moduleInstallService = new c_2(iBinder);
            }
        }
        return moduleInstallService;
    }

    @Override
    public final boolean U() {
        return true;
    }

    @Override
    public final Feature[] i() {
        return ApiFeatures.MODULE_INSTALL_FEATURES;
    }

    @Override
    public final int L() {
        // Fixed value reported to the base class; changing it changes what the base client
        // receives from this override.
        return 17895000;
    }

    @Override
    public final boolean v() {
        return true;
    }
}

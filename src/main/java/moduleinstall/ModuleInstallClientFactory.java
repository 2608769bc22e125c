/*
 * Builds the ModuleInstallClient when the API framework asks for one, forwarding the context,
 * looper, settings and both connection callbacks unchanged.
 */
package moduleinstall;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.a_2.a_3;
import com.google.android.gms.common.api.a_2.d_2.d_3;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import callbacks.ConnectionCallback;
import settings.ClientConfig;

/**
 * Factory that creates {@link ModuleInstallClient} instances.
 */
public final class ModuleInstallClientFactory extends a_3 {
    @Override
    public final a_2.f_2 b(Context context, Looper looper, ClientConfig clientSettings, Object apiOptions,
                               ConnectionCallback connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // apiOptions must be a d_3, or this cast throws ClassCastException.
        d_3 moduleInstallOptions = (d_3) apiOptions;
        // Each call returns a new client; nothing is cached between calls.
        return new ModuleInstallClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}

// Device-id SDK (outside code): binds a vendor's id service and reads the id through an adapter.
package deviceid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kuaishou.romid.inlet.IdBinderAdapter;

/** Binds the service of the intent, reads the id once it connects, then unbinds. */
public final class ServiceBinder {

    private ServiceBinder() {
    }

    public static void bind(Context context, Intent intent, IdCallback callback, IdBinderAdapter adapter) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    callback.onSuccess(adapter.readId(service));
                } catch (Throwable error) {
                    callback.onFailure(error);
                } finally {
                    try {
                        app.unbindService(this);
                    } catch (Throwable ignored) {
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        boolean bound;
        try {
            bound = app.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Throwable error) {
            callback.onFailure(error);
            return;
        }
        if (!bound) {
            callback.onFailure(new IllegalStateException("id service not bound: " + intent));
        }
    }
}

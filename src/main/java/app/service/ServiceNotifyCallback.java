/*
 * Defines a Binder callback type with no methods of its own, so it serves as a handle passed
 * through ServiceConnectContract calls. The stub attaches itself under DESCRIPTOR and answers only
 * the interface query. asInterface returns the local object in the same process, or wraps a
 * foreign binder in a proxy that just holds it.
 */
package app.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ServiceNotifyCallback extends IInterface {
    public abstract class ServiceNotifyCallbackStub extends Binder implements ServiceNotifyCallback {
        public static final String DESCRIPTOR = "com.kwai.plugin.dva.component.service.ServiceNotifyCallback";

        /**
         * Registering under DESCRIPTOR lets queryLocalInterface return this object when the binder
         * is local, so no proxy is created.
         */
        public ServiceNotifyCallbackStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ServiceNotifyCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ServiceNotifyCallback) {
                return (ServiceNotifyCallback) iInterface;
            } else {
                return new ServiceNotifyCallbackProxy(binder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only the descriptor query is handled here; any other code goes to Binder.onTransact.
            if (code != INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }

        public static class ServiceNotifyCallbackProxy implements ServiceNotifyCallback {
            public static ServiceNotifyCallback sDefaultImpl;

            /**
             * The wrapped binder, returned by asBinder so the same handle can be written into a
             * Parcel again.
             */
            public IBinder remote;

            public ServiceNotifyCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}

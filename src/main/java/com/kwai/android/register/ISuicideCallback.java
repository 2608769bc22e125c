/*
 * Binder plumbing for a callback with one method and no arguments. Stub.asInterface gives the
 * same-process object itself or a Proxy around a remote binder. The Proxy's onSuicide sends only
 * the interface token under TRANSACTION_onSuicide, and Stub.onTransact checks the token and calls
 * the implementation.
 */
package com.kwai.android.register;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder callback the suicide-process service calls just before its process ends. */
public interface ISuicideCallback extends IInterface {

    void onSuicide() throws RemoteException;

    abstract class Stub extends Binder implements ISuicideCallback {
        private static final String DESCRIPTOR = "com.kwai.android.register.ISuicideCallback";
        /**
         * The only method's code: the proxy sends it and onTransact compares against it, so both
         * ends must agree on it.
         */
        static final int TRANSACTION_onSuicide = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISuicideCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Same-process callers get the Stub directly, so onSuicide then runs on the caller's
            // thread with no transaction.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISuicideCallback) {
                return (ISuicideCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_onSuicide) {
                // Rejects a call whose leading token is not DESCRIPTOR with SecurityException
                // before onSuicide runs.
                data.enforceInterface(DESCRIPTOR);
                onSuicide();
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ISuicideCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onSuicide() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a blocking call that returns only after the remote
                    // onSuicide finishes, and readException then rethrows any exception it
                    // reported.
                    remote.transact(TRANSACTION_onSuicide, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

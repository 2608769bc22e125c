/*
 * Defines a Binder IPC contract for starting and binding services and for adding or removing
 * notification callbacks, with every call keyed by an int franchisee value. A caller gets an
 * implementation through ServiceConnectStub.asInterface: in the same process it receives the stub
 * object itself, otherwise a ServiceConnectProxy that writes the arguments into a Parcel and sends
 * them with IBinder.transact. On the receiving side, ServiceConnectStub.onTransact reads the
 * Parcel back in the same order, calls the abstract method a subclass supplies, and writes the
 * result to the reply. Proxy and stub must agree on the transaction codes, the interface token and
 * the argument order.
 */
package app.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ServiceConnectContract extends IInterface {

    /**
     * Every call carries the franchisee int first, and the stub reads it first, before the Intent
     * or callback.
     */
    void addCallback(int franchisee, ServiceNotifyCallback callback) throws RemoteException;

    IBinder bindService(int franchisee, Intent intent) throws RemoteException;

    void removeCallback(int franchisee, ServiceNotifyCallback callback) throws RemoteException;

    boolean startService(int franchisee, Intent intent) throws RemoteException;

    /**
     * Server-side base class: a subclass supplies the four methods, and onTransact dispatches
     * incoming transactions to them.
     */
    abstract class ServiceConnectStub extends Binder implements ServiceConnectContract {
        public static final String DESCRIPTOR = "com.kwai.plugin.dva.component.service.ServiceConnectContract";

        /**
         * The proxy sends the literals 1 to 4 for these codes, so the numbering on both sides must
         * stay aligned.
         */
        public static final int TRANSACTION_bindService = 1;

        public static final int TRANSACTION_startService = 2;

        public static final int TRANSACTION_addCallback = 3;

        public static final int TRANSACTION_removeCallback = 4;

        /**
         * attachInterface lets queryLocalInterface find this object under DESCRIPTOR, so
         * in-process callers skip Parcel marshalling.
         */
        public ServiceConnectStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the fallback that proxies use when a transaction is not handled remotely; it is
         * null until sDefaultImpl is assigned.
         */
        public static ServiceConnectContract getDefaultImpl() {
            return ServiceConnectProxy.sDefaultImpl;
        }

        /**
         * A null binder yields null; a local binder registered under DESCRIPTOR is returned as it
         * is; any other binder is wrapped in a new ServiceConnectProxy.
         */
        public static ServiceConnectContract asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(ServiceConnectStub.DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ServiceConnectContract) {
                return (ServiceConnectContract) ((Object) iInterface);
            } else {
                return new ServiceConnectProxy(binder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_bindService: {
                    // enforceInterface checks the interface token the proxy writes first, and
                    // rejects parcels meant for another interface.
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in Java's left-to-right order: franchisee, then a
                    // presence flag, then the Intent only when the flag is nonzero, matching how
                    // the proxy writes a null Intent as 0.
                    IBinder binder = bindService(data.readInt(),
                            data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null);
                    // The no-exception marker must come before the result, because the proxy calls
                    // readException before it reads the binder.
                    reply.writeNoException();
                    reply.writeStrongBinder(binder);
                    return true;
                }
                case TRANSACTION_startService: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = startService(data.readInt(),
                            data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false; the proxy treats any
                    // nonzero value as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_addCallback:
                    data.enforceInterface(DESCRIPTOR);
                    addCallback(data.readInt(),
                            ServiceNotifyCallback.ServiceNotifyCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_removeCallback:
                    data.enforceInterface(DESCRIPTOR);
                    removeCallback(data.readInt(),
                            ServiceNotifyCallback.ServiceNotifyCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // The interface query is answered with DESCRIPTOR alone, without reading any
                // arguments.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unknown codes fall back to Binder.onTransact, which handles the remaining
                    // system codes or returns false.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side: each method writes its arguments into a Parcel in the order onTransact
         * reads them, then sends the Parcel through the remote binder.
         */
        public static class ServiceConnectProxy implements ServiceConnectContract {

            /**
             * Optional fallback implementation, used when remote.transact reports a code as
             * unhandled.
             */
            public static ServiceConnectContract sDefaultImpl;
            public IBinder remote;
            public ServiceConnectProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean startService(int franchisee, Intent intent) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, whether the call
                // succeeds, throws or uses the fallback.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Same string as DESCRIPTOR, which the stub's enforceInterface checks.
                    _data.writeInterfaceToken("com.kwai.plugin.dva.component.service.ServiceConnectContract");
                    _data.writeInt(franchisee);
                    // A flag of 1 followed by the Intent, or 0 alone, lets the stub rebuild a null
                    // Intent as null.
                    if (intent != null) {
                        _data.writeInt(1);
                        intent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 2 is TRANSACTION_startService.
                    boolean _result = remote.transact(2, _data, _reply, 0);
                    // transact returns false when the remote side did not handle the code; if a
                    // default implementation is set, it takes the call, otherwise the reply is
                    // read as usual.
                    if (!_result && ServiceConnectStub.getDefaultImpl() != null) {
                        return ServiceConnectStub.getDefaultImpl().startService(franchisee, intent);
                    } else {
                        // readException rethrows an exception written by the remote side; after
                        // writeNoException it simply returns, and the int result follows.
                        _reply.readException();
                        return _reply.readInt() != 0;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder bindService(int franchisee, Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.kwai.plugin.dva.component.service.ServiceConnectContract");
                    _data.writeInt(franchisee);
                    if (intent != null) {
                        _data.writeInt(1);
                        intent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 1 is TRANSACTION_bindService; the reply holds the binder returned by
                    // the remote bindService, which may be null.
                    boolean _result = remote.transact(1, _data, _reply, 0);
                    if (!_result && ServiceConnectStub.getDefaultImpl() != null) {
                        return ServiceConnectStub.getDefaultImpl().bindService(franchisee, intent);
                    } else {
                        _reply.readException();
                        return _reply.readStrongBinder();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addCallback(int franchisee, ServiceNotifyCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.kwai.plugin.dva.component.service.ServiceConnectContract");
                    _data.writeInt(franchisee);
                    // A null callback is sent as a null binder, which the stub's asInterface turns
                    // back into null.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Code 3 is TRANSACTION_addCallback; the reply carries only the exception
                    // status.
                    boolean _result = remote.transact(3, _data, _reply, 0);
                    if (!_result && ServiceConnectStub.getDefaultImpl() != null) {
                        ServiceConnectStub.getDefaultImpl().addCallback(franchisee, callback);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeCallback(int franchisee, ServiceNotifyCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.kwai.plugin.dva.component.service.ServiceConnectContract");
                    _data.writeInt(franchisee);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Code 4 is TRANSACTION_removeCallback; as with addCallback, the reply holds
                    // only the exception status.
                    boolean _result = remote.transact(4, _data, _reply, 0);
                    if (!_result && ServiceConnectStub.getDefaultImpl() != null) {
                        ServiceConnectStub.getDefaultImpl().removeCallback(franchisee, callback);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder rather than the proxy, so passing this
                // interface across processes sends the original binder.
                return remote;
            }
        }
    }

}

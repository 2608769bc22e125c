/*
 * Carries the four processor calls across processes over Binder. A caller gets a Proxy from
 * Stub.asInterface, and each Proxy method writes the interface token, its arguments and the
 * deliver map into a Parcel, then sends it under that method's transaction code. Stub.onTransact
 * on the receiving side checks the token, reads the fields back in the same order and calls the
 * implementation. writeMap and readMap are the one map encoding both ends share, so a change to
 * either must be matched in the other.
 */
package com.kwai.android.register;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

/**
 * Binder interface between the push processes: one process hands command, click and notification
 * payloads to the process that runs the push chains, and registers for the suicide notice.
 */
public interface IMultiProcessProcessorInterface extends IInterface {

    void commandProcess(String data, int channelIndex, Map<String, String> deliverMap) throws RemoteException;

    void clickProcess(String data, boolean isPassThrough, int channelIndex, Map<String, String> deliverMap)
            throws RemoteException;

    void notificationProcess(String data, int channelIndex, Map<String, String> deliverMap) throws RemoteException;

    void registerSuicideCallback(ISuicideCallback callback) throws RemoteException;

    /**
     * The receiving end: an implementation extends this class, and incoming transactions reach
     * onTransact, which dispatches to the implementation's methods.
     */
    abstract class Stub extends Binder implements IMultiProcessProcessorInterface {
        /**
         * Interface token that the proxy writes first into every call and enforceInterface checks,
         * so both ends must use this exact string.
         */
        private static final String DESCRIPTOR = "com.kwai.android.register.IMultiProcessProcessorInterface";
        /**
         * Each method's code is its offset from FIRST_CALL_TRANSACTION; the proxy sends these
         * values and onTransact switches on them, so both ends must agree on each one.
         */
        static final int TRANSACTION_commandProcess = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_clickProcess = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_notificationProcess = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_registerSuicideCallback = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it when caller and implementation share a process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IMultiProcessProcessorInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process this returns the Stub itself, so calls go straight to the
            // implementation without parcels; otherwise the binder is remote and is wrapped in a
            // Proxy.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IMultiProcessProcessorInterface) {
                return (IMultiProcessProcessorInterface) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_commandProcess: {
                    // Throws SecurityException when the caller's leading token is not DESCRIPTOR,
                    // before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // Reads in the order the proxy writes: payload string, channel index, then the
                    // deliver map.
                    String payload = data.readString();
                    int channelIndex = data.readInt();
                    commandProcess(payload, channelIndex, readMap(data));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clickProcess: {
                    data.enforceInterface(DESCRIPTOR);
                    String payload = data.readString();
                    // The proxy encodes the flag as 1 or 0, and any nonzero int reads as true.
                    boolean passThrough = data.readInt() != 0;
                    int channelIndex = data.readInt();
                    clickProcess(payload, passThrough, channelIndex, readMap(data));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notificationProcess: {
                    data.enforceInterface(DESCRIPTOR);
                    String payload = data.readString();
                    int channelIndex = data.readInt();
                    notificationProcess(payload, channelIndex, readMap(data));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerSuicideCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder from the proxy comes back as a null callback, because
                    // asInterface returns null for it.
                    registerSuicideCallback(ISuicideCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Writes the size, then a key and a value string for each entry, and writes null as size
         * -1; for a map of "a" to "1" the parcel holds 1, "a", "1".
         */
        static void writeMap(Parcel parcel, Map<String, String> map) {
            if (map == null) {
                parcel.writeInt(-1);
                return;
            }
            parcel.writeInt(map.size());
            for (Map.Entry<String, String> entry : map.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeString(entry.getValue());
            }
        }

        static Map<String, String> readMap(Parcel parcel) {
            // A size of -1 skips the loop, so the receiver always gets a map, which is empty for
            // both a null and an empty map.
            int size = parcel.readInt();
            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < size; i++) {
                map.put(parcel.readString(), parcel.readString());
            }
            return map;
        }

        /**
         * Sender side: wraps a remote binder and turns each interface call into one synchronous
         * transaction.
         */
        private static class Proxy implements IMultiProcessProcessorInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void commandProcess(String payload, int channelIndex, Map<String, String> deliverMap)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Token first, then the fields in exactly the order onTransact reads them; any
                    // mismatch makes the receiver read the wrong values.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(payload);
                    data.writeInt(channelIndex);
                    writeMap(data, deliverMap);
                    // Flags 0 makes the call block until the remote side has run the method and
                    // written its reply.
                    remote.transact(TRANSACTION_commandProcess, data, reply, 0);
                    // Rethrows an exception the remote side wrote into the reply in place of
                    // writeNoException.
                    reply.readException();
                } finally {
                    // Both parcels return to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clickProcess(String payload, boolean isPassThrough, int channelIndex,
                    Map<String, String> deliverMap) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(payload);
                    data.writeInt(isPassThrough ? 1 : 0);
                    data.writeInt(channelIndex);
                    writeMap(data, deliverMap);
                    remote.transact(TRANSACTION_clickProcess, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notificationProcess(String payload, int channelIndex, Map<String, String> deliverMap)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(payload);
                    data.writeInt(channelIndex);
                    writeMap(data, deliverMap);
                    remote.transact(TRANSACTION_notificationProcess, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerSuicideCallback(ISuicideCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_registerSuicideCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

/*
 * Binder interface for a remote device id service with three string queries. Stub.asInterface
 * turns an IBinder into an IDeviceIdService, returning the local object when it lives in the same
 * process. Otherwise it wraps the binder in Proxy2, which marshals each call into a Parcel, sends
 * it with transact and reads the string reply.
 */
package app.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface {
    String getDeviceId() throws RemoteException;
    String getDeviceIdFor(String key) throws RemoteException;
    String getDeviceIdByKey(String key) throws RemoteException;

    abstract class Stub extends Binder implements IDeviceIdService {

        /**
         * Written as the interface token of every request and used to find a local implementation,
         * so it must match the remote side exactly.
         */
        public static final String DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService";

        /**
         * Codes follow FIRST_CALL_TRANSACTION in the order getDeviceId, getDeviceIdByKey,
         * getDeviceIdFor, which is not the declaration order above. They must match the service's
         * own numbering.
         */
        public static final int TRANSACTION_getDeviceId = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_getDeviceIdByKey = IBinder.FIRST_CALL_TRANSACTION + 1;
        public static final int TRANSACTION_getDeviceIdFor = IBinder.FIRST_CALL_TRANSACTION + 2;

        public static IDeviceIdService asInterface(IBinder binder) {
            // A null binder yields null rather than a proxy.
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IDeviceIdService) {
                return (IDeviceIdService) iInterface;
            }
            return new Proxy2(binder);
        }

        public static class Proxy2 implements IDeviceIdService {

            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes this a blocking two-way call, and readException rethrows any
                    // exception the service reported before the string is read.
                    remote.transact(TRANSACTION_getDeviceId, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels go back to the pool on every path, including a thrown
                    // RemoteException.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getDeviceIdByKey(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The key is the only argument and is written after the token.
                    data.writeString(key);
                    remote.transact(TRANSACTION_getDeviceIdByKey, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getDeviceIdFor(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    remote.transact(TRANSACTION_getDeviceIdFor, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

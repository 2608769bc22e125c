/*
 * Client side of the IdsSupplier binder interface for a service in another process. Each call
 * writes the interface token, sends the matching transaction code from IdsSupplierStub through the
 * remote binder, rethrows any exception the service reported, then reads the reply. Both parcels
 * are recycled in finally, so they go back to the pool even when transact or readException throws.
 */
package ids.creator;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class IdsSupplierProxy implements IdsSupplier {
    public IBinder remote;
    public static IdsSupplier sDefaultImpl;

    /**
     * CONSTRUCTOR
     */
    public IdsSupplierProxy(IBinder remote) {
        this.remote = remote;
    }


    @Override
    public boolean isTrackingLimited() throws RemoteException {
        Object plugin = PatchProxy.apply(null, this, IdsSupplierProxy.class, "1");
        if (plugin != PatchProxyResult.class) {
            return (boolean) plugin;
        }

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.android.creator.IdsSupplier");
            // Flag 0 makes this a blocking two-way call, so the reply parcel is filled before
            // transact returns.
            this.remote.transact(IdsSupplierStub.TRANSACTION_isTrackingLimited, data, reply, 0);
            reply.readException();
            // The flag travels as an int, and any non-zero value means true, so both 1 and -1 give
            // true.
            boolean v = 0 != reply.readInt();
            return v;
        } finally {
            reply.recycle();
            data.recycle();
        }

    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public String getIdentifier() throws RemoteException {
        Object plugin = PatchProxy.apply(null, this, IdsSupplierProxy.class, "2");
        if (plugin != PatchProxyResult.class) {
            return (String) plugin;
        }

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.android.creator.IdsSupplier");
            this.remote.transact(IdsSupplierStub.TRANSACTION_getIdentifier, data, reply, 0);
            reply.readException();
            String result = reply.readString();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }

    }
}

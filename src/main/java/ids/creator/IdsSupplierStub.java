/*
 * Service-side base for IdsSupplier, and the factory that clients use to obtain one. DESCRIPTOR
 * and the transaction codes 1 and 3 must match what IdsSupplierProxy writes.
 */
package ids.creator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public abstract class IdsSupplierStub extends Binder implements IdsSupplier {
    public static final String DESCRIPTOR = "com.android.creator.IdsSupplier";
    public static final int TRANSACTION_isTrackingLimited = 1;
    public static final int TRANSACTION_getIdentifier = 3;

    /**
     * CONSTRUCTOR
     */
    public IdsSupplierStub() {
        // Registering this object under the descriptor lets queryLocalInterface on it return the
        // object itself.
        this.attachInterface(this, "com.android.creator.IdsSupplier");
    }

    public static IdsSupplier asInterface(IBinder binder) {
        Object plugin = PatchProxy.applyOneRefs(binder, null, IdsSupplierStub.class, "1");
        if (plugin != PatchProxyResult.class) {
            return (IdsSupplier) plugin;
        }
        if (binder == null) {
            return null;
        } else {
            IInterface iInterface = binder.queryLocalInterface("com.android.creator.IdsSupplier");
            // A same-process binder yields the local object directly; any other binder is wrapped
            // in an IdsSupplierProxy.
            return (IdsSupplier) ((iInterface == null || !(iInterface instanceof IdsSupplier)) ? new IdsSupplierProxy(binder) : iInterface);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}

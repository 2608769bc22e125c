/*
 * Reads the identifier from a binder for the "com.android.creator" service by converting it with
 * IdsSupplierStub.asInterface and calling getIdentifier.
 */
package ids.creator;

import android.os.IBinder;
import android.os.RemoteException;

import com.kuaishou.romid.inlet.IdBinderAdapter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class CreatorIdAdapter implements IdBinderAdapter {
    public final CreatorConnector connector;

    /**
     * CONSTRUCTOR
     */
    public CreatorIdAdapter(CreatorConnector connector) {
        this.connector = connector;
    }

    @Override
    public String readId(IBinder service) throws IllegalStateException, RemoteException {

        Object plugin = PatchProxy.applyOneRefs(service, this, CreatorIdAdapter.class, "1");
        if (plugin != PatchProxyResult.class) {
            return (String) plugin;
        }

        IdsSupplier supplier = IdsSupplierStub.asInterface(service);
        // asInterface returns null only for a null binder, so a missing service shows up here as
        // IllegalStateException rather than as a null id.
        if (supplier == null) {
            throw new IllegalStateException("IdsSupplier is null");
        } else {
            return supplier.getIdentifier();
        }
    }
}

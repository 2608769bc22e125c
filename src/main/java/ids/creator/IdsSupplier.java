/*
 * Binder interface that exposes a tracking-limited flag and an identifier string across processes.
 */
package ids.creator;

import android.os.IInterface;
import android.os.RemoteException;

public interface IdsSupplier extends IInterface {

    boolean isTrackingLimited() throws RemoteException;

    String getIdentifier() throws RemoteException;
}

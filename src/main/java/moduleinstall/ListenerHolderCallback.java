package moduleinstall;

import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.common.moduleinstall.internal.d_2;

/**
 * Passes module install status updates from the service to a listener holder,
 * which notifies InstallStatusListener instances.
 */
public final class ListenerHolderCallback extends d_2 {
    public final com.google.android.gms.common.api.internal.d_2 listenerHolder;

    public ListenerHolderCallback(com.google.android.gms.common.api.internal.d_2 listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void m0(ModuleInstallStatusUpdate statusUpdate) {
        // A new notifier is built for each update and keeps it in a final field, so one update's
        // notifier never carries another update.
        StatusUpdateNotifier notifier = new StatusUpdateNotifier(this, statusUpdate);
        listenerHolder.c(notifier);
    }
}

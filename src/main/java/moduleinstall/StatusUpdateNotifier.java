/*
 * Wraps one ModuleInstallStatusUpdate for delivery: a casts the listener it is given to
 * InstallStatusListener and calls onInstallStatusUpdated with the stored update.
 */
package moduleinstall;

import com.google.android.gms.common.api.internal.d_2.b_2;
import com.google.android.gms.common.moduleinstall.InstallStatusListener;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

/**
 * Notifies a single listener of an install status update.
 */
public final class StatusUpdateNotifier implements b_2 {
    /**
     * The same update instance goes to every listener this notifier is applied to.
     */
    public final ModuleInstallStatusUpdate statusUpdate;

    public StatusUpdateNotifier(ListenerHolderCallback callback,
                                ModuleInstallStatusUpdate statusUpdate) {
        this.statusUpdate = statusUpdate;
    }

    /**
     * A listener of any other type throws ClassCastException here.
     */
    @Override
    public final void a(Object listener) {
        ((InstallStatusListener) listener).onInstallStatusUpdated(statusUpdate);
    }

    @Override
    public final void b() {
        // No-op
    }
}

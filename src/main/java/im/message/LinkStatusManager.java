/*
 * Relays the IM signal client's send-availability events to registered listeners. startListening
 * registers the inner sendAvailableListener with KwaiSignalClient, and stopListening removes it.
 * While registered, each state change is logged and forwarded to every entry in listeners. An
 * update is passed to the superclass and logged, and a true update also records a connection
 * through DalveTixConnectTracker. All access to the listener list in this file synchronizes on
 * LinkStatusManager.class.
 */
package im.message;

import com.kwai.chat.sdk.client.SendAvailableStateChangeListener;
import com.kwai.imsdk.internal.signal.KwaiSignalClient;
import com.kwai.robust.PatchProxy;

import applog.ErrorLogger;

import util.CollectionUtils2;

import dalvetix.logging.DalveTixConnectTracker;

import java.util.ArrayList;
import java.util.List;

public class LinkStatusManager {
    public static final String TAG = "LinkStatusManager";

    public SendAvailableStateChangeListener sendAvailableListener = new SendAvailableStateChangeListener() {
        @Override
        public void onSendAvailableStateChanged(boolean isAvailable) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(isAvailable, this, getClass(), "2")) {
                return;
            }
            // The lock is the class object, not this instance, so every manager shares one lock.
            // Listeners are called while it is held, and addListener or removeListener on another
            // thread waits until forwarding ends.
            synchronized (LinkStatusManager.class) {
                if (!CollectionUtils2.isEmpty(LinkStatusManager.this.listeners)) {
                    for (SendAvailableStateChangeListener listener : LinkStatusManager.this.listeners) {
                        listener.onSendAvailableStateChanged(isAvailable);
                    }
                }
            }
            ErrorLogger.info(LinkStatusManager.TAG, "send available change: " + isAvailable);
        }

        @Override
        public void onSendAvailableStateUpdated(boolean isAvailable) {
            // The condition is inverted: the body runs unless PatchProxy is supported and reports
            // the call handled.
            if ((!PatchProxy.isSupport(getClass()) || !PatchProxy.applyVoidOneRefs(isAvailable, this, getClass(), "1"))) {
                super.onSendAvailableStateUpdated(isAvailable);
                ErrorLogger.info(LinkStatusManager.TAG, "send available updated: " + isAvailable);
                if (isAvailable) {
                    // Only a true update is tracked as connected. A false update is just logged.
                    DalveTixConnectTracker.logConnected();
                }
            }
        }
    };
    /**
     * Mutated only inside the class-locked add and remove. The field is public, so any other
     * writer bypasses that lock.
     */
    public List<SendAvailableStateChangeListener> listeners = new ArrayList<>();

    public void startListening() {
        // applyVoid returns true when PatchProxy has handled the call, and then no registration
        // happens.
        if (!PatchProxy.applyVoid(null, this, LinkStatusManager.class, "1")) {
            KwaiSignalClient.getInstance().setSendAvailableStateChangeListener(this.sendAvailableListener);
        }
    }

    public void stopListening() {
        if (!PatchProxy.applyVoid(null, this, LinkStatusManager.class, "2")) {
            KwaiSignalClient.getInstance().cancelSendAvailableStateChangeListener(this.sendAvailableListener);
        }
    }

    public void addListener(SendAvailableStateChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, LinkStatusManager.class, "3")) {
            return;
        }
        synchronized (LinkStatusManager.class) {
            // The contains check, which uses equals, keeps each listener at most once. Adding a
            // duplicate is a no-op.
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }
    }

    public void removeListener(SendAvailableStateChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, LinkStatusManager.class, "4")) {
            return;
        }
        synchronized (LinkStatusManager.class) {
            // Removing a listener that is not present does nothing. Otherwise ArrayList.remove
            // drops its single entry.
            if (this.listeners.contains(listener)) {
                this.listeners.remove(listener);
            }
        }
    }

}

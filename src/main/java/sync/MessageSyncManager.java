package sync;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the message data in step while the IM session is logged in: between start and stop, each
 * refresh asks the registered syncers to pull what changed.
 */
public final class MessageSyncManager {

    /** Pulls one kind of message data (conversations, unread counts...). */
    public interface Syncer {
        void sync();
    }

    private static final MessageSyncManager INSTANCE = new MessageSyncManager();

    private final List<Syncer> syncers = new CopyOnWriteArrayList<>();
    private volatile boolean started;

    private MessageSyncManager() {
    }

    public static MessageSyncManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Runs every syncer; does nothing while stopped. */
    public void refresh() {
        if (!started) {
            return;
        }
        for (Syncer syncer : syncers) {
            syncer.sync();
        }
    }
}

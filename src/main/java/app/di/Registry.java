package app.di;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.plugin.Service2;

/**
 * Caches one {@link Service2} holder per id; a missing one is made by the {@link Creator}. Holders
 * that only have a stand-in are kept apart and asked for again next time.
 */
public class Registry<BASE> {

    private final Map<Integer, Service2> holders = new ConcurrentHashMap<>();
    private final Map<Integer, Service2> stubs = new ConcurrentHashMap<>();
    private final Creator creator;

    public Registry(Creator creator) {
        this.creator = creator;
    }

    @Nullable
    public <T extends BASE> T getPlugin(int id) {
        Service2 holder = resolve(id);
        return holder != null ? holder.<T>getPlugin() : null;
    }

    @Nullable
    public <T extends BASE> T getService(int id) {
        Service2 holder = resolve(id);
        return holder != null ? holder.<T>getService() : null;
    }

    private Service2 resolve(int id) {
        Service2 holder = holders.get(id);
        if (holder != null) {
            return holder;
        }
        synchronized (holders) {
            holder = holders.get(id);
            if (holder != null) {
                return holder;
            }
            holder = creator.create(id);
            if (holder == null) {
                return stubs.get(id);
            }
            if (holder.isStub()) {
                Service2 earlier = stubs.putIfAbsent(id, holder);
                return earlier != null ? earlier : holder;
            }
            holders.put(id, holder);
            return holder;
        }
    }

    /** Makes the holder for an id, or returns null when there is none. */
    public interface Creator {
        Service2 create(Integer id);
    }
}

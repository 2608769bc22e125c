/*
 * Caches service holders per integer id and creates missing ones through a caller-supplied
 * Creator. resolveHolder is the one lookup path behind getService and getPlugin. Real holders are
 * cached in singletons for good. StubServiceHolder results are kept in plugins only as a fallback,
 * so an id that has only a stub is offered to the creator again on every lookup.
 */
package app.di;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.service.ServiceHolder;
import app.service.StubServiceHolder;

/**
 * ServiceRegistry
 * <p>
 * 按 id 缓存 holder，缺失时通过 Creator 创建。
 */

@SuppressWarnings({"unchecked", "rawtypes"})
public class ServiceRegistry<BASE> {


    /** singleton */
    public final Map<Integer, ServiceHolder> singletons = new ConcurrentHashMap<>(512);

    /** stub holder */
    public final Map<Integer, ServiceHolder> plugins = new ConcurrentHashMap<>(128);

    /** 按需查询 */
    public final Creator creator;

    public final Set<Integer> loadingIds = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());

    public ServiceRegistry(Creator creator) {
        this.creator = creator;
    }


    @Nullable
    public <T extends BASE> T getService(@NonNull Integer id) {
        ServiceHolder<T> holder = resolveHolder(id);
        return holder != null ? holder.getService() : null;
    }

    @Nullable
    public <T extends BASE> T getPlugin(Integer id) {
        ServiceHolder<T> creator = resolveHolder(id);
        return creator != null ? creator.getPlugin() : null;
    }


    // This is a lock-free read first. On a miss, all creation is serialized on the singletons map
    // and the map is checked again, so two threads never create and store two holders for one id.
    public final <T extends BASE> ServiceHolder<T> resolveHolder(Integer id) {
        ServiceHolder holder = singletons.get(id);
        if (holder != null) {
            return holder;
        }
        synchronized (singletons) {
            holder = singletons.get(id);
            if (holder != null) {
                return holder;
            }
            holder = creator.create(id);
            if (holder != null) {
                // The first stub cached for an id is kept, and a newer stub from the creator is
                // dropped in its favour.
                if (holder instanceof StubServiceHolder) {
                    //在没有找到仍然不可使用的情况下，强制使用之前的plugin
                    if (plugins.containsKey(id)) {
                        holder = plugins.get(id);
                    } else {
                        plugins.put(id, holder);
                    }
                } else {
                    singletons.put(id, holder);
                }
            } else {
                //没有找到插件时，使用之前的plugin
                holder = plugins.get(id);
            }
            // This is null when the creator found nothing and no stub was cached for the id
            // earlier.
            return holder;
        }
    }

    public interface Creator {

        ServiceHolder create(Integer id);

    }


}

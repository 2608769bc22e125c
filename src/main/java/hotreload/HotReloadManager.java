/*
 * A lazily created singleton that keeps, for each string key, a set of weak references to reload
 * handlers. register adds a reference to its key's set, and unregister removes it and clears it;
 * empty keys and null references are ignored.
 */
package hotreload;

import android.text.TextUtils;

import handler.ReloadHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HotReloadManager {
    public static final String TAG = "HotReloadManager";
    public static volatile HotReloadManager instance;

    public Map<String, Set<WeakReference<ReloadHandler>>> listenersByKey = new HashMap<>();

    /**
     * Double-checked locking: the volatile field lets other threads see the instance only once it
     * is fully constructed.
     */
    public static HotReloadManager getInstance() {
        if (instance == null) {
            synchronized (HotReloadManager.class) {
                if (instance == null) {
                    instance = new HotReloadManager();
                }
            }
        }
        return instance;
    }

    public void register(String key, WeakReference<ReloadHandler> ref){
        if (TextUtils.isEmpty(key) || ref == null)
            return;
        Set<WeakReference<ReloadHandler>> refSet = listenersByKey.get(key);
        if (refSet == null){
            refSet = new HashSet<>();
        }
        refSet.add(ref);
        listenersByKey.put(key, refSet);
    }

    public void unregister(String key, WeakReference<ReloadHandler> ref) {
        if (TextUtils.isEmpty(key) || ref == null)
            return;
        Set<WeakReference<ReloadHandler>> refSet = listenersByKey.get(key);
        // WeakReference keeps Object identity equality, so only the same reference object that was
        // registered is found; a new reference to the same handler does not match.
        if (refSet != null && refSet.contains(ref)){
            refSet.remove(ref);
            ref.clear();
        }
    }

}

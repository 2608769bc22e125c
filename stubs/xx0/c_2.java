// Switch group of the remote switch-config SDK (outside code): values of one group held in memory, with change listeners.
package xx0;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The switches of one group. Nothing is fetched from a server here: values are those put into the
 * group, and readers get their defaults for the rest.
 */
public class c_2 {

    /** Told when a switch of the group changes. */
    public interface Listener {
        void onChanged(String key, @Nullable f_2 item);
    }

    private final Map<String, f_2> values = new ConcurrentHashMap<>();
    private final Map<String, List<Listener>> listeners = new ConcurrentHashMap<>();

    /** The entry for key, or null when the group has none. */
    @Nullable
    public f_2 g(String key) {
        return key == null ? null : values.get(key);
    }

    /** The value of key as typeOfT, or defaultValue. */
    public <T> T a(String key, Type typeOfT, T defaultValue) {
        f_2 item = g(key);
        return item == null ? defaultValue : item.c(typeOfT, defaultValue);
    }

    /** The value of key as a boolean, or defaultValue. */
    public boolean e(String key, boolean defaultValue) {
        f_2 item = g(key);
        return item == null ? defaultValue : item.a(defaultValue);
    }

    /** Registers a listener for key. */
    public void l(String key, Listener listener) {
        if (key == null || listener == null) {
            return;
        }
        List<Listener> list = listeners.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(key, list);
        }
        list.add(listener);
    }

    /** Removes a listener of key. */
    public void m(String key, Listener listener) {
        List<Listener> list = key == null ? null : listeners.get(key);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Sets (or with null removes) a value and tells the key's listeners. */
    public void put(String key, @Nullable JsonElement value) {
        if (key == null) {
            return;
        }
        f_2 item = value == null ? null : new f_2(value);
        if (item == null) {
            values.remove(key);
        } else {
            values.put(key, item);
        }
        List<Listener> list = listeners.get(key);
        if (list != null) {
            for (Listener listener : list) {
                listener.onChanged(key, item);
            }
        }
    }
}

/*
 * Wraps another switch provider and, once activated, caches switch values in two concurrent maps:
 * strings and JSON in one, and booleans, ints and longs in the other. Before activation every read
 * goes straight to the delegate. On the first cached read of a key it asks the delegate to observe
 * that key. When the delegate reports a change through changeListener, existing entries are
 * overwritten with sentinel markers so the next read fetches the value again. Until setDelegate
 * installs a real source, the default delegate just returns the caller's defaults.
 */
package player;

import android.os.Build;

import com.kwai.player.KwaiSwitchProvider;
import com.kwai.player.SwitchChangeListener;
import com.kwai.video.player.pragma.DebugLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class PlayerGlobalSwitchProvider implements KwaiSwitchProvider {
    public final String TAG = "PlayerGlobalSwitchProvider";
    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built object.
     */
    public static volatile PlayerGlobalSwitchProvider instance;
    public final Map<String, String> stringCache = new ConcurrentHashMap<>();
    public final Map<String, Long> longCache = new ConcurrentHashMap<>();
    /**
     * Marks a stale string entry. It is compared with equals, so any stored string equal to this
     * text counts as stale.
     */
    public final String EMPTY_VALUE = "empty_value";
    // 缓存失效标记，按引用比较
    public final Long EMPTY_LONG = Long.valueOf(-9999999);
    /**
     * Moved from false to true by checkActivation. While it is false, every read skips the caches.
     */
    public AtomicBoolean activated = new AtomicBoolean(false);

    /**
     * Ignores observation and listener calls and returns the caller's default. Reads made before
     * setDelegate therefore yield the defaults.
     */
    public KwaiSwitchProvider delegate = new KwaiSwitchProvider() {
        @Override
        public void addObserverForKey(String s) {

        }

        @Override
        public boolean getBoolean(String s, boolean b) {
            return b;
        }

        @Override
        public int getInt(String s, int i) {
            return i;
        }

        @Override
        public String getJSON(String s, String s2) {
            return s2;
        }

        @Override
        public long getLong(String s, long l) {
            return l;
        }

        @Override
        public String getString(String s, String s2) {
            return s2;
        }

        @Override
        public void setSwitchChangeListener(SwitchChangeListener switchChangeListener) {

        }
    };

    public static PlayerGlobalSwitchProvider getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (PlayerGlobalSwitchProvider.class) {
                if (instance == null) {
                    DebugLog.i("PlayerGlobalSwitchProvider", "PlayerGlobalSwitchProvider getInstance");
                    instance = new PlayerGlobalSwitchProvider();
                }
            }
        }
        return instance;
    }

    public void checkActivation(long userId) {
        // Activation needs a userId above the delegate's activeSwitchOptAfterN value, with 0 as
        // its default. compareAndSet lets only the first qualifying call log. With a threshold of
        // 100, a userId of 150 activates and 80 does not.
        if (userId > delegate.getLong("activeSwitchOptAfterN", 0) && activated.compareAndSet(false, true)) {
            DebugLog.i("PlayerGlobalSwitchProvider", "active!");
        }
    }

    public void setDelegate(KwaiSwitchProvider delegate) {
        // Registers the listener on each delegate that is installed. The caches are not cleared
        // when the delegate changes.
        this.delegate = delegate;
        this.delegate.setSwitchChangeListener(changeListener);
    }

    @Override
    public boolean getBoolean(String s, boolean b) {
        if (!activated.get()) {
            return delegate.getBoolean(s, b);
        }
        // Booleans are stored in longCache as 1 or 0. A missing entry means this is the first
        // read, so observation is requested before fetching.
        Long cache = longCache.get(s);
        if (cache == null) {
            delegate.addObserverForKey(s);
            DebugLog.d(TAG, " addObserverForKey:" + s);
            boolean serviceSwitch = delegate.getBoolean(s, b);
            longCache.put(s, serviceSwitch ? 1L : 0L);
            return serviceSwitch;
        } else if (cache != EMPTY_LONG) {
            return cache == 1;
        } else {
            boolean serviceSwitch = delegate.getBoolean(s, b);
            longCache.put(s, serviceSwitch ? 1L : 0L);
            return serviceSwitch;
        }
    }

    @Override
    public int getInt(String s, int i) {
        if (!activated.get()) {
            return delegate.getInt(s, i);
        }
        Long cache = longCache.get(s);
        if (cache == null) {
            delegate.addObserverForKey(s);
            DebugLog.d(TAG, " addObserverForKey:" + s);
            int serviceSwitch = delegate.getInt(s, i);
            longCache.put(s, (long) serviceSwitch);
            return serviceSwitch;
        } else if (cache != EMPTY_LONG) {
            return (int) (long) cache;
        } else {
            int serviceSwitch = delegate.getInt(s, i);
            longCache.put(s, (long) serviceSwitch);
            return serviceSwitch;
        }
    }

    @Override
    public String getJSON(String s, String s2) {
        if (!activated.get()) {
            return delegate.getJSON(s, s2);
        }
        String cache = stringCache.get(s);
        if (cache == null) {
            delegate.addObserverForKey(s);
            DebugLog.d(TAG, " addObserverForKey:" + s);
            String serviceSwitch = delegate.getJSON(s, s2);
            // A null result is returned but not cached. The next read then hits the delegate again
            // and requests observation again.
            if (serviceSwitch != null) {
                stringCache.put(s, serviceSwitch);
            }
            return serviceSwitch;
        } else if (!cache.equals(EMPTY_VALUE)) {
            return cache;
        } else {
            String serviceSwitch = delegate.getJSON(s, s2);
            if (serviceSwitch != null) {
                stringCache.put(s, serviceSwitch);
            }
            return serviceSwitch;
        }
    }

    @Override
    public long getLong(String s, long l) {
        if (!activated.get()) {
            return delegate.getLong(s, l);
        }
        Long cache = longCache.get(s);
        if (cache == null) {
            delegate.addObserverForKey(s);
            DebugLog.d(TAG, " addObserverForKey:" + s);
            Long serviceSwitch = delegate.getLong(s, l);
            if (serviceSwitch != null) {
                longCache.put(s, serviceSwitch);
            }
            return serviceSwitch;
        } else if (cache != EMPTY_LONG) {
            return cache;
        } else {
            Long serviceSwitch = delegate.getLong(s, l);
            if (serviceSwitch != null) {
                longCache.put(s, serviceSwitch);
            }
            return serviceSwitch;
        }
    }

    @Override
    public String getString(String s, String s2) {
        if (!activated.get()) {
            return delegate.getString(s, s2);
        }
        String cache = stringCache.get(s);
        if (cache == null) {
            delegate.addObserverForKey(s);
            DebugLog.d(TAG, " addObserverForKey:" + s);
            String serviceSwitch = delegate.getString(s, s2);
            if (serviceSwitch != null) {
                stringCache.put(s, serviceSwitch);
            }
            return serviceSwitch;
        } else if (!cache.equals(EMPTY_VALUE)) {
            return cache;
        } else {
            String serviceSwitch = delegate.getString(s, s2);
            if (serviceSwitch != null) {
                stringCache.put(s, serviceSwitch);
            }
            return serviceSwitch;
        }

    }

    /**
     * Observation and listener registration on this wrapper are ignored; it registers itself on
     * the delegate through setDelegate.
     */
    @Override
    public void addObserverForKey(String s) {

    }

    @Override
    public void setSwitchChangeListener(SwitchChangeListener switchChangeListener) {

    }

    /**
     * Marks a changed key stale in both maps, since the key alone does not say which map holds it.
     * Keys that were never cached stay absent, so their first read still adds an observer.
     */
    public SwitchChangeListener changeListener = new SwitchChangeListener() {
        @Override
        public void onChanged(String s, String s1) {
            DebugLog.i("PlayerGlobalSwitchProvider", " onChanged key:" + s);
            // Map.replace, which writes only when the key is present, needs API level 24. Older
            // levels do the same check with containsKey followed by put.
            if (Build.VERSION.SDK_INT >= 24) {
                stringCache.replace(s, EMPTY_VALUE);
                longCache.replace(s, EMPTY_LONG);
            } else {
                if (stringCache.containsKey(s)) {
                    stringCache.put(s, EMPTY_VALUE);
                }
                if (longCache.containsKey(s)) {
                    longCache.put(s, EMPTY_LONG);
                }
            }
        }
    };
}

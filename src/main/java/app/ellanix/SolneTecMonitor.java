package app.ellanix;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.lang.ref.WeakReference;

/**
 * Keeps, per page (hash code), the component views under white-screen watch: a view is watched
 * from startMonitor (it appeared) until stopMonitor (it disappeared or the component ended).
 * Views are held weakly, so a dropped view leaves the watch by itself.
 */
public final class SolneTecMonitor {

    private static final Map<Integer, List<Entry>> WATCHED = new HashMap<>();

    private SolneTecMonitor() {
    }

    private static final class Entry {
        final WeakReference<View> view;
        final String bizCode;
        final String framework;
        final String name;

        Entry(View view, String bizCode, String framework, String name) {
            this.view = new WeakReference<>(view);
            this.bizCode = bizCode;
            this.framework = framework;
            this.name = name;
        }
    }

    public static synchronized void startMonitor(int pageHashCode, @Nullable View view, String bizCode, String framework, String name) {
        if (view == null) {
            return;
        }
        stopMonitor(pageHashCode, view);
        List<Entry> entries = WATCHED.get(pageHashCode);
        if (entries == null) {
            entries = new ArrayList<>();
            WATCHED.put(pageHashCode, entries);
        }
        entries.add(new Entry(view, bizCode, framework, name));
    }

    public static synchronized void stopMonitor(int pageHashCode, @Nullable View view) {
        List<Entry> entries = WATCHED.get(pageHashCode);
        if (entries == null) {
            return;
        }
        Iterator<Entry> it = entries.iterator();
        while (it.hasNext()) {
            View watched = it.next().view.get();
            if (watched == null || watched == view) {
                it.remove();
            }
        }
        if (entries.isEmpty()) {
            WATCHED.remove(pageHashCode);
        }
    }
}

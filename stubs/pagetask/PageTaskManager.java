// Stand-in for the page framework's task manager: tasks queued per page id, run when the page asks for them.
package pagetask;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PageTaskManager {

    private static final PageTaskManager INSTANCE = new PageTaskManager();

    private final Map<String, List<Runnable>> tasks = new HashMap<>();
    /** Page hash code -> page name of the pages bound now. */
    private final Map<String, String> boundPages = new HashMap<>();
    private Handler handler;

    private PageTaskManager() {
    }

    public static PageTaskManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String pageId, Runnable task) {
        List<Runnable> list = tasks.get(pageId);
        if (list == null) {
            list = new ArrayList<>();
            tasks.put(pageId, list);
        }
        list.add(task);
    }

    public synchronized void clear(String pageId) {
        tasks.remove(pageId);
    }

    /** Marks the page (by its hash code) as the one now shown under the name. */
    public synchronized void bindPage(String pageHashCode, String pageName) {
        if (pageHashCode != null) {
            boundPages.put(pageHashCode, pageName);
        }
    }

    /** The page left: it is no longer bound and its queued tasks are dropped. */
    public synchronized void unbindPage(String pageHashCode) {
        String pageName = boundPages.remove(pageHashCode);
        if (pageName != null && !boundPages.containsValue(pageName)) {
            tasks.remove(pageName);
        }
    }

    public synchronized boolean isBound(String pageHashCode) {
        return boundPages.containsKey(pageHashCode);
    }

    /** Runs the page's task on the page-task thread, in the order posted. */
    public void post(Runnable task, String pageName) {
        if (task == null) {
            return;
        }
        handler().post(task);
    }

    private synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("page-task");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}

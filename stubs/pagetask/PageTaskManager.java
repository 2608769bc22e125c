// Stand-in for the page framework's task manager: tasks queued per page id, run when the page asks for them.
package pagetask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PageTaskManager {

    private static final PageTaskManager INSTANCE = new PageTaskManager();

    private final Map<String, List<Runnable>> tasks = new HashMap<>();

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

    /** Runs and forgets the tasks queued for the page. */
    public void runAll(String pageId) {
        List<Runnable> list;
        synchronized (this) {
            list = tasks.remove(pageId);
        }
        if (list != null) {
            for (Runnable task : list) {
                task.run();
            }
        }
    }

    public synchronized void clear(String pageId) {
        tasks.remove(pageId);
    }
}

/*
 * Routes match results into render tasks grouped by page name. addRenderTask walks the result's
 * materials, keyed by material type and then by task key, drops null items and hands each list to
 * the page's RenderGroup. RenderGroup keeps one task per task key. It creates a WidgetRenderTask
 * for types 60 and 4 and otherwise reuses the group's ListRenderTask, so the list-rendered items
 * of one page share a single queue.
 */
package render2;

import app.link2.LinkLogger;
import app.match.MatchResult;
import com.kuaishou.link.model.MaterialDataItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * render管理类
 * enqueue，将match获得的结果入队
 */
public class RenderManager {
    public static final String LOG_TAG_PREFIX = "RenderManager-";
    public final Map<String, RenderGroup> groupsByKey = new ConcurrentHashMap();

    /**
     * Holder-class idiom: INSTANCE is created when the holder class is first initialized, on the
     * first getInstance call.
     */
    public static final class RenderManagerHolder {
        public static final RenderManager INSTANCE = new RenderManager();

        public static RenderManager getInstance() {
            return INSTANCE;
        }
    }

    public static RenderManager getInstance() {
        Object proxyResult = PatchProxy.apply(null, null, RenderManager.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (RenderManager) proxyResult;
        }
        return RenderManagerHolder.getInstance();
    }

    //入队操作,将返回的数据通过matchResult解析出来
    public void addRenderTask(MatchResult matchResult) {
        if (PatchProxy.applyVoidOneRefs(matchResult, this, RenderManager.class, "2")) {
            return;
        }
        // A disabled result creates no group and renders nothing.
        if (!matchResult.enabled) {
            LinkLogger.logInfo("RenderManager-addRenderTask need render false");
            return;
        }
        for (Map.Entry<Integer, Map<String, List<MaterialDataItem>>> entry : matchResult.materials.entrySet()) {
            // 只处理物料类型 10、60、80、4
            if (entry != null && entry.getValue() != null && (entry.getKey() == 10 || entry.getKey() == 60 || entry.getKey() == 80 || entry.getKey() == 4)) {
                for (Map.Entry<String, List<MaterialDataItem>> dataEntry : entry.getValue().entrySet()) {
                    // The group is looked up for each task-key entry, so a page's group is created
                    // only on its first accepted entry.
                    RenderGroup renderGroup = groupsByKey.get(matchResult.pageName);
                    if (renderGroup == null) {
                        renderGroup = new RenderGroup();
                        groupsByKey.put(matchResult.pageName, renderGroup);
                    }
                    // Copies the items into a new list so tasks never receive null items.
                    List<MaterialDataItem> filteredItems = new LinkedList<MaterialDataItem>();
                    for (MaterialDataItem item : dataEntry.getValue()) {
                        if (item != null) {
                            filteredItems.add(item);
                        }
                    }
                    renderGroup.enqueue(entry.getKey(), dataEntry.getKey(), filteredItems);
                }
            }
        }
    }

/**
 * 通过taskKey来进行enqueue
 * 聚合业务
 */
public static class RenderGroup{
    /**
     * Several keys can map to the same ListRenderTask instance.
     */
    public final Map<String, RenderTask> tasksByKey = new ConcurrentHashMap<>();

    public void enqueue(int materialType, String taskKey, List<MaterialDataItem> dataList) {
        if (PatchProxy.isSupport(RenderGroup.class) && PatchProxy.applyVoidThreeRefs(materialType, taskKey, dataList, this, RenderGroup.class, "1")) {
            return;
        }
        // An existing task under the key is reused whatever the material type.
        RenderTask task = tasksByKey.get(taskKey);
        if (task == null) {
            // 类型 60、4 用组件渲染，其余共用列表渲染
            if (materialType != 60 && materialType != 4) {
                // Example: on one page, type 10 key "a" creates ListRenderTask("a"). A later type
                // 80 key "b" finds that task and stores it under "b" too, so both keys feed one
                // queue and its requests report key "a".
                ListRenderTask listRenderTask = findListRenderTask();
                if (listRenderTask != null) {
                    task = listRenderTask;
                } else {
                    task = new ListRenderTask(taskKey);
                }
            } else {
                task = new WidgetRenderTask(taskKey);
            }
            tasksByKey.put(taskKey, task);
        }
        task.render(dataList);
    }

                /**
                 * Returns the first ListRenderTask in map iteration order, or null when the group
                 * has none. enqueue creates a new one only when this returns null.
                 */
                public final ListRenderTask findListRenderTask() {
                    Object proxyResult = PatchProxy.apply(null, this, RenderGroup.class, "3");
                    if (proxyResult != PatchProxyResult.class) {
                        return (ListRenderTask) proxyResult;
                    }
                    for (Map.Entry<String, RenderTask> entry : tasksByKey.entrySet()) {
                        if (entry != null && entry.getValue() instanceof ListRenderTask) {
                            return (ListRenderTask) entry.getValue();
                        }
                    }
                    return null;
            }
    }
}

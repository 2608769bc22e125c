/*
 * Shows queued material items one at a time as covers through LinkManager. render appends items to
 * pendingItems and calls renderNextItem, which opens the next item only when nothing is showing.
 * The item's load listener resumes the queue on dismiss or failure, so each item waits for the
 * previous one to finish. Queue access runs under this task's monitor, taken by the synchronized
 * methods and by continueQueue.
 */
package render2;

import com.kuaishou.link.LinkManager;
import com.kuaishou.link.loader.ILinkLoadListener;
import com.kuaishou.link.model.MaterialDataItem;
import com.kuaishou.link.model.PreRenderResponse;
import com.kwai.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import app.api2.TrafficApiHolder;
import app.link2.LinkLogger;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ListRenderTask extends RenderTask {
    /**
     * FIFO of items not yet opened; poll removes the head and returns null when the queue is
     * empty.
     */
    public Queue<MaterialDataItem> pendingItems = new LinkedList();

    public ListRenderTask(String taskKey) {
        super(taskKey);
    }

    /**
     * Lets the listeners resume the queue. Like render, it holds this task's monitor while it
     * works on the queue.
     */
    public static void continueQueue(ListRenderTask listRenderTask) {
        synchronized (listRenderTask) {
            listRenderTask.renderNextItem();
        }
    }

    @Override
    public synchronized void render(List<MaterialDataItem> dataList) {
        if (PatchProxy.applyVoidOneRefs(dataList, this, ListRenderTask.class, "1")) {
            return;
        }
        if (dataList != null && dataList.size() > 0) {
            pendingItems.addAll(dataList);
        }
        renderNextItem();
    }

    @Override
    public synchronized void clear() {
        if (PatchProxy.applyVoid(null, this, ListRenderTask.class, "3")) {
            return;
        }
        pendingItems.clear();
    }

    /**
     * Not synchronized itself; callers hold the task monitor, as render and continueQueue do.
     */
    public final void renderNextItem() {
        if (PatchProxy.applyVoid(null, this, ListRenderTask.class, "2")) {
            return;
        }
        LinkLogger.logInfo("ListRender open size: " + pendingItems.size());
        // The queue is left untouched while a cover is showing; a later render or continueQueue
        // call retries.
        if (LinkManager.INSTANCE.isShowing()) {
            return;
        }
        MaterialDataItem item = pendingItems.poll();
        if (item != null) {
            LinkManager.INSTANCE.openCover(item.materialId, item.renderInfo.renderUrl, item.materialMap, new ILinkLoadListener() {
                // Per-item flags: finished lets dismiss or failure advance the queue at most once,
                // and shown lets onShow send at most one resource request.
                boolean finished = false;
                boolean shown = false;

                @Override
                public void onShow() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    if (shown) {
                        return;
                    }
                    shown = true;
                    // getTaskKey() here is the outer task's key, fixed when the task was created.
                    TrafficApiHolder.getInstance().getTrafficApi().getNewResource(getTaskKey(), item.materialId).subscribe(new Consumer<PreRenderResponse>() {
                        @Override
                        public void accept(PreRenderResponse preRenderResponse) throws Exception {
                            LinkLogger.logInfo("ListRender-linkCallBack request success");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LinkLogger.logInfo(throwable.getMessage());
                        }
                    });
                }

                @Override
                public void onDismiss() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
                        return;
                    }
                    if (finished) {
                        return;
                    }
                    finished = true;
                    LinkManager.INSTANCE.setContainerVisible(false);
                    continueQueue(ListRenderTask.this);
                }

                @Override
                public void onFailed() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "3")) {
                        return;
                    }
                    if (finished) {
                        return;
                    }
                    finished = true;
                    continueQueue(ListRenderTask.this);
                }
            });
        }
    }
}

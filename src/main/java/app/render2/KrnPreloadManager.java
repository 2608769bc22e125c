/*
 * Runs KRN preload tasks one at a time on the main thread. Tasks that have started are kept,
 * indexed by page hash code and KRN key, until a page claims them or the page is released.
 * runNextTask takes the head of pendingQueue when nothing is running and posts it, either as a
 * message or as an idle handler. The task callbacks register a started task, or drop a finished
 * one from its page and move the queue on. acquireTask hands a started task's preload result to a
 * page, and releaseTasks cancels and releases everything held for a page. Most methods first let a
 * PatchProxy hook take the call and return at once when it does.
 */
package app.render2;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.kuaishou.bowl.event.utils.StageName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.bowl.log.SuperBowlLog;
import collectionutil.CollectionUtils2;
import krn.KrnKeys;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 目的：控制并行任务的数量
 */
public class KrnPreloadManager implements KrnTask.TaskListener {
    public static final String TAG = "KRNPreloadManager";

    /**
     * It is bound to the main looper, so tasks run on the main thread, and releaseTasks can
     * withdraw them through this same handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Map中的每一个List分别存放不同Fragment做预加载的KRN Task
     * 一旦Fragment消亡，就将对应的所有kTask cancel掉
     */
    public final Map<String, List<KrnTask>> pageTasks = new ConcurrentHashMap<>();

    /**
     * List<KTask>存放的是需要排队做的KRN预加载的任务
     */
    public final List<KrnTask> pendingQueue =
            Collections.synchronizedList(new ArrayList<>());
    /**
     * runNextTask will not dispatch another task while this is true. onTaskFinished resets it.
     */
    public boolean running = false;

    /**
     * key是每个Page生成的HashCode
     * Map中的每一个Map分别存放不同Fragment做预加载的KRN Task
     */
    public final Map<String, Map<String, List<KrnTask>>> preloadTasks
            = new ConcurrentHashMap<>();

    public KrnPreloadManager() {
    }

    /**
     * The JVM creates INSTANCE once, thread-safely, when this holder class is first used.
     */
    public static final class InstanceHolder {
        public static final KrnPreloadManager INSTANCE = new KrnPreloadManager();

        public static KrnPreloadManager get() {
            return INSTANCE;
        }
    }

    // 获取单例实例
    public static KrnPreloadManager getInstance() {
        // A hook result other than the PatchProxyResult sentinel replaces the singleton.
        Object result = PatchProxy.apply(null, null, KrnPreloadManager.class, "14");
        if (result != PatchProxyResult.class) {
            return (KrnPreloadManager) result;
        }
        return InstanceHolder.get();
    }

    @Override
    public void onTaskSucceeded(String pageHashCode, String krnKey, KrnTask krnTask) {
        if (PatchProxy.applyVoidThreeRefs(pageHashCode, krnKey, krnTask, this, KrnPreloadManager.class, "12")) {
            return;
        }
        // Success and failure are handled identically: the task leaves its page's pageTasks list
        // and the next queued task may start.
        removeTask(pageHashCode, krnTask);
        onTaskFinished();
    }

    @Override
    public void onTaskFailed(String pageHashCode, String krnKey, KrnTask krnTask) {
        if (PatchProxy.applyVoidThreeRefs(pageHashCode, krnKey, krnTask, this, KrnPreloadManager.class, "13")) {
            return;
        }
        removeTask(pageHashCode, krnTask);
        onTaskFinished();
    }

    @Override
    public void onTaskStarted(String pageHashCode, String krnKey, KrnTask krnTask) {
        if (PatchProxy.applyVoidThreeRefs(pageHashCode, krnKey, krnTask, this, KrnPreloadManager.class, "11")) {
            return;
        }
        // A task becomes claimable through acquireTask only from this point, and a task that never
        // reports start cannot be claimed.
        addTask(pageHashCode, krnKey, krnTask);
    }

    public final synchronized void runNextTask() {
        if (PatchProxy.applyVoid(null, this, KrnPreloadManager.class, "10")) {
            return;
        }
        // An empty queue also clears running, so a later call can dispatch at once.
        if (pendingQueue.isEmpty()) {
            SuperBowlLog.info("当前没有任务执行");
            running = false;
        } else if (running) {
            SuperBowlLog.info("当前有任务正在执行");
        } else {
            // Tasks leave the queue in insertion order.
            KrnTask task = pendingQueue.remove(0);
            // Idle handlers are reached through Looper.getQueue, which exists from API 23 (M).
            // Below that, or when runWhenIdle is false, the task is posted as a normal message.
            if (task.runWhenIdle && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mainHandler.getLooper().getQueue().addIdleHandler(task);
            } else {
                mainHandler.post(task);
            }
            running = true;
        }
    }

    @Nullable
    public KrnPreloadResult acquireTask(String pageHashCode, String krnKey, PageListener pageListener, String kwaiNamespaceSfx) {
        Object result = PatchProxy.applyFourRefs(pageHashCode, krnKey, pageListener, kwaiNamespaceSfx, this, KrnPreloadManager.class, "4");
        if (result != PatchProxyResult.class) {
            return (KrnPreloadResult) result;
        }
        // The inner key stored by addTask must be built in this same bundleId_componentName_suffix
        // form, or the task is never found. Example: bundle id B, component C and suffix S give
        // "B_C_S".
        String fullKrnKey = KrnKeys.getBundleId(krnKey) + "_" + KrnKeys.getComponentName(krnKey) + "_" + kwaiNamespaceSfx;
        Map<String, List<KrnTask>> preloadKTasks = preloadTasks.get(pageHashCode);
        // This is null when the page never started a task or has already been released.
        if (preloadKTasks == null) {
            return null;
        }
        List<KrnTask> krnTaskList = preloadKTasks.get(fullKrnKey);
        if (CollectionUtils2.isEmpty(krnTaskList)) {
            return null;
        }

        // The oldest started task for the key is taken, so each task is handed out at most once,
        // and the rest stay for later calls.
        KrnTask krnTask = krnTaskList.remove(0);
        krnTask.recordStage(StageName.merchant_pgy_use_precreatern);
        // The claimed task is now out of both maps, so releasing the page later will not release
        // it.
        removeTask(pageHashCode, krnTask);
        krnTask.setPageListener(pageListener);
        return krnTask.preloadResult;
    }

    public final void addTask(String pageHashCode, String krnKey, KrnTask krnTask) {
        if (PatchProxy.applyVoidThreeRefs(pageHashCode, krnKey, krnTask, this, KrnPreloadManager.class, "3")) {
            return;
        }

        // 添加的是预加载
        SuperBowlLog.info(TAG + "pageHashCode " + pageHashCode + " putLoadingKrnTask " + (krnTask == null ? "" : Integer.valueOf(krnTask.hashCode())) + " start");
        // The page map and the key list are created on first use. A null task is still added, and
        // only the log text differs.
        Map<String, List<KrnTask>> preloadKTasks = preloadTasks.get(pageHashCode);
        if (preloadKTasks == null) {
            preloadKTasks = new ConcurrentHashMap<>();
            preloadTasks.put(pageHashCode, preloadKTasks);
        }

        List<KrnTask> krnTaskList = preloadKTasks.get(krnKey);
        if (krnTaskList == null) {
            krnTaskList = new ArrayList<>();
            preloadKTasks.put(krnKey, krnTaskList);
        }
        krnTaskList.add(krnTask);
        SuperBowlLog.info(TAG + "pageHashCode " + pageHashCode + " putLoadingKrnTask " + (krnTask == null ? "" : Integer.valueOf(krnTask.hashCode())) + " success");
    }

    // Accessor used by the page's lifecycle observer (KRNPreloadManager$1) when the page is destroyed.
    public static void releasePage(KrnPreloadManager manager, String pageHashCode) {
        manager.releaseTasks(pageHashCode);
    }

    public final void releaseTasks(String pageHashCode) {
        if (PatchProxy.applyVoidOneRefs(pageHashCode, this, KrnPreloadManager.class, "8")) {
            return;
        }

        // The page's list is removed first, so later removeTask calls for this page find nothing
        // and return.
        List<KrnTask> kTasks = pageTasks.remove(pageHashCode);
        if (!CollectionUtils2.isEmpty(kTasks)) {
            for (KrnTask task : kTasks) {
                // Each task is withdrawn from every place it could be waiting before it is
                // released: posted messages, idle handlers (API 23 and up, matching runNextTask)
                // and the pending queue.
                mainHandler.removeCallbacks(task);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mainHandler.getLooper().getQueue().removeIdleHandler(task);
                }
                pendingQueue.remove(task);
                task.release();
                SuperBowlLog.info(TAG + "pageHashCode " + pageHashCode + " releaseKrnTask " + task.hashCode());
            }
            kTasks.clear();
        }

        // 释放preloadTasks
        Map<String, List<KrnTask>> preloadKTasks = preloadTasks.remove(pageHashCode);
        if (preloadKTasks != null) {
            for (List<KrnTask> tasks : preloadKTasks.values()) {
                for (KrnTask task : tasks) {
                    task.release();
                    SuperBowlLog.info(TAG + "pageHashCode " + pageHashCode + " releaseKrnTask " + task.hashCode());
                }
            }
        }
        // This runs even when the page held nothing, so it always clears running and tries the
        // next queued task.
        onTaskFinished();
    }

    public final void removeTask(String pageHashCode, KrnTask task) {
        if (PatchProxy.applyVoidTwoRefs(pageHashCode, task, this, KrnPreloadManager.class, "6")) {
            return;
        }

        // Only pageTasks is edited here. The per-key lists in preloadTasks are trimmed by
        // acquireTask.
        List<KrnTask> kTasks = pageTasks.get(pageHashCode);
        if (CollectionUtils2.isEmpty(kTasks)) {
            return;
        }
        kTasks.remove(task);
    }

    public final void onTaskFinished() {
        if (PatchProxy.applyVoid(null, this, KrnPreloadManager.class, "9")) {
            return;
        }
        // The flag is cleared before runNextTask so that its running check lets the next task
        // through.
        running = false;
        runNextTask();
    }
}

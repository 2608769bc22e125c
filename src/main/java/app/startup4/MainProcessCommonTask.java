/*
 * Base for main-process tasks that share one dependency list: LiveInitTask, ShowInitTask,
 * LogInitTask2, GuardedInitTask and CoreInitTask2. Subclasses inherit this list unless they
 * override dependencies(), and the main-process check in MainProcessTask still applies to them.
 */
package app.startup4;

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @description 主进程公共处理任务
 */
public abstract class MainProcessCommonTask extends MainProcessTask {
    @Override
    @NotNull
    public List<DependencyTask> dependencies() {
        Object apply = PatchProxy.apply((Object[]) null, this, MainProcessCommonTask.class, "1");
        if (apply != (Object) PatchProxyResult.class) {
            return (List) apply;
        }
        List<DependencyTask> arrayList = new ArrayList<>();
        arrayList.add(LiveInitTask.INSTANCE);
        arrayList.add(ShowInitTask.INSTANCE);
        arrayList.add(LogInitTask2.INSTANCE);
        arrayList.add(GuardedInitTask.INSTANCE);
        arrayList.add(CoreInitTask2.INSTANCE);
        return arrayList;
    }
}

/*
 * Startup task that calls DownloadInit.initDownload with the application after its five listed
 * tasks. The application is passed without a null check.
 */
package app.startup4;

import com.kuaishou.merchant.core.App;
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.init.DownloadInit;

public final class TxCoreInitTask extends BaseStartupTask {
    @NotNull
    public static final TxCoreInitTask INSTANCE = new TxCoreInitTask();

    @Override
    @NotNull
    public List<DependencyTask> dependencies() {
        Object apply = PatchProxy.apply((Object[]) null, this, TxCoreInitTask.class, "2");
        if (apply != (Object) PatchProxyResult.class) {
            return (List) apply;
        }
        // Lists TxInitTask, so TxInitTask's AbTestInit call is ordered before download setup.
        // ReleaseConfigInitTask is required as well, on top of the LiveInitTask, ShowInitTask,
        // LogInitTask2 trio.
        List<DependencyTask> arrayList = new ArrayList<>();
        arrayList.add(LiveInitTask.INSTANCE);
        arrayList.add(ShowInitTask.INSTANCE);
        arrayList.add(LogInitTask2.INSTANCE);
        arrayList.add(ReleaseConfigInitTask.INSTANCE);
        arrayList.add(TxInitTask.INSTANCE);
        return arrayList;
    }

    @Override
    public void execute() {
        if (PatchProxy.applyVoid((Object[]) null, this, TxCoreInitTask.class, "1")) {
            return;
        }
        DownloadInit.initDownload(App.Companion.getInstance().getApplication());
    }

}

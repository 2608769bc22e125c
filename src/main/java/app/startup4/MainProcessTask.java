/*
 * Base for startup tasks whose work runs only in the app's main process. The final execute checks
 * SystemUtil.isMainProcess and calls runOnMainProcess only when that check is true; in any other
 * process it returns with nothing done. Subclasses put their work in runOnMainProcess and cannot
 * override execute.
 */
package app.startup4;

import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;
import com.velbeno.utility.SystemUtil;

import org.jetbrains.annotations.NotNull;

public abstract class MainProcessTask extends BaseStartupTask {
    @NotNull
    public static final String MAIN_PROCESS_TASK_NAME = "MainProcessDependencyTask";
    @NotNull
    public static final DefaultMarker DEFAULT = new DefaultMarker(null);

    public abstract void runOnMainProcess();

    @Override
    public final void execute() {
        if (PatchProxy.applyVoid((Object[]) null, this, MainProcessTask.class, "1")) {
            return;
        }
        if (!SystemUtil.isMainProcess(App.Companion.getInstance().getApplication())) {
            return;
        }
        runOnMainProcess();
    }

    /**
     * DEFAULT is built through the DefaultConstructorMarker overload, which just delegates to the
     * no-argument constructor. The class holds no state.
     */
    public static final class DefaultMarker {
        public DefaultMarker() {
        }

        public DefaultMarker(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

package app.plugin.install;

import androidx.annotation.NonNull;

import com.kwai.plugin.dva.install.PluginInstaller;
import com.kwai.plugin.dva.repository.model.PluginConfig;
import com.kwai.plugin.dva.work.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 描述：安装过程中，统一的执行步骤。统一步骤的 id，方便后续查找等操作。
 */

public interface PluginInstallStep {
    /**
     * 执行该步骤
     *
     * @param pInstaller  插件安装器
     * @param task        任务
     * @param pluginConfig 插件配置
     * @param stepTracker  计数锁
     */
    void execute(@NonNull PluginInstaller pInstaller, @NonNull Task task, @NonNull PluginConfig pluginConfig, @NonNull CountDownLatch stepTracker);

    /**
     * 步骤注册表，外部根据具体的 Step id，执行该步骤
     */
    Map<Integer, PluginInstallStep> STEP_REGISTRY = new HashMap<>();
}

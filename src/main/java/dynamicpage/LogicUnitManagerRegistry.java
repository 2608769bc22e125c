package dynamicpage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.logicunit.LogicUnitConfig;

import com.kuaishou.bowl.core.logicunit.BaseLogicUnitManager;
import com.kuaishou.evroza.util.KSwitchUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import live.watch.PageConfig;

/**
 * LogicUnitManager 注册表。
 * <p>
 * 按 key 保存 LogicUnitManager 实例。
 */
public class LogicUnitManagerRegistry {

    /**
     * key -> 逻辑单元管理器。
     */
    public static final Map<String, BaseLogicUnitManager> logicUnitManagers = new ConcurrentHashMap<>();

    /**
     * 获取逻辑单元管理器。
     *
     * @param key 注册时使用的 key
     */
    @Nullable
    public static BaseLogicUnitManager getLogicUnitManager(String key) {
        // Any result other than the PatchProxyResult.class sentinel replaces the lookup. Otherwise
        // an unregistered key gives null. A null key throws, because ConcurrentHashMap rejects
        // null keys.
        Object result = PatchProxy.applyOneRefs(key, null, LogicUnitManagerRegistry.class, "2");
        if (result != PatchProxyResult.class) {
            return (BaseLogicUnitManager) result;
        }
        return logicUnitManagers.get(key);
    }

    /**
     * 移除 key 对应的逻辑单元管理器。
     */
    public static void removeLogicUnitManager(String key) {
        if (!PatchProxy.applyVoidOneRefs(key, null, LogicUnitManagerRegistry.class, "3")) {
            logicUnitManagers.remove(key);
        }
    }

    /**
     * 创建或复用逻辑单元管理器。
     * <p>
     * 优先级：
     * 1. 如果已经为当前 key 创建过，直接复用。
     * 2. 如果 config.logicManager 不为空，复用外部传入的实例。
     * 3. 如果未传外部实例，且开关允许自动创建，则使用当前 config 自动建一个。
     *
     * @param key 注册使用的 key
     * @param hostFragment 宿主 Fragment
     * @param config 当前页面配置
     */
    public static void createLogicUnitManager(String key, Fragment hostFragment, @NonNull PageConfig config) {
        if (PatchProxy.applyVoidThreeRefs(key, hostFragment, config, null, LogicUnitManagerRegistry.class, "1")) {
            return;
        }
        // The first registration wins. A later call for the same key never replaces it, even if it
        // passes a different config.logicManager.
        if (logicUnitManagers.get(key) != null) {
            return;
        }
        /*
         * config.logicManager != null 说明调用方已经提供了一个实例，直接注册即可
         * config.logicManager == null 且 !autoGenerateLogicManagerDisabled 说明：
         * 调用方没有提供实例，且允许自动创建，此时用当前 config 创建并注册
         */
        if (config.logicManager != null) {
            logicUnitManagers.put(key, config.logicManager);
        } else {
            // With the switch on and no instance supplied, nothing is registered, so
            // getLogicUnitManager returns null for this key.
            if (KSwitchUtil.isAutoGenerateLogicManagerDisabled()) {
                return;
            }
            // A null bizType is passed to LogicUnitConfig as an empty string.
            logicUnitManagers.put(key, new BaseLogicUnitManager(new LogicUnitConfig(config.bizType == null ? "" : config.bizType, hostFragment, true)));
        }
    }
}

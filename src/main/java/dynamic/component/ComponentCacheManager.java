/*
 * Keeps component state for the whole process, grouped by group ID, with one ComponentRegistry per
 * group. Most methods look up that registry and forward the call to it. Read-only lookups return
 * null or false for an unknown group. Writes such as registerCreator, putComponent, putView and
 * setEnabled, and also getViews and getView, go through getOrCreateGroup and create the registry
 * first. removeGroup ends a group's life: it clears the registry, drops the group's BowlContext
 * and releases the page in TKContainerManager and CompileManager. Most methods first hand their
 * arguments to PatchProxy and return its result instead of running their body whenever that result
 * is not the PatchProxyResult.class sentinel.
 */
package dynamic.component;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kuaishou.bowl.data.center.data.model.live.agreement.ComponentInfo;
import com.kuaishou.render.engine.tk.TKContainerManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bowl.log.SuperBowlLog;
import app.bowl.util.SuperBowlSpConfig;
import app.json.JsonUtils;
import app.page3.BowlContext;
import app.render2.PageContainer;
import live.watch.ComponentProvider;
import turbo.compile.CompileManager;

/**
 * 组件缓存管理器，管理多个 ComponentRegistry，每个分组独立维护一批组件。
 * <p>
 * 使用单例模式提供全局实例，并负责分组的生命周期清理。
 */
public class ComponentCacheManager {

    /**
     * Holds the shared instance; the JVM creates INSTANCE when this nested class is first
     * initialized, which happens on the first call to get() or the first read of INSTANCE.
     */
    public static final class SingletonHolder {
        public static final ComponentCacheManager INSTANCE = new ComponentCacheManager();

        public static ComponentCacheManager get() {
            return INSTANCE;
        }
    }

    /**
     * 获取全局单例实例。
     *
     * @return ComponentCacheManager 单例
     */
    public static ComponentCacheManager getInstance() {
        // The static form passes null as the target; any non-sentinel result is returned in place
        // of the shared instance.
        Object result = PatchProxy.apply(null, null, ComponentCacheManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (ComponentCacheManager) result;
        }

        return SingletonHolder.get();
    }

    /** 各分组维护的组件注册表，key 为组 ID */
    public Map<String, ComponentRegistry> componentGroups = new HashMap<>();
    /** 组件信息缓存 */
    public Map<String, ComponentInfo> componentInfos = new HashMap<>();
    /** 弱引用缓存页面 Activity */
    public Map<String, WeakReference<FragmentActivity>> activityRefs = new HashMap<>();
    /** 弱引用缓存页面 Fragment */
    public Map<String, WeakReference<Fragment>> fragmentRefs = new HashMap<>();
    /** 各分组的 BowlContext，key 为组 ID */
    public Map<String, BowlContext> componentStates = new HashMap<>();

    /**
     * All group maps start empty, and componentInfos stays empty until loadCachedComponents fills
     * it.
     */
    public ComponentCacheManager() {
    }

    /**
     * 根据组 ID 获取已存在的 ComponentRegistry，不存在时新建并缓存后返回。
     *
     * @param groupId 组 ID
     * @return ComponentRegistry 实例，永不为 null
     */
    public final ComponentRegistry getOrCreateGroup(String groupId) {
        Object result = PatchProxy.applyOneRefs(groupId, this, ComponentCacheManager.class, "3");
        if (result != PatchProxyResult.class) {
            return (ComponentRegistry) result;
        }

        // A group ID seen for the first time gets a fresh registry, whose constructor reads the
        // degrade switch config, so the group keeps the mapping that was in effect at that moment.
        ComponentRegistry registry = componentGroups.get(groupId);
        if (registry == null) {
            registry = new ComponentRegistry();
            componentGroups.put(groupId, registry);
        }
        return registry;
    }

    /**
     * 注册单个组件构造器及其对应的类（可选）。
     *
     * @param groupId        业务上下文分组 ID
     * @param componentId    唯一组件标识
     * @param supplier       组件构造器
     * @param componentClass 组件 Class（可为 null）
     */
    public void registerCreator(String groupId, String componentId, ComponentProvider supplier, Class componentClass) {
        if (PatchProxy.applyVoidFourRefs(groupId, componentId, supplier, componentClass, this,
                ComponentCacheManager.class, "2")) {
            return;
        }

        // Creates the group on demand, so creators can be registered before any other call touches
        // the group.
        ComponentRegistry registry = getOrCreateGroup(groupId);
        // addCreator stores the provider under componentId and, when the group's degradeMap lists
        // that ID, also under the config key mapped to it.
        registry.addCreator(componentId, supplier, componentClass);
    }

    /**
     * 批量注册多个组件构造器及其对应的类（可选）。
     *
     * @param groupId         业务上下文分组 ID
     * @param creatorCreators 构造器集合
     * @param classes         组件 Class 集合
     */
    public void registerCreators(String groupId, Map<String, ComponentProvider> creatorCreators,
                                 Map<String, Class> classes) {
        if (PatchProxy.applyVoidThreeRefs(groupId, creatorCreators, classes, this, ComponentCacheManager.class, "6")) {
            return;
        }

        ComponentRegistry registry = getOrCreateGroup(groupId);
        // Bulk form: both maps are copied as given, then each creator key is run through the
        // degrade mapping. Both maps must be non-null, and a key missing from classes just gets no
        // class.
        registry.addCreators(creatorCreators, classes);
    }

    /**
     * 根据组件 ID 获取构造器。
     *
     * @param groupId     业务上下文分组 ID
     * @param componentId 组件 ID
     * @return 对应构造器，若未注册返回 null
     */
    public ComponentProvider getCreator(String groupId, String componentId) {
        Object result = PatchProxy.applyTwoRefs(groupId, componentId, this, ComponentCacheManager.class, "7");
        if (result != PatchProxyResult.class) {
            return (ComponentProvider) result;
        }

        // Unlike the write paths, an unknown group returns null here rather than being created.
        ComponentRegistry registry = componentGroups.get(groupId);
        if (registry == null) {
            return null;
        }
        return registry.getCreator(componentId);
    }

    /**
     * 打印指定组内所有已注册的构造器，用于调试。
     *
     * @param groupId 业务上下文分组 ID
     */
    public void logGroup(String groupId) {
        if (PatchProxy.applyVoidOneRefs(groupId, this, ComponentCacheManager.class, "8")) {
            return;
        }

        // Does nothing for an unknown group; otherwise the registry logs each creator entry with
        // the current thread name.
        ComponentRegistry registry = componentGroups.get(groupId);
        if (registry == null) {
            return;
        }
        registry.logCreators();
    }

    /**
     * Returns the class registered for one component ID, or null when the group or the ID is
     * unknown.
     */
    public Class getComponentClassInGroup(String groupId, String componentId) {
        Object result = PatchProxy.applyTwoRefs(groupId, componentId, this, ComponentCacheManager.class, "9");
        if (result != PatchProxyResult.class) {
            return (Class) result;
        }

        ComponentRegistry registry = componentGroups.get(groupId);
        if (registry == null) {
            return null;
        }
        return registry.getComponentClass(componentId);
    }

    /**
     * Takes no component ID and returns the class registered under
     * ComponentRegistry.COMMON_COMPONENT_KEY for the group, or null.
     */
    public Class getComponentClass(String groupId) {
        Object result = PatchProxy.applyOneRefs(groupId, this, ComponentCacheManager.class, "10");
        if (result != PatchProxyResult.class) {
            return (Class) result;
        }
        ComponentRegistry registry = componentGroups.get(groupId);
        if (registry == null) {
            return null;
        }
        return registry.getCommonComponentClass();//使用通用的组件
    }

    /**
     * Same lookup as getComponentClass, but for the entry under TK_FIELD_COMPONENT_KEY.
     */
    public Class getTkFieldComponentClass(String groupId) {
        Object result = PatchProxy.applyOneRefs(groupId, this, ComponentCacheManager.class, "11");
        if (result != PatchProxyResult.class) {
            return (Class) result;
        }
        ComponentRegistry registry = componentGroups.get(groupId);
        if (registry == null) {
            return null;
        }
        return registry.getTkFieldComponentClass();//使用通用的组件
    }

    /**
     * Reads the cached PageContainer for a component ID without creating the group.
     */
    public PageContainer getComponent(String groupId, String componentId) {
        Object result = PatchProxy.applyTwoRefs(groupId, componentId, this, ComponentCacheManager.class, "12");
        if (result != PatchProxyResult.class) {
            return (PageContainer) result;
        }

        ComponentRegistry registry = componentGroups.get(groupId);
        if (registry == null) {
            return null;
        }
        return registry.getComponent(componentId);
    }

    public void putComponent(String groupId, String componentId, PageContainer component) {
        if (PatchProxy.applyVoidThreeRefs(groupId, componentId, component, this, ComponentCacheManager.class, "13")) {
            return;
        }
        // Creates the group if needed; a later removeGroup calls release() on every instance still
        // stored here.
        ComponentRegistry registry = getOrCreateGroup(groupId);
        if (registry == null) {
            return;
        }
        registry.putComponent(componentId, component);
    }

    public void addView(String groupId, PageContainer component, View view) {
        if (PatchProxy.applyVoidThreeRefs(groupId, component, view, this, ComponentCacheManager.class, "14")) {
            return;
        }
        // Appends the view to the component's view list, creating the group if needed; a view
        // equal to one already listed is not added twice.
        ComponentRegistry registry = getOrCreateGroup(groupId);
        if (registry == null) {
            return;
        }
        registry.addView(component, view);
    }

    public List<View> getViews(String groupId, PageContainer component) {
        Object result = PatchProxy.applyTwoRefs(groupId, component, this, ComponentCacheManager.class, "15");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // Creates the group if missing; the result is null when no view has been added for this
        // component yet.
        ComponentRegistry registry = getOrCreateGroup(groupId);
        if (registry == null) {
            return null;
        }
        return registry.getViews(component);
    }

    /**
     * Reads the flag written by setEnabled; an unknown group and an ID that was never set both
     * give false.
     */
    public boolean isComponentEnabled(String groupId, String componentId) {
        Object result = PatchProxy.applyTwoRefs(groupId, componentId, this, ComponentCacheManager.class, "16");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        ComponentRegistry registry = componentGroups.get(groupId);
        if (registry == null) {
            return false;
        }
        return registry.isEnabled(componentId);
    }

    /**
     * Differs from isComponentEnabled: this is true when a creator is registered under the ID,
     * directly or as a degrade alias, and it does not consult the enabled flags.
     */
    public boolean isEnabled(String groupId, String componentId) {
        Object result = PatchProxy.applyTwoRefs(groupId, componentId, this, ComponentCacheManager.class, "19");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        ComponentRegistry registry = componentGroups.get(groupId);
        if (registry == null) {
            return false;
        }
        return registry.hasCreator(componentId);
    }

    /**
     * 从缓存的 JSON 中解析组件信息，结果为 null 时使用空表。
     */
    public void loadCachedComponents() {
        if (PatchProxy.applyVoid(null, this, ComponentCacheManager.class, "23")) {
            return;
        }

        // Parses the stored component-name string as a JSON map. The log line runs before the null
        // fallback below, so it can print null while the field ends up as an empty map.
        componentInfos = JsonUtils.fromJson(SuperBowlSpConfig.getComponentName(),
                Map.class);
        SuperBowlLog.info("mCacheComponents = " + componentInfos);
        if (this.componentInfos == null) {
            componentInfos = new HashMap<>();
        }
    }


    /**
     * When isSupport is false, the && skips the interception call and the boxing of enabled; the
     * group is created if missing.
     */
    public void setEnabled(String groupId, String componentId, boolean enabled) {
        if (PatchProxy.isSupport(ComponentCacheManager.class) &&
                PatchProxy.applyVoidThreeRefs(groupId, componentId, enabled, this, ComponentCacheManager.class, "18")) {
            return;
        }
        ComponentRegistry registry = getOrCreateGroup(groupId);
        registry.setEnabled(componentId, enabled);
    }

    /**
     * Keys one view by component ID in the group's viewsById map, replacing any earlier view for
     * that ID.
     */
    public void putView(String groupId, String componentId, View view) {
        if (PatchProxy.applyVoidThreeRefs(groupId, componentId, view, this, ComponentCacheManager.class, "41")) {
            return;
        }
        ComponentRegistry registry = getOrCreateGroup(groupId);
        if (registry == null) {
            return;
        }
        registry.putView(componentId, view);
    }

    /**
     * Creates the group if missing; the result is null when no view was stored under the ID.
     */
    public View getView(String groupId, String componentId) {
        Object result = PatchProxy.applyTwoRefs(groupId, componentId, this, ComponentCacheManager.class, "40");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        ComponentRegistry registry = getOrCreateGroup(groupId);
        if (registry == null) {
            return null;
        }
        return registry.getView(componentId);
    }

    /**
     * 重置组件的曝光上报埋点
     */
    public void resetReportTracks(String groupId) {
        if (PatchProxy.applyVoidOneRefs(groupId, this, ComponentCacheManager.class, "39")) {
            return;
        }
        // Only existing marks are reset to false; IDs that were never marked stay absent, which
        // reads the same through isReportTracked.
        ComponentRegistry registry = componentGroups.get(groupId);
        if (registry == null) {
            return;
        }
        registry.resetReportTracks();
    }

    /**
     * 设置是否上报过该组件
     */
    public void setReportTracked(String groupId, String componentId, boolean enabled) {
        if (PatchProxy.isSupport(ComponentCacheManager.class)
                && PatchProxy.applyVoidThreeRefs(groupId, componentId, enabled, this, ComponentCacheManager.class, "38"))
            return;
        // This path does not create the group, so a mark set before the group exists is dropped.
        ComponentRegistry registry = componentGroups.get(groupId);
        if (registry == null) {
            return;
        }
        registry.setReportTracked(componentId, enabled);
    }

    /**
     * 当前页面组件是否已上报
     */
    public boolean isReportTracked(String groupId, String componentId) {
        Object result = PatchProxy.applyTwoRefs(groupId, componentId, this, ComponentCacheManager.class, "37");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Defaults to false for an unknown group or ID, so a component counts as unreported until
        // it is marked.
        ComponentRegistry registry = componentGroups.get(groupId);
        if (registry == null) {
            return false;
        }
        return registry.isReportTracked(componentId);
    }

    /**
     * 删除业务上下文分组并释放其资源
     *
     * @param groupId 组 ID
     */
    public void removeGroup(String groupId) {
        if (PatchProxy.applyVoidOneRefs(groupId, this, ComponentCacheManager.class, "42")) {
            return;
        }
        // The registry is taken out of the map before clear() runs, so containers are released and
        // presenters destroyed on a registry that can no longer be reached by group ID.
        ComponentRegistry removed = componentGroups.remove(groupId);
        if (removed != null) {
            removed.clear();
        }

        // Drops the group's BowlContext; a missing entry makes this a no-op.
        componentStates.remove(groupId);

        // The external page caches are released even when no registry existed for the group.
        // activityRefs, fragmentRefs and componentInfos are not touched.
        TKContainerManager.getInstance().clearPageContainers(groupId);
        CompileManager.INSTANCE.releasePage(groupId);
    }

    public void addPresenter(String groupId, PresenterV2 presenter) {
        if (PatchProxy.applyVoidTwoRefs(groupId, presenter, this, ComponentCacheManager.class, "43")) {
            return;
        }
        // A presenter added before the group exists is not kept, so a later removeGroup will not
        // destroy it.
        ComponentRegistry registry = componentGroups.get(groupId);
        if (registry == null) {
            return;
        }
        registry.addPresenter(presenter);
    }

    /**
     * Returns the stored reference itself, so callers still have to call get() and handle an
     * Activity that has been collected.
     */
    public WeakReference<FragmentActivity> getActivityRef(String key) {
        Object result = PatchProxy.applyOneRefs(key, this, ComponentCacheManager.class, "32");
        if (result != PatchProxyResult.class) {
            return (WeakReference<FragmentActivity>) result;
        }
        return activityRefs.get(key);
    }

    /**
     * Replaces any earlier reference under the same key; no method here removes entries from this
     * map.
     */
    public void putActivityRef(String key, WeakReference<FragmentActivity> activityRef) {
        if (PatchProxy.applyVoidTwoRefs(key, activityRef, this, ComponentCacheManager.class, "31")) {
            return;
        }
        activityRefs.put(key, activityRef);
    }

    public void putFragmentRef(String key, WeakReference<Fragment> fragmentRef) {
        if (PatchProxy.applyVoidTwoRefs(key, fragmentRef, this, ComponentCacheManager.class, "33")) {
            return;
        }
        fragmentRefs.put(key, fragmentRef);
    }

    public Fragment getFragment(String key) {
        Object result = PatchProxy.applyOneRefs(key, this, ComponentCacheManager.class, "34");
        if (result != PatchProxyResult.class) {
            return (Fragment) result;
        }
        // Gives null both when no reference was stored and when the Fragment has already been
        // garbage collected.
        return fragmentRefs.get(key) != null ? fragmentRefs.get(key).get() : null;
    }

    /**
     * Returns the registry's live map rather than a copy, so a caller's changes show up in the
     * registry, and null for an unknown group.
     */
    public Map<String, PageContainer> getComponents(String groupId) {
        Object result = PatchProxy.applyOneRefs(groupId, this, ComponentCacheManager.class, "30");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        ComponentRegistry registry = componentGroups.get(groupId);
        if (registry == null) {
            return null;
        }
        return registry.getComponents();
    }
}

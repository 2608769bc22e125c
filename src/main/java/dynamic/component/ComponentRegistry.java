/*
 * Holds everything one group needs: creators and classes keyed by component ID, cached
 * PageContainer instances, the views tied to them, enabled and report-tracked flags, and
 * presenters awaiting release. Registration stores each creator under its own ID. When the switch
 * config has an entry whose value is that ID, the creator is also stored under that entry's key,
 * using the reversed map built once in the constructor. clear() tears the group down: it releases
 * every cached container, empties the maps and destroys pending presenters, while degradeMap
 * survives it. Only the creator and class maps are ConcurrentHashMaps; the other maps and the
 * presenter set are plain HashMap and HashSet.
 */
package dynamic.component;

import android.view.View;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.config2.SwitchConfigManagerImpl;
import app.render2.PageContainer;
import app.bowl.log.SuperBowlLog;
import app.util5.MapUtils;
import live.watch.ComponentProvider;

/**
 * 组件注册表，管理单个业务分组下的组件构造器、实例及其附属视图。
 * <p>
 * 该类不依赖外部调用者，由 ComponentCacheManager 持有并维护。
 */
public class ComponentRegistry {
    /**
     * 通用的组件名称，定死组件名称
     */
    public static final String COMMON_COMPONENT_KEY = "dynamic_common_component";
    /**
     * TkField的组件名称，定死组件名称
     */
    public static final String TK_FIELD_COMPONENT_KEY = "COMMON_TK_FIELD_COMPONENT_NAME";

    /**
     * 组件 ID -> 构造器 的注册映射，线程安全
     */
    public Map<String, ComponentProvider> creators = new ConcurrentHashMap<>();

    /**
     * 组件 ID -> Class 的注册映射，线程安全
     */
    public Map<String, Class> componentClasses = new ConcurrentHashMap<>();

    /**
     * 组件 ID -> 组件实例缓存
     */
    public Map<String, PageContainer> components = new HashMap<>();

    /**
     * 组件实例 -> View 列表映射
     */
    public Map<PageContainer, List<View>> viewsByComponent = new HashMap<>();


    /**
     * 额外扩展数据存储容器
     */
    public Map<String, Object> extras = new HashMap<>();

    /**
     * Per-ID switch written by setEnabled; an absent ID reads as false.
     */
    public Map<String, Boolean> enabledFlags = new HashMap<>();

    /**
     * Reversed switch config: a config entry {"A": "B"} is stored here as {"B": "A"}.
     */
    public Map<String, String> degradeMap = new HashMap<>();

    /**
     * 曝光上报状态管理
     */
    public Map<String, Boolean> reportTracked = new HashMap<>();

    /**
     * One view per component ID, kept apart from viewsByComponent, which holds lists of views per
     * instance.
     */
    public Map<String, View> viewsById = new HashMap<>();
    /**
     * Presenters that releasePresenters destroys and then drops; as a HashSet, it keeps a single
     * entry when the same presenter is added twice.
     */
    public Set<PresenterV2> pendingPresenters = new HashSet<>();

    /**
     * Reads the degrade config at construction, so this registry keeps the mapping that was
     * current when it was created.
     */
    public ComponentRegistry() {
        initDegradeMap();
    }

    /**
     * 注册组件构造器
     *
     * @param componentId   组件标识
     * @param provider      构造器
     * @param componentClass 组件 CLass
     */
    public final void registerCreator(String componentId, ComponentProvider provider,
                                      Class componentClass) {
        if (PatchProxy.applyVoidThreeRefs(componentId, provider, componentClass, this, ComponentRegistry.class, "1")) {
            return;
        }
        // 只注册在兜底配置列表中的类
        if (degradeMap.containsKey(componentId)) {
            // With degradeMap {"B": "A"}, registering "B" also stores the provider under "A"; an
            // ID absent from the map adds nothing in this method.
            creators.put(degradeMap.get(componentId), provider);
            if (componentClass != null) {
                // The class is mapped only when one is given, since ConcurrentHashMap rejects null
                // values.
                componentClasses.put(degradeMap.get(componentId), componentClass);
            }
        }
    }

    /**
     * 批量注册构造器
     *
     * @param creators 构造器集合
     * @param classes 组件 Class 集合
     */
    public final void registerCreators(Map<String, ComponentProvider> creators,
                                       Map<String, Class> classes) {
        if (PatchProxy.applyVoidTwoRefs(creators, classes, this, ComponentRegistry.class, "2")) {
            return;
        }

        // Each creator is passed with classes.get of its key, so classes must be non-null but may
        // lack keys.
        for (Map.Entry<String, ComponentProvider> entry : creators.entrySet()) {
            registerCreator(entry.getKey(), entry.getValue(), classes.get(entry.getKey()));
        }
    }

    /**
     * 添加单个构造器映射
     *
     * @param tkNodeType     component id
     * @param provider      构造器
     * @param componentClass 组件 Class
     */
    public void addCreator(String tkNodeType, ComponentProvider provider, Class componentClass) {
        if (PatchProxy.applyVoidThreeRefs(tkNodeType, provider, componentClass, this, ComponentRegistry.class, "3")) {
            return;
        }
        // The provider is first stored under its own ID; the call at the end then adds the degrade
        // alias, if there is one.
        creators.put(tkNodeType, provider);
        if (componentClass != null) {
            componentClasses.put(tkNodeType, componentClass);
        }
        registerCreator(tkNodeType, provider, componentClass);
    }

    /**
     * 批量添加构造器映射
     *
     * @param newCreators 构造器集合
     * @param newClasses 组件 Class 集合
     */
    public void addCreators(Map<String, ComponentProvider> newCreators, Map<String, Class> newClasses) {
        if (PatchProxy.applyVoidTwoRefs(newCreators, newClasses, this, ComponentRegistry.class, "7")) {
            return;
        }
        // putAll into a ConcurrentHashMap throws on null keys or values, so both maps must be
        // non-null and free of nulls. Entries with an existing ID replace the old ones.
        creators.putAll(newCreators);
        componentClasses.putAll(newClasses);
        // Alias pass: each new ID found in degradeMap is also stored under its mapped key.
        registerCreators(newCreators, newClasses);
    }

    /**
     * 获取构造器
     *
     * @param componentId 组件 ID
     * @return 对应构造器
     */
    public ComponentProvider getCreator(String componentId) {
        Object result = PatchProxy.applyOneRefs(componentId, this, ComponentRegistry.class, "8");
        if (result != PatchProxyResult.class) {
            return (ComponentProvider) result;
        }
        // Looks up only the exact key; after registration the keys include any alias added through
        // degradeMap.
        return creators.get(componentId);
    }

    /**
     * 打印已注册的构造器，调试用
     */
    public void logCreators() {
        if (PatchProxy.applyVoid(null, this, ComponentRegistry.class, "9")) {
            return;
        }

        // An empty registry logs one line with the thread name and stops.
        if (creators.isEmpty()) {
            SuperBowlLog.info("-hhd- logComponentCreator is empty thread = " + Thread.currentThread().getName());
            return;
        }
        for (Map.Entry<String, ComponentProvider> entry : creators.entrySet()) {
            // A failure while building one entry's line is swallowed, so the remaining entries are
            // still logged.
            try {
                SuperBowlLog.info("" + entry.getKey()
                        + "value:" + entry.getValue() + " thread = " + Thread.currentThread().getName());
            } catch (Exception e) {
            }
        }
    }

    public Class getComponentClass(String componentId) {
        Object result = PatchProxy.applyOneRefs(componentId, this, ComponentRegistry.class, "10");
        if (result != PatchProxyResult.class) {
            return (Class) result;
        }
        return componentClasses.get(componentId);
    }

    /**
     * Fetches the class registered under the fixed common key; it is null until that key has been
     * registered.
     */
    public Class getCommonComponentClass() {
        Object result = PatchProxy.apply(null, this, ComponentRegistry.class, "11");
        if (result != PatchProxyResult.class) {
            return (Class) result;
        }
        return componentClasses.get(COMMON_COMPONENT_KEY);
    }

    /**
     * Fetches the class under the fixed TK field key, null until that key has been registered.
     */
    public Class getTkFieldComponentClass() {
        Object result = PatchProxy.apply(null, this, ComponentRegistry.class, "5");
        if (result != PatchProxyResult.class) {
            return (Class) result;
        }
        return componentClasses.get(TK_FIELD_COMPONENT_KEY);
    }

    public PageContainer getComponent(String componentId) {
        Object result = PatchProxy.applyOneRefs(componentId, this, ComponentRegistry.class, "12");
        if (result != PatchProxyResult.class) {
            return (PageContainer) result;
        }
        return components.get(componentId);
    }

    /**
     * Returns the live map with no interception call, so callers read and change the cached
     * instances directly.
     */
    public Map<String, PageContainer> getComponents() {
        return components;
    }

    public void putComponent(String componentId, PageContainer component) {
        if (PatchProxy.applyVoidTwoRefs(componentId, component, this, ComponentRegistry.class, "13")) {
            return;
        }
        // An instance replaced here is not released; release() runs only in clear(), on the
        // instances still in the map at that point.
        components.put(componentId, component);
    }

    public void addView(PageContainer component, View view) {
        if (PatchProxy.applyVoidTwoRefs(component, view, this, ComponentRegistry.class, "15")) {
            return;
        }
        // The first view for an instance creates its list. Later calls append only if
        // List.contains finds no equal view, so adding v1, v2, v1 leaves [v1, v2].
        List<View> views = viewsByComponent.get(component);
        if (views == null) {
            views = new ArrayList<>();
            views.add(view);
            viewsByComponent.put(component, views);
        } else {
            if (!views.contains(view)) {
                views.add(view);
            }
        }
    }

    public List<View> getViews(PageContainer component) {
        Object result = PatchProxy.applyOneRefs(component, this, ComponentRegistry.class, "14");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // Null when no view was ever added for this instance; the lookup uses PageContainer's
        // equals and hashCode.
        return viewsByComponent.get(component);
    }

    public boolean hasCreator(String componentId) {
        Object result = PatchProxy.applyOneRefs(componentId, this, ComponentRegistry.class, "19");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // True when the ID is a key in creators, whether it was stored directly or as a degrade
        // alias; enabledFlags is not consulted.
        return creators.containsKey(componentId);
    }

    public void setEnabled(String componentId, boolean enabled) {
        if (PatchProxy.isSupport(ComponentRegistry.class) &&
                PatchProxy.applyVoidTwoRefs(componentId, enabled, this, ComponentRegistry.class, "18")) {
            return;
        }
        enabledFlags.put(componentId, enabled);
    }

    public boolean isEnabled(String componentId) {
        Object result = PatchProxy.applyOneRefs(componentId, this, ComponentRegistry.class, "16");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Unboxes with a false default, so an ID never passed to setEnabled reads as disabled.
        Boolean enabled = enabledFlags.get(componentId);
        return enabled != null ? enabled : false;
    }

    public void putView(String id, View view) {
        if (PatchProxy.applyVoidTwoRefs(id, view, this, ComponentRegistry.class, "26")) {
            return;
        }
        viewsById.put(id, view);
    }

    public View getView(String id) {
        Object result = PatchProxy.applyOneRefs(id, this, ComponentRegistry.class, "27");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        return viewsById.get(id);
    }

    /**
     * 重置组件的曝光上报埋点
     */
    public void resetReportTracks() {
        if (PatchProxy.applyVoid(null, this, ComponentRegistry.class, "25")) {
            return;
        }
        SuperBowlLog.info("resetReportModuleTrack");
        // Only values are replaced. Putting to an existing key is not a structural change to a
        // HashMap, so iterating keySet while doing it does not throw
        // ConcurrentModificationException.
        Iterator iterator = reportTracked.keySet().iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            reportTracked.put((String) key, Boolean.FALSE);
        }
    }

    /**
     * 设置是否上报过该组件
     */
    public void setReportTracked(String componentId, boolean enabled) {
        if (PatchProxy.isSupport(ComponentRegistry.class) && PatchProxy
                .applyVoidTwoRefs(componentId, enabled, this, ComponentRegistry.class, "24")) {
            return;
        }
        reportTracked.put(componentId, enabled);
    }

    /**
     * 当前页面组件是否已上报
     */
    public boolean isReportTracked(String componentId) {
        Object result = PatchProxy.applyOneRefs(componentId, this, ComponentRegistry.class, "23");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        Boolean enabled = reportTracked.get(componentId);
        return enabled != null ? enabled : false;
    }

    /**
     * 清理页面，减少页面切换时内存占用
     */
    public void clear() {
        if (PatchProxy.applyVoid(null, this, ComponentRegistry.class, "28")) {
            return;
        }
        // Registrations are dropped along with the instances, so getCreator returns null for every
        // ID until creators are registered again.
        creators.clear();
        componentClasses.clear();
        // The release loop has to run before components.clear(), or the instances would leave the
        // map without release() being called.
        for (PageContainer pageContainer : components.values()) {
            pageContainer.release();
        }
        components.clear();
        viewsByComponent.clear();
        extras.clear();
        enabledFlags.clear();
        reportTracked.clear();
        viewsById.clear();
        // Presenters are handled last. degradeMap is not cleared, so a registry that is used again
        // keeps its alias rules.
        releasePresenters();
    }

    /**
     * 从开关配置读取降级映射，并以反转后的形式存入 degradeMap
     */
    public final void initDegradeMap() {
        if (PatchProxy.applyVoid(null, this, ComponentRegistry.class, "22")) {
            return;
        }
        // Reads the "merchantPageBundleDegrade" switch as a map, with null as the default.
        Map<String, Object> map = SwitchConfigManagerImpl.getInstance()
                .getValue("merchantPageBundleDegrade", Map.class, null);
        if (map != null) {
            // The raw Map cast lets the Object value serve as a key. If two config keys share one
            // value, the key iterated last wins.
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                ((Map) degradeMap).put(entry.getValue(), entry.getKey());
            }
        }
        SuperBowlLog.info("bundleDegradeMap = " + degradeMap.toString());
    }

    public void releasePresenters() {
        if (PatchProxy.applyVoid(null, this, ComponentRegistry.class, "30")) {
            return;
        }
        if (pendingPresenters.isEmpty()) {
            return;
        }
        // Only presenters that are not yet destroyed get destroy(); an exception from one is
        // logged and the loop goes on with the rest.
        for (PresenterV2 presenter : pendingPresenters) {
            if (presenter != null) {
                try {
                    if (!presenter.isDestroyed()) {
                        SuperBowlLog.info("releaseBindPresenterV2 view状态不对-----");
                        presenter.destroy();
                    }
                } catch (Exception e) {
                    SuperBowlLog.errorWithData("releaseBindPresenterV2 error", MapUtils.toMap(new String[]{}, new String[]{}));
                }
            }
        }
        // The set is emptied after the loop, so this method destroys each presenter at most once.
        pendingPresenters.clear();
    }

    public void addPresenter(PresenterV2 presenter) {
        if (PatchProxy.applyVoidOneRefs(presenter, this, ComponentRegistry.class, "29")) {
            return;
        }
        // Kept until releasePresenters runs, which clear() calls.
        pendingPresenters.add(presenter);
    }
}

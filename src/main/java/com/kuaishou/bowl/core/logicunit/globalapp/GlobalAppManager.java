/*
 * Routes app-wide page-log and router events to configured global logic units. The constructor
 * reads a GlobalLogicUnitsConfig from the switch config and hands it to a PageChangeTrigger and a
 * RouterResultTrigger. It then inverts the config's triggerConfig into two maps from page name to
 * unit keys. When onPageEvent or onRouterEvent is called, triggerUnitsByKey finds the units bound
 * to that page, marks them global and registers them on the UI thread, and a parameter map
 * describing the event goes to the inherited onEvent under triggerEventKey. With the app-logic
 * switch off, config stays null, no listener is registered and both event methods return at once.
 */
package com.kuaishou.bowl.core.logicunit.globalapp;

import androidx.annotation.NonNull;

import com.kuaishou.bowl.core.logicunit.BaseLogicUnitManager;
import com.kuaishou.bowl.core.logicunit.Constants;
import com.kuaishou.bowl.core.logicunit.model.GlobalLogicUnitsConfig;
import com.kuaishou.bowl.core.logicunit.model.TriggerType;
import com.kuaishou.bowl.data.center.data.model.page.logicunit.LogicUnitData;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.log.ILogManager;
import com.velbeno.utility.TextUtils;

import app.config2.SwitchConfigManagerImpl;
import app.logicunit.LogicUnitConfig;
import app.logicunit.trigger.LogicUnit;
import app.logicunit.trigger.PageChangeTrigger;
import app.logicunit.trigger.RouterResultTrigger;
import app.registry.ProviderRegistry;
import app.render2.SwitchConfigs;

import common.util.CollectionUtils2;
import util.MainThreadExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GlobalAppManager extends BaseLogicUnitManager {

    /**
     * Created lazily by getInstance through the no-arg constructor, which builds from
     * LogicUnitConfig.global().
     */
    public static GlobalAppManager instance;

    public final List<LogicUnit> triggerLogicUnits = new ArrayList<>();

    /**
     * Maps a page name to the set of unit keys whose "log" trigger list names that page;
     * parseTriggerConfig fills it and onPageEvent reads it.
     */
    public final Map<String, Set<String>> logTriggerPages = new HashMap<>();

    /**
     * Maps a name passed to onRouterEvent to the unit keys whose "router" trigger list contains
     * it.
     */
    public final Map<String, Set<String>> routerTriggerPages = new HashMap<>();

    /**
     * Null when the switch disables app logic or the switch config has no value, and then
     * triggerUnitsByKey and parseTriggerConfig do nothing.
     */
    public GlobalLogicUnitsConfig config;

    /**
     * Event key under which both the page-log and the router parameter maps are sent to onEvent.
     */
    public String triggerEventKey = "#appLogicUnitTriggerEvent";

    public GlobalAppManager() {
        this(LogicUnitConfig.global());
    }

    public GlobalAppManager(@NonNull LogicUnitConfig config) {
        super(config);
        // Returning here leaves config null, leaves both trigger maps empty and registers no
        // listener.
        if (SwitchConfigs.appLogicDisable()) return;

        // Must be assigned before registerListeners, because both triggers are built with
        // this.config; the null default leaves it null when the key has no value.
        this.config = SwitchConfigManagerImpl.getInstance().getValue(
                "merchantAppLogicUnitConfigs",
                Constants.GLOBAL_CONFIG_TYPE,
                null
        );

        // 注册监听器
        registerListeners();
        //配置解析
        parseTriggerConfig();
    }

    /**
     * If PatchProxy.apply returns anything other than the PatchProxyResult class, that value is
     * returned; otherwise a double-checked lock creates the single instance once.
     */
    public static GlobalAppManager getInstance() {
        Object result = PatchProxy.apply(null, null, GlobalAppManager.class, "1");
        if (result != PatchProxyResult.class) {
            return ((GlobalAppManager) result);
        }
        if (instance == null) {
            synchronized (GlobalAppManager.class) {
                if (instance == null) {
                    instance = new GlobalAppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 执行业务单元
     */
    private void executeUnits(List<LogicUnitData> logicUnitDataList) {
        //开始执行业务单元
        registerLogicUnits(logicUnitDataList);
    }
    public void onPageEvent(String pageName, int showType, String showSourceSchema) {
        if(PatchProxy.isSupport(GlobalAppManager.class)
                && PatchProxy.applyVoidThreeRefs(pageName, showType, showSourceSchema, this, GlobalAppManager.class, "5")){
            return;
        }
        // The switch is checked on every event as well as in the constructor.
        if (SwitchConfigs.appLogicDisable()) return;

        // Units bound to pageName are posted for registration first, then the page-log map goes to
        // onEvent; showSourceSchema is not read here.
        triggerUnitsByKey(logTriggerPages, pageName);
        onEvent(triggerEventKey, buildPageLogParams(pageName, showType));
    }

    public void onRouterEvent(String pageName) {
        if(PatchProxy.applyVoidOneRefs(pageName, this,GlobalAppManager.class, "6")){
            return;
        }
        if (SwitchConfigs.appLogicDisable()) return;

        // Same order as onPageEvent, but keyed by routerTriggerPages and sent with the router
        // parameter map.
        triggerUnitsByKey(routerTriggerPages, pageName);
        onEvent(triggerEventKey, buildRouterParams(pageName));
    }

    /**
     * 注册监听器
     */
    public final void registerListeners() {
        if(PatchProxy.applyVoid(null, this,GlobalAppManager.class, "2")){
            return;
        }
        // 注册 App 页面日志监听器
        ILogManager logManager = (ILogManager) ProviderRegistry.getProvider(1261527171);
        logManager.registerPageChangeListener(new PageChangeTrigger(this, this.config));
        // 注册 App 页面跳转监听器
        RouterResultListener.addListener(new RouterResultTrigger(this, this.config));
    }

    /**
     * For each unit key bound to key, takes the first unit in config.logicUnits with an equal key,
     * sets its isGlobal flag and collects it; keys with no match are skipped. Example:
     * triggerPages {"home": {"a", "b"}}, logicUnits [a, c] and key "home" collect [a]. The set is
     * a HashSet, so the order of the collected units is not defined.
     */
    public final void triggerUnitsByKey(Map<String, Set<String>> triggerPages, String key) {
        if(PatchProxy.applyVoidTwoRefs(triggerPages, key, this,GlobalAppManager.class, "4")){
            return;
        }
        // A page with no entry posts nothing; a page with an entry posts even when no unit
        // matches, so executeUnits can receive an empty list.
        if (this.config != null && triggerPages.get(key) != null) {
            List<LogicUnitData> toBeSetUnits = new ArrayList<>();
            for (String logUnitKey : triggerPages.get(key)) {
                if (this.config == null || CollectionUtils2.isEmpty(this.config.logicUnits)) {
                    break;
                }
                for (LogicUnitData logicUnit : this.config.logicUnits) {
                    if (logUnitKey.equals(logicUnit.key)) {
                        // The flag is written on the config's own unit object, so it stays set for
                        // every later trigger too.
                        logicUnit.isGlobal = true;
                        toBeSetUnits.add(logicUnit);
                        break;
                    }
                }
            }
            // Registration always runs on the UI thread, whichever thread delivered the event.
            MainThreadExecutor.runOnUiThread(() -> executeUnits(toBeSetUnits));
        }
    }

    /**
     * Builds {methodType: "pageLog", params: {page, action}}, mapping showType 1 to 4 to
     * pageEnter, pageLeave, pageResume and pagePause.
     */
    public final Map<String, Object> buildPageLogParams(String pageName, int showType) {
        if(PatchProxy.isSupport(GlobalAppManager.class)){
            Object result = PatchProxy.applyTwoRefs(pageName, showType, this,GlobalAppManager.class, "7");
            if (result != PatchProxyResult.class) {
                return ((Map<String, Object>) result);
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("methodType", "pageLog");
        Map<String, Object> data = new HashMap<>();
        data.put("page", pageName);
        String action = "";
        switch (showType) {
            case 1:
                action = "pageEnter";
                break;
            case 2:
                action = "pageLeave";
                break;
            case 3:
                action = "pageResume";
                break;
            case 4:
                action = "pagePause";
                break;
        }
        // Only a showType outside 1 to 4 leaves action empty; for example 0 or 5 stores the
        // fallback action string.
        if (TextUtils.isEmpty(action)) {
            data.put("action", "UNKOWN");
        } else {
            data.put("action", action);
        }
        params.put("params", data);
        return params;
    }

    /**
     * Builds {methodType: "router", params: {schema: pageName}}, so the page name is sent under
     * the schema key.
     */
    public final Map<String, Object> buildRouterParams(String pageName) {
        Object result = PatchProxy.applyOneRefs(pageName, this,GlobalAppManager.class, "8");
        if (result != PatchProxyResult.class) {
            return ((Map<String, Object>) result);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("methodType", "router");
        Map<String, Object> data = new HashMap<>();
        data.put("schema", pageName);
        params.put("params", data);
        return params;
    }

    /**
     * Inverts triggerConfig from unit key to TriggerType into page name to unit keys. Example:
     * {"u1": {log: ["home"], router: ["r"]}, "u2": {log: ["home"]}} gives logTriggerPages {"home":
     * {"u1", "u2"}} and routerTriggerPages {"r": {"u1"}}. The maps are not cleared first, so a
     * repeated call merges into them.
     */
    public final void parseTriggerConfig() {
        if(PatchProxy.applyVoid(null, this,GlobalAppManager.class, "3")){
            return;
        }
        if (this.config == null || this.config.triggerConfig == null) return;

        for (Map.Entry<String, TriggerType> stringTriggerTypeEntry : this.config.triggerConfig.entrySet()) {
            String configId = stringTriggerTypeEntry.getKey();
            // Entries with an empty key or a null TriggerType are skipped; because sets are used,
            // a page listed twice for one unit keeps a single key.
            if (TextUtils.isEmpty(configId)) continue;

            TriggerType triggerType = stringTriggerTypeEntry.getValue();
            if (triggerType == null) continue;
            if (!CollectionUtils2.isEmpty(triggerType.logTrigger)) {
                for (String pageName : triggerType.logTrigger) {
                    Set<String> trigger = logTriggerPages.get(pageName);
                    if (trigger == null) {
                        trigger = new HashSet<>();
                    }
                    trigger.add(configId);
                    // The put matters only for a newly created set; for an existing set it stores
                    // the same set again.
                    logTriggerPages.put(pageName, trigger);
                }
            }
            if (!CollectionUtils2.isEmpty(triggerType.routerTrigger)) {
                for (String pageName : triggerType.routerTrigger) {
                    Set<String> trigger = routerTriggerPages.get(pageName);
                    if (trigger == null) {
                        trigger = new HashSet<>();
                    }
                    trigger.add(configId);
                    routerTriggerPages.put(pageName, trigger);
                }
            }
        }
    }
}

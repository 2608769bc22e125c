/*
 * Builds maps of event attributes and publishes each one under its StageName's enum name through
 * one of two sinks: MisarenEventManager with a String token, or Rubas.report with a NestedToken.
 * The trigger and material reporters publish synchronously on the caller's thread. The EvroZa
 * reporters fill their map, including timestamps, at call time and post only the publishing step
 * to the main thread through MainThreadExecutor2. Exceptions inside the try blocks are printed and
 * not rethrown. Most methods first run a PatchProxy check that can end the call before any work.
 */
package com.kuaishou.bowl.core.util;

import com.kuaishou.bowl.core.trigger.TriggerResult;
import com.kuaishou.bowl.data.center.data.model.MaterialDataItem;
import com.kuaishou.bowl.data.center.data.model.RenderInfo;
import com.kuaishou.bowl.data.center.data.model.TriggerTiming;
import com.kuaishou.bowl.data.center.data.model.page.PageDyComponentInfo;
import com.kuaishou.bowl.event.utils.StageName;
import com.kwai.robust.PatchProxy;
import com.kwai.soc.arch.rubas.base.NestedToken;
import com.kwai.soc.arch.rubas.base.Rubas;

import executor.MainThreadExecutor2;

import java.util.HashMap;
import java.util.Map;

import app.util5.MisarenEventManager;

public class StageReporter {
    /**
     * Regex for a ${...} placeholder; the lazy group 1 captures the inner text, so "${name}"
     * yields "name" and "${a}${b}" matches twice, not once.
     */
    public static final String PLACEHOLDER_PATTERN = "\\$\\{(.*?)\\}";
    public static final String DEFAULT_VERSION = "1";
    public static final String LOCAL_LIFE_SCENE = "LocalLife";

    /**
     * Same body as reportEventData. Both take a NestedToken and go through Rubas.report rather
     * than MisarenEventManager.
     */
    public static void reportEvent(StageName stageName, Map map, NestedToken token) {
        // A null stageName or a failure inside Rubas.report lands in the catch, so the caller
        // never sees the exception.
        try {
            String eventName = stageName.name();
            Rubas.report(eventName, map, token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Reports a stage that belongs to no nested token, such as a pendant's render stages. */
    public static void report(StageName stageName, Map map) {
        // Passes a null token, so the event is reported without a nested token.
        reportEvent(stageName, map, null);
    }

    public static void reportEventData(StageName stageName, Map map, NestedToken token) {
        try {
            String eventName = stageName.name();
            Rubas.report(eventName, map, token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportTrigger(StageName stageName, TriggerResult triggerResult, String dinamicType) {
        // When the PatchProxy check returns true the method returns before building or publishing
        // anything; the other methods use the same early exit.
        if (PatchProxy.applyVoidThreeRefs(stageName, triggerResult, dinamicType, null, StageReporter.class, "5")) {
            return;
        }
        // A null triggerResult publishes nothing.
        if (triggerResult == null) return;
        try {
            // A raw HashMap accepts null values, so any unset TriggerResult field is still
            // published as a key mapped to null.
            Map map = new HashMap();
            map.put("pageName", triggerResult.currentPage);
            map.put("dinamicType", dinamicType);
            map.put("triggerType", triggerResult.triggerTypeName);
            map.put("resourceId", triggerResult.resourceCode);
            map.put("resourceType", triggerResult.resourceType);
            map.put("materialId", triggerResult.materialIdText);
            map.put("engineType", triggerResult.renderType);
            // The publish token comes from triggerResult itself, not from a parameter.
            String token = triggerResult.token;
            MisarenEventManager.getInstance().publishEvent(stageName.name(), map, token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 动态组件埋点
     *
     * @param stageName 事件
     * @param component 动态组件
     * @param pageName 页面名
     */
    public static void reportEvroZaComponent(StageName stageName, final PageDyComponentInfo component, final String pageName, final String token) {
        if (PatchProxy.applyVoidFourRefs(stageName, component, pageName, token, null, StageReporter.class, "17")) {
            return;
        }
        if (component == null) return;
        try {
            // The map and both timestamps are captured now on the caller's thread, so "ts"
            // reflects call time, not the later main-thread publish; the two currentTimeMillis
            // calls may differ by a millisecond.
            final Map data = new HashMap();
            data.put("pageCode", pageName);
            data.put("dinamicType", "EvroZa");
            data.put("renderType", component.renderType);
            data.put("componentName", component.name);
            data.put("ts", System.currentTimeMillis());
            data.put("value", System.currentTimeMillis());
            // Only publishing is deferred to the main thread; stageName.name() runs there too, so
            // a null stageName fails inside run and is caught by the inner catch.
            MainThreadExecutor2.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    try {
                        MisarenEventManager.getInstance().publishEvent(stageName.name(), data, token);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportMaterial(StageName stageName, String pageName, MaterialDataItem materialDataItem, String token) {
        if (PatchProxy.applyVoidFourRefs(stageName, pageName, materialDataItem, token, null, StageReporter.class, "16")) {
            return;
        }
        // A null materialDataItem publishes nothing; unlike reportMaterialEventAt, this variant
        // reads dynamicType and triggerType from the item itself.
        if (materialDataItem == null) return;

        try {
            Map map = new HashMap();
            map.put("pageName", pageName);
            map.put("dinamicType", materialDataItem.dynamicType);
            map.put("triggerType", materialDataItem.triggerType);
            map.put("resourceId", materialDataItem.resourceId);
            map.put("resourceType", materialDataItem.resourceType);
            map.put("materialId", materialDataItem.materialId);
            RenderInfo renderInfo = materialDataItem.renderInfo;
            // With no renderInfo the "engineType" key is left out entirely, not set to null.
            if (renderInfo != null) {
                map.put("engineType", renderInfo.renderType);
            }
            MisarenEventManager.getInstance().publishEvent(stageName.name(), map, token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportTiming(StageName stageName, String pageName, TriggerTiming timing, String dinamicType, MaterialDataItem materialInfo, String token, long ejectTime) {
        // Methods with more than four arguments pass them as an Object array, with ejectTime
        // boxed, after checking PatchProxy.isSupport.
        if (PatchProxy.isSupport(StageReporter.class) && PatchProxy.applyVoid(new Object[]{stageName, pageName, timing, dinamicType, materialInfo, token, Long.valueOf(ejectTime)}, null, StageReporter.class, "13")) {
            return;
        }
        // This null check matters because reportMaterialEventAt dereferences materialInfo without
        // one.
        if (materialInfo == null) return;
        // A missing timing becomes an empty trigger type rather than null.
        String playscene = timing == null ? "" : timing.triggerType;
        reportMaterialEventAt(stageName, pageName, playscene, dinamicType, materialInfo, token, ejectTime);
    }

    /**
     * Same flow as reportEvroZaComponent without the component's renderType and componentName
     * keys.
     */
    public static void reportEvroZaEvent(StageName stageName, final String pageName, final String token) {
        if (PatchProxy.applyVoidThreeRefs(stageName, pageName, token, null, StageReporter.class, "18")) {
            return;
        }
        try {
            final Map data = new HashMap();
            data.put("pageCode", pageName);
            data.put("dinamicType", "EvroZa");
            data.put("ts", System.currentTimeMillis());
            data.put("value", System.currentTimeMillis());

            MainThreadExecutor2.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    try {
                        MisarenEventManager.getInstance().publishEvent(stageName.name(), data, token);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportMaterialEvent(StageName stageName, String pageName, String triggerType, String dinamicType, MaterialDataItem materialInfo, String token) {
        if (PatchProxy.isSupport(StageReporter.class)
                && PatchProxy.applyVoid(new Object[]{stageName, pageName, triggerType, dinamicType, materialInfo, token}, null, StageReporter.class, "12")) {
            return;
        }
        // Passing -1 as ejectTime means the event carries no "ts" key.
        reportMaterialEventAt(stageName, pageName, triggerType, dinamicType, materialInfo, token, -1);
    }

    public static void reportMaterialEventAt(StageName stageName, String pageName, String triggerType, String dinamicType, MaterialDataItem materialInfo, String token, long ejectTime) {
        if (PatchProxy.isSupport(StageReporter.class)
                && PatchProxy.applyVoid(new Object[]{stageName, pageName, triggerType, dinamicType, materialInfo, token, Long.valueOf(ejectTime)}, null, StageReporter.class, "14")) {
            return;
        }
        try {
            Map map = new HashMap();
            map.put("pageName", pageName);
            map.put("dinamicType", dinamicType);
            map.put("triggerType", triggerType);
            // A null materialInfo throws here inside the try; the catch prints it and nothing is
            // published.
            map.put("resourceId", materialInfo.resourceId);
            map.put("resourceType", materialInfo.resourceType);
            map.put("materialId", materialInfo.materialId);
            RenderInfo renderInfo = materialInfo.renderInfo;
            if (renderInfo != null) {
                map.put("engineType", renderInfo.renderType);
            }
            // Only a positive ejectTime is recorded; 0 or -1 leaves "ts" out, so
            // reportMaterialEvent and a zero ejectTime from reportTiming both publish without it.
            if (ejectTime > 0) {
                map.put("ts", ejectTime);
            }

            MisarenEventManager.getInstance().publishEvent(stageName.name(), map, token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportEvroZaData(StageName stageName, String pageName, final String token, Map<String, Object> custom) {
        if (PatchProxy.applyVoidFourRefs(stageName, pageName, token, custom, null, StageReporter.class, "19")) {
            return;
        }
        try {
            final Map data = new HashMap();
            // This family uses the "pageName" and "dyType" keys, while reportEvroZaEvent uses
            // "pageCode" and "dinamicType".
            data.put("pageName", pageName);
            data.put("dyType", "EvroZa");
            data.put("ts", System.currentTimeMillis());
            data.put("value", System.currentTimeMillis());

            // custom is merged after the defaults, so its keys win: a custom "ts" of 5 replaces
            // the call-time timestamp, and a custom "pageName" replaces the argument.
            if (custom != null) {
                data.putAll(custom);
            }

            MainThreadExecutor2.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    try {
                        MisarenEventManager.getInstance().publishEvent(stageName.name(), data, token);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportComponentToken(StageName stageName, PageDyComponentInfo evroZaComponentInfo, final String pageName, final NestedToken token) {
        if (PatchProxy.applyVoidFourRefs(stageName, evroZaComponentInfo, pageName, token, null, StageReporter.class, "22")) {
            return;
        }
        // Delegates with a null custom map, so only the standard component keys are sent.
        reportComponentDetail(stageName, evroZaComponentInfo, pageName, token, null);
    }

    public static void reportComponentDetail(StageName stageName, PageDyComponentInfo evroZaComponentInfo, final String pageName, final NestedToken token, Map<String, Object> custom) {
        if (PatchProxy.isSupport(StageReporter.class)
                && PatchProxy.applyVoid(new Object[]{stageName, evroZaComponentInfo, pageName, token, custom}, null, StageReporter.class, "24")) {
            return;
        }
        // A null component publishes nothing.
        if (evroZaComponentInfo == null) return;
        try {
            final Map data = new HashMap();
            data.put("pageName", pageName);
            data.put("bundleId", evroZaComponentInfo.bundleId);
            data.put("cType", evroZaComponentInfo.renderType); //组件渲染引擎类型
            data.put("cName", evroZaComponentInfo.name); //组件名
            data.put("dyType", "EvroZa");
            data.put("ts", System.currentTimeMillis());
            data.put("value", System.currentTimeMillis());
            // As in reportEvroZaData, custom entries overwrite any standard key with the same
            // name, such as "cName" or "ts".
            if (custom != null) {
                data.putAll(custom);
            }
            // Posts the publish to the main thread through reportEventData, so this path goes to
            // Rubas with the NestedToken; reportEventData catches any failure.
            MainThreadExecutor2.post(() -> {
                StageReporter.reportEventData(stageName, data, token);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same map shape as reportEvroZaData but without a component, and it reports through Rubas
     * with a NestedToken instead of MisarenEventManager.
     */
    public static void reportEvroZaToken(StageName stageName, String pageName, final NestedToken token, Map<String, Object> custom) {
        if (PatchProxy.applyVoidFourRefs(stageName, pageName, token, custom, null, StageReporter.class, "20")) {
            return;
        }
        try {
            final Map data = new HashMap();
            data.put("pageName", pageName);
            data.put("dyType", "EvroZa");
            data.put("ts", System.currentTimeMillis());
            data.put("value", System.currentTimeMillis());

            if (custom != null) {
                data.putAll(custom);
            }

            // The lambda runs later on the main thread; reportEvent catches any reporting failure
            // there.
            MainThreadExecutor2.post(() -> {
                StageReporter.reportEvent(stageName, data, token);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Decides whether one switch-config event should be reported and, if so, builds its JSON payload.
 * Each event holds a switch key, its SwitchConfig, a customKey naming the event type, and a
 * project name resolved from the source through sourceToServer. getCustomValue first calls
 * shouldReport, which branches on customKey. Hold events pass only for keys in the hold list.
 * Update, valid and affect events need a non-empty version and vartag, a key outside the block
 * list, and either no real config or a difference from it. An event that passes is serialized by
 * ChangeEventJson, with old values, or by MediaSourceBinder for hold events. The two static lists
 * are shared by every instance.
 */
package com.kwai.sdk.switchconfig.loggerII;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sdk.switchconfig.SwitchConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportEvent {
    private static final String SOURCE_KEY_DEFAULT = "sampleapp";
    private static final String SOURCE_KEY_LIVE = "sampleappAppLive";
    /**
     * Shared mutable map from source name to project name; getProjectName returns "" for any
     * source missing here.
     */
    public static Map<String, String> sourceToServer = new HashMap<>();

    static {
        sourceToServer.put("SOURCE_DEFAULT", SOURCE_KEY_DEFAULT);
        sourceToServer.put("SOURCE_LIVE", SOURCE_KEY_LIVE);
    }

    // 需要上报持有事件的 key 名单
    public static List<String> mHoldReportKswitches = new ArrayList<>();

    // 不上报更新/生效/影响事件的 key 名单
    public static List<String> mChangeBlockReportKswitches = new ArrayList<>();

    /**
     * Switch key, matched against the hold and block lists.
     */
    public String key;
    /**
     * Holds the mapped project name, not the source passed to the constructor.
     */
    public String source;
    public SwitchConfig switchConfig;
    /**
     * Event type that chooses both the check in shouldReport and the builder in getCustomValue;
     * any other value is never reported.
     */
    public String customKey;

    public ReportEvent(@NonNull String source,
                       @NonNull String key,
                       @NonNull SwitchConfig switchConfig,
                       @NonNull String customKey) {
        this.key = key;
        this.switchConfig = switchConfig;
        this.customKey = customKey;
        // For example, "SOURCE_LIVE" becomes "sampleappAppLive", while an unknown source becomes
        // "".
        this.source = getProjectName(source);
    }

    /**
     * Both a missing mapping and an empty mapping give "", so callers never receive null from this
     * lookup.
     */
    public static String getProjectName(@NonNull String source) {
        Object result = PatchProxy.applyOneRefs(source, null, ReportEvent.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        String project = sourceToServer.get(source);
        return TextUtils.isEmpty(project) ? "" : project;
    }

    @NonNull
    public SwitchConfig copySwitchWithoutValue() {
        Object result = PatchProxy.apply(null, this, ReportEvent.class, "2");
        if (result != PatchProxyResult.class) {
            return (SwitchConfig) result;
        }
        SwitchConfig compactSwitch = new SwitchConfig();
        compactSwitch.setVarTag(switchConfig.getVarTag());
        compactSwitch.setVersion(switchConfig.getVersion());
        return compactSwitch;
    }

    @Nullable
    public JsonObject getCustomValue(SwitchConfig realSwitchConfig) {
        Object result = PatchProxy.applyOneRefs(realSwitchConfig, this, ReportEvent.class, "3");
        if (result != PatchProxyResult.class) {
            return (JsonObject) result;
        }

        if (!shouldReport(realSwitchConfig)) {
            return null;
        }

        JsonObject logJson = null;
        switch (customKey) {
            case "KSWITCH_CONFIG_UPDATE":
                logJson = new ChangeEventJson(source, key, switchConfig, realSwitchConfig).build();
                break;
            case "KSWITCH_CONFIG_HOLD":
                logJson = new MediaSourceBinder(source, key, switchConfig).build();
                break;
            case "KSWITCH_CONFIG_VALID":
            case "KSWITCH_CONFIG_AFFECT":
                logJson = new ChangeEventJson(source, key, switchConfig, realSwitchConfig).build();
                break;
        }

        return logJson;
    }

    /**
     * Recreates the list if the static field was set to null. The live static list is returned, so
     * a caller that edits it changes the rules for every event.
     */
    public final List<String> getChangeBlockReportKswitches() {
        Object result = PatchProxy.apply(null, this, ReportEvent.class, "8");
        if (result != PatchProxyResult.class) {
            return (List<String>) result;
        }
        if (mChangeBlockReportKswitches == null) {
            mChangeBlockReportKswitches = new ArrayList<>();
        }
        return mChangeBlockReportKswitches;
    }

    public final List<String> getHoldReportKswitches() {
        Object result = PatchProxy.apply(null, this, ReportEvent.class, "9");
        if (result != PatchProxyResult.class) {
            return (List<String>) result;
        }
        if (mHoldReportKswitches == null) {
            mHoldReportKswitches = new ArrayList<>();
        }
        return mHoldReportKswitches;
    }

    /**
     * Any customKey outside the four known types gives false.
     */
    public final boolean shouldReport(SwitchConfig realSwitchConfig) {
        Object result = PatchProxy.applyOneRefs(realSwitchConfig, this, ReportEvent.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        switch (customKey) {
            case "KSWITCH_CONFIG_UPDATE":
                return shouldReportUpdateEvent(realSwitchConfig);
            case "KSWITCH_CONFIG_HOLD":
                return shouldReportHoldEvent();
            case "KSWITCH_CONFIG_VALID":
            case "KSWITCH_CONFIG_AFFECT":
                return shouldReportValidOrAffectEvent(realSwitchConfig);
            default:
                return false;
        }
    }

    /**
     * Both lists start empty, so hold events are reported only after keys are added to the hold
     * list.
     */
    public final boolean shouldReportHoldEvent() {
        Object result = PatchProxy.apply(null, this, ReportEvent.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return getHoldReportKswitches().contains(key);
    }

    /**
     * Unlike valid and affect events, a change in value alone also counts. For example, the same
     * version and vartag with a different value gives true here but false in
     * shouldReportValidOrAffectEvent.
     */
    public final boolean shouldReportUpdateEvent(SwitchConfig realSwitchConfig) {
        Object result = PatchProxy.applyOneRefs(realSwitchConfig, this, ReportEvent.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // 版本或 vartag 为空时不上报
        if (TextUtils.isEmpty(switchConfig.getVersion()) ||
                TextUtils.isEmpty(switchConfig.getVarTag())) {
            return false;
        }
        // 在屏蔽名单中时不上报
        if (getChangeBlockReportKswitches().contains(key)) {
            return false;
        }
        // With no real config to compare against, the event counts as a change.
        if (realSwitchConfig == null) {
            return true;
        }
        return !TextUtils.equals(realSwitchConfig.getVersion(), switchConfig.getVersion())
                || !TextUtils.equals(realSwitchConfig.getVarTag(), switchConfig.getVarTag())
                || !realSwitchConfig.getValue().equals(switchConfig.getValue());
    }

    /**
     * Same gates as update events, but only version and vartag are compared; the value is ignored.
     */
    public final boolean shouldReportValidOrAffectEvent(SwitchConfig realSwitchConfig) {
        Object result = PatchProxy.applyOneRefs(realSwitchConfig, this, ReportEvent.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // 版本或 vartag 为空时不上报
        if (TextUtils.isEmpty(switchConfig.getVersion()) ||
                TextUtils.isEmpty(switchConfig.getVarTag())) {
            return false;
        }
        // 在屏蔽名单中时不上报
        if (getChangeBlockReportKswitches().contains(key)) {
            return false;
        }

        if (realSwitchConfig == null) {
            return true;
        }

        return !TextUtils.equals(realSwitchConfig.getVersion(), switchConfig.getVersion())
                || !TextUtils.equals(realSwitchConfig.getVarTag(), switchConfig.getVarTag());
    }

    /**
     * Payload for hold events: name, version, vartag and source, with no old values.
     */
    public static class MediaSourceBinder {

        // 新配置
        public String name = "";
        public String version = "";
        public String vartag = "";
        public String source = "";

        /**
         * The "" defaults are replaced with whatever the config returns, which may itself be
         * empty.
         */
        public MediaSourceBinder(String source, String key, SwitchConfig switchConfig) {
            this.source = source;
            this.name = key;
            this.version = switchConfig.getVersion();
            this.vartag = switchConfig.getVarTag();
        }

        public JsonObject build() {
            Object result = PatchProxy.apply(null, this, MediaSourceBinder.class, "1");
            if (result != PatchProxyResult.class) {
                return (JsonObject) result;
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("name", name);
            jsonObject.addProperty("version", version);
            jsonObject.addProperty("vartag", vartag);
            jsonObject.addProperty("source", source);
            return jsonObject;
        }
    }

    /**
     * Payload for update, valid and affect events, pairing the new version and vartag with the
     * ones they replace.
     */
    public static class ChangeEventJson {

        // 新配置
        public String name = "";
        public String version = "";
        // 旧配置
        public String oldVersion = "";
        public String vartag = "";
        public String oldVartag = "";

        public String source = "";

        /**
         * When oldSwitchConfig is null, oldVersion and oldVartag stay "".
         */
        public ChangeEventJson(String source, String key, SwitchConfig newSwitchConfig, SwitchConfig oldSwitchConfig) {
            this.source = source;
            this.name = key;
            this.version = newSwitchConfig.getVersion();
            this.vartag = newSwitchConfig.getVarTag();
            if (oldSwitchConfig != null) {
                this.oldVersion = oldSwitchConfig.getVersion();
                this.oldVartag = oldSwitchConfig.getVarTag();
            }
        }

        /**
         * Writes all six fields every time, with old values included even when they are "".
         */
        public JsonObject build() {
            Object result = PatchProxy.apply(null, this, ChangeEventJson.class, "1");
            if (result != PatchProxyResult.class) {
                return (JsonObject) result;
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("name", name);
            jsonObject.addProperty("version", version);
            jsonObject.addProperty("oldVersion", oldVersion);
            jsonObject.addProperty("vartag", vartag);
            jsonObject.addProperty("oldVartag", oldVartag);
            jsonObject.addProperty("source", source);
            return jsonObject;
        }
    }
}

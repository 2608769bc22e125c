/*
 * Captures a switch-config lookup as a log entry: newGlobal tags it with GROUP_TYPE, and
 * newVariable tags it with VERIFY_TYPE and adds a scope. When a SwitchConfig is given, both copy
 * its policy type, version, var tag and the JSON form of its value. toString writes the tag and
 * then seven comma-separated fields in a fixed order.
 */
package app.log8;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sdk.switchconfig.SwitchConfig;

import switchconfig.JsonUtil;

public class SwitchConfigLogEntry extends LogEntry {
    public final String scope;
    public final String key;
    public final String policyType;
    public final String version;
    public final String varTag;
    public final String configValue;
    public final String extra;

    public SwitchConfigLogEntry(String tag, String scope, String key, String policyType, String version, String varTag, String configValue, String extra) {
        super(tag);
        this.scope = scope;
        this.key = key;
        this.policyType = policyType;
        this.version = version;
        this.varTag = varTag;
        this.configValue = configValue;
        this.extra = extra;
    }

    public static <T> SwitchConfigLogEntry newGlobal(@NonNull String key, @Nullable SwitchConfig config,@Nullable T value) {
        // A result from PatchProxy other than the marker replaces the built entry; the same check
        // guards every method here.
        Object result = PatchProxy.applyThreeRefs(key, config, value, null, SwitchConfigLogEntry.class, "2");
        if (result != PatchProxyResult.class) {
            return (SwitchConfigLogEntry) result;
        }
        // Without a config, only the key and the JSON of the caller's value, stored in extra, are
        // filled. With a config, the value argument is not read and extra stays null.
        if (config == null) {
            return new SwitchConfigLogEntry(LogSink.GROUP_TYPE, null, key, null, null, null, null,  JsonUtil.toJson(value));
        }
        return new SwitchConfigLogEntry(LogSink.GROUP_TYPE,
                null, key, String.valueOf(config.getPolicyType()),
                config.getVersion(),
                config.getVarTag(),
                JsonUtil.toJson(config.getValue()),
                null);     // value from config
    }

    public static SwitchConfigLogEntry newVariable(@NonNull String scope, @NonNull String key, @Nullable SwitchConfig config) {
        Object result = PatchProxy.applyThreeRefs(scope, key, config, null, SwitchConfigLogEntry.class, "1");
        if (result != PatchProxyResult.class) {
            return (SwitchConfigLogEntry) result;
        }
        // A missing config leaves every field after key null, and toString prints each of them as
        // empty.
        if (config == null) {
            return new SwitchConfigLogEntry(LogSink.VERIFY_TYPE, scope, key, null, null, null, null, null);
        }
        return new SwitchConfigLogEntry(LogSink.VERIFY_TYPE, scope, key,
                String.valueOf(config.getPolicyType()),
                config.getVersion(),
                config.getVarTag(),
                JsonUtil.toJson(config.getValue()), null);
    }

    @NonNull
    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, SwitchConfigLogEntry.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Every field is always written, with nulls as empty strings, so positions stay fixed:
        // newVariable("s", "k", null) prints "V:s,k,,,,," with six commas.
        StringBuilder sb = new StringBuilder();
        sb.append(tag).append(":")
                .append(scope == null ? "" : String.valueOf(scope)).append(LogSink.SEPARATOR)
                .append(key == null ? "" : String.valueOf(key)).append(LogSink.SEPARATOR)
                .append(policyType == null ? "" : String.valueOf(policyType)).append(LogSink.SEPARATOR)
                .append(version == null ? "" : version).append(LogSink.SEPARATOR)
                .append(varTag == null ? "" : varTag).append(LogSink.SEPARATOR)
                .append(configValue == null ? "" : String.valueOf(configValue)).append(LogSink.SEPARATOR)
                .append(extra == null ? "" : extra);
        return sb.toString();
    }
}

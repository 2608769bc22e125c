/*
 * Holds the JS framework presets and bundle-version map, both fixed once by the static initializer
 * when the class loads. The static getters return these fields directly. The Companion getters
 * first let PatchProxy answer and fall back to the same fields, and PresetLogger reads through the
 * Companion.
 */
package krn.preset;

import app.collections2.ListUtils;
import app.collections2.MapUtils;
import app.kop.bundle.BizEvent2;

import com.kuaishou.krn.instance.JsFramework;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class JsFrameworkPresets {
    @NotNull
    public static final List<BizEvent2> presets;
    @NotNull
    public static final Map<String, Integer> bundleVersions;
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Kotlin-style companion; its marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Any PatchProxy result other than the PatchProxyResult.class marker is returned in place
         * of the static list.
         */
        @NotNull
        public final List<BizEvent2> getPresets() {
            Object patchProxyResult = PatchProxy.apply((Object[]) null, this, Companion.class, "1");
            return patchProxyResult != PatchProxyResult.class ? (List) patchProxyResult : JsFrameworkPresets.getPresets();
        }

        /**
         * Any PatchProxy result other than the PatchProxyResult.class marker is returned in place
         * of the static map.
         */
        @NotNull
        public final Map<String, Integer> getBundleVersions() {
            Object patchProxyResult = PatchProxy.apply((Object[]) null, this, Companion.class, "2");
            return patchProxyResult != PatchProxyResult.class ? (Map) patchProxyResult : JsFrameworkPresets.getBundleVersions();
        }
    }

    @NotNull
    public static final List<BizEvent2> getPresets() {
        return presets;
    }

    @NotNull
    public static final Map<String, Integer> getBundleVersions() {
        return bundleVersions;
    }

    static {
        JsFramework framework = JsFramework.REACT;

        // The id, preset version code and version name all come from JsFramework.REACT. The fourth
        // argument is that id with ".png" appended, and the remaining arguments are passed as they
        // stand.
        BizEvent2 preset = new BizEvent2(
                framework.getBundleId(), framework.getPresetVersionCode(),
                framework.getPresetVersion(), framework.getBundleId() + ".png",
                null, true, 16, null);
        // The list is built from this single preset only.
        presets = ListUtils.listOf(preset);

        // No entries are added here, so callers get only what MapUtils.emptyMap returns.
        bundleVersions = MapUtils.emptyMap();
    }
}

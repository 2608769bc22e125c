// Stand-in for the page engine's component helpers: a component's global info (read from its
// engine config), its children, and dp to pixel conversion.
package componentutil;

import android.content.Context;
import android.util.TypedValue;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kuaishou.bowl.core.component.Component;

import componentconfig.AnchorConfigHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ComponentUtils {

    private ComponentUtils() {
    }

    /** The page-level info of a component: root type, ceiling type, tab ceiling, padding. */
    public static final class GlobalInfo {
        private final Map<?, ?> values;

        GlobalInfo(Map<?, ?> values) {
            this.values = values == null ? Collections.emptyMap() : values;
        }

        public int getRootType() {
            Object value = values.get("rootType");
            if (value instanceof Number) {
                return ((Number) value).intValue();
            }
            if (value instanceof String) {
                try {
                    return Integer.parseInt((String) value);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
            return 0;
        }

        public String getCeilingType() {
            Object value = values.get("ceilingType");
            return value == null ? null : String.valueOf(value);
        }

        public Boolean isTabCeiling() {
            Object value = values.get("tabCeiling");
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
            return value == null ? null : Boolean.valueOf(String.valueOf(value));
        }

        public Padding getPadding() {
            Object value = values.get("padding");
            return value instanceof Map ? new Padding((Map<?, ?>) value) : null;
        }
    }

    /** Padding of a component in dp. */
    public static final class Padding {
        private final Map<?, ?> values;

        Padding(Map<?, ?> values) {
            this.values = values;
        }

        private float get(String key) {
            Object value = values.get(key);
            if (value instanceof Number) {
                return ((Number) value).floatValue();
            }
            try {
                return value == null ? 0f : Float.parseFloat(String.valueOf(value));
            } catch (NumberFormatException e) {
                return 0f;
            }
        }

        public float getPaddingLeft() {
            return get("left");
        }

        public float getPaddingTop() {
            return get("top");
        }

        public float getPaddingRight() {
            return get("right");
        }

        public float getPaddingBottom() {
            return get("bottom");
        }
    }

    /** The global info of [component]: its engine config's "globalInfo", else the config itself. */
    public static GlobalInfo getGlobalInfo(Component component) {
        Map<String, Object> config = component == null || component.componentData == null
                ? null : component.componentData.engineConfig;
        if (config == null) {
            return new GlobalInfo(null);
        }
        Object global = config.get("globalInfo");
        return new GlobalInfo(global instanceof Map ? (Map<?, ?>) global : config);
    }

    /** A copy of [component]'s children, in display order. */
    public static List<Component> getChildren(Component component) {
        if (component == null || component.children == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(component.children);
    }

    public static int dp2px(float dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** A box of four dp values (padding or margin): left, top, right, bottom. */
    public static final class Box {
        private final Map<?, ?> values;

        Box(Map<?, ?> values) {
            this.values = values;
        }

        private float get(String key) {
            Object value = values.get(key);
            if (value instanceof Number) {
                return ((Number) value).floatValue();
            }
            try {
                return value == null ? 0f : Float.parseFloat(String.valueOf(value));
            } catch (NumberFormatException e) {
                return 0f;
            }
        }

        public float getLeft() {
            return get("left");
        }

        public float getTop() {
            return get("top");
        }

        public float getRight() {
            return get("right");
        }

        public float getBottom() {
            return get("bottom");
        }
    }

    /** The layout info of a component: callbacks, merge span, padding, margin, span index flag. */
    public static final class LayoutInfo {
        private final Map<?, ?> values;

        LayoutInfo(Map<?, ?> values) {
            this.values = values == null ? Collections.emptyMap() : values;
        }

        private int getInt(String key, int fallback) {
            Object value = values.get(key);
            if (value instanceof Number) {
                return ((Number) value).intValue();
            }
            try {
                return value == null ? fallback : (int) Double.parseDouble(String.valueOf(value));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The names of the callbacks the list's components report to; null when none. */
        public Object getComponentCallbacks() {
            return values.get("componentCallbacks");
        }

        public Boolean getDefaultMergeSpan() {
            Object value = values.get("defaultMergeSpan");
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
            return value == null ? null : Boolean.valueOf(String.valueOf(value));
        }

        /** The merge span count; -1 when the info sets none. */
        public int getDefaultMergeSpanCount() {
            return getInt("defaultMergeSpanCount", -1);
        }

        public Box getPadding() {
            Object value = values.get("padding");
            return value instanceof Map ? new Box((Map<?, ?>) value) : null;
        }

        public Box getMargin() {
            Object value = values.get("margin");
            return value instanceof Map ? new Box((Map<?, ?>) value) : null;
        }

        public int getSpanIndexFlag() {
            return getInt("spanIndexFlag", 0);
        }
    }

    /** The layout info of [component]: its engine config's "layoutInfo", else the config itself. */
    public static LayoutInfo getLayoutInfo(Component component) {
        Map<String, Object> config = component == null || component.componentData == null
                ? null : component.componentData.engineConfig;
        if (config == null) {
            return new LayoutInfo(null);
        }
        Object layout = config.get("layoutInfo");
        return new LayoutInfo(layout instanceof Map ? (Map<?, ?>) layout : config);
    }

    public static int dpToPx(float dp, Context context) {
        return dp2px(dp, context);
    }

    /** A copy of [component]'s children, in display order. */
    public static List<Component> getChildComponents(Component component) {
        return getChildren(component);
    }

    /** The anchor config in [component]'s data ("anchorConfig"); null when the data has none. */
    public static AnchorConfigHolder getAnchorConfig(Component component) {
        JsonElement data = component == null || component.componentData == null
                || component.componentData.filedData == null ? null : component.componentData.filedData.data;
        if (data == null || !data.isJsonObject()) {
            return null;
        }
        JsonElement config = ((JsonObject) data).get("anchorConfig");
        if (config == null || !config.isJsonObject()) {
            return null;
        }
        return new AnchorConfigHolder(ComponentExtensions.toMap(config));
    }

    /** The last visible position over all spans; -1 when nothing is visible. */
    public static int findLastVisiblePosition(StaggeredGridLayoutManager layoutManager) {
        int last = -1;
        for (int position : layoutManager.findLastVisibleItemPositions(null)) {
            last = Math.max(last, position);
        }
        return last;
    }

    /** The data sent to the anchored component: who anchors, and the config's toasts and params. */
    public static Map<String, Object> buildAnchorData(Component component, AnchorConfigHolder config) {
        Map<String, Object> data = new HashMap<>();
        data.put("instanceId", component == null ? null : component.getInstanceId());
        if (config != null) {
            data.put("anchorId", config.getAnchorId());
            data.put("successToast", config.getSuccessToast());
            data.put("failToast", config.getFailToast());
            data.put("params", config.getParams());
        }
        return data;
    }
}

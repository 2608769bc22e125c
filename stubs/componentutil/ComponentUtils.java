// Stand-in for the page engine's component helpers: a component's global info (read from its
// engine config), its children, and dp to pixel conversion.
package componentutil;

import android.content.Context;
import android.util.TypedValue;

import com.kuaishou.bowl.core.component.Component;

import java.util.ArrayList;
import java.util.Collections;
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
}

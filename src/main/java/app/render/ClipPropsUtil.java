package app.render;

import java.util.Map;

/** Reads a container's clipping prop: "overflow" as in CSS, where "visible" turns clipping off. */
public final class ClipPropsUtil {

    private ClipPropsUtil() {
    }

    /** The "overflow" prop, or null when the props do not set it. */
    public static String readClipMode(Map<?, ?> props) {
        if (props == null) {
            return null;
        }
        Object mode = props.get("overflow");
        return mode == null ? null : mode.toString();
    }

    public static boolean isClipDisabled(String clipMode) {
        return "visible".equals(clipMode);
    }
}

// Page-dynamic container's component helper: the key of the component a component is related to,
// read from the component's style in the page data.
package com.kuaishou.pagedy.util;

import androidx.annotation.Nullable;

import com.kuaishou.bowl.core.component.Component;

import java.util.Map;

public final class ComponentUtils {

    private ComponentUtils() {
    }

    /** The name or instance id of the related component; null when the style names none. */
    @Nullable
    public static String getRelatedKey(@Nullable Component component) {
        Map<String, Object> style = containerutil.ComponentUtils.getStyle(component);
        Object key = style == null ? null : style.get("relatedKey");
        return key == null ? null : String.valueOf(key);
    }
}

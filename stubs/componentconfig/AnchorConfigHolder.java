// Stand-in for the page engine's anchor config of a component: which component the page anchors
// to, and the toasts and params published with the anchor result. Read from the component's data
// ("anchorConfig").
package componentconfig;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Map;

public class AnchorConfigHolder {

    private final Map<?, ?> values;

    public AnchorConfigHolder(@Nullable Map<?, ?> values) {
        this.values = values == null ? Collections.emptyMap() : values;
    }

    @Nullable
    private String string(String key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }

    /** The instance id of the component to anchor to; null when the config names none. */
    @Nullable
    public String getAnchorId() {
        return string("anchorId");
    }

    @Nullable
    public String getSuccessToast() {
        return string("successToast");
    }

    @Nullable
    public String getFailToast() {
        return string("failToast");
    }

    @Nullable
    public Object getParams() {
        return values.get("params");
    }
}

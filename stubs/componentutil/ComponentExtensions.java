// Stand-in for the page engine's component extensions: a JSON object's entries as a map, and
// detaching a view from its parent.
package componentutil;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

public final class ComponentExtensions {

    private ComponentExtensions() {
    }

    /**
     * The entries of a JSON object (strings, numbers and booleans as such, objects and arrays as
     * their JSON text, nulls left out); any other element gives an empty map.
     */
    public static Map<String, Object> toMap(JsonElement element) {
        Map<String, Object> map = new HashMap<>();
        if (element == null || !element.isJsonObject()) {
            return map;
        }
        for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
            JsonElement value = entry.getValue();
            if (value == null || value.isJsonNull()) {
                continue;
            }
            if (value.isJsonPrimitive()) {
                JsonPrimitive primitive = value.getAsJsonPrimitive();
                if (primitive.isBoolean()) {
                    map.put(entry.getKey(), primitive.getAsBoolean());
                } else if (primitive.isNumber()) {
                    map.put(entry.getKey(), primitive.getAsNumber());
                } else {
                    map.put(entry.getKey(), primitive.getAsString());
                }
            } else {
                map.put(entry.getKey(), value.toString());
            }
        }
        return map;
    }

    /** Removes [view] from its parent, if it has one. */
    public static void removeFromParent(View view) {
        ViewParent parent = view == null ? null : view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}

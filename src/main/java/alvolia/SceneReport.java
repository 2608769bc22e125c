/*
 * Builds a Gson object holding a scene and sub-scene pair; a null argument becomes an empty
 * string, so both keys are always present.
 */
package alvolia;

import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SceneReport {
    @NotNull
    public static final JsonObject buildScene(@Nullable String scene, @Nullable String subScene) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("scene", scene != null ? scene : "");
        jsonObject.addProperty("sub_scene", subScene != null ? subScene : "");
        return jsonObject;
    }
}

/*
 * Holds a snapshot of a frame module's cover, surface and layout state, reported under the key
 * frame_module_state through GothamModuleData. toJsonValue writes the ten fields into a JSONObject
 * with snake_case keys. equals, hashCode and toString are written out by hand, each after a
 * PatchProxy check, and replace the versions the data class would generate.
 */
package player.frame

import com.kwai.library.kwaiplayerkit.domain.play.ui.impl.SurfaceTypeReport
import com.kwai.library.kwaiplayerkit.framework.troubleshooting.UiVisibility
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import lorrirel.GothamModuleData
import org.json.JSONObject

data class FrameModuleState(
    val coverViewVisibility: UiVisibility,
    val surfaceCreated: Boolean,
    val surfaceUpdated: Boolean,
    val surfaceType: SurfaceTypeReport,
    val top: Int,
    val left: Int,
    val width: Int,
    val height: Int,
    val isShown: Boolean,
    val coverFlags: String
) : GothamModuleData {
    /**
     * Returns the companion constant with no PatchProxy check, so every instance reports the same
     * key.
     */
    override fun getModuleKey(): String = moduleName

    override fun toJsonValue(): Any {
        val apply = PatchProxy.apply(null, this, FrameModuleState::class.java, "1")
        if (apply != PatchProxyResult::class.java) {
            return apply as Any
        }
        val jsonObject = JSONObject()
        // Enum fields are written as their constant names, not ordinals, so the JSON does not
        // depend on enum order.
        jsonObject.put("coverview_visibility", coverViewVisibility.name)
        jsonObject.put("surface_created", surfaceCreated)
        jsonObject.put("surface_updated", surfaceUpdated)
        jsonObject.put("surface_type", surfaceType.name)
        // Layout values go in as plain ints, and the flags as JSON booleans.
        jsonObject.put("top", top)
        jsonObject.put("left", left)
        jsonObject.put("width", width)
        jsonObject.put("height", height)
        jsonObject.put("is_shown", isShown)
        jsonObject.put("cover_flags", coverFlags)
        return jsonObject
    }

    override fun equals(other: Any?): Boolean {
        val apply = PatchProxy.applyOneRefs(other, this, FrameModuleState::class.java, "5")
        if (apply != PatchProxyResult::class.java) {
            return (apply as Boolean)
        }
        // The identity check skips the ten field comparisons.
        if (this === other) {
            return true
        }
        // Also rejects null, since null is not a FrameModuleState.
        if (other !is FrameModuleState) {
            return false
        }
        // Compares the same ten fields that hashCode folds, so equal states hash alike.
        return coverViewVisibility == other.coverViewVisibility &&
                surfaceCreated == other.surfaceCreated &&
                surfaceUpdated == other.surfaceUpdated &&
                surfaceType == other.surfaceType &&
                top == other.top &&
                left == other.left &&
                width == other.width &&
                height == other.height &&
                isShown == other.isShown &&
                coverFlags == other.coverFlags
    }

    override fun hashCode(): Int {
        val apply = PatchProxy.apply(null, this, FrameModuleState::class.java, "4")
        if (apply != PatchProxyResult::class.java) {
            return (apply as Number).toInt()
        }
        // Folds the fields in declaration order with a multiplier of 31, counting booleans as 1 or
        // 0; with every other term zero, isShown true adds 31 and coverFlags adds its own hash
        // unscaled. Int overflow wraps silently.
        return ((((((((coverViewVisibility.hashCode() * 31 + (if (surfaceCreated) 1 else 0)) * 31 + (if (surfaceUpdated) 1 else 0)) * 31 +
                surfaceType.hashCode()) * 31 + top.hashCode()) * 31 + left.hashCode()) * 31 + width.hashCode()) * 31 + height.hashCode()) *
                31 + (if (isShown) 1 else 0)) * 31 + coverFlags.hashCode()
    }

    override fun toString(): String {
        val apply = PatchProxy.apply(null, this, FrameModuleState::class.java, "3")
        if (apply != PatchProxyResult::class.java) {
            return (apply as String)
        }
        return "FrameModuleDebugInfo(coverViewVisibility=" +
                this.coverViewVisibility + ", surfaceCreated=" + this.surfaceCreated + ", surfaceUpdated=" + this.surfaceUpdated + ", surfaceType=" + this.surfaceType + ", top=" +
                this.top + ", left=" + this.left + ", width=" + this.width + ", height=" + this.height + ", isShown=" + this.isShown + ", coverFlags=" + this.coverFlags + ")"
    }

    companion object {
        /**
         * Key returned by getModuleKey for every instance.
         */
        const val moduleName = "frame_module_state"
    }
}

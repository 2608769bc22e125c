package krn.launch

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import com.kuaishou.base_rn.init.page.KrnFloatingConfig
import launch.ChatParams

/** Reads the launch of a floating RN page (dialog or bottom sheet) from its URL. */
object LaunchHelper {

    /** The floating config of the page URL: size, gravity, mask, animations and launch model. */
    @JvmStatic
    fun buildModel(activity: Activity?, uri: Uri): KrnFloatingConfig =
        ChatParams.buildFloatingConfig(activity, uri)

    /**
     * The floating config of the page URL, with the route's [extras] added to the launch options
     * of its launch model (when it has one).
     */
    @JvmStatic
    fun createConfig(activity: Activity?, uri: Uri, extras: Bundle?): KrnFloatingConfig {
        val config = buildModel(activity, uri)
        if (extras != null) {
            config.launchModel?.launchOptions?.putAll(extras)
        }
        return config
    }

    /** The query parameter as an int; [defaultValue] when it is missing or not a number. */
    fun getIntParam(uri: Uri?, key: String, defaultValue: Int): Int =
        ChatParams.paramReader.getInt(uri, key, defaultValue)
}

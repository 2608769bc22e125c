package style

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.kuaishou.krn.model.LaunchModel

/**
 * Styling of the RN multi-tab container: the container background from the launch options, and
 * lookup of the views the page marks with a tag ("BG", "FG").
 */
object TabStyler {

    /**
     * Paints the view with the launch option "containerBackground" (a colour such as "#FFF5F5F5");
     * an empty or unparsable value leaves the view as it is.
     */
    fun applyStyle(view: View?, launchModel: LaunchModel?) {
        val background = launchModel?.containerBackground
        if (view == null || TextUtils.isEmpty(background)) {
            return
        }
        try {
            view.setBackgroundColor(Color.parseColor(background))
        } catch (e: IllegalArgumentException) {
            // not a colour: keep the current background
        }
    }

    /** The first view, depth-first from root, whose tag equals the given one; null if none. */
    fun findViewByTag(root: View?, tag: String): View? {
        if (root == null) {
            return null
        }
        if (tag == root.tag) {
            return root
        }
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                val found = findViewByTag(root.getChildAt(i), tag)
                if (found != null) {
                    return found
                }
            }
        }
        return null
    }
}

// Stand-in for KRN top bar actions: closes the page from the bar.
package bv

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.kuaishou.krn.model.LaunchModel
import fv.TopBarConfig

/**
 * Actions of the top bar shown over a React Native page: the left button closes the page
 * (through its PageHost when the fragment is one, else by finishing the activity).
 */
class TopBarCallback(
    fragment: Fragment,
    val root: ViewGroup,
    val launchModel: LaunchModel,
    val config: TopBarConfig,
) {
    private val fragmentRef = java.lang.ref.WeakReference(fragment)

    fun onLeftClick() {
        val fragment = fragmentRef.get() ?: return
        if (fragment is PageHost) {
            fragment.finishPage(false)
        } else {
            fragment.activity?.finish()
        }
    }
}

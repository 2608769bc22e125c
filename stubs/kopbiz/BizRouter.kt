// KOP debug tools (outside code): picks the debug page of a business type. No business registers its own page here, so every type gets a page that names it.
package kopbiz

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

object BizRouter {

    @JvmStatic
    fun toDebugEntranceFragment(bizType: String): Fragment =
        BizDebugEntranceFragment().apply { arguments = Bundle().apply { putString(ARG_BIZ_TYPE, bizType) } }

    private const val ARG_BIZ_TYPE = "biz_type"

    class BizDebugEntranceFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(inflater.context).apply {
                gravity = Gravity.CENTER
                text = "No debug tools for ${arguments?.getString(ARG_BIZ_TYPE).orEmpty()}"
            }
    }
}

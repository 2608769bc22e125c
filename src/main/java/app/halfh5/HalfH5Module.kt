/*
 * An always-enabled fragment interceptor that claims only the floating H5 dialog fragments and
 * lets every other fragment pass.
 */
package app.halfh5

import androidx.fragment.app.Fragment
import app.account.FragmentInterceptor
import com.kuaishou.merchant.core.halfh5.H5FloatingDialogFragment

open class HalfH5Module : FragmentInterceptor {

    override fun isEnabled(): Boolean = true

    override fun shouldIntercept(fragment: Fragment): Boolean {
        return fragment is H5FloatingDialogFragment
    }
}

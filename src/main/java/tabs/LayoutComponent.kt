/*
 * Native components that each inflate one layout resource and stretch it to full width. Subclasses
 * only supply the layout id; the inflation is shared and binding adds nothing.
 */
package tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import layouts.LayoutIds
import com.kuaishou.bowl.core.component.Component
import com.kuaishou.bowl.core.component.NativeComponent
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

abstract class LayoutComponent(val layoutInflater: LayoutInflater) : NativeComponent() {
    override fun onViewChanged() {}
    /**
     * Beyond the patch check, binding does nothing, so the inflated view keeps its layout
     * contents.
     */
    override fun onBindView(component: Component, view: View, position: Int) {
        if (PatchProxy.isSupport(LayoutComponent::class.java) && PatchProxy.applyVoidThreeRefs(component, view, position, this, LayoutComponent::class.java, "1")) {
            return
        }
    }

    override fun onCreateView(activity: FragmentActivity, viewGroup: ViewGroup?): View {
        val result = PatchProxy.applyTwoRefs(activity, viewGroup, this, LayoutComponent::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as View
        }

        // The view is inflated against the parent without attaching it, and its parameters are
        // then replaced with full width and wrapped height, overriding whatever the layout root
        // declared.
        val inflate = layoutInflater.inflate(getLayoutId(), viewGroup, false)
        inflate.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        return inflate
    }


    /**
     * Each nested subclass differs only in the id it takes from LayoutIds.
     */
    class DefaultLayout(layoutInflater: LayoutInflater) : LayoutComponent(layoutInflater) {
        override fun getLayoutId(): Int {
            return LayoutIds.defaultLayout
        }
    }

    class FirstLayout(layoutInflater: LayoutInflater) : LayoutComponent(layoutInflater) {
        override fun getLayoutId(): Int {
            return LayoutIds.firstLayout
        }
    }

    class SecondLayout(layoutInflater: LayoutInflater) : LayoutComponent(layoutInflater) {
        override fun getLayoutId(): Int {
            return LayoutIds.secondLayout
        }
    }

    abstract fun getLayoutId(): Int
}

package home.ceiling

import android.view.View
import androidx.lifecycle.Observer
import com.kuaishou.biz_home.homepage.vm.HomeViewModel
import com.kuaishou.merchant.core.model.BaseDataBean
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment
import com.smile.gifmaker.mvps.presenter.PresenterV2
import res.ViewIds

/**
 * Switches the full-screen ceiling bar off while the home list has nothing to scroll: with no
 * components the bar stays hidden; once components arrive, CeilingPresenter's scroll callbacks
 * show and hide it again.
 */
class CeilingStatusPresenter : PresenterV2() {
    private lateinit var fragment: BaseVMFragment
    private var ceilingView: View? = null

    override fun D() {
        super.D()
        fragment = K("key_fragment") as BaseVMFragment
    }

    override fun N(view: View) {
        super.N(view)
        ceilingView = view.findViewById(ViewIds.ceiling_user_info)
    }

    override fun Y() {
        super.Y()
        fragment.getFragmentViewModel(HomeViewModel::class.java).componentsLiveData
            .observe(fragment.viewLifecycleOwner, Observer<List<BaseDataBean>> { components ->
                if (components.isNullOrEmpty()) {
                    ceilingView?.visibility = View.GONE
                }
            })
    }
}

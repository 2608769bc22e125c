/*
 * Reloads the host fragment's HomeViewModel from the network each time the presenter binds, using
 * the fragment injected under "key_fragment".
 */
package home.crossborder

import android.view.View
import com.kuaishou.biz_home.homepage.vm.HomeViewModel
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment
import com.smile.gifmaker.mvps.presenter.PresenterV2

class HomeVmPresenter : PresenterV2() {

    private lateinit var mFragment: BaseVMFragment

    override fun doInject() {
        super.doInject()
        // doInject must run before doBind, because doBind reads this lateinit field and an
        // unassigned read throws.
        mFragment = inject("key_fragment")
    }

    override fun doCreate(parent: View) {
        super.doCreate(rootView)
    }

    override fun doBind() {
        super.doBind()
        val vm = mFragment.getFragmentViewModel(HomeViewModel::class.java)
        vm.reloadFromNetwork()
    }
}

/*
 * Fills a SocialWechatView with WeChat data held by PgyHomeViewModel. N finds the view, and Y gets
 * the view model from the fragment stored in D before it starts observing. Only when pageName
 * matches PageName.MINE's page name does it observe the view model's WeChat data, tied to the
 * fragment's view lifecycle owner, and push each value into the view, while loadData is called for
 * every page name.
 */
package com.kuaishou.biz_misc.newcontainer.presenter

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.kuaishou.biz_home.homepage.view.SocialWechatView
import com.kuaishou.biz_misc.newcontainer.model.PageName
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment
import com.smile.gifmaker.mvps.presenter.PresenterV2
import app.log3.ShopCodebaseLog
import app.log3.ShopErrorLog
import res.ViewIds
import viewmodel.PgyHomeViewModel

class SocialWechatViewPresenter(val pageName: String?) : PresenterV2() {

    private var fragment: BaseVMFragment? = null
    private var viewModel: PgyHomeViewModel? = null
    private var container: View? = null
    private var wechatView: SocialWechatView? = null

    private val logTag = "BririRelCorePresenter"

    override fun D() {
        super.D()
        fragment = K("key_fragment") as BaseVMFragment?
    }

    override fun N(view: View?) {
        super.N(view)
        view?.also { rootView ->
            container = rootView.findViewById<View>(ViewIds.contentContainer)
            wechatView = rootView.findViewById<SocialWechatView>(ViewIds.socialWechatView)
        } ?: ShopErrorLog.logMessage(logTag, "initView is Error, rootView is null")
    }

    override fun Y() {
        super.Y()
        viewModel = fragment?.getFragmentViewModel(PgyHomeViewModel::class.java)
        observeData()
    }

    override fun Z() {
        super.Z()
        ShopCodebaseLog.info("MerchantFragmentDynamic", "onCreate")
    }

    private fun observeData() {
        // On any other page the data is still loaded, but nothing is bound to wechatView.
        if (pageName == PageName.MINE.pageName) {
            getLifecycleOwner()?.let { lifecycle ->
                viewModel?.getWechatData()?.observe(lifecycle) {
                    wechatView?.setData(it)
                }
            }
        }
        // Runs even when viewModel is present but no observer was registered.
        viewModel?.loadData()
    }

    private fun getLifecycleOwner(): LifecycleOwner? {
        return fragment?.viewLifecycleOwner
    }
}

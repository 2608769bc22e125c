/*
 * Feeds the SocialWechatView with ComponentState values from the fragment's HomeViewModel. The
 * fragment is injected first, and doBindView finds the view. onBind then observes
 * socialWechatLiveData on the fragment's view lifecycle and passes each non-null value to setData.
 */
package app.home.presenter

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.home.R
import com.kuaishou.biz_home.homepage.view.SocialWechatView
import com.kuaishou.biz_home.homepage.vm.HomeViewModel
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.smile.gifmaker.mvps.presenter.PresenterV2
import home.bean.ComponentState

/**
 * 微信相关
 */
class SocialWechatPresenter : PresenterV2() {

    private lateinit var fragment: BaseVMFragment

    private lateinit var socialWechatView: SocialWechatView

    override fun doInject() {
        if (PatchProxy.applyVoid(null, this, SocialWechatPresenter::class.java, "3")) {
            return
        }
        super.doInject()

        fragment = inject("key_fragment") as BaseVMFragment
    }

    override fun doBindView(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, SocialWechatPresenter::class.java, "4")) {
            return
        }
        super.doBindView(rootView)

        // The social_wechat id must resolve to a SocialWechatView; a missing view fails through !!
        // during binding.
        socialWechatView = view.findViewById(R.id.social_wechat)!!
    }

    override fun onBind() {
        if (PatchProxy.applyVoid(null, this, SocialWechatPresenter::class.java, "5")) {
            return
        }
        super.onBind()

        fragment.getFragmentViewModel(HomeViewModel::class.java).socialWechatLiveData
            .observe(getLifecycleOwner(), object : Observer<ComponentState?> {
                override fun onChanged(data: ComponentState?) {
                    if (PatchProxy.applyVoidOneRefs(data, this, this.javaClass, "1")) {
                        return
                    }
                    // Null values are skipped, so the view keeps its last data instead of being
                    // cleared.
                    data?.let {
                        socialWechatView.setData(it)
                    }
                }
            })

    }

    /**
     * With the fragment's view lifecycle owner, the observer is removed when that view is
     * destroyed, so no data reaches a destroyed view.
     */
    private fun getLifecycleOwner(): LifecycleOwner {
        val result = PatchProxy.apply(null, this, SocialWechatPresenter::class.java, "6")
        if (result !== PatchProxyResult::class.java) {
            return result as LifecycleOwner
        }

        return fragment.viewLifecycleOwner
    }

}

/*
 * Adds a cooperation web-view tab to the conversation container's pager, using either a fixed
 * message-host URL or one fetched from the message API. The adapter and conversation fragment come
 * from keyed lookups, and the tab strip comes from a view id; Y picks the path by a remote switch.
 * On the fetch path, each fragment RESUME may send a request, guarded by state.
 */
package com.kuaishou.merchant.message.home.conversation

import android.os.Bundle
import android.view.View
import app.config9.MerchantAppConfig
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip
import com.kwai.library.widget.viewpager.tabstrip.TabFragmentPagerAdapter
import com.kwai.library.widget.viewpager.tabstrip.TabFragmentDelegate
import com.kwai.yoda.model.LaunchModel
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.trello.rxlifecycle3.android.FragmentEvent
import com.velbeno.utility.TextUtils
import app.message.conversation.ConversationFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import app.log3.ShopCodebaseLog
import app.config3.MerchantCsPrefs
import app.config3.ViewIds
import merchant.message.api.MessageApi
import app.registry.ProviderRegistry
import app.config2.SwitchConfigManagerImpl
import app.webview5.WebViewFragment

class RequestCooperationPresenter : PresenterV2() {
    // State of the cooperation tab request; a failed request is retried on the next resume
    sealed interface PresenterState {
        object Idle : PresenterState
        object Loading : PresenterState
        object Loaded : PresenterState
        object Failed : PresenterState
    }

    var pagerAdapter: TabFragmentPagerAdapter? = null

    var conversationFragment: ConversationFragment? = null

    var tabStrip: PagerSlidingTabStrip? = null

    /**
     * Starts Idle; Loading blocks requests from further resumes while one is in flight, and Loaded
     * stops a second tab from being added.
     */
    private var state: PresenterState = PresenterState.Idle

    override fun D() {
        super.D()
        pagerAdapter = K("cs_container_fragment_adapter") as TabFragmentPagerAdapter?
        conversationFragment = K("cs_container_fragment") as ConversationFragment?
    }

    override fun N(view: View?) {
        super.N(view)
        tabStrip = E(ViewIds.TAB_STRIP) as PagerSlidingTabStrip?
    }

    override fun Y() {
        super.Y()
        // The switch defaults to false, so the fetch path below is used when it is missing.
        if (SwitchConfigManagerImpl.getInstance().getBooleanValue("kwaishopIMCoopTabAddress", false)) {
            ShopCodebaseLog.info("ConversationCsAndCooperationFragment", "cs cooperate switch: ${MerchantCsPrefs.isCooperate()}")
            if (MerchantCsPrefs.isCooperate()) {
                // This path makes no request and never changes state.
                addCooperateTab(MerchantAppConfig.getMessageHost() + "/cs/h5/coop?layoutType=4")
            }
        } else {
            conversationFragment?.lifecycle()?.subscribe {
                // Example: a RESUME while Loading is ignored, and a RESUME after Failed sends a
                // new request.
                if (it === FragmentEvent.RESUME && (state is PresenterState.Idle || state is PresenterState.Failed)) {
                    state = PresenterState.Loading
                    (ProviderRegistry.getProvider(1785634953) as MessageApi)
                            .getInviteInfo()
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe({
                                // Any null along the chain gives a null URL.
                                val messageBoxUrl = it?.data?.data?.messageBoxUrl
                                if (!TextUtils.k(messageBoxUrl)) {
                                    state = PresenterState.Loaded
                                    addCooperateTab(messageBoxUrl)
                                } else {
                                    // Failed, not Loaded, so the next RESUME asks again.
                                    state = PresenterState.Failed
                                    ShopCodebaseLog.errorFormatted("ConversationCsAndCooperationFragment", "messageBoxUrl is null")
                                }
                            }, {
                                // A request error also leaves Failed, allowing a retry on the next
                                // RESUME.
                                state = PresenterState.Failed
                                ShopCodebaseLog.error("ConversationCsAndCooperationFragment", "request messageBoxUrl error:${it.message}", it)
                            })?.let { s(it) }
                }
            }?.let { s(it) }
        }
    }

    /**
     * Builds a one-element list holding a tab keyed merchant_cooperate and titled 合作, which opens
     * WebViewFragment with the given URL in its launch model.
     */
    private fun addCooperateTab(url: String?) {
        pagerAdapter?.g(arrayListOf<TabFragmentDelegate<*>>().apply {
            add(TabFragmentDelegate(
                    PagerSlidingTabStrip.b_2("merchant_cooperate", "合作"),
                    WebViewFragment::class.java,
                    Bundle().apply {
                        putSerializable("model", LaunchModel.a_2(url).S("none").B())
                    }
            ))
        })
        // notifyDataSetChanged makes the pager re-read its pages so the new tab can show.
        pagerAdapter?.notifyDataSetChanged()
        tabStrip?.A()
    }
}

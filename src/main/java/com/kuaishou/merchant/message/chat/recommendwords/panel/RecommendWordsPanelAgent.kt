/*
 * Sets up and drives the recommend words panel. It inflates the panel from a ViewStub, hands the
 * root view and itself to a RecommendPresenter, and then decides visibility from the panelShow
 * subject on the UI thread. Builder copies injected subjects, callbacks and ids onto a new agent,
 * and the @Provider fields expose them by name. Because panelShow, recommendTypeSubject and
 * cmModelSubject are PublishSubjects, inflateRecommendWordsPanel must run before they emit, or
 * those values are lost. destroyPresenter tears down whatever presenter inflation made.
 */
package com.kuaishou.merchant.message.chat.recommendwords.panel

import android.view.View
import android.view.ViewStub
import app.bind.TaggedObjectProvider
import com.kuaishou.merchant.message.chat.base.MsgChatPageList
import com.kuaishou.merchant.message.chat.recommendwords.panel.model.CMWordModel
import com.kwai.android.common.ext.runOnUiThread
import com.kwai.emotionsdk.widget.KEmojiEditText
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.smile.gifshow.annotation.provider.annotation.Provider
import app.config2.SwitchConfigManagerImpl
import interact.InteractCallback
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.log3.ShopCodebaseLog
import presenter.RecommendPresenter
import chat.recommend.RecommendPanelAccessors
import app.config3.LayoutIds
import app.config3.ViewIds
import app.util.StatLogger2

class RecommendWordsPanelAgent : TaggedObjectProvider {
    private var recommendPresenter: RecommendPresenter? = null
    private var rootView: View? = null
    /**
     * Ensures reportRecommendShow logs the show event at most once per agent.
     */
    private var hasShown: Boolean = false
    /**
     * Stays 0 until recommendTypeSubject emits after inflation subscribes to it.
     */
    private var recommendType: Int = 0
    /**
     * Stays null until cmModelSubject emits; reportRecommendShow then logs a null logParam.
     */
    private var cmWordModel: CMWordModel? = null

    @Provider("ASSOCIATE_REPLY_PANEL_SHOW")
    @get:JvmName("getAssociateReplyPanelShow")
    var associatePanelShow: BehaviorSubject<Boolean>? = null

    @Provider("INTERACT_CALLBACK")
    var interactCallback: InteractCallback? = null

    @Provider("EDIT_TEXT_VIEW")
    @get:JvmName("getEditTextView")
    var editText: KEmojiEditText? = null

    @JvmField
    var queryContext: String? = null

    @Provider("TARGET_ID")
    var targetId: String? = null

    @Provider("SUBBIZ")
    @get:JvmName("getSubbiz")
    var subBiz: String? = null

    @Provider("TARGET_TYPE")
    var targetType: Int? = null

    @Provider("UNREAD_MSG_COUNT")
    var unreadMsgCount: BehaviorSubject<Int>? = null

    @Provider("SHOW_RECOMMEND_CARD_ON_NO_UNREAD_SIGNAL")
    @get:JvmName("getShowRecommendCardOnNoUnreadSignal")
    var showCardOnNoUnreadSignal: BehaviorSubject<Boolean>? = null

    @Provider("PAGE_LIST")
    var pageList: MsgChatPageList? = null

    @Provider("PANEL_SHOW")
    var panelShow: PublishSubject<Boolean>? = PublishSubject.create()
        private set

    @Provider("PANEL_TEXT_SHOW")
    var panelTextShow = PublishSubject.create<Boolean>()
        private set

    @Provider("RECOMMEND_TYPE")
    @get:JvmName("getRecommendType")
    val recommendTypeSubject = PublishSubject.create<Int>()

    @Provider("RECOMMEND_CM_MODEL")
    @get:JvmName("getRecommendCmModel")
    val cmModelSubject = PublishSubject.create<CMWordModel>()

    /**
     * Emits false, which the subscriber set up in inflateRecommendWordsPanel turns into GONE;
     * before inflation nobody listens and the call has no effect.
     */
    fun hidePanel() {
        if (PatchProxy.applyVoid(null, this, RecommendWordsPanelAgent::class.java, "5")) {
            return
        }
        panelShow?.onNext(false)
    }

    fun inflateRecommendWordsPanel(stub: ViewStub) {
        if (PatchProxy.applyVoidOneRefs(
                stub,
                this,
                RecommendWordsPanelAgent::class.java,
                "2"
            )
        ) {
            return
        }
        // The layout resource must be set before inflate(), and a ViewStub can be inflated only
        // once, so a second call with the same stub fails.
        stub.layoutResource = LayoutIds.RECOMMEND_WORDS_PANEL
        rootView = stub.inflate()
        rootView?.let { rootView ->
            // consume clicks on the panel background
            rootView.setOnClickListener { }
            // The presenter is created on the inflated root and then bound to this agent.
            recommendPresenter = RecommendPresenter().apply {
                create(rootView)
                bind(this@RecommendWordsPanelAgent)
            }
        }
        recommendTypeSubject.subscribe {
            recommendType = it
        }
        cmModelSubject.subscribe {
            this.cmWordModel = it
        }
        // unless the fallback switch is on, the associate reply panel hides this one
        if (!SwitchConfigManagerImpl.getInstance()
                .getBooleanValue("FALLBACK_FIRST_ENTER_RECOMMEND", false)
        ) {
            // With the switch off, a true emission pushes false into panelShow and so hides this
            // panel; errors are only logged.
            associatePanelShow?.subscribe({
                if (it == true) {
                    panelShow?.onNext(false)
                }
            }, {
                ShopCodebaseLog.error(
                    TAG,
                    "subscribe associatePanelShow error",
                    it
                )
            })
        }
        // The fallback switch is read again on each emission. Example: with the switch off and
        // associatePanelShow holding true, onNext(true) leaves the panel as it was. With the
        // switch on, the same call shows it. false always hides it.
        panelShow?.subscribe({
            runOnUiThread {
                if (!it) {
                    rootView?.visibility = View.GONE
                    return@runOnUiThread
                }
                if (!SwitchConfigManagerImpl.getInstance()
                        .getBooleanValue("FALLBACK_FIRST_ENTER_RECOMMEND", false)
                ) {
                    if (associatePanelShow?.value == true) {
                        return@runOnUiThread
                    }
                }
                rootView?.visibility = View.VISIBLE
                // The show path makes both the root and its RECOMMEND_CONTENT child visible, while
                // the hide path changes only the root.
                rootView?.findViewById<View>(ViewIds.RECOMMEND_CONTENT)?.visibility = View.VISIBLE
                // Logging happens on the first accepted show. It uses the latest model's logParam,
                // which is null if no model has arrived yet.
                reportRecommendShow()
            }
        }, {
            ShopCodebaseLog.error(TAG, "catch err", it)
        })
        // The panel starts hidden and shows only after panelShow emits true.
        rootView?.visibility = View.GONE
    }

    companion object {
        const val TAG = "RecommendWordsPanelAgent"
    }

    /**
     * Collects nine optional dependencies; any left unset stays null on the built agent.
     */
    class Builder {

        private var associatePanelShow: BehaviorSubject<Boolean>? = null
        private var interactCallback: InteractCallback? = null
        private var editText: KEmojiEditText? = null
        private var unreadMsgCount: BehaviorSubject<Int>? = null
        private var pageList: MsgChatPageList? = null
        private var subBiz: String? = null
        private var targetId: String? = null
        private var targetType: Int? = null
        private var showCardOnNoUnreadSignal: BehaviorSubject<Boolean>? = null

        fun withInteractCallback(interactCallback: InteractCallback?) = apply {
            this.interactCallback = interactCallback
        }

        fun withUnreadMsgCount(unreadMsgCount: BehaviorSubject<Int>?) = apply {
            this.unreadMsgCount = unreadMsgCount
        }

        fun withEditText(editText: KEmojiEditText?) = apply {
            this.editText = editText
        }

        fun withPageList(pageList: MsgChatPageList?) = apply {
            this.pageList = pageList
        }

        fun withAssociatePanelShow(associatePanelShow: BehaviorSubject<Boolean>?) = apply {
            this.associatePanelShow = associatePanelShow
        }

        fun withShowCardOnNoUnreadSignal(showCardOnNoUnreadSignal: BehaviorSubject<Boolean>?) =
            apply {
                this.showCardOnNoUnreadSignal = showCardOnNoUnreadSignal
            }

        fun withSubBiz(subBiz: String?) = apply {
            this.subBiz = subBiz
        }

        fun withTargetId(targetId: String?) = apply {
            this.targetId = targetId
        }

        fun withTargetType(targetType: Int?) = apply {
            this.targetType = targetType
        }

        /**
         * A PatchProxy result other than the sentinel is returned in place of a new agent.
         */
        fun build(): RecommendWordsPanelAgent {
            val proxyResult = PatchProxy.apply(
                null,
                this,
                Builder::class.java,
                "1"
            )
            if (proxyResult !== PatchProxyResult::class.java) {
                return proxyResult as RecommendWordsPanelAgent
            }
            return RecommendWordsPanelAgent().apply {
                this.associatePanelShow = this@Builder.associatePanelShow
                this.subBiz = this@Builder.subBiz
                this.targetId = this@Builder.targetId
                this.targetType = this@Builder.targetType
                this.interactCallback = this@Builder.interactCallback
                this.editText = this@Builder.editText
                this.unreadMsgCount = this@Builder.unreadMsgCount
                this.showCardOnNoUnreadSignal = this@Builder.showCardOnNoUnreadSignal
                this.pageList = this@Builder.pageList
            }
        }
    }

    /**
     * Does nothing if inflation never ran, since recommendPresenter is still null then.
     */
    fun destroyPresenter() {
        if (PatchProxy.applyVoid(null, this, RecommendWordsPanelAgent::class.java, "3")) {
            return
        }
        recommendPresenter?.destroy()
    }

    /**
     * Logs the recommend word show event with the latest model's logParam.
     */
    private fun reportRecommendShow() {
        if (PatchProxy.applyVoid(null, this, RecommendWordsPanelAgent::class.java, "4")) {
            return
        }
        if (!hasShown) {
            StatLogger2.logEventWithParams(
                "CONVERSATION_DETAIL",
                "MERCHANT_CUSTOMER_SERVICE_RECOMMEND_WORD",
                cmWordModel?.logParam
            )
            // The flag is set after logging, so every later show skips the event.
            hasShown = true
        }
    }

    /**
     * For tag "provider" the agent class maps to a fresh RecommendPanelAccessors; any other tag,
     * null included, maps it to null, so the map always has exactly one entry.
     */
    override fun getObjectsByTag(tag: String?): MutableMap<Class<*>, Any?> {
        val map = HashMap<Class<*>, Any?>()
        if (tag == "provider") {
            map[RecommendWordsPanelAgent::class.java] = RecommendPanelAccessors()
        } else {
            map[RecommendWordsPanelAgent::class.java] = null
        }
        return map
    }

    /**
     * Returns a new RecommendPanelAccessors on each "provider" call; every other tag yields null.
     */
    override fun getObjectByTag(tag: String?): Any? {
        if (tag == "provider") {
            return RecommendPanelAccessors()
        }
        return null
    }
}

/*
 * Shows the home page background: a default image is bound first, and each non-null URL from the
 * page's CHANGE_PGY_BACKGROUND event, or from handleBgChange, replaces the main image and adds a
 * fixed blurred layer. N looks up the image views and Y binds the default straight into bgImage,
 * so N's lookup must already have run when Y does. The fragment stored in D is needed before Y
 * both to fetch the view models and to register the page subscriber.
 */
package com.kuaishou.biz_misc.newcontainer.presenter

import android.view.View
import android.widget.FrameLayout
import app.MessageBubbleController
import com.kuaishou.biz_home.homepage.vm.HomeViewModel
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment
import com.kuaishou.render.engine.communication.SPB.Event
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.velbeno.gifshow.image.KwaiImageView
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import app.log3.ShopCodebaseLog
import app.log3.ShopErrorLog
import res.DimenIds
import res.ViewIds
import app.resource2.ResourceUtils

class HomeBackgroundPresenter : PresenterV2() {

    companion object {
        /** The page's background-change event, as its listener hands it over: [presenter] shows [bgUrl]. */
        @JvmStatic
        fun handleBgChange(presenter: HomeBackgroundPresenter, bgUrl: String?) {
            presenter.onBgUrlChanged(bgUrl)
        }
    }

    private var homeBgViewModel: HomeViewModel? = null
    private var fragment: BaseVMFragment? = null
    private var bgController: MessageBubbleController? = null
    private var rootView: View? = null
    private var bgContainer: View? = null
    private var bgImage: KwaiImageView? = null
    private var blurBgImage: KwaiImageView? = null
    private var t3Subject: Subject<Boolean>   = PublishSubject.create<Boolean>()
    private var homeBgSubject: Subject<String> = PublishSubject.create<String>()
    private val logTag = "BririRelCorePresenter"

    override fun D() {
        super.D()
        fragment = K("key_fragment") as BaseVMFragment?
        t3Subject = K("key_common_t3_subject") as Subject<Boolean>
        homeBgSubject  = K("key_home_bg") as Subject<String>
    }

    override fun N(view: View?) {
        super.N(view)
        view?.let { rootView ->
            this.rootView = rootView
            bgContainer = rootView.findViewById<View>(ViewIds.contentContainer)
            bgImage = rootView.findViewById<KwaiImageView>(ViewIds.bgImage)
            blurBgImage = rootView.findViewById<KwaiImageView>(ViewIds.blurBgImage)
        } ?: ShopErrorLog.logMessage(logTag, "initView is Error, rootView is null")
    }

    override fun Y() {
        super.Y()
        homeBgViewModel = fragment?.getFragmentViewModel(HomeViewModel::class.java)
        bgController = fragment?.getFragmentViewModel(MessageBubbleController::class.java)
        // Needs the fragment stored in D; without it the default image is still bound but no
        // background changes are ever received.
        loadDefaultBg()
    }

    override fun Z() {
        super.Z()
        ShopCodebaseLog.info("MerchantFragmentDynamic", "onCreate")
    }

    private fun loadDefaultBg() {
        bindBgImage("https://images.example/bg/shopHome/firstshow.png")
        fragment?.let {
            // The callback goes through onBgUrlChanged, the same path handleBgChange uses.
            Event.addPageSubscriber(it, "CHANGE_PGY_BACKGROUND") { bgUrl: String? ->
                onBgUrlChanged(bgUrl)
            }
        }
    }

    private fun onBgUrlChanged(bgUrl: String?) {
       // A null URL is ignored, so the images already shown stay in place.
       if (bgUrl != null) {
                bindBgImage(bgUrl)
            // The blurred layer is the same image for every change and is only bound once a change
            // arrives, so the default background shows without it.
            bindBlurBg("https://images.example/bg/blur_second_floor_bg.png")
        }
    }

    private fun bindBgImage(url: String) {
        // The cast expects bgImage to be laid out inside a FrameLayout.
        val layoutParams = bgImage?.layoutParams as FrameLayout.LayoutParams
        // A negative bottom margin pushes the image's bottom edge beyond its parent, e.g. a
        // dimension of 30px gives margins (0, 0, 0, -30).
        layoutParams.setMargins(0, 0, 0, -ResourceUtils.getDimensionPixelSize(DimenIds.bgImageBottomOffset))
        bgImage?.layoutParams = layoutParams
        bgImage?.bindUrl(url)

    }

    private fun bindBlurBg(url: String) {
        blurBgImage?.bindUrl(url)
    }
}

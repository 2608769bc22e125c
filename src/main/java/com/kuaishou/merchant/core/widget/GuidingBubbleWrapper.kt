/*
 * Shows a guiding bubble whose content is rendered by a page container loaded from
 * params.renderUrl, and pairs it with a notify controller handed to PopupManager. show() builds
 * the notify controller, then the bubble popup, then the render engine. Once the engine reports a
 * successful load, the notify controller is passed to PopupManager. Dismissal runs both ways: the
 * notify controller's dismiss action dismisses the bubble, and the bubble's onDismiss destroys the
 * engine and forwards the event to the notify controller.
 */
package com.kuaishou.merchant.core.widget

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import activitystate.MainThreadHandler
import bubblebuilder.KwaiBubbleBuilder
import app.util.BubbleFrequencyController
import com.kuaishou.merchant.core.api.bridge.beans.TKGuidingBubbleParams
import com.kuaishou.merchant.core.notify.PopupManager
import com.kuaishou.merchant.core.notify.PopupNotifyOption
import com.kuaishou.tk.api.export.sdk.TKViewContainerWrapView
import com.kwai.library.widget.popup.bubble.Bubble
import com.kwai.library.widget.popup.bubble.BubbleInterface
import com.kwai.library.widget.popup.common.PopupInterface
import com.kwai.library.widget.popup.common.PopupController
import com.kwai.library.widget.shadow.KwaiShadowLayout
import com.velbeno.gifshow.widget.popup.KwaiBubbleOption
import dimension.resToPixel
import jsonutil.GsonProvider
import app.log3.ShopCodebaseLog
import app.render2.PageContainer
import app.render2.PageContainerFactory
import app.switchmap.PopupNotifyController
import reflect.TypeReference
import merchant2.ResourceIds
import resources.ViewIds
import deviceutils.ScreenUtils
import app.bundle.BundleInfo
import java.lang.ref.WeakReference

class GuidingBubbleWrapper(
    private val activity: FragmentActivity,
    private val params: TKGuidingBubbleParams
) {
    /**
     * Built first in show() so that the bubble's onDismiss always has a controller to forward to.
     */
    private var notifyPopup: PopupNotifyController? = null
    private var bubblePopup: PopupController? = null
    /**
     * Set in createRenderEngine and cleared on bubble dismiss or load failure, so destroy() runs
     * at most once per engine through these paths.
     */
    private var renderEngine: PageContainer? = null
    /**
     * The engine's root view, attached into the bubble layout during inflation. While it is null
     * the content group is left empty.
     */
    private var engineRootView: View? = null
    private val logTag = "RenderEnginePopupWrapper"

    /**
     * Subclassing captures the full generic type so that the Gson parse in createRenderEngine
     * yields a map rather than an erased type.
     */
    private class MapTypeToken : TypeReference<HashMap<String, Any>>()

    /**
     * The order matters: the bubble popup must exist before the engine can finish loading, because
     * a successful load leads to showing, and the notify dismiss action needs bubblePopup.
     */
    fun show() {
        ShopCodebaseLog.info(logTag, "to show, key: ${params.bubbleKey}")
        notifyPopup = createNotifyPopup()
        bubblePopup = createPopup(buildBubble())
        createRenderEngine()
    }

    private fun createNotifyPopup(): PopupNotifyController {
        // Holds the activity only weakly, so the queued controller does not keep a finished
        // activity alive.
        return PopupNotifyController(WeakReference(activity)).apply {
            val options = PopupNotifyOption(
                0,
                PopupNotifyOption.ViewType.NATIVE,
                PopupNotifyOption.ShowType.WORKBENCH_GUIDE
            )
            setNotifyOption(options)
            // Dismissing through the notify side closes the bubble, which then runs the bubble's
            // own onDismiss cleanup.
            setDismissAction {
                this@GuidingBubbleWrapper.dismissBubbleFromNotify()
            }
        }
    }

    private fun createPopup(bubble: Bubble.b_2): PopupController {
        return bubble
            .b0(BubbleInterface.Position.BOTTOM)
            .W(true)
            .v(false)
            .w(false)
            .I(true)
            .t(false)
            .p()
            .F(object : PopupInterface.OnVisibilityListener {
                override fun onShow(popup: PopupController) {
                    ShopCodebaseLog.info(logTag, "Dyb Bubble show, key: ${params.bubbleKey}")
                    // Records each display under bubbleKey with displayConfig for the frequency
                    // limits.
                    BubbleFrequencyController.recordShown(
                        params.bubbleKey,
                        params.displayConfig
                    )
                }

                override fun onDismiss(popup: PopupController, reason: Int) {
                    ShopCodebaseLog.info(logTag, "DYB Bubble dismiss, key: ${params.bubbleKey}")
                    // Releases the engine together with the bubble so it does not outlive the
                    // popup.
                    renderEngine?.destroy()
                    renderEngine = null

                    notifyPopup?.onDismiss(popup, reason)
                }
            })
            .L(params.showTime)
            .l()
    }

    /**
     * The location is converted with resToPixel, and inflateBubbleView supplies the content, so
     * the shadow and engine view are applied only when the popup inflates.
     */
    private fun buildBubble(): Bubble.b_2 {
        return KwaiBubbleBuilder(activity)
            .setBubbleOption(KwaiBubbleOption.DEFAULT)
            .T(params.locationX.toFloat().resToPixel(), params.locationY.toFloat().resToPixel())
            .Y(0)
            .E { popup, inflater, container, savedInstanceState ->
                inflateBubbleView(popup, inflater, container, savedInstanceState)
            } as Bubble.b_2
    }

    private fun inflateBubbleView(
        popup: PopupController,
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(ResourceIds.bubble_custom_dyn, container, false)

        val shadowLayout = view.findViewById<KwaiShadowLayout>(ViewIds.shadow_layout)
        shadowLayout?.let {
            // Values from shadowConfig are used as given, and only the defaults go through
            // resToPixel.
            val shadowBlur = params.shadowConfig?.shadowBlur?.toFloat() ?: 15f.resToPixel()
            val shadowDx = params.shadowConfig?.shadowDx?.toFloat() ?: 0f
            val shadowDy = params.shadowConfig?.shadowDy?.toFloat() ?: 15f.resToPixel()
            it.setShadowBlur(shadowBlur)
            it.setShadowDx(shadowDx)
            it.setShadowDy(shadowDy)
            val screenWidth = ScreenUtils.getScreenWidth(activity)
            // The side is chosen by the bubble's x position. For example, with a blur of 30 px and
            // 4 units converting to 12 px, a bubble in the right half gets 2*30-12 = 48 px, while
            // one in the left half gets -60 px.
            var translationX = if (params.locationX.toFloat().resToPixel() >= screenWidth / 2) {
                2 * shadowBlur - 4.0f.resToPixel()
            } else {
                -2 * shadowBlur
            }
            // With a blur of 30 px and no configured value, the y offset is -60 px.
            val translationY = params.shadowConfig?.translationY?.toFloat() ?: (-2 * shadowBlur)

            //抵消阴影所占的空间
            it.translationY = translationY
            // A configured translationX replaces the side-based value entirely.
            params.shadowConfig?.translationX?.let {
                translationX = it.toFloat()
            }
            it.translationX = translationX
            // An unparseable color string makes Color.parseColor throw. The exception is logged
            // and the default background is kept.
            val shadowBgColor = params.shadowConfig?.backgroundColor
            shadowBgColor?.let { color ->
                try {
                    it.setBackgroundClr(Color.parseColor(color))
                } catch (e: Exception) {
                    ShopCodebaseLog.infoWithThrowable(logTag, "parse shadowBgColor error", e)
                }
            }
        }

        engineRootView?.let { rootView ->
            val contentGroup = view.findViewById<ViewGroup>(ViewIds.bubble_content)
            contentGroup?.let { container ->
                container.addView(rootView)
            }
        }
        return view
    }

    private fun createRenderEngine() {
        // bubbleKey and the raw renderData string go to the factory, and the same key is also
        // merged into the bound data below.
        val paramsMap = hashMapOf<String, Any?>().apply {
            put("bubbleKey", params.bubbleKey)
            put("renderData", params.renderData)
        }
        val engine = PageContainerFactory.create(
            activity,
            params.renderUrl,
            paramsMap
        )
        // The listener is attached only when the engine is a TKPageContainer.
        val tkEngine = engine as? com.kuaishou.render.engine.tk.TKPageContainer
        tkEngine?.setLoadListener(object : TKViewContainerWrapView.d_2 {
            override fun m(v: TKViewContainerWrapView?, errorCode: Int, throwable: Throwable?, configs: BundleInfo?) {
                // A failure releases the engine, and the bubble is never queued for display.
                ShopCodebaseLog.info(logTag, "create TK failed")
                renderEngine?.destroy()
                renderEngine = null
            }

            // A successful load is the trigger for queuing the notify controller.
            override fun e(v: TKViewContainerWrapView?, configs: BundleInfo?) {
                ShopCodebaseLog.info(logTag, "create TK success")
                showNotifyPopupIfActive()
            }

        })
        renderEngine = engine
        engine?.let {
            engineRootView = it.getView()
            // A null parse result falls back to an empty map, so bubbleKey can still be added
            // before binding.
            val renderData = GsonProvider.gson.fromJson<HashMap<String, Any?>>(
                params.renderData,
                MapTypeToken().type
            ) ?: HashMap<String, Any?>()
            renderData["bubbleKey"] = params.bubbleKey
            it.bind(engineRootView, renderData)
        }
    }

    private fun showNotifyPopupIfActive() {
        // Skips queuing when the activity is no longer valid, since the load callback may arrive
        // late.
        if (MainThreadHandler.isActivityInvalid(activity)) {
            return
        }
        notifyPopup?.let {
            PopupManager.getInstance().showNotify(activity, it)
        }
    }

    private fun dismissBubbleFromNotify() {
        bubblePopup?.c0()
    }

    /**
     * Public close path. It does nothing if show() has not been called.
     */
    fun dismissPopup() {
        bubblePopup?.r()
    }

    /**
     * createBubbleView exposes the private inflation so that external creators get the same shadow
     * setup and engine view attachment.
     */
    companion object {
        /** Builds the bubble's content view of [wrapper] for a popup creator (see app.popup.PopupViewCreator). */
        @JvmStatic
        fun createBubbleView(
            wrapper: GuidingBubbleWrapper,
            popup: PopupController,
            inflater: LayoutInflater,
            container: ViewGroup,
            savedInstanceState: Bundle?
        ): View = wrapper.inflateBubbleView(popup, inflater, container, savedInstanceState)
    }
}

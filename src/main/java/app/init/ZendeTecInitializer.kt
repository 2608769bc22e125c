/*
 * Sets up the ZendeTec SDK, but only when SystemUtil.A allows it. initZendeTec stores the ZendeTec
 * singleton in mZendeTec and builds an anonymous DialogHost. The host tells the SDK which dialog
 * types are enabled, which activity to use, how to show a dialog and what to do with a URL. The
 * host and a config builder are then passed to initialize. The host reads
 * App.get().lastCreatedActivity at call time, so dialogs attach to the activity created most
 * recently.
 */
package app.init

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.kuaishou.merchant.core.App
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.plugin.zendetec.IZendeTec
import com.velbeno.plugin.zendetec.ZendeTec
import com.velbeno.plugin.zendetec.model.BaseDialogInfo
import com.velbeno.utility.SystemUtil
import bridge.UrlOpener
import kotlin.jvm.JvmStatic
import app.config9.MerchantAppConfig
import dialog.GuardDetectionDialog
import report.dialog.DialogHost
import com.velbeno.plugin.zendetec.ZendeTecConfigBuilder

/**
 * mZendeTec is lateinit and is assigned only after the SystemUtil.A check passes. Reading it when
 * that check failed throws UninitializedPropertyAccessException.
 */
object ZendeTecInitializer {

    lateinit var mZendeTec: IZendeTec

    @JvmStatic
    fun initZendeTec(application: Application) {
        if (PatchProxy.applyVoidOneRefs(application, null, ZendeTecInitializer::class.java, "1")) {
            return
        }

        // When SystemUtil.A is false, nothing is set up, including mZendeTec.
        if (!SystemUtil.A(application)) {
            return
        }

        mZendeTec = ZendeTec.getInstance()

        // 弹窗接入方，用于展示弹窗
        val dialogHost: DialogHost = object : DialogHost {

            override fun isDialogEnabled(type: Int, param: String?): Boolean {
                if (PatchProxy.isSupport(this::class.java)) {
                    val result = PatchProxy.applyTwoRefs(
                        type,
                        param,
                        this,
                        this::class.java,
                        "1"
                    )
                    if (result != PatchProxyResult::class.java) {
                        return result as Boolean
                    }
                }

                "task type: $type"
                // Only types 1, 2 and 3 are enabled; type 4 or any other value returns false.
                return when (type) {
                    1, 2, 3 -> true
                    else -> false
                }
            }

            override fun getActivity(): Activity? {
                val result = PatchProxy.apply(
                    null,
                    this,
                    this::class.java,
                    "2"
                )
                if (result != PatchProxyResult::class.java) {
                    return result as Activity?
                }

                return App.get().lastCreatedActivity
            }

            override fun showDialog(type: Int, param: String?, info: BaseDialogInfo?): Boolean {
                if (PatchProxy.isSupport(this::class.java)) {
                    val result = PatchProxy.applyThreeRefs(
                        type,
                        param,
                        info,
                        this,
                        this::class.java,
                        "3"
                    )
                    if (result != PatchProxyResult::class.java) {
                        return result as Boolean
                    }
                }

                // lastCreatedActivity must be a non-null FragmentActivity here, or the cast
                // throws. After the dialog is shown, true is returned unconditionally.
                GuardDetectionDialog.show(App.get().lastCreatedActivity as FragmentActivity, this, info)

                return true
            }

            override fun isFileCached(targetUrl: String): Boolean {
                val result = PatchProxy.applyOneRefs(
                    targetUrl,
                    this,
                    this::class.java,
                    "4"
                )
                if (result != PatchProxyResult::class.java) {
                    return result as Boolean
                }

                // Unless a patch answers, every targetUrl is opened through UrlOpener and true is
                // returned.
                UrlOpener.openUrl(targetUrl)
                return true
            }

            // Progress callbacks are accepted and ignored, with no PatchProxy check.
            override fun updateProgress(type: Int, progress: Int, path: String?) {}

        }

        // App.get().application must already be set, or !! throws. The builder uses that
        // application's context, while initialize below receives the application passed in.
        val config: ZendeTecConfigBuilder = ZendeTecConfigBuilder(App.get().application!!.applicationContext)
            .kpn(MerchantAppConfig.getKpn())
            .platform("ANDROID_PHONE")
            .subBiz("share")
            .maxCount(3)
            .visible(true)

        // SDK 初始化
        mZendeTec.initialize(application, dialogHost, config)
    }

}

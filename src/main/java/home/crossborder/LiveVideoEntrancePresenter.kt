/*
 * Shows two entrance buttons whose labels follow LiveData from a view model taken from the
 * injected fragment, and logs a click event before opening a URL on each tap. The fragment comes
 * from injection, the views from doCreate, and observers and click handlers are set in doBind, so
 * that order must hold. Each tap builds a map of label, display offset and account fields, logs
 * it, then opens the entrance URL or a fixed fallback.
 */
package home.crossborder

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment
import com.smile.gifmaker.mvps.presenter.PresenterV2
import app.account.LoginPlugin
import app.prefs.user.ProfilePrefs
import app.service2.ServiceRegistry
import app.util.StatLogger2
import app.util.UrlRouter
import zenravik.ZenraVikPresenter
import res.ViewIds
import java.util.HashMap

/*  live/video entrances bubble  */
class LiveVideoEntrancePresenter : PresenterV2() {

    lateinit var mFragment: BaseVMFragment
    private lateinit var goLive: TextView
    private lateinit var goVideo: TextView

    override fun doInject() {
        super.doInject()
        mFragment = inject("key_fragment")
    }

    override fun doCreate(parent: View) {
        super.doCreate(rootView)
        // The !! makes a missing view id throw at once during creation instead of failing later.
        goVideo = parent.findViewById(ViewIds.go_video)!!
        goLive = parent.findViewById(ViewIds.go_live)!!
    }

    override fun doBind() {
        super.doBind()
        val zenraVik =
            mFragment.getFragmentViewModel(ZenraVikPresenter::class.java) as ZenraVikPresenter
        // Observers are tied to viewLifecycleOwner, so label updates stop once the fragment's view
        // is destroyed.
        zenraVik.liveEntrance.observe(mFragment.viewLifecycleOwner, Observer { ent ->
            goVideo.text = ent.content
        })
        zenraVik.videoEntrance.observe(mFragment.viewLifecycleOwner, Observer { ent ->
            goLive.text = ent.content
        })
        goVideo.setOnClickListener {
            val map = HashMap<String, Any>()
            // When no entrance value has arrived yet, the logged label falls back to a fixed
            // string rather than the button's current text.
            map["button_name"] = zenraVik.liveEntrance.value?.content ?: "拍视频涨粉"
            map["float_state"] = (mFragment.getFragmentViewModel(ZenraVikPresenter::class.java) as ZenraVikPresenter).getDisplayOffset()
            // Account fields are added only when the registry returns a LoginPlugin; account_type
            // is 2 for a sub-account, otherwise 1.
            val plugin = ServiceRegistry.get(1005742908) as LoginPlugin?
            if (plugin != null) {
                map["account_type"] = if (plugin.isSubAccount()) 2 else 1
                map["master_account_id"] = plugin.userId
            }
            StatLogger2.logEventWithParams("SELLER_HOME_PAGE", "VIDEO_BUTTON", map)
            UrlRouter.openUrl(zenraVik.liveEntrance.value?.url ?: "kwai://post?tab=shoot")
        }
        goLive.setOnClickListener {
            val map = HashMap<String, Any>()
            map["button_name"] = zenraVik.videoEntrance?.value?.content ?: "开直播赚钱"
            map["float_state"] = (mFragment.getFragmentViewModel(ZenraVikPresenter::class.java) as ZenraVikPresenter).getDisplayOffset()
            val plugin = ServiceRegistry.get(1005742908) as LoginPlugin?
            if (plugin != null) {
                map["account_type"] = if (plugin.isSubAccount()) 2 else 1
                map["master_account_id"] = plugin.userId
            }
            StatLogger2.logEventWithParams("SELLER_HOME_PAGE", "VIDEO_BUTTON", map)
            // When isServerShow is set, the bubble is dismissed before navigating and the fallback
            // is a krn URL carrying the role from ProfilePrefs; otherwise the fallback is the post
            // live tab.
            if (zenraVik.isServerShow) {
                zenraVik.dismissBubble()
                val fallback =
                    "kwai://krn?bundleId=KwaishopBLiveAssist&componentName=KwaishopBLiveAssist&themeStyle=1&isOnTab=false&title=" +
                            String.format(
                                "&account_type=%s&account_role=%s",
                                1, ProfilePrefs.getRoleType()
                            )
                val url = zenraVik.videoEntrance.value?.url ?: fallback
                UrlRouter.openUrl(url)
            } else {
                val url = zenraVik.videoEntrance.value?.url ?: "kwai://post?tab=live"
                UrlRouter.openUrl(url)
            }
        }
    }
}

package home.crossborder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.account.LoginPlugin
import app.service2.ServiceRegistry
import app.util.StatusBarUtils
import com.smile.gifmaker.mvps.presenter.PresenterV2
import res.ViewIds

/**
 * The title row of the cross-border home page: sits right below the status bar (the 50dp row
 * that TopOffsetPresenter keeps the list under) and shows the signed-in shop's nickname. A page
 * without a title view is left as it is.
 */
class HomeTitlePresenter : PresenterV2() {
    private var titleView: TextView? = null

    override fun N(parent: View) {
        super.N(parent)
        titleView = parent.findViewById(ViewIds.title)
        val title = titleView ?: return
        val lp = title.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        lp.topMargin = StatusBarUtils.getStatusBarHeight(F())
        title.layoutParams = lp
    }

    override fun Y() {
        super.Y()
        val title = titleView ?: return
        val loginPlugin = ServiceRegistry.getService(LoginPlugin::class.java) ?: return
        val profile = loginPlugin.getUserProfile(loginPlugin.userId)?.mProfileInfo ?: return
        title.text = profile.mNickName
    }
}

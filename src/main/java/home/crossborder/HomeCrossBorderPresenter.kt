/*
 * Shows or hides a cross-border section on the home fragment, driven by a Boolean LiveData on
 * HomeViewModel. D stores the fragment and N stores the view found by the stub id. Y then binds
 * the view model and starts observing, so D and N must run before Y or the lateinit fields throw.
 * The first true value inflates the stub, sizes its top background and, when the new workbench is
 * enabled, picks artwork by the user's role; a false value hides the view only once it has been
 * inflated. Every method first offers the call to PatchProxy and skips its own body when
 * PatchProxy handles it.
 */
package home.crossborder

import android.os.Build
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.activity.ActivityProvider
import app.registry.ProviderRegistry
import app.res.DrawableIds
import app.res.ViewIds
import app.talent.ShopTalentManager
import app.util.ScreenUtils
import app.util.StatusBarUtils
import com.kuaishou.biz_home.homepage.view.AccountCrossBorderViewToC
import com.kuaishou.biz_home.homepage.vm.HomeViewModel
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.smile.gifmaker.mvps.presenter.PresenterV2

class HomeCrossBorderPresenter : PresenterV2() {
    /**
     * Set by bindHomeViewModel during Y; its crossBorderLiveData drives visibility and its
     * userInfoBean chooses the account info and the top artwork.
     */
    lateinit var homeViewModel: HomeViewModel
    /**
     * Assigned in D from K("key_fragment"); it supplies the view model, page params, lifecycle
     * owner and host activity, so D must come before Y.
     */
    lateinit var mFragment: BaseVMFragment
    /**
     * Holds the ViewStub found in N until the first visible update replaces it with the inflated
     * view; later code checks `is ViewStub` to tell whether inflation has happened.
     */
    lateinit var mCrossBorderView: View

    override fun D() {
        if (PatchProxy.applyVoid(null, this, HomeCrossBorderPresenter::class.java, "4")) return
        super.D()
        mFragment = K("key_fragment") as BaseVMFragment
    }

    override fun N(parent: View) {
        if (PatchProxy.applyVoidOneRefs(parent, this, HomeCrossBorderPresenter::class.java, "5")) return
        super.N(H())
        // The !! throws if the parent has no view with this id, so the layout must contain the
        // stub.
        mCrossBorderView = parent.findViewById(ViewIds.view_stub_cross_border)!!
    }

    override fun Y() {
        if (PatchProxy.applyVoid(null, this, HomeCrossBorderPresenter::class.java, "6")) return
        super.Y()
        // Must run before observeVisibility, which reads homeViewModel.
        bindHomeViewModel()
        observeVisibility()
    }

    override fun c0() {
        if (PatchProxy.applyVoid(null, this, HomeCrossBorderPresenter::class.java, "7")) return
        super.c0()
    }

    val viewLifecycleOwner: LifecycleOwner
        get() {
            // PatchProxy.apply returns the PatchProxyResult class object as a marker when it does
            // not handle the call; any other value is used as the owner.
            val patchProxyResult = PatchProxy.apply(
                null,
                this,
                HomeCrossBorderPresenter::class.java,
                "1"
            )
            return if (patchProxyResult !== PatchProxyResult::class.java) {
                patchProxyResult as LifecycleOwner
            } else {
                // Observing with the fragment's view lifecycle removes the observer when the view
                // lifecycle is destroyed, even if the fragment itself lives on.
                mFragment.viewLifecycleOwner as LifecycleOwner
            }
        }

    fun bindHomeViewModel() {
        if (PatchProxy.applyVoid(
                null,
                this,
                HomeCrossBorderPresenter::class.java,
                "8"
            )
        ) return
        // Fetches the view model through the fragment and gives it the fragment's page params
        // before anything observes it.
        homeViewModel = mFragment.getFragmentViewModel(HomeViewModel::class.java) as HomeViewModel
        homeViewModel.setPageParams(mFragment.getPageParams())
    }

    fun observeVisibility() {
        if (PatchProxy.applyVoid(
                null,
                this,
                HomeCrossBorderPresenter::class.java,
                "9"
            )
        ) return
        // Each value goes to updateCrossBorderVisibility unless PatchProxy handles it; this
        // includes the latest value, if one was set, which is delivered when the owner becomes
        // active.
        homeViewModel.crossBorderLiveData.observe(
            viewLifecycleOwner,
            object : Observer<Boolean> {
                override fun onChanged(visible: Boolean) {
                    if (!PatchProxy.isSupport(this.javaClass) || !PatchProxy.applyVoidOneRefs(
                            visible,
                            this,
                            this.javaClass,
                            "1"
                        )
                    ) {
                        updateCrossBorderVisibility(visible)
                    }
                }
            })
    }

    fun updateCrossBorderVisibility(isVisible: Boolean) {
        val needInflate = PatchProxy.isSupport(HomeCrossBorderPresenter::class.java)
        // The body runs when PatchProxy is not supported for this class or does not handle the
        // call.
        if (!needInflate || !PatchProxy.applyVoidOneRefs(
                java.lang.Boolean.valueOf(isVisible),
                this,
                HomeCrossBorderPresenter::class.java,
                "10"
            )
        ) {
            if (isVisible) {
                // Only the first visible update, while the field is still a stub, inflates the
                // section and runs the setup below; later true values only set VISIBLE.
                if (mCrossBorderView is ViewStub) {
                    // inflate swaps the stub out of the hierarchy and returns the new view, which
                    // then takes the stub's place in the field.
                    mCrossBorderView = (mCrossBorderView as ViewStub).inflate()
                    val statusBarHeight = StatusBarUtils.getStatusBarHeight(F())
                    val iconHeight: Int =
                        ScreenUtils.dip2px(
                            (ProviderRegistry
                                .getProvider(1898062506) as ActivityProvider)
                                .getApplication(), 50.0f
                        )
                    val mCrossBorderTopBg = mCrossBorderView.findViewById<ImageView>(ViewIds.cross_border_top_bg)!!
                    // The cast requires the background's parent in the inflated layout to be a
                    // FrameLayout. With a screen width of 1080 px, the integer math below gives
                    // 1080 * 423 / 414 = 1103 px.
                    val params = mCrossBorderTopBg.layoutParams as FrameLayout.LayoutParams
                    // scales the background to the screen width at a 414:423 ratio
                    params.height =
                        ScreenUtils.getScreenWidth(
                            (ProviderRegistry
                                .getProvider(1898062506) as ActivityProvider)
                                .getApplication()
                        ) * 423 / 414
                    // Pulls the image up by the status bar height plus the dip2px value, which is
                    // the same sum TopOffsetPresenter adds to the refresh layout's top margin; for
                    // example, 60 + 150 gives -210.
                    params.topMargin = -(statusBarHeight + iconHeight)
                    mCrossBorderTopBg.layoutParams = params
                    // Account info and role artwork are set only when this flag is on, and only on
                    // the first inflation.
                    if (ShopTalentManager.isNewWorkbenchEnabled()) {
                        val userInfoView = mCrossBorderView.findViewById<View>(ViewIds.cross_border_account_view)
                        if (homeViewModel.userInfoBean != null) {
                            // The safe cast skips setUserInfo when the view is missing or has
                            // another type.
                            val userInfoViewToC = userInfoView as? AccountCrossBorderViewToC
                            userInfoViewToC?.setUserInfo(homeViewModel.userInfoBean)
                        }
                        // Role type 1 picks the role_one artwork; any other type, or missing role
                        // info, falls to the default.
                        if (homeViewModel.userInfoBean?.mData?.mCurrentRoleInfo != null &&
                            homeViewModel.userInfoBean?.mData?.mCurrentRoleInfo?.mCurrentRoleType == 1
                        ) {
                            // Context.getDrawable(int) needs API 21, so below that level both
                            // images are left unchanged. The same drawable goes to the activity's
                            // top background and to the section's own background.
                            if (Build.VERSION.SDK_INT >= 21) {
                                (mFragment.activity?.findViewById<View>(ViewIds.activity_top_bg) as ImageView)
                                    .setImageDrawable(
                                        mFragment.activity
                                            ?.getDrawable(DrawableIds.cross_border_top_bg_role_one)
                                    )
                                (mCrossBorderView.findViewById<View>(ViewIds.cross_border_top_bg) as ImageView)
                                    .setImageDrawable(
                                        mFragment.activity
                                            ?.getDrawable(DrawableIds.cross_border_top_bg_role_one)
                                    )
                            }
                        } else if (Build.VERSION.SDK_INT >= 21) {
                            (mFragment.activity?.findViewById<View>(ViewIds.activity_top_bg) as ImageView)
                                .setImageDrawable(
                                    mFragment.activity
                                        ?.getDrawable(DrawableIds.cross_border_top_bg_default)
                                )
                            (mCrossBorderView.findViewById<View>(ViewIds.cross_border_top_bg) as ImageView)
                                .setImageDrawable(
                                    mFragment.activity
                                        ?.getDrawable(DrawableIds.cross_border_top_bg_default)
                                )
                        }
                    }
                }
                // Set on every true value, not only the first.
                mCrossBorderView.visibility = View.VISIBLE
            } else if (mCrossBorderView !is ViewStub) {
                // A false value that arrives before the first inflation leaves the stub alone, so
                // hiding never inflates it.
                mCrossBorderView.visibility = View.GONE
            }
        }
    }
}

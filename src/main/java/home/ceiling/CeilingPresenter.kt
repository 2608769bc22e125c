/*
 * Drives the home page's top bar: it shows, fades or hides the bar, fills in the avatar, nickname
 * and buttons, and routes taps to search, scan and user handlers. D stores the host fragment and N
 * finds the bar view. Both lateinit fields must be set before Y or the header listener runs, or
 * Kotlin throws. Y defers view binding with post and hides the bar whenever HomeViewModel reports
 * a load failure. The header listener is published under the key_header_view_show_listener
 * provider key.
 */
package home.ceiling

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.account.LoginPlugin
import app.account.RouterPlugin
import app.activity.ActivityProvider
import app.bind.TaggedObjectProvider
import app.registry.ProviderRegistry
import app.resource2.ResourceUtils
import app.service2.ServiceRegistry
import com.kuaishou.biz_home.homepage.model.bean.SearchShadingBean
import com.kuaishou.biz_home.homepage.presenter.IHeaderViewShowListener
import com.kuaishou.biz_home.homepage.vm.HomeViewModel
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.smile.gifshow.annotation.provider.annotation.Provider
import com.velbeno.gifshow.image.KwaiImageView
import com.velbeno.utility.TextUtils
import screen.ScreenUtils
import screen.StatusBarUtils
import seller.structure.SellerStructureTransform
import res.DimenIds
import res.ViewIds

class CeilingPresenter : PresenterV2(), TaggedObjectProvider {
    /**
     * 依赖关联容器Fragment
     */
    private lateinit var fragment: BaseVMFragment
    /**
     * Found in N from the view passed in; every visibility and alpha change goes through this
     * view.
     */
    private lateinit var ceilingView: LinearLayout

    override fun D() {
        super.D()
        // Casts whatever K returns for "key_fragment"; any other type there fails with
        // ClassCastException.
        fragment = K("key_fragment") as BaseVMFragment
    }

    override fun N(view: View) {
        super.N(H())
        // The cast assumes ceiling_user_info is a LinearLayout.
        ceilingView = view.findViewById<View>(ViewIds.ceiling_user_info) as LinearLayout
    }


    /**
     * Each call sets visibility and alpha directly to the requested state; nothing here animates
     * between values.
     */
    @Provider("key_header_view_show_listener")
    @JvmField
    val headerViewShowListener: IHeaderViewShowListener = object : IHeaderViewShowListener {

        override fun show(alpha: Float) {
            updateAlpha(alpha)
        }

        override fun hide() {
            // Writes only when needed, so repeated hide calls cause no redundant updates.
            if (ceilingView.visibility != View.GONE) {
                ceilingView.visibility = View.GONE
            }
        }

        private fun updateAlpha(alpha: Float) {
            // Skips the write when alpha and visibility already match, so calling show(0.5f) twice
            // sets the view once; a hidden bar becomes VISIBLE with the new alpha.
            if (ceilingView.alpha != alpha || ceilingView.visibility != View.VISIBLE) {
                ceilingView.visibility = View.VISIBLE
                ceilingView.alpha = alpha
            }
        }

    }

    override fun Y() {
        super.Y()
        // Posts binding to the view's message queue, so it runs after Y returns rather than during
        // it.
        ceilingView.post(object : Runnable {
            override fun run() {
                bindViews()
            }
        })
        // The observer is tied to the fragment's view lifecycle. A failure only hides the bar, and
        // a later false leaves the bar as it is.
        fragment.getFragmentViewModel(HomeViewModel::class.java).loadFailedLiveData
            .observe(getLifecycleOwner(), object : Observer<Boolean> {
                override fun onChanged(isLoadFailed: Boolean) {
                    onLoadFailedChanged(isLoadFailed)
                }

                private fun onLoadFailedChanged(isLoadFailed: Boolean) {
                    if (isLoadFailed) {
                        ceilingView.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * Returns a new CeilingProvider on each call for "provider", and null for any other tag.
     */
    override fun getObjectByTag(tag: String): Any? {
        return if ("provider" == tag) {
            CeilingProvider()
        } else null
    }

    /**
     * Always returns one entry keyed by CeilingPresenter's class: a new CeilingProvider for
     * "provider", and null for any other tag.
     */
    override fun getObjectsByTag(tag: String): MutableMap<Class<*>?, Any?> {
        val objectsByTag: MutableMap<Class<*>?, Any?> = HashMap()
        if ("provider" == tag) {
            objectsByTag[CeilingPresenter::class.java] = CeilingProvider()
        } else {
            objectsByTag[CeilingPresenter::class.java] = null
        }
        return objectsByTag
    }

    /**
     * Creates a fresh UserClickListener on each call, so every view gets its own instance.
     */
    private fun getClickListener(): View.OnClickListener {
        return UserClickListener()
    }

    /**
     * Requires the fragment's view to exist; reading viewLifecycleOwner without it throws
     * IllegalStateException.
     */
    private fun getLifecycleOwner(): LifecycleOwner {
        return fragment.viewLifecycleOwner
    }

    private fun bindViews() {
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(F())
        // searchBtn holds ceiling_scan and gets ScanClickListener; scanBtn holds ceiling_search
        // and opens search.
        val searchBtn: ImageView = ceilingView.findViewById<View>(ViewIds.ceiling_scan) as ImageView
        val scanBtn: ImageView = ceilingView.findViewById<View>(ViewIds.ceiling_search) as ImageView
        searchBtn.setOnClickListener(ScanClickListener)
        scanBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openSearch()
            }
        })
        val searchLayout: RelativeLayout = ceilingView.findViewById<View>(ViewIds.ceiling_user_info_layout) as RelativeLayout
        val lParams = searchLayout.layoutParams as LinearLayout.LayoutParams
        // The top margin equals the status bar height, so the layout sits below the status bar;
        // the bottom margin is 10 dp converted to pixels through dip2px.
        lParams.topMargin = statusBarHeight
        lParams.bottomMargin = ScreenUtils.dip2px(
            (ProviderRegistry.getProvider(ActivityProvider::class.java) as ActivityProvider).getApplication(),
            10.0f
        )
        searchLayout.layoutParams = lParams
        // A listener that does nothing still makes the layout clickable, so it takes taps without
        // acting on them.
        searchLayout.setOnClickListener(NoopClickListener)
        val headerIcon: KwaiImageView = ceilingView.findViewById<View>(ViewIds.ceiling_avatar) as KwaiImageView
        val nickName: TextView = ceilingView.findViewById<View>(ViewIds.ceiling_nickname) as TextView
        // The nullable cast lets the layout omit ceiling_products; every later use is null-safe.
        val productsPage: KwaiImageView? = ceilingView.findViewById<View>(ViewIds.ceiling_products) as KwaiImageView?
        productsPage?.setImageURI("https://images.example/ceiling/entry.webp")

        // With structure transform off, the products entry is hidden but still gets a listener
        // below if the profile loads.
        if (!SellerStructureTransform.INSTANCE.isStructureTransformEnabled() && productsPage != null) {
            productsPage.visibility = View.GONE
        }

        // Looks up LoginPlugin twice: once for the user id, and once to read that user's profile.
        val profileInfo = (ServiceRegistry.getService(
            LoginPlugin::class.java
        ) as LoginPlugin).getUserProfile(
            (ServiceRegistry.getService(
                LoginPlugin::class.java
            ) as LoginPlugin).userId
        )
        val info = profileInfo?.mProfileInfo
        // Without profile info, the avatar, the nickname and their click listeners all stay unset.
        if (info != null) {
            // Width and height come from the same dimension, so the avatar is square.
            val width = ResourceUtils.getDimensionPixelSize(DimenIds.ceiling_avatar_size)
            val height = ResourceUtils.getDimensionPixelSize(DimenIds.ceiling_avatar_size)
            headerIcon.setCdnTransformEnable(true, width, height)
            headerIcon.bindUrl(profileInfo.mProfileInfo.mAvatar)
            headerIcon.setOnClickListener(getClickListener())
            productsPage?.setOnClickListener(getClickListener())
            nickName.setOnClickListener(getClickListener())
            // Same id as productsPage, so this replaces the listener just set with another new
            // UserClickListener.
            ceilingView.findViewById<View>(ViewIds.ceiling_products)?.setOnClickListener(getClickListener())
            nickName.setText(TextUtils.e(profileInfo.mProfileInfo.mNickName))
        }
    }

    /**
     * Finds the first component of type 12, treats it as a SearchShadingBean and opens the seller
     * search with its underPainting encoded as recommend. For example, "red shoes" gives
     * "merchant/seller/search?recommend=red%20shoes".
     */
    private fun openSearch() {
        val viewModel = fragment.getFragmentViewModel(HomeViewModel::class.java)
        // A missing view model, LiveData or value means no search page opens.
        if (viewModel == null || viewModel.componentsLiveData == null || viewModel.componentsLiveData.value == null) {
            return
        }
        for (baseDataBean in viewModel.componentsLiveData.value!!) {
            if (baseDataBean.getComponentType() == 12) {
                // Assumes every type 12 component is a SearchShadingBean; any other class throws
                // ClassCastException.
                val searchShadingBean = baseDataBean as SearchShadingBean
                if (searchShadingBean.mData == null) {
                    return
                }
                // Stops without opening a page whenever TextUtils.k returns true for the text.
                if (TextUtils.k(searchShadingBean.mData.underPainting)) {
                    return
                }
                (ServiceRegistry.getService(RouterPlugin::class.java) as RouterPlugin).openPage(
                    fragment.activity,
                    "merchant/seller/search?recommend=" + Uri.encode(searchShadingBean.mData.underPainting)
                )
                // Only the first type 12 component is used, even if later ones exist.
                return
            }
        }
    }
}

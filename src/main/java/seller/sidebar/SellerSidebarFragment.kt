/*
 * Shows a seller sidebar lazily: it inflates the layout, routes a tap on the root to the
 * activity's back handling, places a SidebarProfileFragment in the profile container, and, once
 * the lazy view exists, binds an AccountListPresenter through one PresenterV2 that onDestroy tears
 * down. Each method first calls PatchProxy and skips its own body when that call reports a result.
 */
package seller.sidebar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.resource.ids.LayoutIds
import app.resource.ids.ViewIds

import layout.ViewInflater

import com.kuaishou.biz_profile.sidebar.SidebarProfileFragment
import com.kuaishou.biz_profile.sidebar.presenter.AccountListPresenter
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.soc.arch.rubas.base.NestedToken
import com.kuaishou.merchant.core.mvp.lazy.LazyFragment
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.velbeno.gifshow.widget.SafeClickListener

import fragment.FragmentHost

import io.reactivex.Observable

class SellerSidebarFragment() : LazyFragment(), FragmentHost {

    /**
     * Shared by bindPresenters and onDestroy; each bindPresenters call adds one more
     * AccountListPresenter to this same instance.
     */
    @JvmField
    val presenter = PresenterV2()

    companion object Factory {
        @JvmStatic
        fun create(): SellerSidebarFragment {
            // PatchProxy.apply returns the PatchProxyResult class object when it has nothing to
            // supply; any other value is cast and used instead of a new fragment.
            val result = PatchProxy.apply(null, this, Factory::class.java, "1")
            return if (result != PatchProxyResult::class.java) {
                result as SellerSidebarFragment
            } else {
                SellerSidebarFragment()
            }
        }
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, SellerSidebarFragment::class.java, "4")) return
        super.onDestroy()
        presenter.destroy()
    }

    override fun onCreateLazyView(
        inflater: LayoutInflater?,
        container: ViewGroup,
        savedInstanceState: Bundle?,
    ): View {
        val result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, SellerSidebarFragment::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as View
        }
        val view = ViewInflater.inflate(container.context, LayoutIds.seller_sidebar, container, false)
        // A click on the root view closes the sidebar.
        view.setOnClickListener(object : SafeClickListener() {
            override fun doClick(v: View?) {
                if (PatchProxy.applyVoidOneRefs(v, this, javaClass, "1")) return
                activity?.onBackPressed()
            }
        })
        // Uses the activity's fragment manager rather than a child one; with no activity, no
        // profile fragment is added.
        val beginTransaction = activity?.supportFragmentManager?.beginTransaction()
        if (beginTransaction != null) {
            // commitAllowingStateLoss lets this run even after the activity has saved its state,
            // though such a change may be lost on restore.
            beginTransaction.replace(ViewIds.sidebar_profile_container, SidebarProfileFragment())?.commitAllowingStateLoss()
        }
        return view
    }

    override fun onLazyViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, SellerSidebarFragment::class.java, "2")) return
        super.onLazyViewCreated(view, savedInstanceState)
        bindPresenters(view)
    }

    fun bindPresenters(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, SellerSidebarFragment::class.java, "3")) return
        // Presenters are added before create, and create gets the view before bind gets this
        // fragment.
        this.presenter.add(AccountListPresenter())
        this.presenter.create(view)
        this.presenter.bind(this)
    }

    override fun isMainFragment(): Boolean = super<FragmentHost>.isMainFragment()

    /**
     * A fixed tag; the other FragmentHost members use the interface defaults.
     */
    override fun getPageTag(): String = "SELLER_HOME_SIDEBAR"

    override fun getPageName(): String? = super<FragmentHost>.getPageName()

    override fun getNestedToken(): NestedToken? = super<FragmentHost>.getNestedToken()

    override fun getDispatchDrawObservable(): Observable<Boolean>? = super<FragmentHost>.getDispatchDrawObservable()
}

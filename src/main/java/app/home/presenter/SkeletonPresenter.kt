/*
 * Switches between a skeleton placeholder and the home RecyclerView based on the load-failed
 * LiveData of the fragment's HomeViewModel. doInject has to run before onBind, which reads the
 * lateinit fragment. doBindView has to run before any value arrives, because the observer touches
 * the lateinit views. Observation is bound to the fragment's view lifecycle.
 */
package app.home.presenter

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.home.R
import app.util.StatusBarUtils
import com.kuaishou.biz_home.homepage.vm.HomeViewModel
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment
import com.kwai.library.widget.recyclerview.CustomFadeEdgeRecyclerView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.smile.gifmaker.mvps.presenter.PresenterV2

/**
 * HomePage骨架屏相关
 */
open class SkeletonPresenter : PresenterV2() {


    private lateinit var fragment: BaseVMFragment

    private lateinit var skeletonView: View

    private lateinit var recyclerView: CustomFadeEdgeRecyclerView

    override fun doInject() {
        if (PatchProxy.applyVoid(null, this, SkeletonPresenter::class.java, "7")) {
            return
        }
        super.doInject()

        // This is a non-null cast, so a missing or wrongly typed injection throws here instead of
        // failing later.
        fragment = inject("key_fragment") as BaseVMFragment
    }

    override fun doBindView(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, SkeletonPresenter::class.java, "8")) {
            return
        }
        super.doBindView(rootView)

        // Both ids must exist in the bound layout; a missing view fails binding right away through
        // !!.
        skeletonView = view.findViewById(R.id.home_skeleton)!!
        recyclerView = view.findViewById(R.id.home_recyclerView)!!

        // Assumes the skeleton's parent is a FrameLayout. The params are reassigned after the top
        // margin is set to the status bar height, so the skeleton sits below the status bar.
        val skeletonParams = skeletonView.layoutParams as FrameLayout.LayoutParams
        skeletonParams.topMargin = StatusBarUtils.getStatusBarHeight(context)
        skeletonView.layoutParams = skeletonParams
    }

    override fun onBind() {
        if (PatchProxy.applyVoid(null, this, SkeletonPresenter::class.java, "9")) {
            return
        }
        super.onBind()

        fragment.getFragmentViewModel(HomeViewModel::class.java)
            .loadFailedLiveData
            .observe(getLifecycleOwner(), object : Observer<Boolean> {
                override fun onChanged(loadFailed: Boolean) {

                    if (PatchProxy.isSupport(this.javaClass) && PatchProxy.applyVoidOneRefs(loadFailed, this, this.javaClass, "1")) {
                        return;
                    }

                    // true shows the skeleton and hides the list, and false does the reverse, so
                    // exactly one of them is visible after each value.
                    if (loadFailed) {
                        showSkeletonView()
                    } else {
                        showRecyclerView()
                    }
                }
            })
    }

    private fun showSkeletonView() {
        if (PatchProxy.applyVoid(null, this, SkeletonPresenter::class.java, "10")) {
            return;
        }


        skeletonView.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }



    private fun showRecyclerView() {
        if (PatchProxy.applyVoid(null, this, SkeletonPresenter::class.java, "11")) {
            return;
        }


       skeletonView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    /**
     * Unless PatchProxy supplies a view, calling this before doBindView throws, because the
     * lateinit field is still unset.
     */
    fun getSkeletonView(): View {
        val result = PatchProxy.apply(null, this, SkeletonPresenter::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return result as View
        }

        return skeletonView
    }

    private fun getLifecycleOwner(): LifecycleOwner {
        val result = PatchProxy.apply(null, this, SkeletonPresenter::class.java, "12")
        if (result !== PatchProxyResult::class.java) {
            return result as LifecycleOwner
        }

        return fragment.viewLifecycleOwner
    }

}

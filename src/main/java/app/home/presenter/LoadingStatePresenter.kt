/*
 * Shows a loading placeholder in a container and later swaps it for an error view with retry, or
 * hides the container, based on booleans from an injected subject. onBind subscribes to the
 * component subject and then builds the loading tips view as the default state; each emitted value
 * goes to updateState. Retry on the error view restores the loading view and emits true on the
 * refresh-disable subject. The loadingHidden flag records that the container was hidden, and after
 * that later emissions only keep it hidden.
 */
package app.home.presenter

import android.view.View
import android.view.ViewGroup
import app.emptystate.EmptyStates
import app.emptystate.EmptyStateType as TipsType
import app.home.R
import app.log3.ShopCodebaseLog
import app.log3.ShopErrorLog
import com.kwai.library.widget.emptyview.KwaiEmptyStateView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.smile.gifmaker.mvps.presenter.PresenterV2
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

/**
 * 提供loading页和错误页的展示
 */
class LoadingStatePresenter : PresenterV2() {

    private val tag = "MerchantPagePgyPresenter"

    private var container: ViewGroup? = null

    private var componentObservable: PublishSubject<Boolean>? = null

    private var refreshDisableSubject: PublishSubject<Boolean>? = null

    /**
     * Starts false and becomes true once the container is hidden; from then on, updateState always
     * takes the hiding branch.
     */
    private var loadingHidden = false

    override fun doInject() {
        if (PatchProxy.applyVoid(null, this, LoadingStatePresenter::class.java, "1")) {
            return
        }
        super.doInject()

        // Both casts allow null: a null component subject means updateState is never driven, and a
        // null refresh subject means retry sends no signal.
        componentObservable =
            inject("key_component_observable") as PublishSubject<Boolean>?

        refreshDisableSubject =
            inject("key_refresh_disable") as PublishSubject<Boolean>?
    }

    override fun doBindView(view: View?) {
        if (PatchProxy.applyVoidOneRefs(view, this, LoadingStatePresenter::class.java, "2")) {
            return
        }
        super.doBindView(view)

        container = view?.findViewById(R.id.loading_state_out_container)
    }

    override fun onBind() {
        if (PatchProxy.applyVoid(null, this, LoadingStatePresenter::class.java, "3")) {
            return
        }
        super.onBind()
        // Without the container, neither the subscription nor the default loading view is set up.
        if (container == null) {
            return
        }

        componentObservable?.subscribe(object : Consumer<Boolean> {
            override fun accept(value: Boolean) {
                if (PatchProxy.applyVoidOneRefs(value, this, this.javaClass, "1")) {
                    return
                }
                updateState(value)
            }
        }, object : Consumer<Throwable> {
            // Stream errors are only logged, and the displayed state is left as it was.
            override fun accept(e: Throwable) {
                if (PatchProxy.applyVoidOneRefs(e, this, this.javaClass, "1")) {
                    return
                }
                ShopErrorLog.logMessage(tag, "Laoding页和错误页加载出现问题")
            }
        })

        //默认显示loading态
        EmptyStates.buildTipsView(
            container,
            getLoadingTipsType()
        )

    }

    override fun onUnbind() {
        if (PatchProxy.applyVoid(null, this, LoadingStatePresenter::class.java, "5")) {
            return
        }
        super.onUnbind()
    }

    fun getLoadingTipsType(): TipsType {
        // Any result from PatchProxy other than the PatchProxyResult class marker is used as the
        // tips type; otherwise LOADING is used.
        val result = PatchProxy.apply(null, this, LoadingStatePresenter::class.java, "6")
        if (result !== PatchProxyResult::class.java) {
            return result as TipsType
        }
        return TipsType.LOADING
    }

    fun updateState(componentsIsEmpty: Boolean) {
        if (PatchProxy.isSupport(LoadingStatePresenter::class.java) && PatchProxy.applyVoidOneRefs(
                componentsIsEmpty,
                this,
                LoadingStatePresenter::class.java,
                "4"
            )
        ) {
            return;
        }

        // Example: while loadingHidden is false, an emitted false removes the loading tips and
        // shows the PAGE_LOADING error view; an emitted true removes both tip types, hides the
        // container and sets loadingHidden.
        if (!componentsIsEmpty && !loadingHidden) {
            container?.visibility = View.VISIBLE
            // 移除loading态
            EmptyStates.removeTipsByTypes(
                container,
                getLoadingTipsType()
            )
            //再显示错误页
            EmptyStates.showEmptyStateView(
                container,
                TipsType.PAGE_LOADING,
                KwaiEmptyStateView.Builder().setRetryClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {

                        // Retry first clears both the error and loading tips, so rebuilding the
                        // loading view never stacks it on top of the error view.
                        if (PatchProxy.applyVoidOneRefs(view, this, this.javaClass, "1")) {
                            return;
                        }

                        // 移除错误态和loading态
                        EmptyStates.removeTipsByTypes(
                            container,
                            getLoadingTipsType(),
                            TipsType.PAGE_LOADING
                        )
                        //再显示loading页
                        EmptyStates.buildTipsView(
                            container,
                            getLoadingTipsType()
                        )
                        // Signals subscribers only after the loading view is back in place; no
                        // reload is started inside this presenter.
                        refreshDisableSubject?.let { it.onNext(true) }

                    }
                })
            )

            ShopCodebaseLog.info(tag, "展示错误页成功")
            loadingHidden = false
        } else {
            //隐藏错误
            EmptyStates.removeTipsByTypes(
                container,
                getLoadingTipsType(),
                TipsType.PAGE_LOADING
            )
            container?.visibility = View.GONE
            loadingHidden = true
            ShopCodebaseLog.info(tag, "隐藏loading成功")
        }
    }

}

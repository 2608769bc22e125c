/*
 * Switches a parent layout between its content, loading and empty views, which are found by
 * KrnViewIds and may be replaced or disabled through a StateViewFactory. Each show method hides
 * the other views and reports the change to a KrnStateListener, which is a no-op unless one is
 * set. A retry click on a KwaiEmptyStateView hides it and calls onRetry through a weakly held
 * controller. Every public method except getEmptyView returns at once when PatchProxy returns
 * true.
 */
package com.kuaishou.krn.page

import android.view.View
import android.view.ViewGroup
import bv.StateViewFactory
import com.kwai.library.widget.emptyview.KwaiEmptyStateView
import com.kwai.robust.PatchProxy
import java.lang.ref.WeakReference
import jt.KrnViewIds

public class KrnStateController
public constructor(parent: ViewGroup, stateViewFactory: StateViewFactory?) {

  private val contentView: View?
  private var loadingView: View?
  private var emptyView: View?
  private var loadingEnabled: Boolean
  private var emptyEnabled: Boolean
  private var stateListener: KrnStateListener = KrnDefaultStateListener()

  init {
    contentView = parent.findViewById(KrnViewIds.contentViewId)
    loadingView = parent.findViewById(KrnViewIds.loadingViewId)
    emptyView = parent.findViewById(KrnViewIds.emptyViewId)

    loadingEnabled = true
    emptyEnabled = true

    // Without a factory, both states stay enabled and use the found views. With a factory, it is
    // asked for a view only for enabled states and receives the found view, which may be null.
    stateViewFactory?.let { factory ->
      loadingEnabled = factory.isLoadingEnabled
      if (loadingEnabled) {
        loadingView = factory.createLoadingView(parent, loadingView)
      }

      emptyEnabled = factory.isEmptyEnabled
      if (emptyEnabled) {
        emptyView = factory.createEmptyView(parent, emptyView)
      }
    }

    (emptyView as? KwaiEmptyStateView)?.setRetryClickListener(InnerRetryClickListener(this))
  }

  public fun setStateListener(listener: KrnStateListener) {
    if (PatchProxy.applyVoidOneRefs(listener, this, KrnStateController::class.java, "1")) {
      return
    }

    stateListener = listener
  }

  public fun getEmptyView(): View? {
    return emptyView
  }

  public fun showLoading() {
    if (PatchProxy.applyVoid(null, this, KrnStateController::class.java, "2")) {
      return
    }

    if (!loadingEnabled) {
      return
    }

    // The parent passed is the content view's parent. It is null when there is no content view or
    // when that parent is not a ViewGroup.
    stateListener.onShowLoading(contentView?.parent as? ViewGroup, loadingView)
    contentView?.visibility = View.GONE
    emptyView?.visibility = View.GONE
    loadingView?.visibility = View.VISIBLE
  }

  public fun hideLoading() {
    if (PatchProxy.applyVoid(null, this, KrnStateController::class.java, "3")) {
      return
    }

    if (!loadingEnabled) {
      return
    }

    // Only the loading view is hidden here. The content view stays hidden until showContent is
    // called.
    stateListener.onHideLoading()
    loadingView?.visibility = View.GONE
  }

  public fun showLoadError(throwable: Throwable?): Unit {
    if (PatchProxy.applyVoidOneRefs(
        throwable,
        this,
        KrnStateController::class.java,
        "4"
      )
    ) {
      return
    }

    // The listener is told about the error even when the empty state is disabled. showLoading, by
    // contrast, returns before notifying when loading is disabled.
    stateListener.onLoadError(contentView?.parent as? ViewGroup, throwable)
    if (!emptyEnabled) {
      return
    }

    contentView?.visibility = View.GONE
    loadingView?.visibility = View.GONE
    emptyView?.visibility = View.VISIBLE
  }

  public fun showContent() {
    if (PatchProxy.applyVoid(null, this, KrnStateController::class.java, "5")) {
      return
    }

    // There is no enabled check here, so every call shows the content view and notifies the
    // listener.
    stateListener.showContentView()
    emptyView?.visibility = View.GONE
    loadingView?.visibility = View.GONE
    contentView?.visibility = View.VISIBLE
  }

  private class InnerRetryClickListener(krnStateController: KrnStateController) : View.OnClickListener {
    /**
     * The reference is weak so the empty view holding this listener does not keep the controller
     * alive. Once the controller is collected, clicks do nothing.
     */
    private val mWeakKrnStateController: WeakReference<KrnStateController>

    public override fun onClick(v: View?) {
      if (PatchProxy.applyVoidOneRefs(v, this, InnerRetryClickListener::class.java, "1")) {
        return
      }

      mWeakKrnStateController.get()?.let { controller ->
        val mEmptyView = controller.getEmptyView()
        // The click shows neither loading nor content, so any further state change has to come
        // from onRetry.
        mEmptyView?.visibility = View.GONE

        val stateListener = controller.stateListener
        stateListener.onRetry()
      }
    }

    init {
      mWeakKrnStateController = WeakReference(krnStateController)
    }
  }

  public interface KrnStateListener {

    /**
     * loadingView show
     */
    public fun onShowLoading(parentView: ViewGroup?, loadingView: View?)

    /**
     * loadingView hide
     */
    public fun onHideLoading()

    /**
     * 切换成真实的内容视图
     */
    public fun showContentView()

    /**
     * 失败
     */
    public fun onLoadError(parentView: ViewGroup?, throwable: Throwable?)

    /**
     * 重试点击
     */
    public fun onRetry()
  }

  // Its bodies are empty so subclasses override only the callbacks they need. The controller
  // starts with one, so its listener is never null.
  public open class KrnDefaultStateListener : KrnStateListener {
    public override fun onShowLoading(parentView: ViewGroup?, loadingView: View?) {
    }

    public override fun onHideLoading() {
    }

    public override fun showContentView() {
    }

    public override fun onLoadError(parentView: ViewGroup?, throwable: Throwable?) {
    }

    public override fun onRetry() {
    }
  }
}

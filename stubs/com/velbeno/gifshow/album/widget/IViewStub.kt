// Album SDK page-part base (outside code): a piece of a fragment UI bound to a view model while shown.
package com.velbeno.gifshow.album.widget

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/**
 * A piece of a fragment's UI that is bound to a view model while the page is shown. Subclasses
 * find their views under [getContainerView] and call super from [bind] and [unBind].
 */
abstract class IViewStub<T : Fragment>(host: T) {
  @JvmField
  protected val mHost: T = host

  /** The model of the last [bind], null after [unBind]. */
  protected var mModel: ViewModel? = null
    private set

  abstract fun getContainerView(): View?

  open fun bind(model: ViewModel?) {
    mModel = model
  }

  open fun unBind() {
    mModel = null
  }
}

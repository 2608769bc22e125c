/*
 * Contract for applying props, computed prop signals and children from a Renderable onto a view of
 * type T, which may be null.
 */
package render

import app.runtime.Renderable
import com.kuaishou.merchant.turbonative.render.UpdateType
import signal.ComputedSignal

interface ViewUpdater<T : Any> {
  fun updateView(
    self: Renderable,
    viewName: String,
    view: T?,
    props: HashMap<String, Any?>,
    propsSignals: HashMap<String, ComputedSignal>?,
    children: List<Renderable?>?,
    update: Boolean?,
    updateType: UpdateType?,
    parentView: Any?
  ): Unit
}

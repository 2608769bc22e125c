/*
 * Callbacks for start and stop, reporting inactive unless overridden.
 */
package app.scheduler

interface StateListener {
  fun onStart()
  fun onStop()
  fun isActive() = false
}

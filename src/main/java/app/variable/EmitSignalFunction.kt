/*
 * Lets script code push its first argument into a bound signal.
 */
package app.variable

import signal.ObservableSignal

class EmitSignalFunction(
  val signal: ObservableSignal
): JsFunction {
  override fun call2(self: Any?, args: List<Any?>?): Any? {
    // Null args pass null, but an empty list throws.
    signal.updateValue(args?.get(0))
    return null
  }
}

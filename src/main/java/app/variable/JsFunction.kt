/*
 * Contract for native functions that scripts call with a receiver and an argument list.
 */
package app.variable

interface JsFunction {
  fun call2(self: Any?, args: List<Any?>?): Any?
}

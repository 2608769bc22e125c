/*
 * Contract for script objects whose members are read and written by a key of any type.
 */
package app.variable

interface JsObject2 {
  fun getMemberValue(name: Any): Any?
  fun setMemberValue(name: Any, value: Any?)
}

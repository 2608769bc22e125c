/*
 * Contract for looking up a property by name and getting it back as a script object.
 */
package jsobject

import app.variable.JsObject2

interface JsPropertyResolver {
  fun getProperty(name: String): JsObject2
}

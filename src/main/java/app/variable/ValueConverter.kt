/*
 * Turns wrapped script values into plain ones: variables, member references and holders yield
 * their content, and JSONObject.NULL becomes null.
 */
package app.variable

import org.json.JSONObject

fun unwrapValue(value: Any?): Any? {
  return when {
    value is NamedVariable -> {
      value.value
    }

    value is MemberReference -> {
      // A missing member named toString falls back to a ToStringValue bound to the target.
      value.target.getMemberValue(value.name) ?: if (value.name == "toString") {
        ToStringValue(value.target)
      } else {
        null
      }
    }

    value is MemberValueHolder<*> -> {
      value.value
    }

    else -> {
      if (value == JSONObject.NULL) null else value
    }
  }
}

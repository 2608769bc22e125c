// Gson (outside code): its primitive JSON value under the library's compiled short name.
package kg

typealias g_2 = com.google.gson.JsonPrimitive

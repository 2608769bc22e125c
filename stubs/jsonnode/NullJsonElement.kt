// Stand-in for the page engine's JSON null node under this name: Gson's JSON null.
package jsonnode

typealias NullJsonElement = com.google.gson.JsonNull

// Skywalker middleware (outside code): lets an app adjust the Gson builder before the shared Gson is created.
package customizer

import com.google.gson.GsonBuilder

interface GsonCustomizer {
    /** Returns the builder to create Gson from: the given one, changed, or a new one. */
    fun customize(builder: GsonBuilder): GsonBuilder
}

/*
 * Receives the compiled renderer for a bundle key, or the compile error.
 */
package turbo.compile

import app.turbo.DalreVanRenderer

interface CompileCallback {
    fun onCompiled(key: String, instance: DalreVanRenderer, preCompiled: Boolean)

    fun onError(key: String?, throwable: Throwable?)
}

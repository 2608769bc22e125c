// Stand-in for the React-Native engine's V8 library loader (outside engine): it loads the V8 native
// library through the system loader; no V8 library ships here, so a load reports false.
package com.kuaishou.krn.library

import io.reactivex.Single

class V8LibraryLoader(private val libraryName: String = "v8") {

    @Volatile
    private var loaded = false

    /** Loads the library once; [isPreload] tells a preload from a page's own load (same work). */
    fun load(isPreload: Boolean): Single<Boolean> = Single.fromCallable {
        if (!loaded) {
            loaded = try {
                System.loadLibrary(libraryName)
                true
            } catch (e: Throwable) {
                false
            }
        }
        loaded
    }
}

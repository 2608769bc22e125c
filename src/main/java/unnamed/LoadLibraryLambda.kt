/*
 * Zero-argument task that calls SoZipLoader.loadLibrary with the captured name, caller class and
 * loader; the shared references are read only when invoked.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class LoadLibraryLambda(private val libname: String, private val callerClass: Ref.ObjectRef<Class<*>>, private val callerClassLoader: Ref.ObjectRef<ClassLoader?>) : () -> Unit, Lambda<Unit>(0) {
    override fun invoke() {
        val libname = libname
        val callerClass = callerClass.element
        val callerClassLoader = callerClassLoader.element

        SoZipLoader.loadLibrary(libname, callerClass, callerClassLoader)
    }
}

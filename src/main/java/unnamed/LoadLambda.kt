/*
 * Zero-argument task that calls SoZipLoader.load with the captured filename and caller class,
 * using that class's own loader when the shared loader reference holds null.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class LoadLambda(private val filename: String, private val callerClass: Ref.ObjectRef<Class<*>>, private val callerClassLoader: Ref.ObjectRef<ClassLoader?>) : () -> Unit, Lambda<Unit>(0) {
    override fun invoke() {
        val filename = filename
        val callerClass = callerClass.element
        val callerClassLoader = callerClassLoader.element ?: callerClass.getClassLoader()

        SoZipLoader.load(filename, callerClass, callerClassLoader)
    }
}

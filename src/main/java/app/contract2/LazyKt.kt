@file:JvmName("LazyKt")

package app.contract2

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * A non-null modifier becomes the lock shared with other users of that object. With null, each
 * instance locks on itself.
 */
fun <T : Any> lazy(modifier: Any? = null, initializer: () -> T): Resettable<T> =
        // The file facade class is the patch key; Kotlin cannot name it with a class literal
        PatchProxy.applyTwoRefs(modifier, initializer, null, Class.forName("app.contract2.LazyKt"), "1").let {
            // A patch result other than the sentinel must itself be a Resettable.
            if (it != PatchProxyResult::class.java) it as Resettable<T> else (SynchronizedLazyImpl(initializer, modifier))
        }

/*
 * Holds a value that is built on first read and can be reset, using double-checked locking. A read
 * compares the volatile storedValue with the DefaultsHolder.instance sentinel and takes the lock
 * only while the value is unset. reset puts the sentinel back under the same lock, so the next
 * read runs initializer again.
 */
package app.contract2

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class SynchronizedLazyImpl<T : Any> (private var initializer: () -> T, modifier: Any?) : Resettable<T> {

  @Volatile private var storedValue: Any = DefaultsHolder.instance
  /**
   * The caller's modifier object is used as the monitor when one is given; otherwise the instance
   * itself is.
   */
  private val lock = modifier ?: this

  override val value: T
    get() = PatchProxy.apply(null, this, SynchronizedLazyImpl::class.java, "1").let { patched ->
      if (patched != PatchProxyResult::class.java) patched as T
      else storedValue.let {
        if (it !== DefaultsHolder.instance) it as T
        else synchronized(lock) {
          storedValue.let {
            // Checked again inside the lock because another thread may have stored a value while
            // this one waited, which keeps initializer from running twice.
            if (it !== DefaultsHolder.instance) it as T
            else initializer().also { storedValue = it }
          }
        }
      }
    }

  override fun isInitialized(): Boolean = storedValue !== DefaultsHolder.instance

  override fun reset() = synchronized(lock) { storedValue = DefaultsHolder.instance }

  override fun toString(): String = PatchProxy.apply(null, this, SynchronizedLazyImpl::class.java, "2").let {
    // Does not force initialization; an unset value prints the fixed message instead.
    if (it != PatchProxyResult::class.java) it as String else (if (isInitialized()) value.toString() else "Lazy value not initialized yet.")
  }
}

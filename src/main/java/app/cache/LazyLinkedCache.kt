/*
 * Keeps key-value pairs in a synchronized singly linked list, where each entry holds a value, a
 * loader that supplies one on demand, or both. New keys are pushed at the head, so iteration runs
 * newest first. Reads use the stored value and otherwise call the loader every time without saving
 * what it returns.
 */
package app.cache

import org.json.JSONObject

class LazyLinkedCache<K, V> : Cloneable {

  @JvmField
  @Volatile
  var head: Entry<K, V>? = null

  class Entry<K, V>(
    val key: K?,
    var value: V?,
    var loader: Function0<V?>?,
    var next: Entry<K, V>?
  )

  @Synchronized
  public override fun clone(): LazyLinkedCache<K, V> {
    val cloned = LazyLinkedCache<K, V>()
    var p = head
    while (p != null) {
      // Each put pushes onto the head, so the copy comes out in reverse order: A→B is copied as
      // B→A.
      cloned.put(p.key, p.value, p.loader)
      p = p.next
    }
    return cloned
  }

  @Synchronized
  fun containsKey(key: K): Boolean {
    return findEntry(key) != null
  }

  @Synchronized
  operator fun <PV : V> get(key: K): PV? {
    return findEntry(key)?.let {
      it.value ?: it.loader?.invoke()
    } as PV?
  }

  private fun findEntry(key: K): Entry<K, V>? {
    var p = head
    while (p != null) {
      if (p.key == key) {
        return p
      }
      p = p.next
    }
    return null
  }

  @Synchronized
  fun put(key: K?, value: V?, loader: Function0<V?>?): V? {
    var p = head
    while (p != null) {
      if (p.key == key) {
        val ov = p.value
        val ol = p.loader
        p.value = value
        p.loader = loader
        // Value and loader are replaced together; the caller gets the old value, or the old
        // loader's result if there was no value.
        return ov ?: ol?.invoke()
      }
      p = p.next
    }
    head = Entry(key, value, loader, head)
    return null
  }

  @Synchronized
  fun remove(key: K): V? {
    val first = head ?: return null
    var removed: V? = null
    if (first.key == key) {
      removed = first.value
      head = first.next
    }
    // Scanning starts from the entry after the current head, so a matching head that was just
    // dropped is not checked again.
    var prev = head
    var p = prev?.next
    while (p != null) {
      if (p.key == key) {
        prev?.next = p.next
        return p.value
      }
      prev = p
      p = p.next
    }
    return removed
  }

  @Synchronized
  fun toMap(): Map<K, V> {
    return LinkedHashMap<K, V>().also {
      var p = head
      while (p != null) {
        // A null key throws here. If an entry has neither a value nor a loader, its result is cast
        // to V.
        it[p.key!!] = p.value ?: p.loader?.invoke() as V
        p = p.next
      }
    }
  }

  @Synchronized
  override fun toString(): String {
    return JSONObject().also {
      var p = head
      while (p != null) {
        it.put(p.key.toString(), p.value ?: p.loader?.invoke())
        p = p.next
      }
    }.toString()
  }
}

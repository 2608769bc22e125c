package turbo.cache

import render.ViewPool

/**
 * Pool of ready-made native views of a bundle, per pool key ("view", "text", "image"): setMaxSize
 * fills the key's pool up to its size with views made by the factory, and take hands one out.
 */
class ViewCache<T>(private val factory: ViewPool<T>) {

    private val pools = HashMap<String, ArrayDeque<T>>()
    private val maxSizes = HashMap<String, Int>()

    @Synchronized
    fun setMaxSize(key: String, size: Int) {
        maxSizes[key] = size
        val pool = pools.getOrPut(key) { ArrayDeque() }
        while (pool.size > size) {
            pool.removeLast()
        }
        while (pool.size < size) {
            val view = factory.findView(key) ?: break
            pool.addLast(view)
        }
    }

    /** A pooled view of the key, or null when its pool is empty. */
    @Synchronized
    fun take(key: String): T? = pools[key]?.removeFirstOrNull()

    @Synchronized
    fun clear() {
        pools.clear()
    }
}

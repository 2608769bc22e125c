package store

/**
 * A store of components kept one per class: a later put for the same class replaces the earlier.
 */
interface DimenRes2 {
    fun <T : ChatParams> putComponent(tClass: Class<T>, component: T)

    fun <T : ChatParams> getComponent(tClass: Class<T>): T?
}

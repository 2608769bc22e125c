/*
 * Contract for pooling views of type T looked up by view name.
 */
package render

interface ViewPool<T> {
  fun obtainView(viewName: String): T?

  fun findView(viewName: String): T?

  fun clearCache(): Unit

  fun release(): Unit
}

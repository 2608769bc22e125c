/*
 * Appends each list in merge to the list under the same key in result, creating an ArrayList for
 * absent keys.
 */
package app.collect

object MapMerger {
    fun <K, T> mergeLists(result: MutableMap<K, MutableList<T>>, merge: Map<K, List<T>>) {
        merge.keys.forEach { key ->
            if (result[key] == null) {
                result[key] = ArrayList()
            }
            (result[key] as ArrayList<T>).addAll(merge[key] as List<T>)
        }
    }
}

/*
 * Pairs a list of typed bundle configs with an optional LoadResult; they default to an empty list
 * and null.
 */
package bundle2

import load.LoadResult

class ConfigResult<T : BundleConfig>(
    val configs: List<T> = emptyList(),
    val loader: LoadResult? = null
) {
}

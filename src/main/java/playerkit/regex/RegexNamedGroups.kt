package playerkit.regex

import collections.ItemGroup
import app.collections.ItemList
import app.collections.NamedItemList
import kotlin.SinceKotlin

/**
 * Returns the group with the specified name.
 *
 * @throws UnsupportedOperationException if this collection does not support
 * retrieving groups by name.
 *
 * NOTE: Available since 1.2
 */
@SinceKotlin("1.2")
fun ItemList.getGroupByName(name: String): ItemGroup? {
    // Only a NamedItemList supports lookup by name. Any other ItemList throws here instead of
    // returning null.
    val groups = this as? NamedItemList
            ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    return groups.get(name)
}

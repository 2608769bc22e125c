/*
 * Plain holder for a sub-bundle's name, URLs, checksum and weight; BundleInfo.toConfig turns
 * weight into downloadMode.
 */
package bundle2

class SubBundleFile(
    val name: String = "",
    val urls: List<String> = emptyList(),
    val md5: String = "",
    val weight: Int = 1,
) {
}

/*
 * Mutable holder for an open flag, which defaults to true, and a jump URL.
 */
package app.welterix

data class CsIAInfo(
    var isOpen: Boolean = true,
    var jumpUrl: String? = ""
)

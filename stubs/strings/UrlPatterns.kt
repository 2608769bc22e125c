// Outside code (shared string helpers): matching a host or path against a config pattern.
package strings

/**
 * "*" stands for any run of characters; "*.a.com" also takes "a.com" itself. Case is ignored.
 */
fun String.matchesHost(pattern: String): Boolean {
    if (pattern.isEmpty()) return false
    if (pattern.startsWith("*.") && equals(pattern.substring(2), ignoreCase = true)) return true
    return globRegex(pattern, ignoreCase = true).matches(this)
}

/**
 * "*" stands for any run of characters, so the pattern "/a/" followed by "*" takes every path under /a/.
 */
fun String.matchesPath(pattern: String): Boolean {
    if (pattern.isEmpty()) return false
    return globRegex(pattern, ignoreCase = false).matches(this)
}

private fun globRegex(pattern: String, ignoreCase: Boolean): Regex {
    val body = pattern.split("*").joinToString(".*") { Regex.escape(it) }
    return if (ignoreCase) Regex(body, RegexOption.IGNORE_CASE) else Regex(body)
}

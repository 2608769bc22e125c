package merchant.agreement

/**
 * Records which React Native pages (keyed "bundleId=..&componentName=..") the user currently sees,
 * so the agreement notices can tell whether a page is on screen.
 */
object PageVisibilityRecorder {
    private val visiblePages = LinkedHashSet<String>()

    @JvmStatic
    @Synchronized
    fun onPageVisible(pageKey: String) {
        visiblePages.remove(pageKey)
        visiblePages.add(pageKey)
    }

    @JvmStatic
    @Synchronized
    fun onPageInvisible(pageKey: String) {
        visiblePages.remove(pageKey)
    }

    @JvmStatic
    @Synchronized
    fun isVisible(pageKey: String): Boolean = visiblePages.contains(pageKey)

    /** The page that became visible last, or null. */
    @JvmStatic
    @Synchronized
    fun lastVisiblePage(): String? = visiblePages.lastOrNull()
}

package node

/**
 * Per-thread counts of the view, image and text elements met while a bundle's script is parsed;
 * the bundle cache resets them before a parse and records them after it.
 */
object NodeCounters {
    private val views = ThreadLocal.withInitial<Int?> { 0 }
    private val images = ThreadLocal.withInitial<Int?> { 0 }
    private val texts = ThreadLocal.withInitial<Int?> { 0 }

    @JvmStatic
    fun viewCount(): ThreadLocal<Int?> = views

    @JvmStatic
    fun imageCount(): ThreadLocal<Int?> = images

    @JvmStatic
    fun textCount(): ThreadLocal<Int?> = texts
}

package app.startup2

/** The first content a page showed: the view tag it appeared in and when (wall clock, ms). */
class ContentInfo @JvmOverloads constructor(
    val viewTag: Int = 0,
    val appearTime: Long = System.currentTimeMillis(),
)

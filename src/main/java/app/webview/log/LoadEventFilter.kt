package app.webview.log

/**
 * The load steps that are reported; others are only recorded.
 */
object LoadEventFilter {
    @JvmField
    val allowedEvents: Set<String> = setOf(
        "start_load",
        "page_start",
        "page_finish",
        "load_error",
        "load_finish",
        "first_paint",
        "first_content_paint",
        "dom_ready",
        "page_show",
        "page_hide",
        "user_cancel",
    )
}

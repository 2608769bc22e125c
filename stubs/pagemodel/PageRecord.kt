// Page monitor (outside code): what it records about one page it watches.
package pagemodel

open class PageRecord(
    /** Id of the page (bundle or url id). */
    val pageId: String
)

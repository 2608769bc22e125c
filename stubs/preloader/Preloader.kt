// Outside code (page-preload SDK): loads a page's data ahead of the page.
package preloader

/** Preloads one page; [getPageKey] indexes it by the key its page is opened with (may be null). */
interface Preloader {
    fun getPageKey(): String?

    fun preload(paramJson: String?, paramFile: String?)
}

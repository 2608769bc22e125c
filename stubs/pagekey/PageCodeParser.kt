// Outside code (page key library): splits a container page code "<bizCode>/<pageCode>", e.g. "shop/detail".
package pagekey

object PageCodeParser {
    /** The part before the first '/'; null when there is none. */
    @JvmStatic
    fun getBizCode(pageCode: String): String? {
        val index = pageCode.indexOf('/')
        return if (index > 0) pageCode.substring(0, index) else null
    }

    /** The part after the first '/'; null when there is none. */
    @JvmStatic
    fun getPageCode(pageCode: String): String? {
        val index = pageCode.indexOf('/')
        return if (index >= 0 && index < pageCode.length - 1) pageCode.substring(index + 1) else null
    }
}

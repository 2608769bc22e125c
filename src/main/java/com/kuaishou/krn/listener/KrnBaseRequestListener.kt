package com.kuaishou.krn.listener

import app.krn.page.MelvaNixContext

/**
 * Base of the page listeners that need the page they listen to: the page's context is handed in
 * through attach() before the first callback and cleared by detach().
 */
open class KrnBaseRequestListener : KrnRequestListener {

    var mKrnContext: MelvaNixContext? = null

    open fun attach(context: MelvaNixContext?) {
        mKrnContext = context
    }

    open fun detach() {
        mKrnContext = null
    }
}

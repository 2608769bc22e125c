/*
 * Callbacks for a native page's lifecycle, each keyed by page id, plus delivery of its container
 * config.
 */
package com.kwai.performance.fluency.page.monitor.hybrid.nativepage

import pagemodel.ContainerPage

interface NativePageEventListener {

    fun onConfigReceive(pageId: String, page: ContainerPage)

    fun onPageCreate(pageId: String)

    fun onPageFinishDraw(pageId: String)

    fun onPageDestroy(pageId: String)

}

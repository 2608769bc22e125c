/*
 * Consumes a three-part folder fetch result and writes a debug log tagged GroupFolderList only
 * when its first flag is true; the Long and folder list are ignored.
 */
package com.kuaishou.merchant.message.home.conversation

import com.kwai.robust.PatchProxy
import folder.FolderData
import io.reactivex.functions.Consumer
import log.Logger
import app.saveimage.Tuples

object FolderFetchLogger : Consumer<Tuples.Tuple3<Boolean, Long, List<FolderData>>> {
    override fun accept(tuple3: Tuples.Tuple3<Boolean, Long, List<FolderData>>) {
        // A true return means a patch handled the call, so the default logging is skipped.
        if (PatchProxy.applyVoidOneRefs(tuple3, this, FolderFetchLogger::class.java, "1")) {
            return
        }
        if (tuple3.first) {
            Logger.d("GroupFolderList", "")
        }
    }
}

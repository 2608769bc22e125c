/*
 * Predicate that keeps only folders whose folderId equals one of two fixed string values.
 */
package com.kuaishou.merchant.message.home.conversation

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import folder.FolderData

object FolderTypeFilter : (FolderData) -> Boolean {
    override fun invoke(folderData: FolderData): Boolean {
        val result = PatchProxy.applyOneRefs(folderData, this, FolderTypeFilter::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Plain string equality: a folderId with any other value, or with differing case or
        // spacing, yields false.
        return folderData.folderId == "101" || folderData.folderId == "102"
    }
}

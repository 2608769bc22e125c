/*
 * Reduces a three-part folder fetch result to its folder list alone, dropping the flag and the
 * Long, so a reactive chain can pass only the folders downstream.
 */
package com.kuaishou.merchant.message.home.conversation

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import folder.FolderData
import io.reactivex.functions.Function
import app.saveimage.Tuples

object FolderResultMapper : Function<Tuples.Tuple3<Boolean, Long, List<FolderData>>, List<FolderData>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(tuple3: Tuples.Tuple3<Boolean, Long, List<FolderData>>): List<FolderData> {
        val result = PatchProxy.applyOneRefs(tuple3, this, FolderResultMapper::class.java, "1")
        // Unless a patch supplies its own list, the third element is returned as it stands,
        // without filtering or reordering.
        return if (result != PatchProxyResult::class.java) result as List<FolderData> else tuple3.third
    }
}

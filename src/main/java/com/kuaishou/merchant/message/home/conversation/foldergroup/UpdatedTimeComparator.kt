/*
 * Orders conversations by updatedTime, newest first.
 */
package com.kuaishou.merchant.message.home.conversation.foldergroup

import com.kwai.imsdk.KwaiConversation
import java.util.Comparator

class UpdatedTimeComparator : Comparator<KwaiConversation> {
    override fun compare(o1: KwaiConversation, o2: KwaiConversation): Int {
        // Swaps the arguments so that the larger updatedTime sorts first.
        return compareValues(o2.updatedTime, o1.updatedTime)
    }
}

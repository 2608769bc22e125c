/*
 * Binds the mHeaderAdapter of one AllConversationFragment as a mutable property reference whose
 * get and set delegate to the fragment's static getHeaderAdapter and setHeaderAdapter. Its
 * behaviour matches the header-list reference class; PatchProxy can intercept each access first.
 */
package com.kuaishou.merchant.message.home.conversation

import com.kuaishou.merchant.message.home.adapter.NewMessageConversationAdapter
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.internal.MutablePropertyReference0Impl

class UpdateFolderDataHeaderAdapter(receiver: AllConversationFragment) : MutablePropertyReference0Impl(
    receiver,
    AllConversationFragment::class.java,
    "mHeaderAdapter",
    "getMHeaderAdapter()Lcom/kuaishou/merchant/message/home/adapter/NewMessageConversationAdapter;",
    0
) {
    public override fun get(): Any? {
        val result = PatchProxy.apply(null, this, UpdateFolderDataHeaderAdapter::class.java, "1")
        // A patch result other than the sentinel, even null, is returned instead of the fragment's
        // adapter.
        return if (result != PatchProxyResult::class.java) result else AllConversationFragment.getHeaderAdapter(this.receiver as AllConversationFragment)
    }

    public override fun set(value: Any?) {
        if (PatchProxy.applyVoidOneRefs(value, this, UpdateFolderDataHeaderAdapter::class.java, "2")) {
            return
        }
        // A null value or a value of another type makes this cast throw, so the fragment keeps its
        // current adapter.
        val headerAdapter = value as NewMessageConversationAdapter
        val allConversationFragment = this.receiver as AllConversationFragment
        AllConversationFragment.setHeaderAdapter(allConversationFragment, headerAdapter)
    }
}

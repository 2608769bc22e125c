/*
 * Exposes the mHeaderAdapter of one AllConversationFragment as a mutable property reference, so
 * code needing a property object can read and replace that fragment's header adapter. Reads and
 * writes go through the fragment's static getHeaderAdapter and setHeaderAdapter accessors, and
 * PatchProxy is offered each call first.
 */
package com.kuaishou.merchant.message.home.conversation

import com.kuaishou.merchant.message.home.adapter.NewMessageConversationAdapter
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * The name and JVM getter signature passed here only describe the property; get and set below do
 * not use them.
 */
class OnHeaderListChangeHeaderAdapter(receiver: AllConversationFragment) : MutablePropertyReference0Impl(
    receiver,
    AllConversationFragment::class.java,
    "mHeaderAdapter",
    "getMHeaderAdapter()Lcom/kuaishou/merchant/message/home/adapter/NewMessageConversationAdapter;",
    0
) {
    public override fun get(): Any? {
        val result = PatchProxy.apply(null, this, OnHeaderListChangeHeaderAdapter::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result
        }
        return AllConversationFragment.getHeaderAdapter(this.receiver as AllConversationFragment)
    }

    public override fun set(value: Any?) {
        if (PatchProxy.applyVoidOneRefs(value, this, OnHeaderListChangeHeaderAdapter::class.java, "2")) {
            return
        }
        // A null value or any other type makes this cast throw before the fragment is changed.
        val headerAdapter = value as NewMessageConversationAdapter
        val allConversationFragment = this.receiver as AllConversationFragment
        AllConversationFragment.setHeaderAdapter(allConversationFragment, headerAdapter)
    }
}

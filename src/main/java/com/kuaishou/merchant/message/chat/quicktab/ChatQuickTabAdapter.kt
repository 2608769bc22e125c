/*
 * Supplies the quick-tab row with its views. Each holder inflates the quick-tab item layout and is
 * paired with a new QuickTabPresenter. The listener given at construction is passed to those
 * presenters as a tagged extra item, so a tap reaches whoever built the adapter.
 */
package com.kuaishou.merchant.message.chat.quicktab

import android.view.View
import android.view.ViewGroup
import app.bind.TaggedValue
import com.kuaishou.merchant.core.mvp.recycler.RecyclerAdapter
import com.kuaishou.merchant.core.mvp.recycler.RecyclerHolder
import com.kuaishou.merchant.message.network.response.QuickTab
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import layout.ViewInflater
import app.merchant.quicktab.QuickTabPresenter
import app.config3.LayoutIds

class ChatQuickTabAdapter(var tabClickListener:OnTabClickListener):RecyclerAdapter<QuickTab>() {
    /**
     * Builds the extra objects handed to item presenters. The listener is stored under the tag
     * string, so any presenter that looks it up must use exactly this key.
     */
    override fun createItems(position:Int, holder:RecyclerHolder?):ArrayList<Any> {
       if (PatchProxy.isSupport(ChatQuickTabAdapter::class.java)) {
                  val without = PatchProxy.applyTwoRefs(position, holder, this, ChatQuickTabAdapter::class.java, "2")
                 if (without !== PatchProxyResult::class.java) {
                    return without as ArrayList<Any>
                 }
               }
val items=ArrayList<Any>()
items.add(TaggedValue("CHAT_QUICK_TAB_CLICK_LISTENER",tabClickListener))
return items  
 
    }
override fun createHolder(parent:ViewGroup?, viewType: Int):RecyclerHolder {
       if (PatchProxy.isSupport(ChatQuickTabAdapter::class.java)) {
                  val without = PatchProxy.applyTwoRefs(parent, viewType, this, ChatQuickTabAdapter::class.java, "1")
                 if (without !== PatchProxyResult::class.java) {
                    return without as RecyclerHolder
                 }
               }
        val view: View? = ViewInflater.inflate(parent?.context,LayoutIds.chat_quick_tab_item)
// Each new holder gets its own presenter instance, so no presenter is shared between rows.
return RecyclerHolder(view,QuickTabPresenter())
}
interface OnTabClickListener {
     fun onTabClick(tab:QuickTab?) :Unit 
}
}

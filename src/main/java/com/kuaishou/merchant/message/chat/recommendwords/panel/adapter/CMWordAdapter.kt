/*
 * Creates rows for CMWordAnswer items, each with its own CMWordItemPresenter on the cm_word_item
 * layout. Every row shares one list of tagged values through getDataList. bindInteractViews puts
 * the input callback, the KEmojiEditText and three subjects into that list under fixed tags.
 * setRecommendDataCallBack keeps exactly one CMWordModel entry in the list.
 */
package com.kuaishou.merchant.message.chat.recommendwords.panel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.bind.TaggedValue
import app.config3.LayoutIds
import com.kuaishou.merchant.core.mvp.recycler.RecyclerAdapter
import com.kuaishou.merchant.core.mvp.recycler.RecyclerHolder
import com.kuaishou.merchant.message.chat.recommendwords.panel.model.CMWordAnswer
import com.kuaishou.merchant.message.chat.recommendwords.panel.model.CMWordModel
import com.kuaishou.merchant.message.chat.recommendwords.panel.presenter.CMWordItemPresenter
import com.kwai.emotionsdk.widget.KEmojiEditText
import io.reactivex.subjects.PublishSubject
import interact.InteractCallback

class CMWordAdapter : RecyclerAdapter<CMWordAnswer>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerHolder {
        val presenter = CMWordItemPresenter()
        return RecyclerHolder(
            LayoutInflater.from(parent?.context)
                .inflate(LayoutIds.cm_word_item, parent, false), presenter
        )
    }

    @JvmField
    val items = mutableListOf<Any>()

    override fun getDataList(position: Int, holder: RecyclerHolder?): ArrayList<Any> {
        // Hands back the live ArrayList behind items for any position. mutableListOf yields an
        // ArrayList, so the cast succeeds.
        return items as ArrayList<Any>
    }

    fun bindInteractViews(
        interactCallback: InteractCallback,
        editText: KEmojiEditText,
        panelShowSubject: PublishSubject<Boolean>?,
        recommendTypeSubject: PublishSubject<Int>?,
        panelTextShowSubject: PublishSubject<Boolean>?
    ) {
        // Entries are appended in call order, and repeated calls add a duplicate for each tag.
        items.add(TaggedValue("INTERACT_CALLBACK", interactCallback))
        items.add(TaggedValue("EDIT_TEXT_VIEW", editText))
        items.add(TaggedValue("PANEL_SHOW", panelShowSubject))
        items.add(TaggedValue("RECOMMEND_TYPE", recommendTypeSubject))
        items.add(TaggedValue("PANEL_TEXT_SHOW", panelTextShowSubject))
    }

    /**
     * The hard cast in the filter holds because both methods here add only TaggedValue entries. A
     * null model still gets its own tagged entry.
     */
    fun setRecommendDataCallBack(recommendModel: CMWordModel?) {
        // Replace any previously set model entry
        items.removeIf { (it as TaggedValue).tag == "RECOMMEND_CM_MODEL" }
        items.add(TaggedValue("RECOMMEND_CM_MODEL", recommendModel))
    }
}

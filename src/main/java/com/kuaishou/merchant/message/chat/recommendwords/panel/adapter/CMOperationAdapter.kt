/*
 * Creates rows for RecommendOperation items, each with its own RecommendOperationPresenter on the
 * recommend_operation_item layout. All rows share one list of tagged values, which getDataList
 * returns. bindSubjects adds two subjects to that list under fixed tags. setRecommendDataCallBack
 * keeps one current CMWordModel entry in the same list.
 */
package com.kuaishou.merchant.message.chat.recommendwords.panel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.bind.TaggedValue
import app.config3.LayoutIds
import com.kuaishou.merchant.core.mvp.recycler.RecyclerAdapter
import com.kuaishou.merchant.core.mvp.recycler.RecyclerHolder
import com.kuaishou.merchant.message.chat.recommendwords.panel.model.CMWordModel
import com.kuaishou.merchant.message.chat.recommendwords.panel.presenter.RecommendOperationPresenter
import io.reactivex.subjects.PublishSubject
import recommend.RecommendOperation

class CMOperationAdapter : RecyclerAdapter<RecommendOperation>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerHolder {
        // A new presenter for each holder, so rows never share presenter state.
        val presenter = RecommendOperationPresenter()
        return RecyclerHolder(
            LayoutInflater.from(parent?.context)
                .inflate(LayoutIds.recommend_operation_item, parent, false), presenter
        )
    }

    @JvmField
    val items = mutableListOf<Any>()

    override fun getDataList(position: Int, holder: RecyclerHolder?): ArrayList<Any> {
        // mutableListOf builds an ArrayList on the JVM, so the cast holds. The same live list
        // comes back for every position and holder, not a copy.
        return items as ArrayList<Any>
    }

    fun bindSubjects(
        recommendTypeSubject: PublishSubject<Int>?,
        panelShowSubject: PublishSubject<Boolean>?
    ) {
        // Appends without removing older entries, so a second call leaves two entries for each
        // tag.
        items.add(TaggedValue("RECOMMEND_TYPE", recommendTypeSubject))
        items.add(TaggedValue("PANEL_SHOW", panelShowSubject))
    }

    fun setRecommendDataCallBack(recommendModel: CMWordModel?) {
        // Replace any previously set model entry
        items.removeIf { (it as? TaggedValue)?.tag == "RECOMMEND_CM_MODEL" }
        // Example: [RECOMMEND_TYPE, PANEL_SHOW, RECOMMEND_CM_MODEL(old)] becomes [RECOMMEND_TYPE,
        // PANEL_SHOW, RECOMMEND_CM_MODEL(new)]. A null model is still stored as an entry.
        items.add(TaggedValue("RECOMMEND_CM_MODEL", recommendModel))
    }
}

/*
 * Drives a folder header view. Injection fetches the "title" holder, view binding looks up the
 * root, back button and title views, and onBind copies the held title into the title view and
 * wires the back button. setTitle writes both the holder and the shown text, so a later onBind
 * shows the same title. Each method except getTitleView first calls PatchProxy and returns at once
 * when that call answers true.
 */
package com.kuaishou.merchant.message.chat.base.presenter

import android.view.View
import android.widget.TextView

import app.bind.ValueHolder

import app.config3.ViewIds

import app.util.ViewBinder

import com.kwai.robust.PatchProxy
import com.smile.gifmaker.mvps.presenter.PresenterV2

import thread.MainThreadHandler

class GroupFolderHeaderPresenter : PresenterV2() {
    private var rootView: View? = null
    private var backButton: View? = null
    private var titleView: TextView? = null
    private var titleHolder: ValueHolder<String>? = null
    private val logTag: String = "GroupFolderHeaderPresenter"

    override fun doInject() {
        if (PatchProxy.applyVoid(null, this, GroupFolderHeaderPresenter::class.java, "1")) {
            return
        }

        // Stays null if nothing is injected under "title", which turns the holder reads and writes
        // below into no-ops.
        titleHolder = injectHolder("title")
    }

    override fun doBindView(view: View?) {
        if (PatchProxy.applyVoidOneRefs(view, this, GroupFolderHeaderPresenter::class.java, "2")) {
            return
        }

        super.doBindView(view)
        rootView = ViewBinder.findView(view, ViewIds.root_view)
        backButton = ViewBinder.findView(view, ViewIds.back_button)
        // The nullable cast lets a missing view pass as null, but a found view that is not a
        // TextView throws here.
        titleView = ViewBinder.findView(view, ViewIds.title_view) as TextView?
    }

    override fun onBind() {
        if (PatchProxy.applyVoid(null, this, GroupFolderHeaderPresenter::class.java, "3")) {
            return
        }

        super.onBind()
        // With no held title, the title view keeps whatever text it already had.
        titleHolder?.get()?.let {
            titleView?.text = it
        }

        bindClickListener()
    }

    fun getTitleView(): TextView? {
        return titleView
    }

    fun bindClickListener() {
        if (PatchProxy.applyVoid(null, this, GroupFolderHeaderPresenter::class.java, "5")) {
            return
        }

        // Runs on every onBind; setOnClickListener replaces the earlier listener, so binding again
        // does not stack back handlers.
        backButton?.setOnClickListener(::onBackClick)
    }

    fun setTitle(title: String) {
        if (PatchProxy.applyVoidOneRefs(title, this, GroupFolderHeaderPresenter::class.java, "4")) {
            return
        }

        titleHolder?.set(title)

        // Before doBindView the title view is null, so only the holder keeps the title until the
        // next onBind applies it.
        MainThreadHandler.run {
            getTitleView()?.text = title
        }
    }

    private fun onBackClick(view: View) {
        if (PatchProxy.applyVoidTwoRefs(this, view, null, GroupFolderHeaderPresenter::class.java, "6")) {
            return
        }

        // Does nothing when the presenter has no activity.
        activity?.finish()
    }
}

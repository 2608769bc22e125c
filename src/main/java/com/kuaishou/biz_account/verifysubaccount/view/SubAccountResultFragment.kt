/*
 * Shows the results of a sub-account verification as a vertical list and lets the user restart
 * authentication. newInstance copies the "data" extra from the launching intent into the fragment
 * arguments. bindRootView looks up the action bar, the list and the retry button. bindListAdapter
 * then hands those arguments to VerifyListViewModel and attaches an adapter over its observable
 * item list. The adapter is attached only if recyclerView has already been found by bindRootView;
 * otherwise the safe call skips it.
 */
package com.kuaishou.biz_account.verifysubaccount.view

import merchant.verify.LiveDataAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AuthPlugin
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment
import com.velbeno.gifshow.widget.KwaiActionBar
import com.velbeno.gifshow.widget.SafeClickListener
import res.Drawables
import app.account2.LoginLayouts
import app.account2.ViewIds
import app.resource2.ResourceUtils
import app.service2.ServiceRegistry
import cn.lorverel.ItemViewModel
import cn.lorverel.VerifyListViewModel
import app.DividerDecoration

class SubAccountResultFragment: BaseVMFragment() {

    private var actionBar: KwaiActionBar? = null
    private var recyclerView: RecyclerView? = null
    private var retryButton: TextView? = null

    private var viewModel: VerifyListViewModel? = null

    companion object {
        @JvmStatic
        fun newInstance(intent: Intent): SubAccountResultFragment {
            SubAccountResultFragment().also {
                // getStringExtra returns null when the extra is absent, and that null is stored as
                // is, so loadItems may see a missing value under "data".
                val data: String? = intent.getStringExtra("data")
                val bundle = Bundle().apply {
                    putString("data", data)
                }
                it.arguments = bundle
                // Because also is inline, this return exits newInstance itself and hands back the
                // configured fragment.
                return it
            }
        }
    }

    override fun getPageName() = "SUB_ACCOUNT_RESULT"

    override fun getLayoutId(): Int = LoginLayouts.fragmentSubAccountResult

    override fun onRealViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onRealViewCreated(view, savedInstanceState)
        bindListAdapter()
    }

    override fun bindRootView(view: View?) {
        actionBar = view?.findViewById<KwaiActionBar>(ViewIds.actionBar)
        // The back arrow finishes the whole host activity rather than popping this fragment.
        actionBar?.leftButton?.setOnClickListener { requireActivity().finish() }
        actionBar?.setTitleText("实名认证")
        recyclerView = view?.findViewById(ViewIds.recyclerView)
        recyclerView?.setHasFixedSize(true)
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val divider = DividerDecoration(context, LinearLayoutManager.VERTICAL)
        divider.setDrawable(ResourceUtils.getDrawable(Drawables.divider))
        recyclerView?.addItemDecoration(divider)
        retryButton = view?.findViewById(ViewIds.retryButton)
        retryButton?.setOnClickListener(object : SafeClickListener() {
            override fun doClick(view: View?) {
                // The service is fetched by a fixed numeric key and cast without a check, so a
                // missing or different service throws at this point.
                val authPlugin = ServiceRegistry.getService(-1625556673) as AuthPlugin
                authPlugin.initAuth(this@SubAccountResultFragment.activity)
            }
        })
    }

    private fun bindListAdapter() {
        viewModel = getFragmentViewModel(VerifyListViewModel::class.java)
        // The arguments may be null if the fragment was created without newInstance, and loadItems
        // receives them unchanged.
        viewModel?.loadItems(arguments)
        val items: ObservableArrayList<ItemViewModel>? = viewModel?.items
        // The list is an ObservableArrayList, so the adapter can follow later additions and
        // removals; if the view model exposes no list, no adapter is set.
        items?.let {
            recyclerView?.adapter = LiveDataAdapter(it)
        }
    }

}

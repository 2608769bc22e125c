/*
 * Shows the error list for the accounts passed in through the "data" argument, and lets the user
 * go back to the sub-account verify screen. `newInstance` copies the Intent's "data" extra into
 * the arguments. After the base setup, `onViewInit` calls `initData`, which hands those arguments
 * to the view model's `loadErrors` and shows each emitted result in the list. The exchange button
 * reads the uid list JSON from the same view model, so it only carries uids once `initData` has
 * created that view model.
 */
package com.kuaishou.biz_account.verifysubaccount.view

import merchant.verify.LiveDataAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kuaishou.biz_account.verifysubaccount.vm.AccountErrorViewModel
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment
import com.velbeno.gifshow.widget.KwaiActionBar
import com.velbeno.gifshow.widget.SafeClickListener
import app.DividerDecoration
import res.AccountDrawables
import app.account2.LoginLayouts
import app.account2.ViewIds
import app.resource2.ResourceUtils
import stat.StatLogger

class SelectAccountExceptionFragment : BaseVMFragment() {


    private var actionBar: KwaiActionBar? = null
    private var recyclerView: RecyclerView? = null
    private var exchangeButton: TextView? = null

    private var viewModel: AccountErrorViewModel? = null

    companion object {

        @JvmStatic
        fun newInstance(intent: Intent): SelectAccountExceptionFragment {
            val fragment = SelectAccountExceptionFragment()
            val bundle = Bundle().apply {
                // Only the "data" extra is copied; a missing extra is stored as null.
                putString("data", intent.getStringExtra("data"))
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return LoginLayouts.fragmentSelectAccountException
    }

    override fun onViewInit(view: View?, savedInstanceState: Bundle?) {
        super.onViewInit(view, savedInstanceState)
        initData()
    }

    override fun bindRootView(rootView: View?) {

        actionBar = rootView?.findViewById(ViewIds.actionBar)
        actionBar?.leftButton?.setOnClickListener {
            onBackClicked(it)
        }
        actionBar?.setTitleText("实名认证")

        recyclerView = rootView?.findViewById(ViewIds.exceptionAccountList)
        recyclerView?.setHasFixedSize(true)
        // The value 1 is `RecyclerView.VERTICAL`, and the list is not reversed.
        recyclerView?.layoutManager = LinearLayoutManager(context, 1, false)
        val itemDecoration = DividerDecoration(context, 1)
        itemDecoration.setDrawable(ResourceUtils.getDrawable(AccountDrawables.divider))
        recyclerView?.addItemDecoration(itemDecoration)

        exchangeButton = rootView?.findViewById(ViewIds.exchangeButton)
        exchangeButton?.setOnClickListener(object : SafeClickListener() {

            override fun doClick(v: View?) {
                // The click is logged before navigating, so it is recorded even if the launch
                // below does nothing.
                StatLogger.logEventWithEmptyMap("SELECTED_ACCOUNT_EXCEPTION", "EXCHANG_BUTTON")

                // If there is no view model yet, or it returns null, an empty string is sent as
                // "uidList".
                val uidListString = viewModel?.getUidListJson() ?: ""
                // `FLAG_ACTIVITY_CLEAR_TOP` makes an existing `SubVerifyActivity` in the task come
                // to the front, with the activities above it closed, instead of a second copy
                // being stacked.
                val intent = Intent(context, SubVerifyActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("uidList", uidListString)
                    .putExtra("status", 2)

                // When the fragment is detached, `context` is null and no activity is started.
                context?.startActivity(intent)
            }
        })
    }

    private fun onBackClicked(view: View) {
        // Finishes the whole host activity, not just this fragment.
        requireActivity().finish()
    }

    private fun initData() {
        viewModel = getFragmentViewModel(AccountErrorViewModel::class.java)
        // Each emission replaces the list's adapter with a new `LiveDataAdapter` over that data.
        viewModel?.loadErrors(arguments)?.subscribe { data ->
            recyclerView?.adapter = LiveDataAdapter(data)
        }
    }

    override fun getPageName(): String {
        return "SELECTED_ACCOUNT_EXCEPTION"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

/*
 * Shows a confirmation popup listing the accounts about to be verified, then sends the user to a
 * follow-up screen chosen by a status code. `newInstance` stores the raw "data" string, and the
 * view model parses it in `initData`. That step fills `verifyItems`, `uidList`, `userInfoList` and
 * `key`, which the list, the title and the navigation code all read. The confirm button only calls
 * `goVerify`. The outcome comes back through `statusLiveData`, whose observer maps 1, 2, 3 and 4
 * to separate activities and ignores any other value.
 */
package com.kuaishou.biz_account.verifysubaccount.view

import merchant.verify.VerifyUserAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kuaishou.biz_account.verifysubaccount.vm.SubAccountConfirmViewModel
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment
import com.velbeno.gifshow.widget.SafeClickListener
import app.DividerDecoration
import json.JsonUtils
import res.AccountDrawables
import app.account2.LoginLayouts
import app.account2.ViewIds
import app.resource2.ResourceUtils
import stat.StatLogger

class SubAccountConfirmFragment : BaseVMFragment() {

    private var viewModel: SubAccountConfirmViewModel? = null

    private var titleText: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var confirmButton: TextView? = null
    private var closeButton: ImageView? = null

    companion object {

        @JvmStatic
        fun newInstance(data: String?): SubAccountConfirmFragment {
            val fragment = SubAccountConfirmFragment()
            val bundle = Bundle().apply {
                // A null `data` is stored as is, and parsing it is left to the view model.
                putString("data", data)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return LoginLayouts.fragmentSubAccountConfirm
    }

    override fun onViewInit(view: View?, savedInstanceState: Bundle?) {
        super.onViewInit(view, savedInstanceState)
        initData()
    }

    override fun bindRootView(rootView: View?) {
        closeButton = rootView?.findViewById(ViewIds.closeButton)
        closeButton?.setOnClickListener {
            onCloseClicked(it)
        }
        titleText = rootView?.findViewById(ViewIds.titleText)

        recyclerView = rootView?.findViewById(ViewIds.confirmAccountList)
        recyclerView?.setHasFixedSize(true)
        recyclerView?.layoutManager = LinearLayoutManager(context, 1, false)
        val itemDecoration = DividerDecoration(context, 1)
        itemDecoration.setDrawable(ResourceUtils.getDrawable(AccountDrawables.divider))
        recyclerView?.addItemDecoration(itemDecoration)

        confirmButton = rootView?.findViewById(ViewIds.confirmButton)
        confirmButton?.setOnClickListener(object : SafeClickListener() {

            override fun doClick(v: View?) {

                StatLogger.logEventWithEmptyMap("SUB_ACCOUNT_CONFIRM_POPUP", "CERTIFICATION_BUTTON")

                // Nothing is returned here; the resulting status arrives through the
                // `statusLiveData` observer set up in `initData`.
                viewModel?.goVerify()
            }
        })
    }

    private fun onCloseClicked(view: View) {
        // Closing the popup finishes the whole host activity.
        requireActivity().finish()
    }

    private fun initData() {
        viewModel = getFragmentViewModel(SubAccountConfirmViewModel::class.java)
        // This must run before `verifyItems`, `uidList`, `userInfoList` or `key` are read, since
        // they are all read from the view model after parsing.
        viewModel?.parseBundle(arguments)
        val items = viewModel?.verifyItems

        // When `verifyItems` is null, no adapter is set and the title keeps whatever text the
        // layout gives it.
        if (items != null) {
            recyclerView?.adapter = VerifyUserAdapter(items)
            // With 3 items, the count 3 is put into the `%d` slot of the sentence.
            titleText?.text = String.format("确定要实名认证以下%d个账号吗", items.size)
        }

        // Observing with `viewLifecycleOwner` drops this observer when the view is destroyed, so
        // no stale view launches activities.
        viewModel?.statusLiveData?.observe(viewLifecycleOwner) {
            when (it) {
                1 -> {
                    // Status 1 passes `key` as "verifyUrl" and the uid list as JSON.
                    val intent = Intent(context, CredentialReuseActivity::class.java)
                        .putExtra("verifyUrl", viewModel?.key)
                        .putExtra("uidList", JsonUtils.toJson(viewModel?.uidList))

                    context?.startActivity(intent)
                }
                // Status 2 passes only the first entry of `userInfoList`, not the whole list.
                2 -> {
                    // only opened when there is at least one user to show
                    if (!viewModel?.userInfoList.isNullOrEmpty()) {
                        val intent = Intent(context, LoginAccountExceptionActivity::class.java)
                            .putExtra("data", JsonUtils.toJson(viewModel?.userInfoList?.get(0)))
                        context?.startActivity(intent)
                    }
                }
                // Status 4 sends the full `userInfoList` as JSON to the result screen.
                4 -> {
                    val intent = Intent(context, SubAccountVerifyResultActivity::class.java)
                        .putExtra("data", JsonUtils.toJson(viewModel?.userInfoList))
                    context?.startActivity(intent)
                }
                // Status 3 sends the same full list to the select-account-exception screen, which
                // reads it from "data" through `SelectAccountExceptionFragment.newInstance`.
                3 -> {
                    val intent = Intent(context, SelectAccountExceptionActivity::class.java)
                        .putExtra("data", JsonUtils.toJson(viewModel?.userInfoList))
                    context?.startActivity(intent)
                }
            }
        }
    }

    override fun getPageName(): String {
        return "SUB_ACCOUNT_CONFIRM_POPUP"
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}

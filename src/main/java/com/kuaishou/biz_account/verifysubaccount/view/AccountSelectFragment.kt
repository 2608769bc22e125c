/*
 * Lists the accounts a user can switch to and switches to the chosen one. The activity-scoped
 * `VerifyViewModel` supplies the current user and the pending users. The fragment-scoped
 * `AccountSelectViewModel` holds them, tracks the selection and performs the switch. `initData`
 * attaches the adapter to `accountRecyclerView`, so that view has to be bound before `onInitView`
 * runs. If it is still null, the list gets no adapter. A successful switch, reported through
 * `switchSuccess`, sets `errorState` and starts loading. A failed switch shows a toast.
 */
package com.kuaishou.biz_account.verifysubaccount.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.DividerDecoration
import app.account.PageViewModel
import app.account2.DrawableIds
import app.account2.LoginLayouts
import app.account2.ViewIds
import app.resource2.ResourceUtils
import app.service2.ServiceRegistry
import app.util.AnalyticsReporter
import cn.lorverel.VerifyUserItem
import com.kuaishou.biz_account.verifysubaccount.vm.AccountSelectViewModel
import com.kuaishou.biz_account.verifysubaccount.vm.VerifyViewModel
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment
import com.kwai.library.widget.popup.toast.ToastUtils
import com.kwai.performance.monitor.base.Monitor_ThreadKt
import com.velbeno.gifshow.widget.SafeClickListener
import merchant.verify.VerifyAdapter

class AccountSelectFragment : BaseVMFragment() {
    private var verifyViewModel: VerifyViewModel? = null
    private var accountSelectViewModel: AccountSelectViewModel? = null


    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var nextButton: TextView? = null
    private var accountInfoView: CurrentAccountInfoView? = null
    private var accountRecyclerView: RecyclerView? = null
    private var hintView: View? = null


    override fun getLayoutId() = LoginLayouts.fragment_account_select


    override fun onInitView(rootView: View?, savedInstanceState: Bundle?) {
        super.onInitView(rootView, savedInstanceState)
        initData()
    }

    override fun bindRootView(relativeRootView: View?) {
        titleView = relativeRootView?.findViewById(ViewIds.title_text)
        subtitleView = relativeRootView?.findViewById(ViewIds.subtitle_text)
        nextButton = relativeRootView?.findViewById(ViewIds.next_button)
        accountRecyclerView = relativeRootView?.findViewById(ViewIds.account_list)
        hintView = relativeRootView?.findViewById(ViewIds.select_hint)

        // Tells the RecyclerView that item changes do not resize it, so it can skip re-measuring
        // itself.
        accountRecyclerView?.setHasFixedSize(true)
        accountRecyclerView?.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )

        accountRecyclerView?.addItemDecoration(
            DividerDecoration(context, 1).apply {
                setDrawable(ResourceUtils.getDrawable(DrawableIds.list_divider))
            }
        )

        accountInfoView = relativeRootView?.findViewById(ViewIds.current_account_info)

        // The Next button only logs a click and asks the view model to switch. The result comes
        // back asynchronously through the `switchSuccess` observer in `initData`.
        nextButton?.setOnClickListener(object: SafeClickListener() {
            override fun doClick(p0: View?) {
                AnalyticsReporter.logClick(
                    "LOGIN_ACCOUNT_EXCEPTION",
                    "NEXT_BUTTON"
                )
                accountSelectViewModel?.switchAccount()
            }
        })
    }


    private fun initData() {
        // The activity scope lets this fragment share `VerifyViewModel` with the activity. The
        // fragment scope gives `AccountSelectViewModel` the same lifetime as this fragment.
        verifyViewModel = getActivityViewModel(VerifyViewModel::class.java)
        accountSelectViewModel = getFragmentViewModel(AccountSelectViewModel::class.java)

        // The observer is registered before `userInfoLiveData` is posted below. Because
        // `postValue` delivers on a later main-loop pass, the observer still gets the current
        // user.
        observeCurrentLoginInfo()
        accountSelectViewModel?.switchSuccess?.observe(getViewLifecycleOwner()) {
            // true: marks `errorState` and starts loading through the shared view model. false:
            // shows a "switch failed, please log in again" toast on the main thread.
            if(it){
                (ServiceRegistry.getService(-1296014602) as PageViewModel).errorState.postValue(true)
                verifyViewModel?.startLoading()
            } else {
                Monitor_ThreadKt.runOnMainThread { ToastUtils.show("切换失败，请重新登陆！") }
            }
        }

        accountSelectViewModel?.apply {
            userInfoLiveData.postValue(verifyViewModel?.currentUser)
            setAccounts(verifyViewModel?.pendingUsers)

            // `accountItems` is read right after `setAccounts`. If it is null, no adapter is set
            // and the list stays empty.
            accountItems?.let { ilist ->
                accountRecyclerView?.apply {
                    adapter = VerifyAdapter(ilist).apply {
                        // The first item click hides the hint. Every click then forwards the item
                        // position to `selectItem`, which `switchAccount` relies on.
                        setOnItemClickListener { view: VerifyUserItem, i ->
                            hintView?.apply {
                                if (visibility == View.VISIBLE) {
                                    visibility = View.GONE
                                }
                            }
                            accountSelectViewModel?.selectItem(i)
                        }
                    }
                }
            }
        }
        // The hint is shown once setup finishes and stays visible until the first item is clicked.
        hintView?.visibility = View.VISIBLE
    }

    private fun observeCurrentLoginInfo() {
        accountSelectViewModel?.userInfoLiveData?.observe(viewLifecycleOwner) {
            accountInfoView?.bindUserInfo(it)
            // A null user or a null message leaves the title empty rather than keeping stale text.
            titleView?.text = it?.invalidMessage ?: ""
        }
    }

    override fun getPageName(): String {
        // Uses the same page string as the Next-button analytics event.
        return "LOGIN_ACCOUNT_EXCEPTION"
    }
}

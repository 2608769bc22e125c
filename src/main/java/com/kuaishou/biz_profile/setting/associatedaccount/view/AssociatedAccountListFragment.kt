/*
 * Shows a paged list of associated accounts in either a bound or an unbound mode, chosen by a
 * fragment argument, and switches between loading, list and empty views. The lateinit views are
 * set in bindRootView and used from onViewInit onward, so bindRootView has to run first.
 * onViewInit builds the adapter, subscribes to the view model's four LiveData streams and then
 * requests page 1. Loaded pages go through onAccountsLoaded, which appends or replaces rows
 * depending on the shared page counter, while the scroll listener advances that counter. Removal
 * results and errors come back through the same view model and adjust the page and isLoadingMore
 * state.
 */
package com.kuaishou.biz_profile.setting.associatedaccount.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bundle.BundleUtils
import collection.CollectionUtils
import com.kuaishou.biz_profile.R
import com.kuaishou.biz_profile.setting.associatedaccount.bean.AssociatedAccountListBean
import com.kuaishou.biz_profile.setting.associatedaccount.vm.AssociatedAccountViewModel
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment
import com.kuaishou.merchant.core.views.MerchantEmptyView
import com.kuaishou.merchant.core.views.loagingmore.EndRecyclerOnScrollListener
import com.kwai.library.widget.popup.toast.ToastUtils
import com.kwai.library.widget.refresh.KwaiLoadingView
import com.velbeno.utility.TextUtils
import app.resource2.ResourceUtils

/**
 * @Description: 用于复用关联账号列表
 *
 */
class AssociatedAccountListFragment : BaseVMFragment() {

    private lateinit var accountRecyclerView : RecyclerView
    private lateinit var accountAdapter : AssociatedAccountAdapter
    private lateinit var loadingView : KwaiLoadingView
    private lateinit var emptyView : MerchantEmptyView

    /**
     * Blocks a second next-page request while one is still pending; it is cleared on both success
     * and error.
     */
    private var isLoadingMore  = false
    /**
     * One-based number of the most recently requested page; it is incremented before the request
     * is sent, so it already points at the page being loaded.
     */
    private var page = 1
    /**
     * Also serves as the end-of-data test: a response shorter than this is treated as the last
     * page.
     */
    private val pageSize = 20

    override fun bindRootView(view: View?) {
        accountRecyclerView = view?.findViewById(R.id.account_recycler_view)!!
        accountRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        loadingView = view.findViewById(R.id.view_loading)!!
        emptyView = view.findViewById(R.id.view_empty)!!
    }

    fun getPresenter(): Void? {
        return null
    }

    override fun getLayoutId(): Int = R.layout.fragment_associated_account

    override fun onViewInit(view: View?, savedInstanceState: Bundle?) {
        super.onViewInit(view, savedInstanceState)
        showLoadingState()
        initData()
    }

    private fun initData() {
        // Falls back to bound mode when the arguments lack the key, for example if the fragment
        // was not created through newInstance.
        val isBoundPage = BundleUtils.getBoolean(arguments,BOUND_PAGE_KEY,true)
        val viewModel = getFragmentViewModel(AssociatedAccountViewModel::class.java)
        accountAdapter = AssociatedAccountAdapter(isBoundPage,viewModel)
        accountRecyclerView.adapter = accountAdapter
        viewModel.accountListLiveData.observe(viewLifecycleOwner) { dataList ->
            onAccountsLoaded(isBoundPage,dataList ?: emptyList())
        }
        // On failure the counter steps back so the next scroll retries the same page, but never
        // below 1; a failed page 3 returns the counter to 2, and a failed page 1 stays at 1.
        viewModel.accountListErrorLiveData.observe(viewLifecycleOwner) { e ->
            page = (page - 1).coerceAtLeast(1)
            if (accountAdapter.isEmpty) {
                showEmptyState(isBoundPage)
            }
            isLoadingMore = false
            showError(e)
        }
        viewModel.removedAccountLiveData.observe(viewLifecycleOwner) { dataList ->
            accountAdapter.removeAccount(dataList)
            // reload the first page when the removal leaves less than a page while more data exists
            if (accountAdapter.isHasMore() && accountAdapter.getAccountCount() < pageSize) {
                // Restarting at page 1 makes onAccountsLoaded replace the whole list instead of
                // appending to the shortened one.
                page = 1
                viewModel.getAccountList(page,pageSize,isBoundPage)
            }
            if (accountAdapter.isEmpty) {
                showEmptyState(isBoundPage)
            }
        }
        viewModel.removeErrorLiveData.observe(viewLifecycleOwner) { e ->
            showError(e)
        }
        // onLoadMore increments page before requesting, so the response arrives with page above 1
        // and its rows are appended.
        accountRecyclerView.addOnScrollListener(object : EndRecyclerOnScrollListener(){
            override fun onLoadMore() {
                if (isLoadingMore) {
                    return
                }
                isLoadingMore = true
                page++
                viewModel.getAccountList(page,pageSize,isBoundPage)
            }
        })
        viewModel.getAccountList(page,pageSize,isBoundPage)
    }

    private fun onAccountsLoaded(isBoundPage:Boolean,accounts: List<AssociatedAccountListBean.AccountInfo>) {
        // Only a full page signals more data: 20 rows means more is expected, while 13 rows or an
        // empty list means the end.
        val hasMoreData = !CollectionUtils.isEmpty(accounts) && accounts.size >= pageSize
        accountAdapter.setHasMore(hasMoreData)

        // An empty response leaves the existing rows in place and shows the empty view only when
        // the adapter holds nothing.
        if (CollectionUtils.isEmpty(accounts)) {
            if (accountAdapter.isEmpty) {
                showEmptyState(isBoundPage)
            }
        } else {
            showList()
            // Page 1 replaces the list, which also covers the reload triggered after a removal.
            if (page>1) {
                accountAdapter.addAccounts(accounts)
            } else {
                accountAdapter.replaceAccounts(accounts)
            }
        }

        if (!hasMoreData) {
            // clearOnScrollListeners drops every scroll listener on the view, including the
            // end-of-list one, so no further onLoadMore calls happen.
            accountRecyclerView.clearOnScrollListeners()
        }
        isLoadingMore = false
    }

    private fun showError(e: Throwable?) {
        // Null errors are ignored, and a blank message falls back to a generic failure string.
        if (e == null) return
        if (!TextUtils.isEmpty(e.message)) {
            ToastUtils.show(e.message!!)
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.associated_account_request_failed))
        }
    }

    private fun showLoadingState() {
        loadingView.visibility = View.VISIBLE
        accountRecyclerView.visibility = View.GONE
        emptyView.visibility = View.GONE
    }

    private fun showList() {
        loadingView.visibility = View.GONE
        accountRecyclerView.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
    }

    private fun showEmptyState(isBoundPage: Boolean) {
        loadingView.visibility = View.GONE
        accountRecyclerView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        emptyView.setEmptyText(if (isBoundPage) R.string.associated_account_bound_empty else R.string.associated_account_unbound_empty)
    }

    companion object {

        /**
         * Written by newInstance and read back in initData to choose the mode.
         */
        const val BOUND_PAGE_KEY = "is_bound_page_key"

        fun newInstance(isBoundPage:Boolean) : AssociatedAccountListFragment {
            val fragment = AssociatedAccountListFragment()
            val bundle = Bundle()
            bundle.putBoolean(BOUND_PAGE_KEY,isBoundPage)
            fragment.arguments = bundle
            return fragment
        }
    }
}

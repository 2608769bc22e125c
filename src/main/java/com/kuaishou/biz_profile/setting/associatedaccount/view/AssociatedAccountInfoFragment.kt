/*
 * Shows the sub-seller account and its linked main-seller account, switching the page between
 * loading, empty and account-info states. bindRootView caches every view from the layout and tints
 * the two icons. onViewInit then shows the loading state and calls initData, which observes two
 * LiveData streams from AssociatedAccountViewModel before asking it to load. A result with both
 * seller infos is rendered, while a result missing either one, or an error, leads to the empty
 * view, with a toast on error. Each show method sets the visibility of all three state views, so
 * only one state is visible at a time.
 */
package com.kuaishou.biz_profile.setting.associatedaccount.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resource.ids.ColorIds
import app.resource.ids.LayoutIds
import resources.StringIds
import app.resource.ids.ViewIds
import app.resource2.ResourceUtils
import selector.SelectorBuilder
import com.kuaishou.biz_profile.setting.associatedaccount.bean.AssociatedAccountInfoBean
import com.kuaishou.biz_profile.setting.associatedaccount.vm.AssociatedAccountViewModel
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment
import com.kuaishou.merchant.core.views.MerchantEmptyView
import com.kwai.library.widget.popup.toast.ToastUtils
import com.kwai.library.widget.refresh.KwaiLoadingView
import com.velbeno.gifshow.image.KwaiImageView
import com.velbeno.gifshow.widget.KwaiActionBar
import com.velbeno.utility.TextUtils
import com.velbeno.widget.selector.view.SelectShapeLinearLayout

/**
 * 关联账号详情页
 *
 */
class AssociatedAccountInfoFragment : BaseVMFragment() {
    /**
     * The three state views are toggled together; bindRootView must run before any show method, or
     * accessing these lateinit fields throws.
     */
    private lateinit var loadingView: KwaiLoadingView
    private lateinit var emptyView: MerchantEmptyView
    private lateinit var selectLayout: SelectShapeLinearLayout
    private lateinit var accountInfoLayout: SelectShapeLinearLayout
    private lateinit var successIcon: ImageView


    /**
     * Views for the sub-seller account, filled from mSubSellerInfo.
     */
    private lateinit var curAccountAvatar: KwaiImageView
    private lateinit var curAccountName: TextView
    private lateinit var curAccountId: TextView


    /**
     * Views for the main-seller account, filled from mainSellerInfo.
     */
    private lateinit var associatedIcon: ImageView
    private lateinit var mainAccountAvatar: KwaiImageView
    private lateinit var mainAccountName: TextView
    private lateinit var mainAccountId: TextView

    companion object {
        const val ASSOCIATED_ACCOUNT_INFO_KEY = "ASSOCIATED_ACCOUNT_INFO"
    }


    fun getToolbarView(): Void? {
        return null
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_associated_account_info
    }


    override fun bindRootView(view: View) {
        // The `!!` on each lookup makes a missing id fail here at bind time rather than at first
        // use.
        val mToolbar = view.findViewById<KwaiActionBar>(ViewIds.title_root)!!
        mToolbar.setTitle(StringIds.associated_account_title)
        mToolbar.setBackgroundColor(ResourceUtils.getColor(android.R.color.transparent))
        // rootView comes from BaseVMFragment and later receives the gradient background in
        // showAccountInfo.
        rootView = view.findViewById(ViewIds.root_layout)
        accountInfoLayout = view.findViewById(ViewIds.ll_account_info)!!
        loadingView = view.findViewById(ViewIds.view_loading)!!
        emptyView = view.findViewById(ViewIds.view_empty)!!
        successIcon = view.findViewById(ViewIds.iv_success)!!
        successIcon.setColorFilter(ResourceUtils.getColor(ColorIds.success_icon_tint))

        curAccountAvatar = view.findViewById(ViewIds.iv_cur_account_avatar)!!
        curAccountName = view.findViewById(ViewIds.tv_cur_account_name)!!
        curAccountId = view.findViewById(ViewIds.tv_cur_account_id)!!


        associatedIcon = view.findViewById(ViewIds.iv_associated)!!
        associatedIcon.setColorFilter(ResourceUtils.getColor(ColorIds.associated_icon_tint))
        mainAccountAvatar = view.findViewById(ViewIds.iv_main_account_avatar)!!
        mainAccountName = view.findViewById(ViewIds.tv_main_account_name)!!
        mainAccountId = view.findViewById(ViewIds.tv_main_account_id)!!

        return
    }


    override fun onViewInit(view: View?, bundle: Bundle?) {
        super.onViewInit(view, bundle)


        // Loading is shown before initData so it stays visible until one of the observers replaces
        // it.
        showLoadingState()
        initData()
        return
    }

    @SuppressLint("FragmentLiveDataObserve")
    private fun initData() {
        val viewModel = getFragmentViewModel(AssociatedAccountViewModel::class.java)
        // Observers are tied to viewLifecycleOwner so they stop with the view; a null value is
        // ignored and leaves the current state on screen.
        viewModel.associatedInfoLiveData.observe(viewLifecycleOwner, { data ->
            data?.let { onDataLoaded(it) }
        })
        // On error the empty view replaces loading, then the throwable's message is toasted.
        viewModel.associatedInfoErrorLiveData.observe(viewLifecycleOwner, { throwable ->
            showEmptyView()
            showError(throwable)
        })
        // The load is requested only after both observers are registered.
        viewModel.getAssociatedInfo()

    }

    private fun onDataLoaded(data: AssociatedAccountInfoBean.Data) {
        // Both infos are required; a response with a sub-seller but a null main seller shows the
        // empty view instead of a half-filled page.
        if (data.mSubSellerInfo == null || data.mainSellerInfo == null) {
            showEmptyView()
            return
        }
        showAccountInfo(data)
        return
    }

    private fun showEmptyView() {
        loadingView.setVisibility(View.GONE)
        accountInfoLayout.setVisibility(View.GONE)
        emptyView.setVisibility(View.VISIBLE)
        emptyView.setEmptyText(StringIds.associated_account_empty)

        return
    }

    /**
     * 展示数据
     */
    private fun showAccountInfo(data: AssociatedAccountInfoBean.Data) {
        loadingView.setVisibility(View.GONE)
        accountInfoLayout.setVisibility(View.VISIBLE)
        emptyView.setVisibility(View.GONE)
        // The gradient is applied only in the data state; loading and empty keep the layout's own
        // background.
        rootView.background = SelectorBuilder()
                .gradient(ResourceUtils.getColor(ColorIds.background_gradient_start), ResourceUtils.getColor(ColorIds.background_gradient_end))
                .build()
        // These checks repeat onDataLoaded's guard, so when called from there both branches run.
        if (data.mSubSellerInfo != null) {
            curAccountAvatar.bindUrl(data.mSubSellerInfo!!.mHeadImage)
            curAccountName.text = data.mSubSellerInfo!!.mNickName
            // The numeric seller id is turned into a string and placed into account_id_format, so
            // an id of 123 fills the format with "123".
            curAccountId.text = ResourceUtils.formatString(StringIds.account_id_format, data.mSubSellerInfo!!.mSellerId.toString())
        }
        if (data.mainSellerInfo != null) {
            mainAccountAvatar.bindUrl(data.mainSellerInfo!!.mHeadImage)
            mainAccountName.text = data.mainSellerInfo!!.mNickName
            mainAccountId.text = ResourceUtils.formatString(StringIds.account_id_format, data.mainSellerInfo!!.mSellerId.toString())
        }
    }

    private fun showError(throwable: Throwable?) {
        // A null throwable gives no toast, although the observer has already shown the empty view.
        if (throwable == null) {
            return
        }
        // A null or empty message falls back to default_error_message.
        val message = if (!TextUtils.isEmpty(throwable.message)) {
            throwable.message!!
        } else {
            ResourceUtils.getString(StringIds.default_error_message)
        }
        ToastUtils.show(message)
    }

    private fun showLoadingState() {
        loadingView.setVisibility(View.VISIBLE)
        accountInfoLayout.setVisibility(View.GONE)
        emptyView.setVisibility(View.GONE)
        return
    }

    /**
     * Only delegates to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        return
    }


}

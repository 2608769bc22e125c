/*
 * Shows the sub-accounts the user can pick and forwards each pick to the view models. bindRootView
 * looks up the views and attaches the all-pick and next-button listeners. onViewInitialized then
 * runs initData, which gets a fragment-scoped SubAccountSelectViewModel and an activity-scoped
 * VerifyViewModel. It registers observers that write into the view fields, loads the list from the
 * activity's userList, and seeds the current user and title. Each view write uses a safe call, so
 * nothing is written while a field is still null.
 */
package com.kuaishou.biz_account.verifysubaccount.view

import merchant.verify.VerifyAdapter
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bizaccount.ResourceDrawables
import app.account2.ResourceStrings
import app.account2.ViewIds
import bizaccount.ViewLayouts
import com.kuaishou.biz_account.verifysubaccount.vm.SubAccountSelectViewModel
import com.kuaishou.biz_account.verifysubaccount.vm.VerifyViewModel
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment
import com.velbeno.gifshow.widget.SafeClickListener
import app.DividerDecoration
import app.resource2.ResourceUtils
import app.util.StatLogger2

class SubAccountSelectFragment : BaseVMFragment() {
    private var recyclerView: RecyclerView? = null

    private var emptyLayout: LinearLayout? = null

    private var listLayout: LinearLayout? = null

    private var allPickBox: CheckBox? = null

    private var nextButton: TextView? = null

    private var accountInfoView: LoginAccountInfoView? = null

    private var titleView: TextView? = null

    private var subAccountViewModel: SubAccountSelectViewModel? = null

    private var verifyViewModel: VerifyViewModel? = null

    /**
    初始化viewModel
     **/
    private fun initData() {
        // The select model belongs to this fragment. The verify model is shared through the
        // activity and supplies userList, uidList, currentUser and statusText.
        subAccountViewModel = getFragmentViewModel(SubAccountSelectViewModel::class.java)
        verifyViewModel = getActivityViewModel(VerifyViewModel::class.java)

        observeCurrentLoginInfo()
        observeSelectNumber()
        // Both this observer and the load callback below set listLayout's visibility, so whichever
        // runs last decides it.
        subAccountViewModel?.hasItems?.observe(viewLifecycleOwner) {
            listLayout?.isVisible = it
        }
        (subAccountViewModel?.loadItems(verifyViewModel?.userList))?.subscribe {
            // 列表数据监听
            recyclerView?.apply {
                // A new adapter is built for each emitted list. Item clicks go to choose(), so the
                // selection state lives in the view model, not in the adapter.
                val adapter = VerifyAdapter(it)
                adapter.setOnItemClickListener { item, _ ->
                    subAccountViewModel?.choose(item)
                }
                setAdapter(adapter)
            }
            // An empty list hides the list and shows emptyLayout. A list with one or more items
            // does the opposite.
            listLayout?.isVisible = !it.isEmpty()
            emptyLayout?.isVisible = it.isEmpty()
        }
        subAccountViewModel?.message?.observe(viewLifecycleOwner) {
            titleView?.text = it
        }
        // The emitted toast value itself is ignored. Each emission removes the items whose ids are
        // in the activity's current uidList.
        verifyViewModel?.toastState?.observe(viewLifecycleOwner) {
            subAccountViewModel?.removeByIds(verifyViewModel?.uidList)
        }
        // postValue delivers on the main thread later, so the observers registered above receive
        // these seeded values.
        subAccountViewModel?.currentUser?.postValue(verifyViewModel?.currentUser)
        // If the activity has no statusText, the title falls back to the default string resource.
        subAccountViewModel?.message?.postValue(
            verifyViewModel?.statusText ?: ResourceUtils.getString(ResourceStrings.sub_account_select_default_title)
        )
    }

    /**
     * 观察当前用户展示
     * **/

    private fun observeCurrentLoginInfo() {
        subAccountViewModel?.currentUser?.observe(viewLifecycleOwner) {
            accountInfoView?.bindData(it?.headUrl, it?.shopName, it?.roleNames, true)
        }
    }

    /**
     * 观察选中子账号数量，刷新下一步按钮文案
     * **/
    private fun observeSelectNumber() {
        subAccountViewModel?.selectedCount?.observe(viewLifecycleOwner) {
            // The selected count fills the %d in the button label, so a count of 3 puts 3 in the
            // text.
            nextButton?.text = String.format(
                "\u4e0b\u4e00\u6b65\uff08%d\uff09",
                it
            )
        }
    }

    override fun getLayoutId(): Int {
        return ViewLayouts.fragment_sub_account_select
    }

    /**
     * This is the same page-name string that is passed to StatLogger2 for the next-button and
     * all-pick events.
     */
    override fun getPageName() = "SUB_ACCOUNT_SELCTION"


    override fun onViewInitialized(view: View?, savedInstanceState: Bundle?) {
        super.onViewInitialized(view, savedInstanceState)
        initData()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun bindRootView(view: View?) {
        accountInfoView = view?.findViewById<LoginAccountInfoView>(ViewIds.login_account_info)?.apply {
            setChecked(true)
        }
        nextButton = view?.findViewById(ViewIds.next_button)
        nextButton?.setOnClickListener(object : SafeClickListener() {
            // Each click logs the next-button event first and then asks the view model to confirm
            // the current selection.
            override fun doClick(v: View?) {
                StatLogger2.logEventWithEmptyMap("SUB_ACCOUNT_SELCTION", "NEXT_BUTTON")
                subAccountViewModel?.confirmSelection()
            }
        })
        titleView = view?.findViewById(ViewIds.title_text)
        listLayout = view?.findViewById(ViewIds.list_layout)
        recyclerView = view?.findViewById<RecyclerView>(ViewIds.recycler_view)?.apply {
            setHasFixedSize(true)
        }
        // Rows are laid out vertically in normal order, not reversed.
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Draws the list_divider drawable between the vertical rows.
        DividerDecoration(context, LinearLayoutManager.VERTICAL).apply {
            setDrawable(ResourceUtils.getDrawable(ResourceDrawables.list_divider))
        }.let {
            recyclerView?.addItemDecoration(it)
        }

        allPickBox = view?.findViewById<CheckBox>(ViewIds.all_pick_box)?.apply {
            // This fires on every change of checked state. Checking selects all items and
            // unchecking passes false to selectAll.
            setOnCheckedChangeListener { view, isChecked ->
                StatLogger2.logEventWithEmptyMap("SUB_ACCOUNT_SELCTION", "ALLPICK_BUTTON")
                subAccountViewModel?.selectAll(isChecked)

            }
        }
        emptyLayout = view?.findViewById(ViewIds.empty_layout)
    }
}

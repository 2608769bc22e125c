/*
 * Hosts two account-list fragments, one for bound and one for unbound accounts, under a TabLayout,
 * and logs a page-show event on every resume. initView creates the fragments and tabs in the same
 * order, so a tab position indexes fragments directly, then shows tab 0. switchTab hides the
 * current fragment, then either shows the target or adds it the first time; tabCreated records
 * which fragments have been added.
 */
package com.kuaishou.biz_profile.setting.associatedaccount.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.tabs.TabLayout
import com.kuaishou.merchant.core.base.BaseFragmentActivity
import com.velbeno.gifshow.widget.KwaiActionBar
import app.util.StatLogger2
import res.R
import app.resource2.ResourceUtils

/**
 * 关联账号管理列表
 */
class AssociatedAccountManagementActivity : BaseFragmentActivity() {

    private val fragments = mutableListOf<Fragment>()
    /**
     * -1 means no tab is shown yet, so the first switchTab hides nothing.
     */
    private var currentTabIndex = -1
    /**
     * Sized for the two tabs; any index above 1 would throw.
     */
    private val tabCreated = BooleanArray(2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.merchant_activity_associated_account_list)
        findViewById<KwaiActionBar>(R.id.title_root)!!.setTitle(R.string.merchant_associated_account_title)
        initView()
    }

    override fun getPageName(): Nothing? = null

    override fun onResume() {
        super.onResume()
        StatLogger2.logPageShow(PAGE_NAME, statParams)
    }

    fun initView() {
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)!!
        val titles = arrayOf(R.string.merchant_associated_account_bind_tab, R.string.merchant_associated_account_unbind_tab)
        for (title in titles) {
            // Only the bind tab gets true, so fragment 0 lists bound accounts and fragment 1
            // unbound ones.
            fragments.add(AssociatedAccountListFragment.newInstance(title == R.string.merchant_associated_account_bind_tab))
            tabLayout.addTab(tabLayout.newTab().setText(ResourceUtils.getString(title)))
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                switchTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The first added tab is selected before the listener exists, so the initial fragment is
        // shown here explicitly.
        switchTab(0)
    }

    fun switchTab(index: Int, transaction: FragmentTransaction? = null) {
        // Reselecting the current tab, or a repeated call with the same index, does nothing.
        if (index == currentTabIndex) {
            return
        }
        // A caller may pass a transaction to combine it with other changes; it is still committed
        // here.
        var ft = transaction
        if (ft == null) {
            ft = supportFragmentManager.beginTransaction()
        }
        if (currentTabIndex != -1) {
            ft.hide(fragments[currentTabIndex])
        }
        if (tabCreated[index]) {
            ft.show(fragments[index])
        } else {
            tabCreated[index] = true
            // A fragment restored under the same tag after recreation is removed, so the tab never
            // holds two copies.
            supportFragmentManager.findFragmentByTag("tab$index")?.also {
                if (it.isAdded) {
                    ft.remove(it)
                }
            }
            ft.add(R.id.tab_content, fragments[index], "tab$index")
        }
        // Allows the commit even after the state has been saved, at the risk that the change is
        // lost on restore.
        ft.commitAllowingStateLoss()
        currentTabIndex = index
    }

    val statParams: Map<String, Any>
        get() = hashMapOf("merchant_identity" to 2)

    companion object {
        @Deprecated("")
        const val PAGE_NAME = "MERCHANT_LINK_ACCOUNT_MANAGE"
    }
}

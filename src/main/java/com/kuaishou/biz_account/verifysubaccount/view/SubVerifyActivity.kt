/*
 * Hosts the sub-account verification flow and switches its UI based on states published by
 * VerifyViewModel. onCreate obtains the activity-scoped view model, subscribes to the loading,
 * empty, tab and retry LiveData, and only then starts loading. The fragment container, progress
 * dialog and empty/error page are all driven by those observers. New intents are forwarded to the
 * view model. The back button and the navigation buttons share the same exit rule: hand off to
 * AuthPlugin when the app reports exactly one started activity, otherwise close normally.
 */
package com.kuaishou.biz_account.verifysubaccount.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.AuthPlugin
import com.kuaishou.biz_account.verifysubaccount.vm.VerifyViewModel
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.base.BaseFragmentActivity
import com.kuaishou.merchant.core.common.widget.fragment.ProgressFragment
import com.velbeno.gifshow.widget.KwaiActionBar
import com.velbeno.widget.selector.view.SelectShapeTextView
import app.account2.LoginLayouts
import app.account2.ViewIds
import app.service2.ServiceRegistry

class SubVerifyActivity : BaseFragmentActivity() {

    private var verifyViewModel: VerifyViewModel? = null
    private var viewModelProvider: ViewModelProvider? = null
    private var progressFragment: ProgressFragment? = null

    override fun getPageName(): String = ""
    /**
     * The provider is created lazily and bound to this activity, so repeated calls return the same
     * view model instance for a given class.
     */
    fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T? {
        if (viewModelProvider == null) {
            viewModelProvider = ViewModelProvider(this)
        }
        return viewModelProvider?.get(modelClass)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LoginLayouts.activitySubVerify)
        initData()
        // Observers are registered before loading starts, so the first state changes it produces
        // have subscribers.
        verifyViewModel?.startLoading()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        verifyViewModel?.handleIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // The listener is set again on every onStart, which replaces the previous one rather than
        // stacking another.
        findViewById<KwaiActionBar>(ViewIds.actionBar)!!.apply {
            this.setTitleText("实名认证")
            leftButton?.setOnClickListener {
                onNavigationClick()
            }
        }
    }

    fun initData() {
        verifyViewModel = getActivityScopeViewModel(VerifyViewModel::class.java)
        verifyViewModel?.loadingState?.observe(this, this::observeLoading)
        verifyViewModel?.errorState?.observe(this, this::observeEmpty)
        verifyViewModel?.countState?.observe(this, this::observeTab)
        verifyViewModel?.retryState?.observe(this, this::observeError)
    }

    private fun observeLoading(isLoading: Boolean) {
        if (isLoading) {
            // A new progress dialog is created each time loading turns true; the false branch
            // dismisses it and drops the reference.
            progressFragment = ProgressFragment()
            progressFragment?.showImmediate(supportFragmentManager, TAG)
        } else {
            progressFragment?.dismiss()
            progressFragment = null
        }
    }

    private fun observeEmpty(hasEmpty: Boolean) {
        if (hasEmpty) {
            findViewById<ConstraintLayout>(ViewIds.emptyLayout)!!.visibility = View.VISIBLE
            findViewById<SelectShapeTextView>(ViewIds.emptyButton)!!.setOnClickListener {
                onNavigationClick()
            }
        } else {
            findViewById<ConstraintLayout>(ViewIds.emptyLayout)!!.visibility = View.GONE
        }
    }

    /**
     * A value of 1 shows SubAccountSelectFragment and 0 shows AccountSelectFragment; null or any
     * other value commits an empty transaction. commitAllowingStateLoss lets the switch go through
     * even after the activity state has been saved.
     */
    private fun observeTab(tabType: Int?) {
        val transaction = supportFragmentManager.beginTransaction()
        when (tabType) {
            FRAGMENT_INFO_SELECT -> transaction.replace(ViewIds.fragmentContainer, SubAccountSelectFragment())
            FRAGMENT_ACCOUNT -> transaction.replace(ViewIds.fragmentContainer, AccountSelectFragment())
        }
        transaction.commitAllowingStateLoss()
    }

    private fun observeError(hasError: Boolean) {
        if (hasError) {
            findViewById<ConstraintLayout>(ViewIds.emptyLayout)!!.visibility = View.VISIBLE
            // This path rewrites the shared empty layout's title and hides its description.
            // observeEmpty does not restore either, so a later empty state still shows the error
            // text.
            findViewById<TextView>(ViewIds.emptyTitle)!!.text = "系统异常，请稍后重试"
            findViewById<TextView>(ViewIds.emptyDescription)!!.visibility = View.GONE
            findViewById<SelectShapeTextView>(ViewIds.emptyButton)!!.setOnClickListener {
                onNavigationClick()
            }
        } else {
            findViewById<ConstraintLayout>(ViewIds.emptyLayout)!!.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // Example: with a started count of 1, back calls initAuth instead of the default back
        // handling; with 2, it pops normally.
        if (App.get().startedCount == 1) {
            val authPlugin = ServiceRegistry.getService(-1625556673) as AuthPlugin
            authPlugin.initAuth(this)
        } else {
            super.onBackPressed()
        }
    }

    // Exit used by the action bar and the empty/error page button
    private fun onNavigationClick() {
        if (App.get().startedCount == 1) {
            val authPlugin = ServiceRegistry.getService(-1625556673) as AuthPlugin
            authPlugin.initAuth(this)
        } else {
            finish()
        }
    }

    companion object {
        const val TAG = "SubVerifyActivity"

        const val KEY_STATUS = "status"
        const val FRESH = 0
        const val NOT_FRESH = 1

        /**
         * These are the tab codes that observeTab matches against countState values.
         */
        const val FRAGMENT_ACCOUNT = 0
        const val FRAGMENT_INFO_SELECT = 1

        const val ACCOUNT_CHANGE = 2
    }
}

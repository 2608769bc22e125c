/*
 * Screen for a selected login account that has a problem: it shows that account's info and offers
 * two buttons. initViewModel gets the activity-scoped ErrorViewModel, observes its user LiveData
 * to rebind the account info view, then has it parse the launching intent. onCreate then sets up
 * the action bar and both buttons. One button opens SubVerifyActivity, and the other hands this
 * activity to the auth plugin.
 */
package com.kuaishou.biz_account.verifysubaccount.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.account.AuthPlugin
import app.account2.BindingVariables
import app.account2.LoginLayouts
import app.account2.ViewIds
import app.service2.ServiceRegistry
import report.AnalyticsReporter
import account.binding.AccountInfoBinding
import cn.lorverel.ErrorViewModel
import com.kuaishou.merchant.core.mvvm.base.MerchantBaseVMActivity
import com.velbeno.gifshow.widget.KwaiActionBar
import com.velbeno.gifshow.widget.SafeClickListener
import mvvm.DataBindingBuilder

/**
 *  登录账号异常页面
 */
class LoginAccountExceptionActivity : MerchantBaseVMActivity<AccountInfoBinding>() {

    override fun getLayoutId(): Int = LoginLayouts.activity_login_account_exception
    override fun getPageName(): String = "SELECTED_LOGIN_ACCOUNT_EXCEPTION"
    private var currentErrorViewModel: ErrorViewModel? = null

    /**
     * The view model passed is whatever currentErrorViewModel holds when this runs, so it is null
     * if called before initViewModel assigns it.
     */
    override fun getDataBindingBuilder(): DataBindingBuilder =
        DataBindingBuilder().addBindingVariable(
            BindingVariables.viewModel,
            currentErrorViewModel
        )

    override fun initViewModel() {
        currentErrorViewModel = getActivityScopeViewModel(ErrorViewModel::class.java)?.apply {
            // Observed with this activity as lifecycle owner, so updates reach the account view
            // only while it is active. A null LiveData means nothing is ever bound.
            verifyUserLiveData?.observe(this@LoginAccountExceptionActivity) {
                mBinding.accountInfoView.bindUserInfo(it)
            }
        }
        // Fills the view model from the launch intent's extras. It does nothing when the view
        // model could not be obtained.
        currentErrorViewModel?.parseUserInfo(intent)
    }

    private var actionBar: KwaiActionBar? = null  // head
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        // TopBar
        actionBar = findViewById(ViewIds.action_bar)
        actionBar?.setTitle("实名认证")
        // The left action-bar button just closes this screen.
        actionBar?.leftButton?.setOnClickListener {
            this.finish()
        }
        // Click
        mBinding.actionButton.setOnClickListener(object : SafeClickListener() {
            override fun doClick(v: View?) {
                AnalyticsReporter.logEventWithEmptyMap(getPageName(), "SWTICH_BUTTON")
                // Opens SubVerifyActivity with status 0. If that activity is already in the task,
                // CLEAR_TOP finishes the activities above it and reuses it instead of stacking a
                // new copy.
                val intent = Intent(this@LoginAccountExceptionActivity, SubVerifyActivity::class.java).apply {
                    putExtra("status", 0)
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                startActivity(intent)
            }
        })
        mBinding.switchButton.setOnClickListener(object : SafeClickListener() {
            // The registry result is cast straight to AuthPlugin, so any other service type under
            // that key throws ClassCastException.
            override fun doClick(v: View?) {
                (ServiceRegistry.getService(-1625556673) as AuthPlugin).initAuth(this@LoginAccountExceptionActivity)
            }
        })
    }

}

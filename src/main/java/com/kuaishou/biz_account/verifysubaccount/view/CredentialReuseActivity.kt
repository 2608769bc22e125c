/*
 * Shows a screen for confirming credential reuse, driven by CredentialReuseViewModel.
 * initViewModel creates the view model, hands it the launching intent and observes its step value.
 * getDataBindingBuilder binds whatever viewModel holds when it is called, which is null if
 * initViewModel has not run yet. onStart wires the back button and the next button, and next only
 * calls goNext. The page reacts to the view model only through the step observer. When the page is
 * destroyed it calls VerifyManager.queryCertification with a fixed code.
 */
package com.kuaishou.biz_account.verifysubaccount.view

import android.content.Intent
import android.view.View
import account.binding.CredentialReuseBinding
import app.account2.BindingVariables
import app.account2.LoginLayouts
import app.account2.ViewIds
import com.kuaishou.biz_account.verifysubaccount.VerifyManager
import com.kuaishou.biz_account.verifysubaccount.vm.CredentialReuseViewModel
import com.kuaishou.merchant.core.mvvm.base.MerchantBaseVMActivity
import com.velbeno.gifshow.widget.KwaiActionBar
import com.velbeno.gifshow.widget.SafeClickListener
import com.velbeno.widget.selector.view.SelectShapeTextView
import databinding.DataBindingBuilder
import json.JsonUtils

class CredentialReuseActivity : MerchantBaseVMActivity<CredentialReuseBinding>() {

    private var viewModel: CredentialReuseViewModel? = null

    override fun getLayoutId(): Int {
        return LoginLayouts.activityCredentialReuse
    }

    override fun initViewModel() {
        viewModel = getActivityScopeViewModel(CredentialReuseViewModel::class.java)
        viewModel?.loadFromIntent(intent)
        viewModel?.stepLiveData?.observe(this) { step ->
            // Step 4 opens the verification result page
            if (step == 4) {
                val intent = Intent(this@CredentialReuseActivity, SubAccountVerifyResultActivity::class.java)
                // The accounts go to the result page as one JSON string under the "data" extra,
                // not as parcelable objects.
                intent.putExtra("data", JsonUtils.toJson(viewModel?.accounts))
                startActivity(intent)
            }
        }
    }

    override fun getDataBindingBuilder(): DataBindingBuilder {
        return DataBindingBuilder().append(BindingVariables.viewModel, viewModel)
    }

    override fun getPageName(): String {
        return "RN_METHOD_SELCTION"
    }


    override fun onStart() {
        super.onStart()
        // The !! makes onStart throw if the layout has no action bar view, while the next button
        // below is looked up null-safely.
        val actionBar = findViewById<KwaiActionBar>(ViewIds.actionBar)!!
        actionBar.setTitleText("实名认证")
        actionBar.getLeftButton()?.setOnClickListener { finish() }

        val button = findViewById<SelectShapeTextView>(ViewIds.nextButton)
        button?.setOnClickListener(object : SafeClickListener() {
            override fun doClick(v: View) {
                viewModel?.goNext()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy on every destroy of this activity, with a fixed code and no
        // callback.
        VerifyManager.getInstance().queryCertification(-99, null)
    }
}

/*
 * Hosts an AssociatedAccountFragment as this merchant activity's single fragment, calls
 * MvvmOwner.setup after the base onCreate, and reports a page event with a fixed parameter map on
 * each resume.
 */
package com.kuaishou.biz_profile.setting.associatedaccount.view

import android.content.Intent
import android.os.Bundle
import account.AssociatedAccountFragment
import com.kuaishou.merchant.core.base.MerchantSingleFragmentActvity
import mvvm.MvvmOwner
import app.util.EventReporter

class AssociatedAccountInfoActivity : MerchantSingleFragmentActvity() {

    override fun createFragment(intent: Intent?): AssociatedAccountFragment {
        return AssociatedAccountFragment()
    }

    /**
     * Returns no page name; the name sent on resume comes from PAGE_NAME.
     */
    override fun getPageName(): Nothing? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MvvmOwner.setup(this, 0, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen reports the page again.
        EventReporter.reportNameWithParams(
            PAGE_NAME, buildStatParams()
        )
    }

    private fun buildStatParams(): MutableMap<String, Any> {
        val params = hashMapOf<String, Any>()
        params["merchant_identity"] = 1
        return params
    }

    companion object {
        const val PAGE_NAME = "MERCHANT_LINK_ACCOUNT_MANAGE"
    }
}

/*
 * Hosts one sub-account confirmation fragment, which the base activity gets from createFragment
 * and which receives the launching intent's "data" extra.
 */
package com.kuaishou.biz_account.verifysubaccount.view

import androidx.fragment.app.Fragment
import app.realname.SubAccountConfirmFragment
import com.lanbemex.gifshow.activity.SingleFragmentActivity

class SubAccountConfirmActivity: SingleFragmentActivity() {


    override fun createFragment(): Fragment {
        // The value is null if the intent carries no "data" string extra.
        return SubAccountConfirmFragment.newInstance(intent.getStringExtra("data"))
    }

    override fun getPageName(): String {
        return ""
    }
}

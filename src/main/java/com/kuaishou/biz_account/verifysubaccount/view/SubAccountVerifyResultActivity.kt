/*
 * Hosts the sub-account verification result screen as a single fragment built from the launching
 * intent, and reports an empty page name.
 */
package com.kuaishou.biz_account.verifysubaccount.view

import androidx.fragment.app.Fragment
import com.lanbemex.gifshow.activity.SingleFragmentActivity

class SubAccountVerifyResultActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        return SubAccountResultFragment.newInstance(intent)
    }

    override fun getPageName(): String {
        return ""
    }

}

/*
 * Hosts SelectAccountExceptionFragment as its only content, passing the launching intent to the
 * fragment's factory so the fragment can read its extras.
 */
package com.kuaishou.biz_account.verifysubaccount.view

import androidx.fragment.app.Fragment
import com.lanbemex.gifshow.activity.SingleFragmentActivity

class SelectAccountExceptionActivity : SingleFragmentActivity() {

    override fun getPageName(): String = ""

    override fun createFragment(): Fragment {
        return SelectAccountExceptionFragment.newInstance(intent)
    }
}

/*
 * Debug screen that hosts one business's debug fragment. start() launches it with the business
 * type in the "biz_type" extra. onCreate sets the layout, titles the action bar from
 * mDisplayBizName and swaps in the fragment that BizRouter returns for mBizType.
 */
package com.kwai.kop.debug.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.kwai.kop.debug.base.KopDebugBaseActivity
import kopbiz.BizRouter
import kopdebug.R

class KopBizDebugEntranceActivity : KopDebugBaseActivity() {

    companion object {

        fun start(context: Context, bizType: String) {
            Intent(context, KopBizDebugEntranceActivity::class.java)
                .also {
                    it.putExtra("biz_type", bizType)
                }.let {
                    context.startActivity(it)
                }
        }

    }

    private fun setupTitle() {
        supportActionBar?.title = mDisplayBizName
    }

    fun showBizFragment() {
        // commitNowAllowingStateLoss performs the replace synchronously and does not throw if
        // state was already saved.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, BizRouter.toDebugEntranceFragment(mBizType))
            .commitNowAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.kop_debug_activity_biz_entrance)

        // Both steps run after setContentView, because fragment_container comes from that layout.
        setupTitle()
        showBizFragment()
    }

}

/*
 * Trampoline activity that opens PrivacyActivity as soon as it resumes, then finishes itself and
 * exits the process. Each override first asks PatchProxy whether a patch handles the call and
 * returns early if so. Finishing uses a fade transition.
 */
package com.kuaishou.merchantshop

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.kuaishou.merchant.core.App
import com.kwai.robust.PatchProxy

class DelegateActivity : FragmentActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        // A true result means a patch handled the call, so super.onCreate is skipped.
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, DelegateActivity::class.java, "1")) {
            return
        }
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        if (PatchProxy.applyVoid(null, this, DelegateActivity::class.java, "2")) {
            return
        }
        super.onResume()
        // A zero delay still defers the launch until after onResume has returned.
        App.instance().postDelayed(object : Runnable {
            override fun run() {
                if (PatchProxy.applyVoid(null, this, this.javaClass, "1")) {
                    return
                }
                val intent = Intent(applicationContext, PrivacyActivity::class.java)
                startActivity(intent)
                // 延时关闭页面并退出进程
                App.instance().postDelayed(object : Runnable {
                    override fun run() {
                        if (PatchProxy.applyVoid(null, this, this.javaClass, "1")) {
                            return
                        }

                        finish()
                        // Exiting after finish ends the whole process, so nothing queued
                        // afterwards runs.
                        System.exit(0)
                    }
                }, 150)
            }
        }, 0)
    }

    override fun finish() {
        if (PatchProxy.applyVoid(null, this, DelegateActivity::class.java, "3")) {
            return
        }
        super.finish()
        // Called after super.finish so the fade animations apply to this close.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

}

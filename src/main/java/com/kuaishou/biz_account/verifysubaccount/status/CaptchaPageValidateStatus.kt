/*
 * Runs one step of a verification chain: it starts an antispam check whose business name is the
 * input url, then asks `VerifyManager` for certification and turns the returned user list into
 * this step's output. Input comes from `create`, which calls `setInput`, so `runValidation`
 * expects that input to be present. Each error path calls `fail` with a message and stops. On
 * success the output is set first, then a main-thread task is scheduled, then `succeed` is called.
 */
package com.kuaishou.biz_account.verifysubaccount.status

import android.app.Activity
import android.graphics.Color
import app.facerecognition.FaceVerifyConfig
import app.log3.ShopErrorLog
import app.service2.ServiceRegistry
import app.account.PageViewModel
import app.verify.CopyUserInfoList
import app.verify.chain.BaseStatus
import callback.ResultCallback
import com.kuaishou.biz_account.verifysubaccount.VerifyManager
import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo
import com.kuaishou.merchant.core.faceverify.AntispamUtil
import com.kuaishou.merchant.core.webview.bridge.listener.AntispamOnRecognitionListener
import com.kwai.performance.monitor.base.Monitor_ThreadKt
import kotlin.jvm.JvmStatic
import java.lang.ref.WeakReference

class CaptchaPageValidateStatus :
    BaseStatus<CaptchaPageValidateStatus.ValidateParams, CaptchaPageValidateStatus.ValidateResult>() {


    companion object{
        const val TAG="CaptchaPageValidateStat"
        /**
         * The activity is wrapped in a `WeakReference` even when it is null, so a missing activity
         * only shows up later, when `get()` returns null.
         */
        @JvmStatic
        fun create(key:String?,activity: Activity?,url:String?): CaptchaPageValidateStatus
                = CaptchaPageValidateStatus().apply {
            val params=ValidateParams().apply {
                this.url=url
                this.activity=WeakReference<Activity>(activity)
                chainKey=key
            }
            setInput(params)
        }
    }


    override fun runValidation() {
        val params = getInput()
        // Both the wrapper and its referent are checked, because the activity may have been
        // collected after `create` ran.
        if(params==null||params.activity == null || params.activity!!.get() == null ){
            fail("input error")
            return
        }
        val url=params.url
        if(url.isNullOrEmpty()){
            fail("Illegal url")
            return
        }
        // Copies the referent into a local strong reference so the activity cannot be collected
        // between the check and its use below.
        val activity = params.activity?.get() ?: run {
            fail("activity is null")
            return
        }

        val copyUserInfoListener=object: ResultCallback<CopyUserInfoList> {
            override fun onSuccess(data: CopyUserInfoList) {
                // The output is stored before `succeed`, so whatever reacts to success can already
                // read `users`.
                setOutput(ValidateResult().apply {
                    users=data.userList
                })
                // Runs 2000 ms later on the main thread, after `succeed` has already been
                // reported.
                Monitor_ThreadKt.postOnMainThread(2000) {
                    (ServiceRegistry.getService(-1296014602) as PageViewModel).errorState.value = true
                }
                succeed()
            }

            override fun onError(e: Throwable) {
                ShopErrorLog.logException(TAG, e)
                fail(e.message)
            }
        }
        AntispamUtil.startVerify(
            FaceVerifyConfig.Builder()
                .activity(activity)
                .bizName(url)
                .listener(object : AntispamOnRecognitionListener() {
                    override fun onFailed(error: Int, msg: String?) {
                        // The error code is still passed to `queryCertification`, but with no
                        // callback, so only the "vail error" failure reaches the chain.
                        VerifyManager.getInstance().queryCertification(error,null)
                        fail("vail error")
                    }

                    override fun onValidated(map: HashMap<String, String>?) {
                        // Certification is queried with code 1. The chain succeeds or fails only
                        // when `copyUserInfoListener` receives the result.
                        VerifyManager.getInstance().queryCertification(1, copyUserInfoListener)

                    }
                })
                .timeout(Color.BLACK)
                .retryCount(-1)
                .loadingTheme(-1)
                .build())
    }

    override fun createResult(): ValidateResult = ValidateResult()

    class ValidateParams : BaseStatus.ChainInput(){
        var url:String?=null
        var activity:WeakReference<Activity>?=null

    }

    class ValidateResult : BaseStatus.ChainOutput() {
        var users: List<VerifyUserInfo>?=null
    }

}

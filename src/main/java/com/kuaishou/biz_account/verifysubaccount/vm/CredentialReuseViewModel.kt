/*
 * Drives the choice between reusing an existing credential and validating anew, then starts the
 * matching flow. loadFromIntent reads verifyUrl and a JSON uid list and resets the mode to reuse,
 * while selectNewMode and selectReuseMode change mode together with the two selection LiveData
 * values so the flags stay opposite. goNext branches on mode: the new path runs captcha validation
 * and, on a result, stores the returned users in accounts and posts step 4; the reuse path queries
 * reusable credentials and opens the selection screen with uidList.
 */
package com.kuaishou.biz_account.verifysubaccount.vm

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.config9.AppConfig
import app.log3.ShopCodebaseLog
import app.util.StatLogger2
import com.kuaishou.biz_account.verifysubaccount.VerifyManager
import com.kuaishou.biz_account.verifysubaccount.network.VerifyService
import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo
import com.kuaishou.biz_account.verifysubaccount.status.CaptchaPageValidateStatus
import com.kuaishou.biz_account.verifysubaccount.view.CredentialSelectActivity
import com.kuaishou.merchant.core.App
import com.kwai.library.widget.popup.toast.ToastUtils
import com.kwai.performance.monitor.base.postOnMainThread
import json.JsonUtils
import verifyutil.VerifyUtil

class CredentialReuseViewModel : BaseViewModel() {
  /**
   * Starts in reuse mode, matching the initial values of reuseSelected and newSelected.
   */
  var mode = MODE_REUSE
  var verifyUrl = ""
  var uidList: ArrayList<Long> = arrayListOf()
  val reuseSelected = MutableLiveData<Boolean>(true)
  val newSelected = MutableLiveData<Boolean>(false)
  val accounts: ArrayList<VerifyUserInfo> = arrayListOf()
  var stepLiveData = MutableLiveData<Int>()
  fun selectNewMode() {
    newSelected.value = true
    reuseSelected.value = false
    mode = MODE_NEW
    StatLogger2.logEventWithEmptyMap("RN_METHOD_SELCTION", "NEW_")
  }

  fun selectReuseMode() {
    newSelected.value = false
    reuseSelected.value = true
    mode = MODE_REUSE
    StatLogger2.logEventWithEmptyMap("RN_METHOD_SELCTION", "REUSE_")
  }

  fun goNext() {
    StatLogger2.logEventWithEmptyMap("RN_METHOD_SELCTION", "NEW_BUTTON")
    when (mode) {
      MODE_NEW -> {
        /**
         * 重新验证验证码，把返回的账号列表加入accounts
         */
        addDisposable(VerifyManager.getInstance().startCaptchaPageValidate(verifyUrl)
          .subscribe({
            // Other status values from the captcha flow are ignored, and only a ValidateResult
            // replaces accounts.
            if (it is CaptchaPageValidateStatus.ValidateResult) {
              accounts.clear()
              // A null users list leaves accounts empty but still advances the step.
              accounts.addAll(it.users ?: arrayListOf())
              stepLiveData.postValue(4)
            }
          }, {
            // Errors are shown only in debug builds, as a toast posted to the main thread.
            if (AppConfig.isDebugBuild) {
              postOnMainThread {
                ToastUtils.show(it.message ?: "")
              }
            }
          }))
      }

      MODE_REUSE -> {
        /**
         * 起接口queryReusedCredentialList拿到复用证明列表
         */
        addDisposable(VerifyService.queryReusedCredentialList()
          .subscribe({
            CredentialSelectActivity.intentTo(
              App.getInstance().lastCreatedActivity,
              uidList,
              it?.credentialList
            )
          }, {
            if (AppConfig.isDebugBuild) {
              postOnMainThread {
                ToastUtils.show(it.message ?: "")
              }
            }
          }))
      }
    }
  }


  fun loadFromIntent(intent: Intent?) {
    uidList.clear()
    mode = MODE_REUSE
    reuseSelected.postValue(true)
    newSelected.postValue(false)
    verifyUrl = intent?.getStringExtra("verifyUrl") ?: ""
    try {
      // A malformed uidList extra is caught and logged, which leaves uidList empty because it was
      // cleared above.
      val l: List<Long> = JsonUtils.fromJson<List<Long>>(intent?.getStringExtra("uidList"), VerifyUtil.LONG_LIST_TYPE_TYPE) //反序列化一次
      uidList.addAll(l)
    } catch (e: Exception) {
      ShopCodebaseLog.debug(TAG, "json parse error: ${e.message}")
    }
  }

  companion object {
    const val TAG = "CredentialReuseViewMode"
    private const val MODE_NEW = 1
    private const val MODE_REUSE = 0
  }
}

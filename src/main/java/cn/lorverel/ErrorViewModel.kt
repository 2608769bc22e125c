/*
 * Parses a VerifyUserInfo from the JSON string in an Intent's "data" extra and posts it, with its
 * invalid message, to two LiveData fields. Any exception during parsing is logged under TAG and
 * nothing is posted.
 */
package cn.lorverel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo
import com.kwai.robust.PatchProxy
import json.JsonUtils
import app.log3.ShopCodebaseLog
import verifyutil.VerifyUtil
import viewmodel.BaseViewModel

class ErrorViewModel : BaseViewModel() {

    companion object {
        const val TAG = "CurrentErrorViewModel"
    }

    val errorMessage = MutableLiveData<String>()
    val verifyUserLiveData = MutableLiveData<VerifyUserInfo>()

    fun parseUserInfo(intent: Intent?) {
        if (PatchProxy.applyVoidOneRefs(intent, this, ErrorViewModel::class.java, "1")) return
        try {
            val verifyUserInfo: VerifyUserInfo =
                JsonUtils.fromJson(intent?.getStringExtra("data"), VerifyUtil.VERIFY_USER_INFO_TYPE)
            verifyUserLiveData.postValue(verifyUserInfo)
            // A null invalidMessage is posted as an empty string, so observers get no null from
            // this path.
            errorMessage.postValue(verifyUserInfo.invalidMessage ?: "")
        } catch (e: Exception) {
            ShopCodebaseLog.debug(TAG, "json parse error: ${e.message}")
        }

    }

}

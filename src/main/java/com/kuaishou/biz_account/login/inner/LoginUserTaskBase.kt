/*
 * An abstract login task whose input holds the phone, user token, an optional weak Activity
 * reference and a uid; the uid is the only mutable field, so updateUid can overwrite it after
 * creation.
 */
package com.kuaishou.biz_account.login.inner

import android.app.Activity
import java.lang.ref.WeakReference

abstract class LoginUserTaskBase<out T>(inputData: LoginInputData) : LoginBaseTask<LoginUserTaskBase.LoginInputData>(
    inputData
) {
    class LoginInputData(
        val phone : String,
        var uid : String,
        val userToken : String,
        val activityRef : WeakReference<Activity>?) : LoginBaseTask.LoginParams()

    fun updateUid(uid:String){
        getInputData().uid = uid
    }

    fun requireInputData(): LoginInputData {
        return inputData
    }
}

package com.kuaishou.biz_account.login.inner.bid

import android.app.Activity
import com.kuaishou.biz_account.login.inner.LoginBaseTask
import java.lang.ref.WeakReference

/**
 * Input of the sub-account step of a login: the phone that logged in, the multi-account token the
 * server returned for it, and the page to continue on.
 */
class SubAccountBidInput(
    val phone: String,
    val multiToken: String,
    val activityRef: WeakReference<Activity>?
) : LoginBaseTask.LoginParams()

package com.kuaishou.merchantshop.initTask

import com.kuaishou.biz_account.login.LoginManager

/**
 * The account work that follows privacy approval: the launch's login decision runs now (shop
 * user check, then home, login, continue-opening or cross-border screen).
 */
class AccountProcessTask {
    companion object {
        const val TAG = "AccountProcessTask"

        fun run() {
            LoginManager.getInstance().startAppLaunch(false)
                .subscribe({ }, { e -> android.util.Log.e(TAG, "app launch failed", e) })
        }
    }
}

package app.realname

/** Page that asks the user to confirm a sub-account before verification. */
typealias SubAccountConfirmFragment = com.kuaishou.biz_account.verifysubaccount.view.SubAccountConfirmFragment

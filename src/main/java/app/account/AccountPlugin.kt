package app.account

/** The account plugin (sign-in state and account switching). */
typealias AccountPlugin = com.kuaishou.biz_account.AccountPlugin

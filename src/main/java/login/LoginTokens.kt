package login

import com.kwai.middleware.login.model.LoginInfo

// The login tokens of LoginInfo in the call forms the login tasks use: plain functions taking the
// info, and properties. They read the same multi-token map entries as the extensions in LoginInfoKt.

fun getCommercialAtToken(loginInfo: LoginInfo): String = loginInfo.getCommercialAtToken()

fun getKshopApiToken(loginInfo: LoginInfo): String = loginInfo.getKshopApiToken()

fun hasKshopApiToken(loginInfo: LoginInfo): Boolean = loginInfo.hasKshopApiToken

// A JVM name of its own: the plain getter name would clash with getCommercialAtToken(LoginInfo) above.
@get:JvmName("commercialAtTokenOf")
val LoginInfo.commercialAtToken: String get() = this.getCommercialAtToken()

val LoginInfo.shopApiToken: String get() = this.getKshopApiToken()

val LoginInfo.hasShopApiToken: Boolean get() = this.hasKshopApiToken

@file:JvmName("LoginInfoKt")

package login

import com.kwai.middleware.login.model.LoginInfo

@get:JvmName("hasKshopApiToken")
val LoginInfo.hasKshopApiToken: Boolean get() = getKshopApiToken().isNotEmpty()

fun LoginInfo.getKshopApiToken(): String {
    return multiTokenMap?.get("kshop.api.mt") ?: ""
}

fun LoginInfo.setKshopApiToken(multiToken: String) {
    // Adds to the existing map, so other tokens such as the commercial one are kept.
    multiTokenMap = multiTokenMap.orEmpty() + ("kshop.api.mt" to multiToken)
}

fun LoginInfo.getCommercialAtToken(): String {
    return multiTokenMap?.get("kuaishou.kwaishop.commercial.at") ?: ""
}

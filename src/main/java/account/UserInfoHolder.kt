package account

import app.account.LoginPlugin
import app.service2.ServiceRegistry

/** The signed-in user's id, read from the login plugin; "" when nobody is signed in. */
object UserInfoHolder {
    val userId: String
        get() = runCatching {
            (ServiceRegistry.getService<app.service2.Toggleable>(1005742908) as? LoginPlugin)?.userId
        }.getOrNull() ?: ""
}

/*
 * Reports success with an optional result, or failure with a code, message and Bundle.
 */
package app.bridge4

import android.os.Bundle

interface ResultCallback<T> {
    fun onSuccess(result: T?)
    fun onError(errorCode: Int, errorMessage: String?, extra: Bundle?)

    companion object {
        const val ERROR_USER_INFO: String = "errorUserInfo"
    }
}

package com.kwai.android.register

import android.content.Context

/**
 * One vendor push channel: sets up the vendor SDK and fetches its token, which the subclass hands
 * on to the push service.
 */
abstract class Register(val context: Context) {

    /** Version of the vendor push SDK behind this channel. */
    abstract fun sdkVersion(): String

    /** Sets the channel up; false when the device or config does not support it. */
    abstract fun register(): Boolean

    /** Asks the vendor SDK for a fresh token; ignoreRestrict skips the channel's own rate limit. */
    abstract fun refreshToken(ignoreRestrict: Boolean)
}

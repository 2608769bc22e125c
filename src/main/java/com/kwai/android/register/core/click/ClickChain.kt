/*
 * Carries the state of one push click through an ordered list of interceptors, which all read the
 * same context, push data, channel and pass-through flag, and share the intents stored here.
 */
package com.kwai.android.register.core.click

import android.content.Context
import android.content.Intent
import com.kwai.android.common.bean.Channel
import com.kwai.android.common.bean.PushData
import com.kwai.android.common.intercept.Chain
import com.kwai.android.common.intercept.Interceptor
import java.util.LinkedList

class ClickChain(
    val context: Context,
    val pushData: PushData,
    val channel: Channel,
    val isPassThrough: Boolean,
    interceptors: LinkedList<Interceptor<ClickChain>>
) : Chain(interceptors) {

    /**
     * Starts empty, and only setIntent can replace it; the vararg array is stored as it is passed.
     */
    var intentArray: Array<out Intent> = arrayOf()
        private set

    fun setIntent(vararg intents: Intent) {
        this.intentArray = intents
    }
}

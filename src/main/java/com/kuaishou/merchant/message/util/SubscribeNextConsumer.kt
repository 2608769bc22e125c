/*
 * Next-value consumer whose accept does nothing with the received value.
 */
package com.kuaishou.merchant.message.util

import io.reactivex.functions.Consumer

class SubscribeNextConsumer<T> : Consumer<T> {
    override fun accept(t: T) {
    }
}

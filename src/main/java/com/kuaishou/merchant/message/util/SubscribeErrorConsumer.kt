/*
 * Error consumer whose accept does nothing with the throwable it receives.
 */
package com.kuaishou.merchant.message.util

import io.reactivex.functions.Consumer

class SubscribeErrorConsumer<T> : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
    }
}

/*
 * Holds a per-class map for sticky events and a publish subject for broadcast events, each built
 * lazily on first use.
 */
package com.kwai.library.kwaiplayerkit.framework.utils

import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap

class UiModuleRxBus {
    private val mStickyEventMap: ConcurrentHashMap<Class<*>, Any?> by lazy {
        ConcurrentHashMap<Class<*>, Any?>()
    }
    private val mPublishSubject: PublishSubject<Any> by lazy {
        PublishSubject.create<Any>()
    }

    private companion object {
        const val TAG = "RxBus"
    }
}

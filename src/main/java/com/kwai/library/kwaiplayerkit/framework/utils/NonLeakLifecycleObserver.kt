/*
 * Lifecycle observer base that keeps its target only softly; subclasses reading reference must
 * allow for null.
 */
package com.kwai.library.kwaiplayerkit.framework.utils

import androidx.lifecycle.DefaultLifecycleObserver
import java.lang.ref.SoftReference

open class NonLeakLifecycleObserver<T>(target: T) : DefaultLifecycleObserver {
    protected val reference: SoftReference<T>

    init {
        reference = SoftReference(target)
    }
}

package com.kwai.android.common.utils

/**
 * Runs [block] with the push SDK ready. The SDK sets itself up on first use, so the block runs
 * at once on the calling thread.
 */
fun requirePushInit(block: () -> Unit) {
    block()
}

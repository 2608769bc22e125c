// Stands in for the push SDK's coroutine helper: launch runs a block on the given context in the
// SDK's own scope, whose jobs fail independently of each other.
package com.kwai.android.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch as scopeLaunch
import kotlin.coroutines.CoroutineContext

private val pushScope = CoroutineScope(SupervisorJob())

fun launch(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    pushScope.scopeLaunch(context, block = block)

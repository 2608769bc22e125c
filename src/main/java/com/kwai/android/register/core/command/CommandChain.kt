package com.kwai.android.register.core.command

import android.content.Context
import com.kwai.android.common.bean.Channel
import com.kwai.android.common.bean.CommandData
import com.kwai.android.common.intercept.Chain
import com.kwai.android.common.intercept.Interceptor
import java.util.LinkedList

/**
 * The chain a command push runs through; each command interceptor picks the sub types it handles.
 */
class CommandChain(
    val context: Context,
    val commandData: CommandData,
    val channel: Channel,
    interceptors: LinkedList<Interceptor<CommandChain>>
) : Chain(interceptors)

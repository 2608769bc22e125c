package com.kwai.android.register.processor.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.kwai.android.register.processor.impl.ProcessorBinder

/** Service in the main process that runs the push payloads other processes hand over. */
class MainProcessorService : Service() {

    private val binder by lazy { ProcessorBinder() }

    override fun onBind(intent: Intent?): IBinder = binder
}

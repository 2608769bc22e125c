/*
 * Creates daemon threads that all share the fixed name printer-pool-thread.
 */
package com.kuaishou.merchant.core.printer

import java.util.concurrent.ThreadFactory

object PrinterThreadFactory : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        val thread = Thread(runnable, "printer-pool-thread")

        // Daemon threads never keep the JVM running on their own.
        thread.isDaemon = true

        return thread
    }
}

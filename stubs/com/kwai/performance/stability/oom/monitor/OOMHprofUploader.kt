// APM OOM monitor (outside code): what the host hands the monitor to send heap dumps to its back end; ORIGIN is the dump as written, STRIPPED the dump with its primitive arrays removed.
package com.kwai.performance.stability.oom.monitor

import java.io.File

interface OOMHprofUploader {

    enum class HprofType {
        ORIGIN,
        STRIPPED,
    }

    fun upload(file: File, type: HprofType)
}

// Kxb bundle SDK (outside code): log helpers over the SDK's log writer.
package kxblog

import com.kwai.kxb.service.KxbLogWriter

object KxbLogger {
    /** Writes [msg] at info level when there is a writer; a null message is written as "null". */
    @JvmStatic
    fun infoNullable(writer: KxbLogWriter?, msg: String?) {
        writer?.infoNullable(msg)
    }
}

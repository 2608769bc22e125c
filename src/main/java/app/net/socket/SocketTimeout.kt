/*
 * Links an okio AsyncTimeout to a socket. When the deadline passes, timedOut closes the socket,
 * which ends any blocked read or write on it. newTimeoutException then builds the
 * SocketTimeoutException that callers see.
 */
package app.net.socket

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level
import okio.AsyncTimeout

class SocketTimeout(
    val socket: Socket
) : AsyncTimeout() {

    public override fun newTimeoutException(e: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        // If there is an original exception, it becomes the cause, so its stack trace is kept.
        e?.apply { ioe.initCause(this) }
        return ioe
    }

    public override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            // Log cannot close socket
            okio.m_2.a().log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            if (!okio.l.e(e)) {
                throw e
            }
            okio.m_2.a().log(Level.WARNING, "Failed to close timed out socket $socket", e)
        }
    }
}

/*
 * Passes each kop logging call to the app's Log at the same level. The tag, message and optional
 * throwable go through unchanged, so kop output appears in the app's normal log.
 */
package app.log10

import com.velbeno.utility.Log
import kop.api.KopLogger

class LogAdapter : KopLogger {
  override fun i(tag: String, msg: String, throwable: Throwable?) {
    Log.i(tag, msg, throwable)
  }

  override fun v(tag: String, msg: String, throwable: Throwable?) {
    Log.v(tag, msg, throwable)
  }

  override fun d(tag: String, msg: String, throwable: Throwable?) {
    Log.d(tag, msg, throwable)
  }

  override fun e(tag: String, msg: String, throwable: Throwable?) {
    Log.e(tag, msg, throwable)
  }

  override fun w(tag: String, msg: String, throwable: Throwable?) {
    Log.w(tag, msg, throwable)
  }
}

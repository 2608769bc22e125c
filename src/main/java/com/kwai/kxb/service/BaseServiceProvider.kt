/*
 * Lazily takes the shared logger from LogServiceHolder on first use.
 */
package com.kwai.kxb.service

import app.platform.LogServiceHolder
import app.platform.Logger2

val KxbLog: Logger2 by lazy {
  LogServiceHolder.logServiceProvider.get()
}

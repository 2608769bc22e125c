/*
 * Callback where implementers must define onRecovered, while onRecoveryFailed does nothing unless
 * overridden.
 */
package app.recovery

interface RecoveryListener {
  fun onRecovered(value: Long)
  fun onRecoveryFailed() {}
}

// Frame-callback helper (outside code): a listener called on every frame, before and after the frame's work.
package frame

/**
 * The same listener as the app's [app.recovery.RecoveryListener]: onRecovered at the start of a
 * frame (vsync time in nanoseconds), onRecoveryFailed after the frame's traversal has run.
 */
typealias CompatListener = app.recovery.RecoveryListener

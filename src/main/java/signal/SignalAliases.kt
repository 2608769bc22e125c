package signal

/** The onMount() value of a script, as the call node and the scope name it. */
typealias OnMount = FrameCallback

typealias ComputedEffect = FrameCallback

/** A memo that a frame recomputes when a signal read under it changes. */
typealias FrameListener = MemoSignal

/** A signal as a reader sees it. */
typealias ReadableSignal = Signal

/** The signal's whole value, as a read from a script sees it; reading does not subscribe. */
fun Signal.readValue(): Any? = getValue(null)

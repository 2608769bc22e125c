package app.json

/** The logType values of a LogParams entry; any other value is a plain log. */
object LogType {
    const val TEXT = "text"
    const val EVENT = "event"
}

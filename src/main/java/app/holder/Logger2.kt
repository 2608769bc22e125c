package app.holder

/** A log output the app's helpers write to. */
interface Logger2 {
    fun debug(message: String)

    fun debug(tag: String, message: String)

    fun info(message: String)

    fun error(message: String, throwable: Throwable?)
}

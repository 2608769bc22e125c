package app.log

import app.holder.Logger2

/** Holds the logger the app installed, if any. */
object LoggerRegistry {
    @JvmField
    val holder = Holder<Logger2>()

    class Entry<T>(val target: T)

    class Holder<T> {
        @Volatile
        private var entry: Entry<T>? = null

        fun current(): Entry<T>? = entry

        fun set(target: T?) {
            entry = target?.let { Entry(it) }
        }
    }
}

/*
 * Global holder for the LoggerProvider; a builder's install() writes the chosen provider, falling
 * back to one that yields silent loggers.
 */
package app.platform

object LogServiceHolder {
    /**
     * Reading this before install() runs throws UninitializedPropertyAccessException.
     */
    lateinit var logServiceProvider: LoggerProvider

    class LogServiceHolderBuilder {
        private var provider: LoggerProvider? = null

        fun withLogServiceProvider(logServiceProvider: LoggerProvider) = apply {
            this.provider = logServiceProvider
        }

        fun install() {
            logServiceProvider = provider ?: DefaultLogServiceProvider()
        }

        /**
         * Each get() call creates a new DefaultLogger.
         */
        class DefaultLogServiceProvider : LoggerProvider {
            override fun get(): Logger2 {
                return DefaultLogger()
            }
        }
    }
}

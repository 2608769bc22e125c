/*
 * Receiving end for log messages at five severities; error also carries a Throwable.
 */
package app.log5

/**
 * Receives log messages.
 */
interface LogSink {


    fun verbose(message: String?)

    fun debug(message: String?)

    fun info(message: String?)

    fun warning(message: String?)

    fun error(message: String?, ex: Throwable)

}

/*
 * Supplies a Logger2 on demand; LogServiceHolder keeps one as its global provider.
 */
package app.platform

interface LoggerProvider {
    fun get(): Logger2
}

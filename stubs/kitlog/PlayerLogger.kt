// Player kit's logger (outside code), which the app's player code defines as logging.PlayerLogger.
package kitlog

typealias PlayerLogger = logging.PlayerLogger

// Push SDK logging (outside code): the vendor token event logger.
package fd0

class TokenEvent(commonParams: Map<String, String>) : PushEventLogger(commonParams, "token")

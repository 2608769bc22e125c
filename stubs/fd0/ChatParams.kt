// Push SDK logging (outside code): the notification-processing event logger.
package fd0

class ChatParams(commonParams: Map<String, String>) : PushEventLogger(commonParams, "process_notification")

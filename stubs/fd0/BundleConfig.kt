// Push SDK logging (outside code): the SDK start-up event logger.
package fd0

class BundleConfig(commonParams: Map<String, String>) : PushEventLogger(commonParams, "init")

// Page monitor (outside code): the configuration of a container (hybrid) page it watches.
package pagemodel

open class ContainerPage(
    val pageId: String? = null
)

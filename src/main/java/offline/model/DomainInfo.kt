package offline.model

/** A host an offline web package serves, with the path prefix it covers. */
data class DomainInfo(
    val host: String = "",
    val pathPrefix: String = "",
)

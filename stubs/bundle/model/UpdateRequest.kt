// Bundle update service (outside code): an update request as the HTTP API sends it: [data]'s fields
// form the body, with the request mode, the low-disk flag and whether sub bundles are wanted.
package bundle.model

class UpdateRequest(
    val data: Any,
    val requestMode: Int = 0,
    val lowDisk: Boolean = false,
    val sSub: Boolean = false,
)

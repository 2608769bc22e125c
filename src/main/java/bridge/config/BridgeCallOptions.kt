package bridge.config

/** Options of one bridge call; [allowAll] skips the permission check (trusted native callers). */
class BridgeCallOptions @JvmOverloads constructor(
    @JvmField val allowAll: Boolean = false
)

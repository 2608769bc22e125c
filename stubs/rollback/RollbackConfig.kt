// Kxb bundle SDK (outside code): one bundle version that the server asked to roll back.
package rollback

class RollbackConfig(
    val bundleId: String,
    val versionCode: Int,
)

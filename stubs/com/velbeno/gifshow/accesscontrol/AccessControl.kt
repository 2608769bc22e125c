// Media access-control switch of the album SDK (outside code): whether album reads go through the access-controlled media API.
package com.velbeno.gifshow.accesscontrol

/**
 * Whether the album must use the access-controlled media path. It is off unless the host turns it
 * on with [setEnabled]; [useMediaStore] is its opposite.
 */
class AccessControl private constructor() {
  @Volatile
  private var enabled = false

  fun isEnabled(): Boolean = enabled

  fun setEnabled(enabled: Boolean) {
    this.enabled = enabled
  }

  companion object {
    @JvmStatic
    val instance: AccessControl = AccessControl()

    fun isEnabled(): Boolean = instance.isEnabled()

    @JvmStatic
    fun isAccessControlEnabled(): Boolean = instance.isEnabled()

    @JvmStatic
    fun useMediaStore(): Boolean = !instance.isEnabled()
  }
}

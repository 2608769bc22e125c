package app.galvito

import com.velbeno.gifshow.albumcontrol.AlbumControlState

/**
 * 相册状态持有者，包含状态和值
 *
 */
class AlbumStateHolder<T>(val state: AlbumControlState, val value: T) {
  /**
   * 状态是否为可访问
   */
  val isAccessible
    get() = state == AlbumControlState.ACCESSIBLE
}

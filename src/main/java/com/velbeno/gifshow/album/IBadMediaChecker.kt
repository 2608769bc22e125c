/*
 * Serializable check that flags a selectable album item as bad media.
 */
package com.velbeno.gifshow.album

import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import java.io.Serializable

/**
 * 坏片检测插件。
 */
interface IBadMediaChecker : Serializable {
  fun isBadMediaInfo(item: ISelectableData): Boolean
}

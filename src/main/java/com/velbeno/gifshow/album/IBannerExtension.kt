/*
 * Banner extension for the album header: it supplies a fragment and its header height, follows
 * header scrolling, and takes an expand listener and a tab type.
 */
package com.velbeno.gifshow.album

import androidx.fragment.app.Fragment

interface IBannerExtension {

  /**
   * The parameters are untyped varargs, so their meaning is set by each implementation.
   */
  fun getFragment(vararg param: Any?): Fragment

  fun onHeaderScroll(dy: Float, top: Int, bottom: Int, slideRatio: Float)
  /**
   * 是否自由状态，不是展开状态
   */
  fun isExpandFreelyScroll(): Boolean
  fun getHeaderHeight(): Int
  fun setExpandListener(expandListener: AlbumExtensionExpandListener?)

  fun setTabType(albumTabType: Int)
}

/*
 * Bottom extension that supplies a fragment, its height and a cover flag.
 */
package com.velbeno.gifshow.album

import androidx.fragment.app.Fragment

interface IBottomExtension {
  fun getFragment(): Fragment
  fun isCover(): Boolean
  fun getFragmentHeight():Float

  /**
   * Returns null by default, so implementations need not handle item selection events.
   */
  fun getAlbumSelectItemEventListener(): IAlbumMainFragment.AlbumSelectItemEventListener? {
    return null
  }
}

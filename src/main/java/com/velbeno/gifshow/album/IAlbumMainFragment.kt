package com.velbeno.gifshow.album

import androidx.fragment.app.Fragment

/**
 * The album's main page as the host sees it: a fragment that takes the back key first, plus the
 * listener types the host can register through the album options.
 */
interface IAlbumMainFragment {

  /** The fragment to add to the host's layout. */
  fun getFragment(): Fragment

  /** Handles the back key; false when the page does not consume it and the host should close. */
  fun onBackPressed(): Boolean

  /** Told about the selected media; every method is optional. */
  interface AlbumSelectItemEventListener {
    /** The total duration (ms) of the selected media changed. */
    fun onTimeChanged(totalDuration: Long) {}
  }

  /** Told when the preview page opens and closes; every method is optional. */
  interface PreviewPageListener {
  }

  /** Decides how the preview page is opened. */
  interface IPreviewIntentConfig {
    /** Whether the preview opens in its own activity rather than inside the album page. */
    fun openInNewActivity(): Boolean = false
  }
}

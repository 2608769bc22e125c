/*
 * Callback interface with a single no-argument hook, onScrollToPathEnd.
 */
package com.velbeno.gifshow.album.home

interface OnScrollToPathEndCallback {
  fun onScrollToPathEnd()
}

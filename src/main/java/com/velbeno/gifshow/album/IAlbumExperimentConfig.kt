/*
 * Album experiment flag that decides whether the next button always shows.
 */
package com.velbeno.gifshow.album

interface IAlbumExperimentConfig {
  /**
   * true 表示一直显示
   */
  val isNextButtonAlwaysShow: Boolean

}

/*
 * Builds a tab fragment delegate for a main tab from a context that may be null.
 */
package com.velbeno.gifshow.album

import android.content.Context
import com.kwai.library.widget.viewpager.tabstrip.TabFragmentDelegate

interface IMainTabExtension {
  fun createFragmentDelegate(context: Context?): TabFragmentDelegate<*>
}

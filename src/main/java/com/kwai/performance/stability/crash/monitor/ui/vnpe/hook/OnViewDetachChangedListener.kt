/*
 * Receives a view as it is reported attached or detached.
 */
package com.kwai.performance.stability.crash.monitor.ui.vnpe.hook

import android.view.View

interface OnViewDetachChangedListener {
  fun onAttach(view: View)
  fun onDetach(view: View)
}

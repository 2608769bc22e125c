/*
 * Single callback taking the clicked View; no default behaviour is provided.
 */
package app.resources3

import android.view.View

interface ViewClickListener {
    fun onViewClick(view: View)
}

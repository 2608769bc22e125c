package app.tabs

import com.google.android.material.tabs.TabLayout

/**
 * Passes the given listener, which may be null, straight to D.
 */
fun TabLayout.setOnTabSelectedListener(listener: TabLayout.c_2?) {
    D(listener)
}

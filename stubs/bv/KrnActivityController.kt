// Stand-in for KRN page activity-event controller: activity events offered to the page.
package bv

import android.content.Intent
import android.view.KeyEvent

/** Activity events an activity offers to its React Native page first; true means consumed. */
interface KrnActivityController {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onBackPressed(): Boolean
    fun onNewIntent(intent: Intent): Boolean
    fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean
    fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean
    fun onWindowFocusChanged(hasFocus: Boolean)
}

/*
 * A ViewPager that catches any IllegalArgumentException thrown by the base touch handling, logs it
 * and reports the event as not consumed instead of letting it crash the app.
 */
package com.velbeno.gifshow.album.preview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.utility.Log

open class AlbumViewPager(
    context: Context,
    attrs: AttributeSet?
) : ViewPager(context, attrs) {

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val patchResult = PatchProxy.applyOneRefs(ev, this, AlbumViewPager::class.java, "1")
        // Any result other than the sentinel class stands in for the whole method body.
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as Boolean
        }
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            Log.l(e)
            // Returning false tells the parent that this pager did not consume the event.
            false
        }
    }
}

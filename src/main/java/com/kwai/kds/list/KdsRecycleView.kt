/*
 * A RecyclerView that, whenever its own interception claims a touch event, also passes that event
 * to TouchEventDispatcher before returning true; otherwise children keep the event.
 */
package com.kwai.kds.list

import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import touch.TouchEventDispatcher

class KdsRecycleView(context: Context):RecyclerView(context) {
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        val proxyResult = PatchProxy.applyOneRefs(
            e, this,
            KdsRecycleView::class.java, "1")
        if (proxyResult !== PatchProxyResult::class.java) {
            return (proxyResult as Boolean)
        }
        if (super.onInterceptTouchEvent(e)) {
            TouchEventDispatcher.dispatch(this,e);
            return true
        }
        return false
    }
}

/*
 * Refresh layout that lets CustomRefreshLayout decide whether to intercept a touch and, only when
 * it does, reports that event to TouchEventDispatcher before claiming it.
 */
package com.kwai.kds.list

import android.content.Context
import android.view.MotionEvent
import com.kwai.library.widget.refresh.CustomRefreshLayout
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import touch.TouchEventDispatcher

/**
 * 拦截到触摸事件时，先交给 TouchEventDispatcher 处理，再返回拦截结果
 */
class KdsRefreshLayout constructor(context: Context) : CustomRefreshLayout(context) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val patchProxyResult = PatchProxy.applyOneRefs(ev, this, KdsRefreshLayout::class.java, "1")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean
        }
        // When the parent declines, the dispatcher is not told and the child views keep the
        // gesture.
        if (super.onInterceptTouchEvent(ev)) {
            TouchEventDispatcher.notifyInterceptTouchEvent(this, ev)
            return true
        }
        return false
    }

}

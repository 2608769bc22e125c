package app.touch

import android.view.MotionEvent

/**
 * 定义Touch事件处理接口
 * */
interface TouchEventHandler {
    /**
     * 获取Touch事件分发能力，来自于ViewGroup#dispatchTouchEvent
     * */
    fun dispatchTouchEvent(ev: MotionEvent): Boolean

    /**
     * 请求不拦截Touch事件，来自于ViewParent#requestDisallowInterceptTouchEvent
     * */
    fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean)
}

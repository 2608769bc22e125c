/*
 * Builds results for callers that exchange JSON. queryViewRect finds a component's view by
 * instance id and measures it. buildCallJson wraps a function name and a payload into one JSON
 * object.
 */
@file:JvmName("BridgeUtilsKt")

package app.evroza.scroll

import android.graphics.PointF
import android.os.Build
import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.render.ScreenInfo
import com.kuaishou.pagedy.PageDyComponentApi
import views.ViewFinder
import java.util.HashMap
import jsonutil.JsonUtils

/**
 * Failures leave resultCode 0 and set message, checked in this order: no component, no root view,
 * no child for subViewId, view not attached. An empty or null subViewId measures the root view. On
 * success resultCode is 1, and location and size go through ScreenInfo.convertPx.
 */
fun queryViewRect(
    fragment: Fragment?,
    instanceId: String,
    subViewId: String?,
    relativeToScreen: Boolean
): ViewRectResult {
    val component = PageDyComponentApi.findComponentByInstanceId(fragment, instanceId)
    val viewRectResult = ViewRectResult()
    if (component == null) {
        viewRectResult.message = "component is null for instanceId $instanceId"
        return viewRectResult
    }
    if (component.rootView == null) {
        viewRectResult.message = "component rootView is null for instanceId $instanceId"
        return viewRectResult
    }
    val targetView =
        if (TextUtils.isEmpty(subViewId)) component.rootView else ViewFinder.findView(
            component.rootView,
            subViewId
        )
    if (targetView == null) {
        viewRectResult.message = "child view is null for childId $subViewId"
        return viewRectResult
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !targetView.isAttachedToWindow) {
        viewRectResult.message = "view is not attach to window"
        return viewRectResult
    }
    viewRectResult.resultCode = 1
    // relativeToScreen uses the absolute on-screen pixel position; otherwise x and y are relative
    // to the parent and include any translation.
    if (relativeToScreen) {
        val screenLocation = IntArray(2)
        targetView.getLocationOnScreen(screenLocation)
        viewRectResult.location = PointF(ScreenInfo.convertPx(screenLocation[0].toFloat()), ScreenInfo.convertPx(screenLocation[1].toFloat()))
    } else {
        viewRectResult.location = PointF(ScreenInfo.convertPx(targetView.x), ScreenInfo.convertPx(targetView.y))
    }
    viewRectResult.size = ViewSize(ScreenInfo.convertPx(targetView.width.toFloat()), ScreenInfo.convertPx(targetView.height.toFloat()))
    return viewRectResult
}

/**
 * The map always holds both keys, with data possibly null.
 */
fun buildCallJson(functionName: String, data: Any? = null) : String {
    val map = HashMap<String, Any?>()
    map["functionName"] = functionName
    map["data"] = data
    return JsonUtils.toJson(map)
}

package app.framework

import android.app.Activity
import android.view.View
import java.lang.ref.WeakReference

/**
 * The Activity is held weakly, so get() may return null once it has been collected.
 */
class PageViewInfo(
    // 页面 id ，全局唯一
    val pageId: String,
    // 业务 id ，用于进行业务级聚合统计
    val bundleId: String,
    // 该页面的相对 ClassName
    val componentName: String,
    // 该页面的 view 对象
    val rootView: View,
    // 获取当前 Activity
    val activityProvider: WeakReference<Activity?>
)

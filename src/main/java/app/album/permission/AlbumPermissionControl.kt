package app.album.permission

import android.app.Activity
import android.content.Context
import com.velbeno.gifshow.albumcontrol.permission.OnPermissionRequestListener
import io.reactivex.Observable

/**
 * 文件写权限的封装
 */
interface AlbumPermissionControl {
    /**
     * 判断是否有文件写入权限
     */
    fun hasAlbumPermission(context: Context): Boolean

    /**
     * 请求文件写入权限
     *
     * @param statKey 统计事件的key
     */
    fun requestAlbumPermission(
        activity: Activity,
        bizType: String,
        statKey: String,
        alertScene: String?,
        title: String?,
        content: String?,
        confirmButton: String?,
        cancelButton: String?,
        useFloatingTipsStyle: Boolean,
        listener: OnPermissionRequestListener,
    )

    /**
     * 请求文件写入权限
     * @param statKey 统计事件的key
     */
    fun requestAlbumPermissionObservable(
        activity: Activity,
        bizType: String,
        statKey: String,
        alertScene: String?,
        title: String?,
        content: String?,
        confirmButton: String?,
        cancelButton: String?,
        useFloatingTipsStyle: Boolean,
    ): Observable<PermissionResult>
}

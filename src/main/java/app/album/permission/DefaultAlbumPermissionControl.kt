/*
 * Checks and requests the storage or media permissions that the running Android version needs,
 * using ContextCompat for the check and RxPermissions for the request. getRequiredPermissions
 * picks the permission list, and both request methods pass it to RxPermissions. The callback form
 * turns each emitted Permission into onAgreed or onDenied on the listener, while the Observable
 * form maps each one to a PermissionResult. Every public method, and both nested helpers, first
 * consults PatchProxy and returns its value when it supplies one.
 */
package app.album.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.content.ContextCompat
import app.album2.AlbumControlHelper
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.velbeno.gifshow.albumcontrol.permission.OnPermissionRequestListener
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class DefaultAlbumPermissionControl : AlbumPermissionControl {
    companion object {
        /**
         * Results reuse PackageManager's codes, so PermissionResult.isGranted, which compares
         * against PERMISSION_GRANTED, is true exactly for RESULT_GRANTED.
         */
        const val RESULT_GRANTED = PackageManager.PERMISSION_GRANTED
        const val RESULT_DENIED = PackageManager.PERMISSION_DENIED
    }

    override fun hasAlbumPermission(context: Context): Boolean {
        val result = PatchProxy.applyOneRefs(context, this, DefaultAlbumPermissionControl::class.java, "1")
        if (result != PatchProxyResult::class.java) return result as Boolean
        // All required permissions must be granted, and the loop returns false at the first
        // missing one. For example, on API 33 holding images and video but not
        // READ_EXTERNAL_STORAGE gives false at the first check.
        val permissions = getRequiredPermissions()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    override fun requestAlbumPermission(
        activity: Activity,
        bizType: String,
        statKey: String,
        alertScene: String?,
        title: String?,
        content: String?,
        confirmButton: String?,
        cancelButton: String?,
        useFloatingTipsStyle: Boolean,
        listener: OnPermissionRequestListener
    ) {
        if (PatchProxy.isSupport(DefaultAlbumPermissionControl::class.java) &&
            PatchProxy.applyVoid(
                arrayOf(
                    activity,
                    bizType,
                    statKey,
                    alertScene,
                    title,
                    content,
                    confirmButton,
                    cancelButton,
                    useFloatingTipsStyle,
                    listener
                ),
                this,
                DefaultAlbumPermissionControl::class.java,
                "2"
            )
        ) {
            return
        }
        AlbumControlHelper.log("DefaultAlbumPermissionControl, requestAlbumPermission")

        // Each Permission item emitted by the Observable from p reaches the listener through
        // doOnNext; subscribe() is what starts the request, and its Disposable is not kept.
        RxPermissions(activity).p(*getRequiredPermissions())
            .doOnNext(PermissionResultConsumer(listener))
            .subscribe()
    }

    override fun requestAlbumPermissionObservable(
        activity: Activity,
        bizType: String,
        statKey: String,
        alertScene: String?,
        title: String?,
        content: String?,
        confirmButton: String?,
        cancelButton: String?,
        useFloatingTipsStyle: Boolean
    ): Observable<PermissionResult> {
        // This returns early only when PatchProxy is supported and gives a non-sentinel value;
        // otherwise the default request follows.
        if (PatchProxy.isSupport(DefaultAlbumPermissionControl::class.java)) {
            val apply = PatchProxy.apply(
                arrayOf(
                    activity,
                    bizType,
                    statKey,
                    alertScene,
                    title,
                    content,
                    confirmButton,
                    cancelButton,
                    useFloatingTipsStyle
                ), this, DefaultAlbumPermissionControl::class.java, "3"
            )
            if (apply != PatchProxyResult::class.java) return apply as Observable<PermissionResult>
        }

        AlbumControlHelper.log("DefaultAlbumPermissionControl, requestAlbumPermission")

        // Nothing is subscribed here, so the request starts only when the caller subscribes, and
        // each emitted Permission becomes one PermissionResult.
        return RxPermissions(activity).p(*getRequiredPermissions())
            .map(PermissionResultMapper)
    }

    /**
     * Adapts each per-permission Permission item for the listener: granted calls
     * onAgreed(RESULT_GRANTED), anything else calls onDenied(RESULT_DENIED), with logging after
     * the listener call.
     */
    class PermissionResultConsumer(private val listener: OnPermissionRequestListener) : Consumer<Permission> {
        override fun accept(result: Permission) {
            if (PatchProxy.applyVoidOneRefs(result, this, PermissionResultConsumer::class.java, "1")) {
                return
            }
            if (result.granted) {
                listener.onAgreed(RESULT_GRANTED)
                AlbumControlHelper.log("user granted permission")
            } else {
                listener.onDenied(RESULT_DENIED)
                AlbumControlHelper.log("user denied permission")
            }
        }
    }

    /**
     * A stateless singleton, so every requestAlbumPermissionObservable call shares the same mapper
     * instance.
     */
    object PermissionResultMapper : Function<Permission, PermissionResult> {
        override fun apply(result: Permission): PermissionResult {
            val apply = PatchProxy.applyOneRefs(result, this, PermissionResultMapper::class.java, "1")
            if (apply != PatchProxyResult::class.java) return apply as PermissionResult
            // Both code fields get the same value, so a denied READ_MEDIA_IMAGES yields
            // PermissionResult(name, PERMISSION_DENIED, PERMISSION_DENIED) and isGranted() returns
            // false.
            return PermissionResult(
                result.name,
                if (result.granted) RESULT_GRANTED else RESULT_DENIED,
                if (result.granted) RESULT_GRANTED else RESULT_DENIED
            )
        }
    }

    /**
     * Above S_V2 (API 32) the read, media-image and media-video permissions are used; at API 32 and below only
     * WRITE_EXTERNAL_STORAGE.
     */
    private fun getRequiredPermissions(): Array<String> = if (SDK_INT > Build.VERSION_CODES.S_V2) {
        // This order is the order hasAlbumPermission checks in and the order passed to
        // RxPermissions.
        arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_IMAGES
        )
    } else arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

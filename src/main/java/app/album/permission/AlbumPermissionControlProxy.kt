/*
 * Routes every AlbumPermissionControl call to one implementation held by the object. That
 * implementation is the provider ProviderRegistry returns for its numeric key when the lookup
 * succeeds and yields an AlbumPermissionControl; otherwise it is a DefaultAlbumPermissionControl.
 * Before delegating, each method first asks PatchProxy, and when PatchProxy hands back a value,
 * that value is the result and impl is not called. impl is set once, when the object is first
 * used, so later registry changes are not seen here.
 */
package app.album.permission

import android.app.Activity
import android.content.Context
import app.registry.ProviderRegistry
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.albumcontrol.permission.OnPermissionRequestListener
import io.reactivex.Observable

/**
 * 提供外部访问
 */
object AlbumPermissionControlProxy : AlbumPermissionControl {

    /**
     * runCatching turns a failed lookup and a failed cast, such as a provider of another type or
     * null, into null, so the elvis falls back to the default and impl is never null.
     */
    private val impl = runCatching {
        ProviderRegistry.getProvider(1727441796) as AlbumPermissionControl
    }.getOrNull() ?: DefaultAlbumPermissionControl()

    override fun hasAlbumPermission(context: Context): Boolean {
        // PatchProxy signals that it has no answer by returning the PatchProxyResult class object
        // itself; any other value is taken as the Boolean result.
        val result = PatchProxy.applyOneRefs(context, this, AlbumPermissionControlProxy::class.java, "1")
        if (result != PatchProxyResult::class.java) return result as Boolean
        return impl.hasAlbumPermission(context)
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
        listener: OnPermissionRequestListener,
    ) {
        // isSupport is checked first, so applyVoid runs only when PatchProxy supports this class;
        // it gets all ten arguments boxed in an array, and a true answer means the call is handled
        // and impl is skipped.
        if (PatchProxy.isSupport(AlbumPermissionControlProxy::class.java) &&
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
                AlbumPermissionControlProxy::class.java,
                "2"
            )
        ) {
            return
        }
        impl.requestAlbumPermission(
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
        )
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
        useFloatingTipsStyle: Boolean,
    ): Observable<PermissionResult> {
        // Both the unsupported branch and the sentinel branch end in the same delegation to impl,
        // which is why the impl call appears twice.
        return if (PatchProxy.isSupport(AlbumPermissionControlProxy::class.java)) {
            val result = PatchProxy.apply(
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
                ),
                this,
                AlbumPermissionControlProxy::class.java,
                "3"
            )
            // A non-sentinel result is cast unchecked to Observable<PermissionResult>, and its
            // element type is not verified.
            if (result != PatchProxyResult::class.java) result as Observable<PermissionResult>
            else impl.requestAlbumPermissionObservable(
                activity,
                bizType,
                statKey,
                alertScene,
                title,
                content,
                confirmButton,
                cancelButton,
                useFloatingTipsStyle
            )
        } else impl.requestAlbumPermissionObservable(
            activity,
            bizType,
            statKey,
            alertScene,
            title,
            content,
            confirmButton,
            cancelButton,
            useFloatingTipsStyle
        )
    }
}

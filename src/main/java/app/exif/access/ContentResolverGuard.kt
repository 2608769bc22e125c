/*
 * Gates every ContentResolver operation behind one shared check. Each override first offers its
 * arguments to PatchProxy, then calls isAccessAllowed with a fixed API name, and only on success
 * calls the matching ContentResolver overload. Results come back in an AlbumStateHolder:
 * ACCESSIBLE with the real result, or DENY with a fallback of null, 0 or Unit when blocked.
 * isAccessAllowed passes any URI whose string lacks "media" and leaves the rest to
 * AlbumStatReporter.shouldReport. The object holds no state of its own, so calls need no
 * particular order.
 */
package app.exif.access

import android.content.ContentResolver
import android.content.ContentValues
import android.database.ContentObserver
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.util.Size
import androidx.annotation.RequiresApi
import app.album2.AlbumStatReporter
import app.galvito.AlbumStateHolder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.albumcontrol.AlbumControlState
import java.io.IOException

/**
 * ContentResolver 相关 API 的风控包装实现。
 *
 * URI 中含有 "media" 的调用交由 [AlbumStatReporter.shouldReport] 决定是否放行；
 * 被拒绝时不执行真实调用，只返回 [AlbumControlState.DENY] 和缺省值。
 */
object ContentResolverGuard : ContentResolverApi {

    /**
     * 对应 [ContentResolver.query]（基础重载）。
     */
    override fun query(
        bizType: String,
        statKey: String,
        scene: String?,
        resolver: ContentResolver,
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
    ): AlbumStateHolder<Cursor?> {
        // When PatchProxy reports support for this class, the whole call is offered to
        // PatchProxy.apply first. This runs before the access check, so a patched result bypasses
        // isAccessAllowed entirely.
        if (PatchProxy.isSupport(ContentResolverGuard::class.java)) {
            // Arguments go in declaration order, together with this method's id string "1". Every
            // method in this object uses a different id string.
            val proxyResult = PatchProxy.apply(
                arrayOf(bizType, statKey, scene, resolver, uri, projection, selection, selectionArgs, sortOrder),
                this,
                ContentResolverGuard::class.java,
                "1",
            )
            // The PatchProxyResult class object acts as the "not handled" marker. Any other
            // returned object is taken as the final answer.
            if (proxyResult != PatchProxyResult::class.java) {
                // The cast is unchecked. At runtime only the AlbumStateHolder type is verified, so
                // a wrong inner value type fails later, where the caller uses the value.
                return proxyResult as AlbumStateHolder<Cursor?>
            }
        }

        // All three query overloads report under the same name, "ContentResolver#query", so the
        // reporter cannot tell them apart by apiName.
        if (!isAccessAllowed(
                uri = uri,
                apiName = "ContentResolver#query",
                bizType = bizType,
                statKey = statKey,
                scene = scene,
            )
        ) {
            // On denial the resolver is never touched and the cursor is null. Callers must check
            // the state as well as null before reading.
            return AlbumStateHolder(
                AlbumControlState.DENY,
                null,
            )
        }
        // On success the platform cursor, which may itself be null, is wrapped as it is. Any
        // exception from resolver.query propagates to the caller.
        return AlbumStateHolder(
            AlbumControlState.ACCESSIBLE,
            resolver.query(
                uri,
                projection,
                selection,
                selectionArgs,
                sortOrder,
            )
        )
    }

    /**
     * 判断当前访问是否允许执行真实的 API 调用。
     *
     * URI 不含 "media" 时一律放行，否则由 [AlbumStatReporter.shouldReport] 决定；
     * 返回 false 时对应的 API 不执行真实调用、仅返回缺省值。
     */
    fun isAccessAllowed(
        uri: Uri,
        apiName: String,
        bizType: String,
        statKey: String,
        scene: String?,
    ): Boolean {
        // This is the same patch dispatch under id "12". A Boolean returned by the patch replaces
        // the whole decision, including the "media" shortcut below.
        if (PatchProxy.isSupport(ContentResolverGuard::class.java)) {
            val proxyResult = PatchProxy.apply(
                arrayOf(uri, apiName, bizType, statKey, scene),
                this,
                ContentResolverGuard::class.java,
                "12",
            )
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Boolean
            }
        }
        // The test below runs on the full URI string, so scheme, authority, path and query all
        // count.
        val uriStr = uri.toString()

        if (!uriStr.contains("media")) {
            return true
        }

        // The reporter receives apiName last, although this method takes it second. A false result
        // here makes every calling method return DENY without touching the resolver.
        return AlbumStatReporter.shouldReport(
            bizType,
            statKey,
            scene,
            apiName,
        )
    }

    /**
     * 对应 [ContentResolver.delete]（Android R 及以上带 [Bundle] 重载）。
     */
    @RequiresApi(Build.VERSION_CODES.R)
    override fun delete(
        bizType: String,
        statKey: String,
        scene: String?,
        resolver: ContentResolver,
        uri: Uri,
        extras: Bundle?,
    ): AlbumStateHolder<Int> {
        // This is the same patch dispatch under id "9".
        if (PatchProxy.isSupport(ContentResolverGuard::class.java)) {
            val proxyResult = PatchProxy.apply(
                arrayOf(bizType, statKey, scene, resolver, uri, extras),
                this,
                ContentResolverGuard::class.java,
                "9",
            )
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as AlbumStateHolder<Int>
            }
        }

        // This shares "ContentResolver#delete" with deleteWhere, so both delete overloads are
        // judged under one name.
        if (!isAccessAllowed(
                uri = uri,
                apiName = "ContentResolver#delete",
                bizType = bizType,
                statKey = statKey,
                scene = scene,
            )
        ) {
            // A denied delete reports 0 rows, the same count as a real delete that matched
            // nothing. Only the DENY state tells them apart.
            return AlbumStateHolder(
                AlbumControlState.DENY,
                0,
            )
        }
        // This is the Bundle-based delete, which needs Android R (API 30). A null extras is handed
        // to the resolver as given.
        return AlbumStateHolder(
            AlbumControlState.ACCESSIBLE,
            resolver.delete(
                uri,
                extras,
            )
        )
    }

    /**
     * 对应 [ContentResolver.update]（所有版本）。
     */
    override fun update(
        bizType: String,
        statKey: String,
        scene: String?,
        resolver: ContentResolver,
        uri: Uri,
        values: ContentValues?,
        where: String?,
        selectionArgs: Array<String>?,
    ): AlbumStateHolder<Int> {
        // This is the same patch dispatch under id "6".
        if (PatchProxy.isSupport(ContentResolverGuard::class.java)) {
            val proxyResult = PatchProxy.apply(
                arrayOf(bizType, statKey, scene, resolver, uri, values, where, selectionArgs),
                this,
                ContentResolverGuard::class.java,
                "6",
            )
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as AlbumStateHolder<Int>
            }
        }

        // This shares "ContentResolver#update" with updateWithExtras, so both update overloads get
        // one decision.
        if (!isAccessAllowed(
                uri = uri,
                apiName = "ContentResolver#update",
                bizType = bizType,
                statKey = statKey,
                scene = scene,
            )
        ) {
            // A denied update reports 0 rows, which only the DENY state separates from a real
            // update that matched nothing.
            return AlbumStateHolder(
                AlbumControlState.DENY,
                0,
            )
        }
        // where and selectionArgs go to the resolver untouched; this object does not inspect them.
        return AlbumStateHolder(
            AlbumControlState.ACCESSIBLE
            , resolver.update(
                uri,
                values,
                where,
                selectionArgs,
            )
        )
    }

    /**
     * 对应 [ContentResolver.loadThumbnail]。
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    @Throws(IOException::class)
    override fun loadThumbnail(
        bizType: String,
        statKey: String,
        scene: String?,
        resolver: ContentResolver,
        uri: Uri,
        size: Size,
        cancellationSignal: CancellationSignal?,
    ): AlbumStateHolder<Bitmap?> {
        // This is the same patch dispatch under id "10".
        if (PatchProxy.isSupport(ContentResolverGuard::class.java)) {
            val proxyResult = PatchProxy.apply(
                arrayOf(bizType, statKey, scene, resolver, uri, size, cancellationSignal),
                this,
                ContentResolverGuard::class.java,
                "10",
            )
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as AlbumStateHolder<Bitmap?>
            }
        }

        // Thumbnail loads of URIs containing "media" are gated under their own API name.
        if (!isAccessAllowed(
                uri = uri,
                apiName = "ContentResolver#loadThumbnail",
                bizType = bizType,
                statKey = statKey,
                scene = scene,
            )
        ) {
            // A denied load returns null instead of throwing, so the declared IOException can only
            // come from the real call.
            return AlbumStateHolder(
                AlbumControlState.DENY,
                null,
            )
        }
        // resolver.loadThumbnail needs Android Q (API 29). Size and cancellation signal pass
        // through as given. A cancellation or I/O failure surfaces as an exception from this
        // method.
        return AlbumStateHolder(
            AlbumControlState.ACCESSIBLE,
            resolver.loadThumbnail(
                uri,
                size,
                cancellationSignal,
            )
        )
    }

    /**
     * 对应 [ContentResolver.insert]（Android R+ 带 [Bundle] 重载）。
     */
    @RequiresApi(Build.VERSION_CODES.R)
    override fun insertWithExtras(
        bizType: String,
        statKey: String,
        scene: String?,
        resolver: ContentResolver,
        uri: Uri,
        values: ContentValues?,
        extras: Bundle?,
    ): AlbumStateHolder<Uri?> {
        // This is the same patch dispatch under id "5".
        if (PatchProxy.isSupport(ContentResolverGuard::class.java)) {
            val proxyResult = PatchProxy.apply(
                arrayOf(bizType, statKey, scene, resolver, uri, values, extras),
                this,
                ContentResolverGuard::class.java,
                "5",
            )
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as AlbumStateHolder<Uri?>
            }
        }

        // This reports as "ContentResolver#insert", the same name as the plain insert overload.
        if (!isAccessAllowed(
                uri = uri,
                apiName = "ContentResolver#insert",
                bizType = bizType,
                statKey = statKey,
                scene = scene,
            )
        ) {
            // A null Uri on denial looks like a failed insert, so check the state to tell them
            // apart.
            return AlbumStateHolder(
                AlbumControlState.DENY,
                null,
            )
        }
        // This three-argument insert with extras needs Android R (API 30).
        return AlbumStateHolder(
            AlbumControlState.ACCESSIBLE,
            resolver.insert(
                uri,
                values,
                extras,
            )
        )
    }

    /**
     * 对应 [ContentResolver.update]（Android R+ 带 [Bundle] 重载）。
     */
    @RequiresApi(Build.VERSION_CODES.R)
    override fun updateWithExtras(
        bizType: String,
        statKey: String,
        scene: String?,
        resolver: ContentResolver,
        uri: Uri,
        values: ContentValues?,
        extras: Bundle?,
    ): AlbumStateHolder<Int> {
        // This is the same patch dispatch under id "7".
        if (PatchProxy.isSupport(ContentResolverGuard::class.java)) {
            val proxyResult = PatchProxy.apply(
                arrayOf(bizType, statKey, scene, resolver, uri, values, extras),
                this,
                ContentResolverGuard::class.java,
                "7",
            )
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as AlbumStateHolder<Int>
            }
        }

        // This uses the same apiName as update, so one reporter decision covers both update
        // overloads.
        if (!isAccessAllowed(
                uri = uri,
                apiName = "ContentResolver#update",
                bizType = bizType,
                statKey = statKey,
                scene = scene,
            )
        ) {
            // A denial gives 0 rows here too, distinguishable only by the DENY state.
            return AlbumStateHolder(
                AlbumControlState.DENY,
                0,
            )
        }
        // This is the Bundle-based update, which needs Android R (API 30); extras may be null.
        return AlbumStateHolder(
            AlbumControlState.ACCESSIBLE,
            resolver.update(
                uri,
                values,
                extras,
            )
        )
    }

    /**
     * 对应 [ContentResolver.delete]（所有版本，String+args 重载）。
     */
    override fun deleteWhere(
        bizType: String,
        statKey: String,
        scene: String?,
        resolver: ContentResolver,
        uri: Uri,
        where: String?,
        selectionArgs: Array<String>?,
    ): AlbumStateHolder<Int> {
        // This is the same patch dispatch under id "8".
        if (PatchProxy.isSupport(ContentResolverGuard::class.java)) {
            val proxyResult = PatchProxy.apply(
                arrayOf(bizType, statKey, scene, resolver, uri, where, selectionArgs),
                this,
                ContentResolverGuard::class.java,
                "8",
            )
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as AlbumStateHolder<Int>
            }
        }

        // This reports as "ContentResolver#delete", like the Bundle-based delete.
        if (!isAccessAllowed(
                uri = uri,
                apiName = "ContentResolver#delete",
                bizType = bizType,
                statKey = statKey,
                scene = scene,
            )
        ) {
            // A denial gives 0, the same as a delete whose selection matched no rows.
            return AlbumStateHolder(
                AlbumControlState.DENY,
                0,
            )
        }
        // This uses the selection-string delete overload, which carries no API-level annotation
        // here.
        return AlbumStateHolder(
            AlbumControlState.ACCESSIBLE,
            resolver.delete(
                uri,
                where,
                selectionArgs,
            )
        )
    }

    /**
     * 对应 [ContentResolver.query]（Android Oreo+ 的 Bundle 版本）。
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun queryWithArgs(
        bizType: String,
        statKey: String,
        scene: String?,
        resolver: ContentResolver,
        uri: Uri,
        projection: Array<String>?,
        queryArgs: Bundle?,
        cancellationSignal: CancellationSignal?,
    ): AlbumStateHolder<Cursor?> {
        // This is the same patch dispatch under id "3".
        if (PatchProxy.isSupport(ContentResolverGuard::class.java)) {
            val proxyResult = PatchProxy.apply(
                arrayOf(bizType, statKey, scene, resolver, uri, projection, queryArgs, cancellationSignal),
                this,
                ContentResolverGuard::class.java,
                "3",
            )
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as AlbumStateHolder<Cursor?>
            }
        }

        // This Bundle query is reported under the shared "ContentResolver#query" name.
        if (!isAccessAllowed(
                uri = uri,
                apiName = "ContentResolver#query",
                bizType = bizType,
                statKey = statKey,
                scene = scene,
            )
        ) {
            // On denial no cursor is produced and the value is null.
            return AlbumStateHolder(
                AlbumControlState.DENY,
                null,
            )
        }
        // This Bundle-based query needs Android O (API 26). Here queryArgs takes the place of
        // selection and sort order.
        return AlbumStateHolder(
            AlbumControlState.ACCESSIBLE,
            resolver.query(
                uri,
                projection,
                queryArgs,
                cancellationSignal,
            )
        )
    }

    /**
     * 对应 [ContentResolver.insert]（所有版本的基础重载）。
     */
    override fun insert(
        bizType: String,
        statKey: String,
        scene: String?,
        resolver: ContentResolver,
        uri: Uri,
        values: ContentValues?,
    ): AlbumStateHolder<Uri?> {
        // This is the same patch dispatch under id "4".
        if (PatchProxy.isSupport(ContentResolverGuard::class.java)) {
            val proxyResult = PatchProxy.apply(
                arrayOf(bizType, statKey, scene, resolver, uri, values),
                this,
                ContentResolverGuard::class.java,
                "4",
            )
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as AlbumStateHolder<Uri?>
            }
        }

        // This is the same apiName as insertWithExtras.
        if (!isAccessAllowed(
                uri = uri,
                apiName = "ContentResolver#insert",
                bizType = bizType,
                statKey = statKey,
                scene = scene,
            )
        ) {
            // On denial no row is inserted and the value is null.
            return AlbumStateHolder(
                AlbumControlState.DENY,
                null,
            )
        }
        // This is the plain two-argument insert, with no API-level annotation here.
        return AlbumStateHolder(
            AlbumControlState.ACCESSIBLE,
            resolver.insert(
                uri,
                values,
            )
        )
    }

    /**
     * 对应 [ContentResolver.registerContentObserver]。
     */
    override fun registerObserver(
        bizType: String,
        statKey: String,
        scene: String?,
        resolver: ContentResolver,
        uri: Uri,
        notifyForDescendants: Boolean,
        observer: ContentObserver,
    ): AlbumStateHolder<Unit> {
        // This is the same patch dispatch under id "11".
        if (PatchProxy.isSupport(ContentResolverGuard::class.java)) {
            val proxyResult = PatchProxy.apply(
                arrayOf(bizType, statKey, scene, resolver, uri, notifyForDescendants, observer),
                this,
                ContentResolverGuard::class.java,
                "11",
            )
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as AlbumStateHolder<Unit>
            }
        }

        // Observer registration on URIs containing "media" is checked under its own name.
        if (!isAccessAllowed(
                uri = uri,
                apiName = "ContentResolver#registerContentObserver",
                bizType = bizType,
                statKey = statKey,
                scene = scene,
            )
        ) {
            // When denied, the observer is never registered and will receive no change
            // notifications. Because the value is Unit either way, the state is the only signal.
            return AlbumStateHolder(
                AlbumControlState.DENY,
                Unit,
            )
        }
        // Registration runs before the ACCESSIBLE holder is built. If it throws, nothing is
        // returned and the exception reaches the caller.
        resolver.registerContentObserver(
            uri,
            notifyForDescendants,
            observer,
        )
        // Reaching this point means registration completed.
        return AlbumStateHolder(
            AlbumControlState.ACCESSIBLE,
            Unit
        )
    }

    /**
     * 对应 [ContentResolver.query]（含 [CancellationSignal] 版本）。
     */
    override fun query(
        bizType: String,
        statKey: String,
        scene: String?,
        resolver: ContentResolver,
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
        cancellationSignal: CancellationSignal?,
    ): AlbumStateHolder<Cursor?> {
        // This is the same patch dispatch under id "2".
        if (PatchProxy.isSupport(ContentResolverGuard::class.java)) {
            val proxyResult = PatchProxy.apply(
                arrayOf(bizType, statKey, scene, resolver, uri, projection, selection, selectionArgs, sortOrder, cancellationSignal),
                this,
                ContentResolverGuard::class.java,
                "2",
            )
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as AlbumStateHolder<Cursor?>
            }
        }

        // This overload also reports as "ContentResolver#query".
        if (!isAccessAllowed(
                uri = uri,
                apiName = "ContentResolver#query",
                bizType = bizType,
                statKey = statKey,
                scene = scene,
            )
        ) {
            // On denial the cancellation signal is never passed on and the cursor is null.
            return AlbumStateHolder(
                AlbumControlState.DENY,
                null,
            )
        }
        // The signal, which may be null, goes straight to the six-argument resolver.query.
        return AlbumStateHolder(
            AlbumControlState.ACCESSIBLE,
            resolver.query(
                uri,
                projection,
                selection,
                selectionArgs,
                sortOrder,
                cancellationSignal,
            )
        )
    }
}

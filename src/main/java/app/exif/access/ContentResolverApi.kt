/*
 * Declares the guarded ContentResolver surface. Each method takes the platform call's own
 * arguments plus the bizType, statKey and scene that identify the caller. Each returns an
 * AlbumStateHolder pairing an access state with the call's result. Several methods mirror
 * different platform overloads of one operation. The RequiresApi annotations carry the platform
 * minimum levels, so callers must check Build.VERSION before using those methods.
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
import app.galvito.AlbumStateHolder
import java.io.IOException

/**
 * ContentResolver 相关 API 的风控包装接口。
 *
 * 调用方在系统 [ContentResolver] 方法的参数之外额外传入 biz / statKey / scene，
 * 由实现类 [ContentResolverGuard] 决定是否执行真实调用。
 */
interface ContentResolverApi {

    /**
     * This is the base query with five resolver arguments. A call with exactly these nine
     * arguments resolves here rather than to the later overload, because Kotlin prefers the
     * candidate that needs no default value.
     */
    fun query(
        bizType: String,
        statKey: String,
        scene: String?,
        resolver: ContentResolver,
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
    ): AlbumStateHolder<Cursor?>

    /**
     * This is the Bundle-extras form of delete, callable only on Android R (API 30) and above.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    fun delete(
        bizType: String,
        statKey: String,
        scene: String?,
        resolver: ContentResolver,
        uri: Uri,
        extras: Bundle?,
    ): AlbumStateHolder<Int>

    /**
     * This is the selection-string update, whose value is the number of affected rows.
     */
    fun update(
        bizType: String,
        statKey: String,
        scene: String?,
        resolver: ContentResolver,
        uri: Uri,
        values: ContentValues?,
        where: String?,
        selectionArgs: Array<String>?,
    ): AlbumStateHolder<Int>

    /**
     * The Throws annotation lets Java callers see the checked IOException that a thumbnail load
     * can raise.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    @Throws(IOException::class)
    fun loadThumbnail(
        bizType: String,
        statKey: String,
        scene: String?,
        resolver: ContentResolver,
        uri: Uri,
        size: Size,
        cancellationSignal: CancellationSignal?,
    ): AlbumStateHolder<Bitmap?>

    /**
     * This insert form carries a Bundle of extras and, like the platform call, needs Android R
     * (API 30).
     */
    @RequiresApi(Build.VERSION_CODES.R)
    fun insertWithExtras(
        bizType: String,
        statKey: String,
        scene: String?,
        resolver: ContentResolver,
        uri: Uri,
        values: ContentValues?,
        extras: Bundle?,
    ): AlbumStateHolder<Uri?>

    /**
     * This update form carries a Bundle of extras and needs Android R (API 30).
     */
    @RequiresApi(Build.VERSION_CODES.R)
    fun updateWithExtras(
        bizType: String,
        statKey: String,
        scene: String?,
        resolver: ContentResolver,
        uri: Uri,
        values: ContentValues?,
        extras: Bundle?,
    ): AlbumStateHolder<Int>

    /**
     * This is the selection-string delete, named apart from the Bundle-based delete.
     */
    fun deleteWhere(
        bizType: String,
        statKey: String,
        scene: String?,
        resolver: ContentResolver,
        uri: Uri,
        where: String?,
        selectionArgs: Array<String>?,
    ): AlbumStateHolder<Int>

    /**
     * This query form takes a Bundle of query args and needs Android O (API 26).
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun queryWithArgs(
        bizType: String,
        statKey: String,
        scene: String?,
        resolver: ContentResolver,
        uri: Uri,
        projection: Array<String>?,
        queryArgs: Bundle?,
        cancellationSignal: CancellationSignal?,
    ): AlbumStateHolder<Cursor?>

    /**
     * This is the plain two-argument insert; its value is the new row's Uri or null.
     */
    fun insert(
        bizType: String,
        statKey: String,
        scene: String?,
        resolver: ContentResolver,
        uri: Uri,
        values: ContentValues?,
    ): AlbumStateHolder<Uri?>

    /**
     * The value is always Unit, so only the state tells the caller whether the observer was
     * registered.
     */
    fun registerObserver(
        bizType: String,
        statKey: String,
        scene: String?,
        resolver: ContentResolver,
        uri: Uri,
        notifyForDescendants: Boolean,
        observer: ContentObserver,
    ): AlbumStateHolder<Unit>

    /**
     * cancellationSignal defaults to null. Implementations inherit that default, because Kotlin
     * forbids overrides from redeclaring it.
     */
    fun query(
        bizType: String,
        statKey: String,
        scene: String?,
        resolver: ContentResolver,
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
        cancellationSignal: CancellationSignal? = null,
    ): AlbumStateHolder<Cursor?>
}

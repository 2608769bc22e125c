/*
 * Declares guarded wrappers for Camera.takePicture. Each method adds bizType, statKey and scene to
 * the platform arguments and returns an AlbumStateHolder. Its Unit value means the access state is
 * the only outcome a caller can read.
 */
package app.exif.access

import android.hardware.Camera
import app.galvito.AlbumStateHolder

/**
 * [Camera.takePicture] 的风控包装接口。
 */
interface CameraCaptureApi {

    /**
     * Mirrors the four-callback takePicture, which includes the postview callback.
     */
    fun takePicture(
        bizType: String,
        statKey: String,
        scene: String?,
        camera: Camera,
        shutter: Camera.ShutterCallback,
        raw: Camera.PictureCallback,
        postview: Camera.PictureCallback,
        jpeg: Camera.PictureCallback,
    ): AlbumStateHolder<Unit>

    /**
     * Mirrors the three-callback overload, which has no postview.
     */
    fun takePictureSimple(
        bizType: String,
        statKey: String,
        scene: String?,
        camera: Camera,
        shutter: Camera.ShutterCallback,
        raw: Camera.PictureCallback,
        jpeg: Camera.PictureCallback,
    ): AlbumStateHolder<Unit>
}

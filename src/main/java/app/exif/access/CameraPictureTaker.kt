/*
 * Gates Camera.takePicture behind AlbumStatReporter.shouldReport, keyed by business type, stat
 * key, optional subtype and the API label "Camera#takePicture". If the check fails, no capture
 * starts and a DENY holder is returned. Otherwise the camera call is issued and ACCESSIBLE is
 * returned. Both methods pass the same label, so the check can tell them apart only by the other
 * arguments.
 */
package app.exif.access

import android.hardware.Camera
import app.album2.AlbumStatReporter
import app.galvito.AlbumStateHolder
import com.velbeno.gifshow.albumcontrol.AlbumControlState

/**
 * [takePictureSimple] 比 [takePicture] 少传一个参数 `postview`。
 */
@Suppress("RedundantVisibilityModifier", "RedundantSuspendModifier")
public object CameraPictureTaker : CameraCaptureApi {
    override fun takePicture(
        bizType: String,
        statKey: String,
        subType: String?,
        camera: Camera,
        shutter: Camera.ShutterCallback,
        raw: Camera.PictureCallback,
        postview: Camera.PictureCallback,
        jpeg: Camera.PictureCallback,
    ): AlbumStateHolder<Unit> {
        if (!AlbumStatReporter.shouldReport(bizType, statKey, subType, "Camera#takePicture")) {
            return AlbumStateHolder(AlbumControlState.DENY, Unit)
        }

        // ACCESSIBLE means only that the capture was requested; image data arrives later through
        // the callbacks, so the holder carries Unit.
        camera.takePicture(shutter, raw, postview, jpeg)
        return AlbumStateHolder(AlbumControlState.ACCESSIBLE, Unit)
    }

    override fun takePictureSimple(
        bizType: String,
        statKey: String,
        subType: String?,
        camera: Camera,
        shutter: Camera.ShutterCallback,
        raw: Camera.PictureCallback,
        jpeg: Camera.PictureCallback,
    ): AlbumStateHolder<Unit> {
        if (!AlbumStatReporter.shouldReport(bizType, statKey, subType, "Camera#takePicture")) {
            return AlbumStateHolder(AlbumControlState.DENY, Unit)
        }

        camera.takePicture(shutter, raw, jpeg)
        return AlbumStateHolder(AlbumControlState.ACCESSIBLE, Unit)
    }
}

/*
 * Builds the system image-capture intent for the album module's camera entry, and always reports
 * itself as available. getCameraIntent picks a destination for the photo by SDK level and stores
 * it twice: as MediaStore.EXTRA_OUTPUT and as a "camera_photo_path" string extra. The camera type,
 * subtype, bundle, business type, stat key and task type arguments only reach the PatchProxy hook
 * and do not shape the intent. asyncGetCameraIntent adds nothing beyond the hook and the
 * ICameraConfig default.
 */
package app.album.config

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.ICameraConfig
import com.velbeno.gifshow.album.util.createImageFile
import com.velbeno.gifshow.album.util.createImageUri
import io.reactivex.Single

class CameraIntentConfig : ICameraConfig {
    override fun availableNow(): Boolean {
        return true
    }

    override fun getCameraIntent(
        activity: Activity,
        cameraType: String,
        subType: String?,
        bundle: Bundle?,
        bizType: String,
        statKey: String,
        taskType: String?
    ): Intent? {
        // When PatchProxy supports this class and returns anything other than the PatchProxyResult
        // class, that value becomes the result and the body is skipped; the same pattern guards
        // every method in these files.
        if (PatchProxy.isSupport(CameraIntentConfig::class.java)) {
            val patchResult = PatchProxy.apply(arrayOf<Any?>(activity, cameraType, subType, bundle, bizType, statKey, taskType), this, CameraIntentConfig::class.java, "1")
            if (patchResult != PatchProxyResult::class.java) {
                return patchResult as Intent?
            }
        }

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var photoPath: String? = null
        var uri: Uri? = null
        // From API 29 the photo goes to a content Uri from createImageUri, and the recorded path
        // is that Uri's string form rather than a filesystem path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = createImageUri(activity)
            photoPath = uri.toString()
        } else {
            val photoFile = createImageFile(activity)
            if (photoFile != null) {
                // On API 24 and up the file is shared through FileProvider under the authority
                // packageName + ".provider", which must match a provider the app declares; older
                // releases get a plain file Uri. A null file leaves both uri and photoPath null.
                uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(activity, activity.packageName + ".provider", photoFile)
                } else {
                    Uri.fromFile(photoFile)
                }
                photoPath = photoFile.absolutePath
            }
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        intent.putExtra("camera_photo_path", photoPath)
        // Lets the camera app that receives the intent write into the output Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        return intent
    }

    override fun asyncGetCameraIntent(
        activity: Activity,
        cameraType: String,
        subType: String?,
        bundle: Bundle?,
        bizType: String,
        statKey: String,
        taskType: String?
    ): Single<Intent> {
        if (PatchProxy.isSupport(CameraIntentConfig::class.java)) {
            val patchResult = PatchProxy.apply(arrayOf<Any?>(activity, cameraType, subType, bundle, bizType, statKey, taskType), this, CameraIntentConfig::class.java, "2")
            if (patchResult != PatchProxyResult::class.java) {
                return patchResult as Single<Intent>
            }
        }

        return super.asyncGetCameraIntent(activity, cameraType, subType, bundle, bizType, statKey, taskType)
    }
}

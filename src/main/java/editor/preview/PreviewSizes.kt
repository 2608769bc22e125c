/*
 * Works out output and preview sizes for editor projects and hands projects to thumbnail
 * generators at those sizes. Output sizes use the project's own value when it is positive, and
 * otherwise the SDK's computed size. Preview sizes cap the computed size at the 720p limitation
 * unless the project is a single image. The thumbnail methods briefly write the resolved output
 * sizes into the project, pass it to the generator, and then restore the original width and
 * height. Each method and getter first consults PatchProxy.
 */
package editor.preview

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.ThumbnailGenerator
import com.kwai.video.minecraft.model.EditorSdk2UtilsV2
import com.kwai.video.minecraft.model.EditorSdk2V2
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.utility.Log

import kotlin.jvm.JvmStatic

object PreviewSizes {
  /**
   * Resolves to the 1080p limitation only when isLimitedTo1080p holds, and to 720p otherwise.
   */
  @JvmStatic
  val previewSizeLimitation: EditorSdk2Utils.PreviewSizeLimitation
    get() = PatchProxy.apply(null, null, PreviewSizes::class.java, "5").let { if (it != PatchProxyResult::class.java) it as EditorSdk2Utils.PreviewSizeLimitation else (if (isLimitedTo1080p) EditorSdk2Utils.PreviewSizeLimitation.PREVIEW_SIZE_LIMITATION_1080P else EditorSdk2Utils.PreviewSizeLimitation.PREVIEW_SIZE_LIMITATION_720P) }
  /**
   * The value the external player's reported limitation must equal for 1080p previews.
   */
  private const val maxPreviewHeight = 1080

  /**
   * A null project, or an output width of zero or less, falls back to the computed width. For
   * example, a stored width of 720 returns 720, while a stored width of 0 returns
   * getComputedWidth(project).
   */
  @JvmStatic
  fun getOutputWidth(project: EditorSdk2V2.VideoEditorProject?): Int = PatchProxy.applyOneRefs(project, null, PreviewSizes::class.java, "1").let { if (it != PatchProxyResult::class.java) (it as Number).toInt() else (if (project != null && project.projectOutputWidth() > 0) project.projectOutputWidth() else EditorSdk2UtilsV2.getComputedWidth(project)) }

  @JvmStatic
  fun getOutputHeight(project: EditorSdk2V2.VideoEditorProject?): Int = PatchProxy.applyOneRefs(project, null, PreviewSizes::class.java, "2").let { if (it != PatchProxyResult::class.java) (it as Number).toInt() else (if (project != null && project.projectOutputHeight() > 0) project.projectOutputHeight() else EditorSdk2UtilsV2.getComputedHeight(project)) }

  /**
   * Single-image projects keep the full computed width. Other projects pass both computed
   * dimensions to getLimitedWidth with the 720p limitation, so the width is limited together with
   * the height.
   */
  @JvmStatic
  fun getPreviewWidth(project: EditorSdk2V2.VideoEditorProject): Int = PatchProxy.applyOneRefs(project, null, PreviewSizes::class.java, "3").let { if (it != PatchProxyResult::class.java) (it as Number).toInt() else (if (EditorSdk2UtilsV2.isSingleImageProject(project)) EditorSdk2UtilsV2.getComputedWidth(project) else EditorSdk2UtilsV2.getLimitedWidth(EditorSdk2UtilsV2.getComputedWidth(project), EditorSdk2UtilsV2.getComputedHeight(project), EditorSdk2Utils.PreviewSizeLimitation.PREVIEW_SIZE_LIMITATION_720P)) }

  /**
   * Mirrors getPreviewWidth, with the height taken from getLimitedHeight under the same 720p
   * limitation.
   */
  @JvmStatic
  fun getPreviewHeight(project: EditorSdk2V2.VideoEditorProject): Int = PatchProxy.applyOneRefs(project, null, PreviewSizes::class.java, "4").let { if (it != PatchProxyResult::class.java) (it as Number).toInt() else (if (EditorSdk2UtilsV2.isSingleImageProject(project)) EditorSdk2UtilsV2.getComputedHeight(project) else EditorSdk2UtilsV2.getLimitedHeight(EditorSdk2UtilsV2.getComputedWidth(project), EditorSdk2UtilsV2.getComputedHeight(project), EditorSdk2Utils.PreviewSizeLimitation.PREVIEW_SIZE_LIMITATION_720P)) }

  @JvmStatic
  fun setThumbnailProject(
          thumbnailGenerator: ThumbnailGenerator?,
          videoEditorProject: EditorSdk2V2.VideoEditorProject?,
          ignoreAEEffects: Boolean
  ) {
    if (PatchProxy.isSupport(PreviewSizes::class.java) && PatchProxy.applyVoidThreeRefs(thumbnailGenerator, videoEditorProject, ignoreAEEffects, null, PreviewSizes::class.java, "6")) {
      return
    }
    // A missing generator or project is logged as a RuntimeException and ignored rather than
    // thrown.
    if (thumbnailGenerator == null || videoEditorProject == null) {
      logError(RuntimeException("setThumbnailProject videoEditorProject or thumbnailGenerator is null"))
      return
    }
    // The stored sizes are saved first so they can be put back after the generator has read the
    // resolved ones.
    val originalVideoWidth = videoEditorProject.projectOutputWidth()
    val originalVideoHeight = videoEditorProject.projectOutputHeight()
    videoEditorProject.setProjectOutputWidth(getOutputWidth(videoEditorProject))
    videoEditorProject.setProjectOutputHeight(getOutputHeight(videoEditorProject))
    // ignoreAEEffects is passed through unchanged to the thumbnail options.
    val options = ThumbnailGenerator.newProjectThumbnailOptionsBuilder().setIgnoreAEEffects(ignoreAEEffects).build()
    thumbnailGenerator.setProject(videoEditorProject, options)
    // Restoring the saved values means a project that stored 0 goes back to 0, so callers see no
    // change after the call.
    videoEditorProject.setProjectOutputWidth(originalVideoWidth)
    videoEditorProject.setProjectOutputHeight(originalVideoHeight)
  }

  @JvmStatic
  fun updateThumbnailProject(
          thumbnailGenerator: ThumbnailGenerator?,
          videoEditorProject: EditorSdk2V2.VideoEditorProject?,
          ignoreAEEffects: Boolean?
  ) {
    // Same flow as setThumbnailProject, except that the generator's project is updated instead of
    // replaced.
    if (PatchProxy.applyVoidThreeRefs(thumbnailGenerator, videoEditorProject, ignoreAEEffects, null, PreviewSizes::class.java, "8")) {
      return
    }
    if (thumbnailGenerator == null || videoEditorProject == null) {
      logError(RuntimeException("setThumbnailProject videoEditorProject or thumbnailGenerator is null"))
      return
    }
    val originalVideoWidth = videoEditorProject.projectOutputWidth()
    val originalVideoHeight = videoEditorProject.projectOutputHeight()
    videoEditorProject.setProjectOutputWidth(getOutputWidth(videoEditorProject))
    videoEditorProject.setProjectOutputHeight(getOutputHeight(videoEditorProject))
    // The project is updated twice: first without options, then with options whose ignoreAEEffects
    // treats null as false.
    thumbnailGenerator.updateProject(videoEditorProject)
    val options = ThumbnailGenerator.newProjectThumbnailOptionsBuilder().setIgnoreAEEffects(ignoreAEEffects == true).build()
    thumbnailGenerator.updateProject(videoEditorProject, options)
    // Restores the sizes saved before the update, as in setThumbnailProject.
    videoEditorProject.setProjectOutputWidth(originalVideoWidth)
    videoEditorProject.setProjectOutputHeight(originalVideoHeight)
  }

  /**
   * True only when the external player's preview size limitation equals maxPreviewHeight.
   */
  val isLimitedTo1080p: Boolean
    get() = PatchProxy.apply(null, this, PreviewSizes::class.java, "9").let { if (it != PatchProxyResult::class.java) it as Boolean else (AlbumSdkInner.externalPlayer.getVideoPreviewSizeLimitation() == maxPreviewHeight) }

  /**
   * Sends the throwable to Log.l; the thumbnail methods use it to report null arguments.
   */
  fun logError(e: Throwable?) {
    if (PatchProxy.applyVoidOneRefs(e, this, PreviewSizes::class.java, "10")) {
      return
    }
    Log.l(e)
  }
}

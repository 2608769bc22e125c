/*
 * Declares the single call that renders an editor project at a given time into a bitmap of the
 * requested width and height.
 */
package thumbnail;

import android.graphics.Bitmap;

import com.kwai.video.editorsdk2.RenderPosDetail;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video_clip.OnRefreshListener;

import java.util.Map;

public interface ThumbnailRenderer {
    Bitmap render(EditorSdk2.VideoEditorProject project, double time, int width, int height, OnRefreshListener listener, Map<Double, RenderPosDetail> renderPosDetailMap, boolean forceRefresh);
}

/*
 * Helpers over a player ManifestInterface: one counts its representations, and one serializes it
 * to JSON, logging any failure.
 */
package app.manifest;

import com.kwai.video.player.mid.manifest.ManifestInterface;
import com.kwai.video.wayne.player.util.DebugLog;
import com.kwai.video.wayne.player.util.GsonUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public final class ManifestUtils {

    public static int getRepCount(ManifestInterface manifestInterface) {
        List m = manifestInterface.getRepList();
        // A null representation list counts as zero.
        return m == null ? 0 : m.size();
    }

    @Deprecated
    public static String toJsonString(ManifestInterface manifestInterface) {
        try {
            // The representation filter runs before serialization. Any Exception from either step
            // is logged with its full stack trace under the "KwaiManifest" tag and ends in a null
            // return.
            manifestInterface.executeRepresentationFilter();
            return GsonUtil.KP_MID_GSON.toJson(manifestInterface);
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            pw.flush();
            DebugLog.e("KwaiManifest", "KwaiManifest to JsonString fail! cause by: " + e +
                    " Trace: " + sw.toString());
        }
        return null;
    }
}

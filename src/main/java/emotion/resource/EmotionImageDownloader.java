/*
 * Downloads an emotion's small image into the shared small-emoji directory, using the emotion id
 * as the file name. download first checks whether id.png is already cached and, if so, reports
 * completion at once. Otherwise it collects the loadable CDN URLs and hands the first one to the
 * DownloadManager singleton together with the caller's listener.
 */
package emotion.resource;

import com.kwai.emotionsdk.bean.EmotionInfo;
import com.kwai.emotionsdk.init.download.DownloadManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.model.CDNUrl;

import java.util.List;

public final class EmotionImageDownloader {
    public static final int MAX_ATTEMPTS = 5;

    public EmotionImageDownloader() {
    }

    public final String buildFileName(String str, String str2) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(str, str2, this, EmotionImageDownloader.class, "4");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (String) applyTwoRefs;
        }
        String str3 = ".png";
        if (str2 != null) {
            String substring = str2.substring(str2.lastIndexOf("/") + 1);
            int dot = substring.lastIndexOf(".");
            if (dot >= 0) {
                str3 = substring.substring(dot);
            }
        }
        return str + str3;
    }

    public final void download(List<CDNUrl> list, String str, DownloadManager.OnTaskListener onTaskListener) {
        if (PatchProxy.applyVoidThreeRefs(list, str, onTaskListener, this, EmotionImageDownloader.class, "2")) {
            return;
        }
        if (EmotionResourcePaths.isSmallCached(str)) {
            if (onTaskListener != null) {
                // The cache hit completes synchronously with code 0 and the local path; no
                // download starts.
                onTaskListener.onComplete(0, EmotionResourcePaths.getSmallPath(str));
                return;
            }
            return;
        }
        // A null or empty list returns without calling the listener at all.
        if (list != null && !list.isEmpty()) {
            // The fallback is null, so only list entries are candidates; the attempt starts at
            // index 0.
            downloadAt(0, CdnUrlUtils.collectUrls(list, null), str, onTaskListener);
        }
    }

    public final void downloadAt(int i4, String[] strArr, String str, DownloadManager.OnTaskListener onTaskListener) {
        if (PatchProxy.isSupport(EmotionImageDownloader.class) && PatchProxy.applyVoidFourRefs(Integer.valueOf(i4), strArr, str, onTaskListener, this, EmotionImageDownloader.class, "3")) {
            return;
        }
        // An index past the end, including an empty array when no URL was loadable, returns
        // silently and the listener is never told.
        if (i4 >= strArr.length) {
            return;
        }
        // isSmallCached only looks for id plus .png, so a file saved with another extension is not
        // found by later cache checks.
        DownloadManager.getInstance().download(strArr[i4], EmotionResourcePaths.getSmallDir(), buildFileName(str, strArr[i4]), onTaskListener);
    }

    public void downloadSmallImage(EmotionInfo emotionInfo, DownloadManager.OnTaskListener onTaskListener) {
        if (PatchProxy.applyVoidTwoRefs(emotionInfo, onTaskListener, this, EmotionImageDownloader.class, "1")) {
            return;
        }
        // mId keys the file and the cache lookup; mEmotionImageSmallUrl supplies the candidates.
        download(emotionInfo.mEmotionImageSmallUrl, emotionInfo.mId, onTaskListener);
    }
}

package emotion.resource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.kwai.emotionsdk.bean.EmotionInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;

import environment.AppEnvironment;

public final class EmotionResourcePaths {
    public static final String BIG_DIR = "big";
    public static final String FILE_SCHEME = "file://";
    public static final String GIF_SUFFIX = ".gif";
    public static final String PNG_EXTENSION = ".png";
    public static final String PNG_SUFFIX = ".png";
    public static final String RESOURCE_DIR = "message_emotion_resource";
    public static final String SMALL_DIR = "small";

    public EmotionResourcePaths() {
    }

    public static File getExistingEmotionFile(EmotionInfo emotionInfo) {
        Object applyOneRefs = PatchProxy.applyOneRefs(emotionInfo, null, EmotionResourcePaths.class, "11");
        if (applyOneRefs != PatchProxyResult.class) {
            return (File) applyOneRefs;
        }
        // Resolves root/message_emotion_resource/<package id>/small/<id>.png, a different tree
        // from getSmallPath; returns null when nothing exists there.
        File file = new File(AppEnvironment.getInstance().getConfig().pathProvider.getRootPath() + File.separator + RESOURCE_DIR + File.separator + emotionInfo.mEmotionPackageId + File.separator + SMALL_DIR + File.separator + emotionInfo.mId + PNG_SUFFIX);
        if (file.exists()) {
            return file;
        }
        return null;
    }

    public static File getExistingSmallFile(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, null, EmotionResourcePaths.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (File) applyOneRefs;
        }
        // Returns whatever exists at the path, so a directory with that name is also returned.
        File file = new File(getSmallPath(str));
        if (file.exists()) {
            return file;
        }
        return null;
    }

    public static String getBigPath(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, null, EmotionResourcePaths.class, "10");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        return FILE_SCHEME + AppEnvironment.getInstance().getConfig().pathProvider.getRootPath() + File.separator + "message_emoji_resource" + File.separator + BIG_DIR + File.separator + str + PNG_SUFFIX;
    }

    public static String getEmojiRootDir() {
        Object apply = PatchProxy.apply(null, null, EmotionResourcePaths.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Plain path with no scheme; getSmallDir builds on it.
        return AppEnvironment.getInstance().getConfig().pathProvider.getRootPath() + File.separator + "message_emoji_resource";
    }

    public static String getGifPath(EmotionInfo emotionInfo) {
        Object applyOneRefs = PatchProxy.applyOneRefs(emotionInfo, null, EmotionResourcePaths.class, "9");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        return FILE_SCHEME + AppEnvironment.getInstance().getConfig().pathProvider.getRootPath() + File.separator + "emotion_resource" + File.separator + emotionInfo.mEmotionPackageId + File.separator + BIG_DIR + File.separator + emotionInfo.mId + ".gif";
    }

    public static String getSmallDir() {
        Object apply = PatchProxy.apply(null, null, EmotionResourcePaths.class, "4");
        // This is the directory downloads write to, and the same one that getSmallPath points
        // into.
        return apply != PatchProxyResult.class ? (String) apply : getEmojiRootDir() + File.separator + SMALL_DIR;
    }

    public static String getSmallPath(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, null, EmotionResourcePaths.class, "7");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        // Always ends in .png with no scheme. For root /data/r and id 7, the result is
        // /data/r/message_emoji_resource/small/7.png.
        return AppEnvironment.getInstance().getConfig().pathProvider.getRootPath() + File.separator + "message_emoji_resource" + File.separator + SMALL_DIR + File.separator + str + PNG_SUFFIX;
    }

    public static boolean hasEmojiResources() {
        Object apply = PatchProxy.apply(null, null, EmotionResourcePaths.class, "1");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        File file = new File(getSmallDir());
        if (file.exists() && file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // Any entry counts, files or subdirectories alike. A null listing, which
            // File.listFiles returns when it cannot read the directory, counts as empty.
            if (listFiles != null && listFiles.length > 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    public static boolean isSmallCached(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, null, EmotionResourcePaths.class, "6");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        File file = new File(getSmallPath(str));
        // Only existence is checked, so a zero-length or partly written file counts as cached.
        if (!file.exists()) {
            return false;
        }
        return true;
    }

    public static Bitmap loadSmallBitmap(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, null, EmotionResourcePaths.class, "8");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Bitmap) applyOneRefs;
        }
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(getSmallPath(str));
    }
}

/*
 * Holds lazily compiled, case-insensitive regexes that classify a file name by its extension as
 * video, animated or audio. Each getter compiles its pattern on first use into a static cache
 * field shared by every instance. Later calls return the cached object.
 */
package media;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 按文件后缀匹配媒体类型的正则
 */
public final class MediaPatterns{
    @NotNull
    public static final MediaPatterns INSTANCE = new MediaPatterns();
        public MediaPatterns() {
    }

    /**
     * This is always null, as its nullable annotation allows.
     */
    @Nullable
    public static final Pattern placeholderPattern =
            null;
    /**
     * Public and mutable, and nothing in this class assigns it, so it stays null until set from
     * outside.
     */
    @Nullable
    public static Pattern imagePattern;

    //video
    @Nullable
    public final Pattern getVideoPattern() {
        // A non-sentinel result from the PatchProxy hook is returned instead of the cached
        // pattern.
        Object proxyResult = PatchProxy.apply(null, this, MediaPatterns.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (Pattern) proxyResult;
        }
        if (videoPatternCache == null) {
            // Matches a whole name ending in a listed extension, such as "clip.MP4". The
            // extensions mp4 and jif also appear in the animated list, so one name can match both.
            videoPatternCache = Pattern.compile(".*\\.(asf|avi|avs|flv|m4v|mkv|mov|mp4|mpeg|wav|wmv|jif)$",
                    Pattern.CASE_INSENSITIVE);
        }
        return videoPatternCache;
    }

    @Nullable
    public static Pattern videoPatternCache;
    @Nullable
    public final Pattern getAnimatedPattern() {
        Object proxyResult = PatchProxy.apply(null, this, MediaPatterns.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (Pattern) proxyResult;
        }
        if (animatedPatternCache == null) {
            animatedPatternCache = Pattern.compile(".*\\.(mp4|jif|gif)$",
                    Pattern.CASE_INSENSITIVE);
        }
        return animatedPatternCache;
    }

    @Nullable
    public static Pattern animatedPatternCache;
    @Nullable
    public final Pattern getAudioPattern() {
        Object proxyResult = PatchProxy.apply(null, this, MediaPatterns.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (Pattern) proxyResult;
        }
        if (audioPatternCache == null) {
            audioPatternCache = Pattern.compile(".*\\.(mp3)$",
                    Pattern.CASE_INSENSITIVE);
        }
        return audioPatternCache;
    }

    @Nullable
    public static Pattern audioPatternCache;
    @Nullable
    public static final Pattern emptyPattern =
            null;
}

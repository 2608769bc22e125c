/*
 * Lazily compiles and caches file-name patterns for GIF-like and video extensions. Each getter
 * builds its Pattern on the first call and reuses the static field afterwards, unless PatchProxy
 * returns a value first.
 */
package app.media2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.regex.Pattern;

public class VideoPatterns {
    public static Pattern imagePattern;
    public static Pattern gifPattern;
    public static Pattern gifVideoPattern;


    public static Pattern videoPattern;
    public static Pattern audioPattern;
    public static Pattern mediaPattern;




    public static Pattern getGifVideoPattern() {
        Object appply = PatchProxy.apply(null, null, VideoPatterns.class, "3");
        if (appply != PatchProxyResult.class) {
            return (Pattern) appply;
        }
        if (gifVideoPattern == null) {
            // Flag 2 is Pattern.CASE_INSENSITIVE, so "clip.MP4" matches. The $ anchor means the
            // extension must end the name, so "clip.mp4.txt" does not match.
            gifVideoPattern = Pattern.compile(".*\\.(mp4|jif|gif)$", 2);
        }
        return gifVideoPattern;
    }

    public static Pattern getVideoPattern() {
        Object appply = PatchProxy.apply(null, null, VideoPatterns.class, "4");
        if (appply != PatchProxyResult.class) {
            return (Pattern) appply;
        }
        if (videoPattern == null) {
            // Any listed extension, in any letter case, at the end of the string gives a match.
            videoPattern = Pattern.compile(".*\\.(asf|avi|avs|flv|m4v|mov|mp4|3gp|mpeg|wav|wmv|jif)$", 2);
        }
        return videoPattern;
    }
}

/*
 * Describes one thumbnail wanted for a timeline track: which track and path, at what time, and at
 * what size. The constructor validates the arguments and widens narrow sizes. The object then
 * derives string keys from its fields: a cache key from path, time and version, a size key from
 * width, height and path, and a track key that puts the track index in front of the size key.
 */
package thumbnail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video_clip.OnRefreshListener;
import com.velbeno.utility.Log;
import com.velbeno.utility.TextUtils;

import util.DateUtils2;

import java.text.NumberFormat;
import java.util.Locale;

public class TimelineThumbnailRequest {
    public static final int MIN_WIDTH = 100;
    public static final String LOG_TAG = "TLThumbnailRequest";
    public final boolean forceRefresh;
    //Track Index
    public final int trackIndex;
    //Track Path
    @NonNull
    public final String path;
    public final double time;
    public final boolean exactFrame;
    //需要的缩略图大小
    public final int width;
    public final int height;
    public int version;
    public int frameIndex;
    //Cache Key
    @Nullable
    public String cacheKey;
    public boolean loaded;
    public NumberFormat formatter = DateUtils2.getNumberFormat("0.00");
    @Nullable
    public OnRefreshListener refreshListener;

    public TimelineThumbnailRequest(int trackIndex, @NonNull String path, double time,
                                    boolean exactFrame, int width, int height, boolean forceRefresh) {
        // A negative index or time, a width or height of zero or less, or an empty path throws
        // before any field is set.
        if (trackIndex < 0 || time < 0 || width <= 0 || height <= 0 || TextUtils.isEmpty(path)) {
            throw new RuntimeException("wrong args index=" + trackIndex + " width=" + width + " height=" + height + " path=" + path + " time=" + time);
        }
        this.trackIndex = trackIndex;
        this.path = path;
        this.time = time;
        this.exactFrame = exactFrame;
        //Narrow requests are widened to MIN_WIDTH, keeping the aspect ratio
        if (width < MIN_WIDTH) {
            this.width = MIN_WIDTH;
            // Example: width 50 and height 80 give 100 by 160; integer division truncates, so
            // width 30 and height 50 give 100 by 166.
            this.height = MIN_WIDTH * height / width;
        } else {
            this.width = width;
            this.height = height;
        }

        this.forceRefresh = forceRefresh;
    }

    public boolean isGif() {
        Object result = PatchProxy.apply(null, this, TimelineThumbnailRequest.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Case-sensitive suffix test, so a path ending in ".GIF" is not treated as a GIF.
        return this.path.endsWith(".gif");
    }

    @NonNull
    public String getCacheKey() {
        Object result = PatchProxy.apply(null, this, TimelineThumbnailRequest.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Built once and then cached, so the path, time and version at the first call fix the key
        // for the object's life, even if version changes later.
        if (this.cacheKey == null) {
            String key = String.format(Locale.US, "%s_%s_%s", this.path, this.formatter.format(this.time), Integer.valueOf(this.version));
            Log.log(LOG_TAG, "getCacheKey: key=" + key);
            this.cacheKey = key;
        }
        return this.cacheKey;
    }

    @NonNull
    public String getSizeKey() {
        Object result = PatchProxy.apply(null, this, TimelineThumbnailRequest.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Example: width 100, height 160 and path "/a.mp4" give "100_160_/a.mp4"; getTrackKey with
        // track 2 turns that into "2_100_160_/a.mp4".
        return String.format(Locale.US, "%d_%d_%s", this.width, this.height, this.path);
    }

    @NonNull
    public double getTime() {
        return this.time;
    }

    /** One key per track and size: "<trackIndex>_<sizeKey>". */
    @NonNull
    public String getTrackKey() {
        return trackIndex + "_" + getSizeKey();
    }

    public boolean isWithinFirstSecond() {
        return this.time < 1;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, TimelineThumbnailRequest.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Calling getCacheKey here builds and caches the key as a side effect, so logging a
        // request fixes its key.
        return "TimeLineThumbnailRequest mTrackIndex=" + trackIndex + " mTime=" + time + " isFirst=" + isWithinFirstSecond() + " cacheKey= " + getCacheKey();
    }
}

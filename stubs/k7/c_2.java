// Image pipeline cache key (outside code, short-named in the image SDK): identifies one cached image.
package k7;

import com.facebook.cache.common.CacheKey;

/** A key of the image caches; equal keys share one cached image. */
public interface c_2 extends CacheKey {
}

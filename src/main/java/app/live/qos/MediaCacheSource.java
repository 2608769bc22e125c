package app.live.qos;

/**
 * Where the qos monitors read how much media the player holds buffered, in milliseconds.
 */
public interface MediaCacheSource {

    long getAudioCachedDuration();

    long getVideoCachedDuration();
}

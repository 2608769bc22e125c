package org.wysaid.nativePort;

/**
 * What to play: the audio file, the second to start from, whether to loop, and whether a prepared
 * retriever of this file is kept outside the cache for the player's whole life.
 */
public class CGEAudioPlayerConfig {
    public String audioPath;
    public float startSecond;
    public boolean loop;
    public boolean preparedAlwaysCache;

    public CGEAudioPlayerConfig(String audioPath, float startSecond, boolean loop, boolean preparedAlwaysCache) {
        this.audioPath = audioPath;
        this.startSecond = startSecond;
        this.loop = loop;
        this.preparedAlwaysCache = preparedAlwaysCache;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public float getStartSecond() {
        return startSecond;
    }

    public boolean isLoop() {
        return loop;
    }

    public boolean isPreparedAlwaysCache() {
        return preparedAlwaysCache;
    }
}

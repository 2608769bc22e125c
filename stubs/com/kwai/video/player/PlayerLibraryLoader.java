// Stand-in for the video player engine's native library loader: no player library is loaded here,
// so isAemonLoaded() answers false and the values handed to the native side are only kept.
package com.kwai.video.player;

public final class PlayerLibraryLoader {
    private static volatile int sSystemVolume = -1;
    private static volatile int sSystemMaxVolume = -1;
    private static volatile String sAudioDeviceDescription;

    private PlayerLibraryLoader() {
    }

    /** Whether the Aemon player's native library is loaded: never, here. */
    public static boolean isAemonLoaded() {
        return false;
    }

    public static void setSystemVolumeInfo(int volume, int maxVolume) {
        sSystemVolume = volume;
        sSystemMaxVolume = maxVolume;
    }

    public static void setCurrentAudiodeviceDescription(String description) {
        sAudioDeviceDescription = description;
    }
}

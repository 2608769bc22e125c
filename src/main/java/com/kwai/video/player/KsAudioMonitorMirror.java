/*
 * Caches the latest system volume and audio output device in static fields and forwards each
 * update to the native player library once that library is loaded. Before it is loaded, updates
 * are only stored here.
 */
package com.kwai.video.player;

import com.kwai.robust.PatchProxy;
import com.kwai.video.player.pragma.DebugLog;

public class KsAudioMonitorMirror {
    public static final String TAG = "KsAudioMonitorMirror";

    /**
     * -1 marks that no volume has been reported yet, and maxVolume uses the same marker; the
     * device description starts as unknown.
     */
    public static int currentVolume = -1;
    public static int maxVolume = -1;
    public static String currentAudiodeviceDescription = "unknown";
    public static void setSystemVolume(int current, int max) {
        if (PatchProxy.isSupport(KsAudioMonitorMirror.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(current), Integer.valueOf(max), null, KsAudioMonitorMirror.class, "1")) {
            return;
        }
        currentVolume = current;
        maxVolume = max;
        DebugLog.i(TAG, "setSystemVolume:" + currentVolume + ", max:" + maxVolume);
        // When the library is not loaded yet, the value is only kept in these fields, and nothing
        // in this class sends it again later.
        if (PlayerLibraryLoader.isAemonLoaded()) {
            DebugLog.i(TAG, "loaded");
            PlayerLibraryLoader.setSystemVolumeInfo(currentVolume,maxVolume);
        }
    }

    public static void setSystemOutputDevice(String audioDeviceDescription) {
        if (PatchProxy.applyVoidOneRefs(audioDeviceDescription, null, KsAudioMonitorMirror.class, "2")) {
            return;
        }
        currentAudiodeviceDescription = audioDeviceDescription;
        DebugLog.i(TAG, "setSystemOutputDevice:" + currentAudiodeviceDescription);
        if (PlayerLibraryLoader.isAemonLoaded()) {
            DebugLog.i(TAG, "loaded");
            PlayerLibraryLoader.setCurrentAudiodeviceDescription(currentAudiodeviceDescription);
        }
    }
}

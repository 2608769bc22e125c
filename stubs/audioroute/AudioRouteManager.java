// Audio route helper (outside code): plays sound through the speaker or the earpiece; 1 speaker, 2 earpiece, 3 headset.
package audioroute;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

/**
 * Reads and sets the audio route via AudioManager: a wired, USB or Bluetooth output means headset,
 * else communication mode with speakerphone off means earpiece, else speaker; a null context gives
 * speaker and changes nothing.
 */
public final class AudioRouteManager {
    public static final int ROUTE_SPEAKER = 1;
    public static final int ROUTE_EARPIECE = 2;
    public static final int ROUTE_HEADSET = 3;

    private AudioRouteManager() {
    }

    /** The current route: 3 while a headset is connected, else 2 for the earpiece and 1 for the speaker. */
    public static int getRouteMode(Context context) {
        AudioManager am = audioManager(context);
        if (am == null) {
            return ROUTE_SPEAKER;
        }
        if (hasHeadset(am)) {
            return ROUTE_HEADSET;
        }
        if (am.getMode() == AudioManager.MODE_IN_COMMUNICATION && !am.isSpeakerphoneOn()) {
            return ROUTE_EARPIECE;
        }
        return ROUTE_SPEAKER;
    }

    public static void routeToSpeaker(Context context) {
        AudioManager am = audioManager(context);
        if (am == null) {
            return;
        }
        am.setMode(AudioManager.MODE_NORMAL);
        am.setSpeakerphoneOn(true);
    }

    public static void routeToEarpiece(Context context) {
        AudioManager am = audioManager(context);
        if (am == null) {
            return;
        }
        am.setSpeakerphoneOn(false);
        am.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    private static AudioManager audioManager(Context context) {
        return context == null ? null : (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    private static boolean hasHeadset(AudioManager am) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (AudioDeviceInfo device : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                int type = device.getType();
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                        || type == AudioDeviceInfo.TYPE_USB_HEADSET) {
                    return true;
                }
            }
            return false;
        }
        return am.isWiredHeadsetOn() || am.isBluetoothA2dpOn();
    }
}

// Stand-in for the push module's notification sound player: plays a bundled raw resource or asset by name.
package com.kuaishou.merchant.core.push.notification;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.App;

/**
 * Plays notification sounds. A name is looked up as a raw resource (without its extension) and
 * then as an asset file; an empty or unknown name plays nothing.
 */
public final class SoundPlayerManager {

    private static final String TAG = "SoundPlayerManager";
    private static final SoundPlayerManager INSTANCE = new SoundPlayerManager();

    @Nullable
    private MediaPlayer player;

    private SoundPlayerManager() {
    }

    public static SoundPlayerManager getInstance() {
        return INSTANCE;
    }

    public void play(@Nullable String sound) {
        playSound(sound);
    }

    public synchronized void playSound(@Nullable String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Context context = App.Companion.requireInstance().getApplication();
        if (context == null) {
            return;
        }
        release();
        String base = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        int rawId = context.getResources().getIdentifier(base, "raw", context.getPackageName());
        try {
            MediaPlayer mediaPlayer;
            if (rawId != 0) {
                mediaPlayer = MediaPlayer.create(context, rawId);
            } else {
                AssetFileDescriptor fd = context.getAssets().openFd(name);
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
                mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                mediaPlayer.prepare();
            }
            if (mediaPlayer == null) {
                return;
            }
            mediaPlayer.setOnCompletionListener(mp -> release());
            player = mediaPlayer;
            mediaPlayer.start();
        } catch (Exception e) {
            Log.w(TAG, "no sound " + name, e);
        }
    }

    private synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}

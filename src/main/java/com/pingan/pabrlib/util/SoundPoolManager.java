/*
 * Plays short prompt sounds for PabrTips.Tips through one shared SoundPool. init loads every tip
 * that has a raw resource and maps its raw id to a sound id. play looks up that sound id,
 * throttles repeats and starts playback. currentSoundId holds the raw id of the last requested tip
 * and is shared with the load listener, which plays that tip if its sample finishes loading after
 * the request. release empties the pool and the map, so init must run again before any sound
 * plays.
 */
package com.pingan.pabrlib.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.pingan.pabrlib.eauth.PabrTips;

import java.util.HashMap;
import java.util.Map;

/**
 * 声音提示
 *
 *
 */
public class SoundPoolManager {
    public static final String TAG = "PabrSoundTipsManager";

    /**
     * Created eagerly when the class loads.
     */
    public volatile static SoundPoolManager instance = new SoundPoolManager();
    public SoundPool mSoundPlayer;

    public int currentSoundId;
    public Map<Integer, Integer> soundIdMaps = new HashMap<>();
    public boolean disable; // 是否禁用声音提示
    public long delayDuration = 1000L; // 声音播放间隔时间，避免一直播放
    public long lastPlayTime = 0L; // 上次播放时间

    public static SoundPoolManager getInstance() {
        return instance;
    }

    /**
     * 初始化
     * @param context Context
     */
    public void init(Context context) {
        if (Build.VERSION.SDK_INT >= 21) {//5.0以后
            SoundPool.Builder builder = new SoundPool.Builder();
            // At most one stream, so starting a new sound can stop the one already playing.
            builder.setMaxStreams(1);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            mSoundPlayer = builder.build();
        } else {//旧版本
            // Older releases use the system stream type instead of music.
            mSoundPlayer = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        }

        try {
            for (PabrTips.Tips tips : PabrTips.Tips.values()) {
                // Tips with a raw id of zero or less have no sound and are left out of the map.
                if (tips.getRawId() > 0){
                    int soundId = mSoundPlayer.load(context, tips.getRawId(), 1);
                    soundIdMaps.put(tips.getRawId(), soundId);
                }
            }
            mSoundPlayer.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    Integer soundId = soundIdMaps.get(currentSoundId);
                    // Status 0 means the load succeeded. Only the sample of the currently
                    // requested tip is played, which covers a play call made before loading
                    // finished.
                    if (soundId != null && sampleId == soundId && status == 0) {
                        mSoundPlayer.play(soundId, 1, 1, 0, 0, 1);
                        lastPlayTime = System.currentTimeMillis();
                    }
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "load failed");
        }
    }

    /**
     * 是否正在播放
     * @return boolean
     */
    public boolean isPlaying() {
        // Reflects only whether a tip was requested and not yet stopped; it does not query real
        // playback.
        return mSoundPlayer != null && currentSoundId != 0;
    }

    /**
     * 播放声音提示
     */
    public void play(PabrTips.Tips tips) {
        // A repeat of the current tip is ignored until stop clears currentSoundId.
        if (disable || mSoundPlayer == null || tips == null || currentSoundId == tips.getRawId()){
            return;
        }else if (System.currentTimeMillis() - lastPlayTime <= delayDuration){
            return;
        }

        Integer soundId = soundIdMaps.get(tips.getRawId());
        if (soundId != null && soundId != 0) {
            try {
                // Set before playing, so the load listener can still start this tip if its sample
                // has not finished loading.
                currentSoundId = tips.getRawId();
                mSoundPlayer.play(soundId, 1, 1, 0, 0, 1);
                lastPlayTime = System.currentTimeMillis();
            } catch (Exception e) {
                Log.d(TAG, "play failed");
            }
        }
    }

    /**
     * 设置是否禁用声音提示，禁用后播放直接返回
     * @param disable 是否禁用，默认不禁用
     */
    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Clears the request marker only; a sound already started keeps playing.
        currentSoundId = 0;
    }

    /**
     * 释放声音资源，再次使用前需重新 init
     */
    public void release() {
        stop();
        if (mSoundPlayer != null) {
            mSoundPlayer.release();
            mSoundPlayer = null;
        }
        soundIdMaps.clear();
    }
}

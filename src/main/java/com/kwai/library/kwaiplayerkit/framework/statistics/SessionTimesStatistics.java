package com.kwai.library.kwaiplayerkit.framework.statistics;

import app.player.session.SessionStatisticsData;
import app.player.session.SliceSetHolder;
import app.player.session.TimeSliceSet;

import com.kwai.player.qos.KwaiPlayerResultQos;
import com.kwai.video.wayne.player.main.IWaynePlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The times of one playback session: its uuid, the duration the user stayed, named counters and
 * time-slice sets, and extras. collectData turns them into one SessionStatisticsData and hands it
 * to every registered callback.
 */
public class SessionTimesStatistics {

    /** Told each SessionStatisticsData the session collects. */
    public interface Callback {
        void onSessionData(SessionStatisticsData data);
    }

    public String uuid = "";
    public boolean enabled = true;
    public long duration;
    public final Map<String, Object> extras = new ConcurrentHashMap<>();
    public final Map<String, Long> times = new ConcurrentHashMap<>();
    public final Map<String, SliceSetHolder> sliceSets = new ConcurrentHashMap<>();
    public final CopyOnWriteArraySet<Callback> callbacks = new CopyOnWriteArraySet<>();
    /** The player the session plays with now; null when none is attached. */
    public IWaynePlayer player;
    /** The last quality record a player reported for the session. */
    public KwaiPlayerResultQos qos;

    public void attachPlayer(IWaynePlayer player) {
        this.player = player;
    }

    public void detachPlayer() {
        this.player = null;
    }

    /** Keeps the player's quality record; its stat JSON goes into the next snapshot. */
    public void updateQos(KwaiPlayerResultQos qos) {
        this.qos = qos;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid == null ? "" : uuid;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Object putExtra(String key, Object value) {
        return extras.put(key, value);
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    public Object removeExtra(String key) {
        return extras.remove(key);
    }

    /** The counter of the tag, 0 when it was never set. */
    public long getTimes(String tag) {
        Long value = times.get(tag);
        return value == null ? 0L : value;
    }

    /** The slice set of the tag, made empty on first use. */
    public SliceSetHolder getSliceSet(String tag) {
        SliceSetHolder holder = sliceSets.get(tag);
        if (holder == null) {
            TimeSliceSet set = new TimeSliceSet();
            set.name = tag;
            holder = new SliceSetHolder(set);
            SliceSetHolder old = sliceSets.putIfAbsent(tag, holder);
            if (old != null) {
                holder = old;
            }
        }
        return holder;
    }

    public void addCallback(Callback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /**
     * A snapshot of the session: the uuid, the user's duration as play duration, the extras and
     * the total time of each slice set by tag.
     */
    public SessionStatisticsData getPlayerVodSession(boolean enableGetPlayerVod) {
        SessionStatisticsData data = new SessionStatisticsData();
        data.uuidSession = uuid;
        data.playDuration = duration;
        data.extras = new HashMap<>(extras);
        Map<String, Long> custom = new HashMap<>(times);
        for (Map.Entry<String, SliceSetHolder> entry : sliceSets.entrySet()) {
            custom.put(entry.getKey(), entry.getValue().getSliceSet().getTotalDuration());
        }
        data.customPlayDuration = custom;
        if (qos != null) {
            data.videoStatJson = qos.videoStatJson;
            data.briefVideoStatJson = qos.briefVideoStatJson;
        }
        return data;
    }

    /** The snapshot, given to every callback; a disabled session gives it to none. */
    public SessionStatisticsData collectData() {
        SessionStatisticsData data = getPlayerVodSession(true);
        if (enabled) {
            for (Callback callback : callbacks) {
                callback.onSessionData(data);
            }
        }
        return data;
    }

    public void reset() {
        duration = 0L;
        extras.clear();
        times.clear();
        sliceSets.clear();
        qos = null;
    }
}

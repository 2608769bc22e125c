/*
 * Keeps a process-wide registry of media players and pushes mute and audio-compression settings to
 * them. Players enter through addPlayer, which notifies creation listeners and then applies any
 * standing global mute and stored mute-others requests to the new player; removePlayer drops them
 * again. Global, background and mute-others requests each mute with their own token string, and
 * the matching unmute call passes that same token. The player set and the mute-others map are
 * shared state, changed under the instance lock in the synchronized methods.
 */
package com.kwai.video.player;

import com.kwai.player.KwaiSwitchProvider;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.aemonplayer.AemonMediaPlayerAdapter;
import com.kwai.video.player.pragma.DebugLog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class AbstractMediaPlayerManager {
    public static final String TAG = "AbstractMediaPlayerManager";

    public static final String kKwaiPlayerMuteGlobalToken = "KwaiMuteGlobal"; //全局的把所有播放器mute
    public static final String kKwaiPlayerMuteBackGroundToken = "KwaiMuteBack"; //切到后台时静音，只对设置了后台静音的播放器生效
    public static final String kKwaiPlayerMuteOthersToken = "KwaiMuteOthers";


    /**
     * Eagerly created singleton; setSwitchProvider writes its compression switch directly through
     * this reference.
     */
    public static final AbstractMediaPlayerManager mInstance = new AbstractMediaPlayerManager();

    public static AbstractMediaPlayerManager getInstance() {
        return mInstance;
    }

    /**
     * A remembered mute-others request that addPlayer applies to players registered later; its
     * priority is compared strictly against each player's mute priority.
     */
    public class MuteOthers {
        public boolean muteAfterPlayer;
        public int priority;
        public String mutetoken;
        public MuteOthers(String mutetoken, int priority, boolean muteAfter) {
            this.muteAfterPlayer = muteAfter;
            this.priority = priority;
            this.mutetoken = mutetoken;
        }
    };
    /**
     * Keyed by mute token, so a second muteOthers call with the same token replaces the earlier
     * entry; it is filled only when muteAfterPlayer is true and is cleared token by token in
     * resumeOthersMuteState.
     */
    public final Map<String, MuteOthers> muteOthersMap = new HashMap<>();

    public interface OnPlayerCreatedListener {
        void onPlayerCreated(IMediaPlayer player);
    }

    /**
     * Copy-on-write, so listeners can be added or removed while addPlayer is iterating over them,
     * without taking the instance lock.
     */
    public final Set<OnPlayerCreatedListener> mOnPlayerCreatedListeners = new CopyOnWriteArraySet<>();
    /**
     * Holds players weakly so the manager does not keep them alive; entries whose player has been
     * collected stay in the set until removePlayer clears them.
     */
    public Set<WeakReference<IMediaPlayer>> mPlayers = new HashSet<>();
    /**
     * Stays true after muteGlobal so that addPlayer also mutes players created later; isMuteGlobal
     * reads it without the lock.
     */
    public boolean mIsMuteGlobal;
    /**
     * Set only from the switch provider and checked by compressAudioGlobal; while false, that
     * method does nothing.
     */
    public boolean mplayerEnableAudioCompress = false;

    public static void setSwitchProvider(KwaiSwitchProvider kwaiSwitchProvider) {
        // Each PatchProxy check here and below returns early when the call reports it was handled,
        // and the method body is then skipped.
        if (PatchProxy.applyVoidOneRefs(kwaiSwitchProvider, null, AbstractMediaPlayerManager.class, "13")) {
            return;
        }
        // A null provider is logged and leaves the current compression switch unchanged.
        if (kwaiSwitchProvider == null) {
            DebugLog.ki(TAG, "Exception! setSwitchProvider is null!");
            return;
        }
        mInstance.mplayerEnableAudioCompress = kwaiSwitchProvider.getBoolean("playerEnableAudioCompress", false);
    }

    public void addOnPlayerCreatedListener(OnPlayerCreatedListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, AbstractMediaPlayerManager.class, "1")) {
            return;
        }
        mOnPlayerCreatedListeners.add(listener);
    }

    public void removeOnPlayerCreatedListener(OnPlayerCreatedListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, AbstractMediaPlayerManager.class, "2")) {
            return;
        }
        mOnPlayerCreatedListeners.remove(listener);
    }

    public synchronized Set<WeakReference<IMediaPlayer>> getAllPlayers() {
        Object apply = PatchProxy.apply(null, this, AbstractMediaPlayerManager.class, "3");
        if (apply != PatchProxyResult.class) {
            return (Set) apply;
        }
        // Returns a copy taken under the lock, so callers such as hasPlayerInPlaying can iterate
        // over it while other threads add or remove players.
        return new HashSet<>(mPlayers);
    }

    public synchronized void addPlayer(IMediaPlayer player) {
        if (PatchProxy.applyVoidOneRefs(player, this, AbstractMediaPlayerManager.class, "4")) {
            return;
        }
        if (player == null) {
            return;
        }

        mPlayers.add(new WeakReference<>(player));
        // Listeners run before any mute is applied, so they see the player before a global or
        // mute-others token is set on it.
        for (OnPlayerCreatedListener listener : mOnPlayerCreatedListeners) {
            listener.onPlayerCreated(player);
        }

        DebugLog.ki(TAG, String.format(Locale.US, "mPlayers addPlayer sessionId: %d", player.getPlayerId()));
        if (mIsMuteGlobal) {
            player.muteWithToken(kKwaiPlayerMuteGlobalToken);
        }
        // Applies the stored mute-others requests. An entry with priority 3 mutes a player whose
        // mute priority is 2, but priority 2 against 2 leaves the player audible because the test
        // is strict.
        for (MuteOthers mt : muteOthersMap.values()) {
            if (mt.priority > player.getMutePriority()) {
                DebugLog.ki(TAG, "addPlayer then mute playerid:" + player.getPlayerId());
                player.muteWithToken(mt.mutetoken);
            } else {
                DebugLog.ki(TAG, "addPlayer mute no priority break  playerid: " + player.getPlayerId());
            }

        }
    }

    public synchronized void removePlayer(IMediaPlayer player) {
        if (PatchProxy.applyVoidOneRefs(player, this, AbstractMediaPlayerManager.class, "5")) {
            return;
        }
        if (player == null) {
            return;
        }
        // Removes every entry that points to this player and, in the same pass, every entry whose
        // referent was already collected; the log shows -1 for the collected ones.
        for (Iterator<WeakReference<IMediaPlayer>> iterator = mPlayers.iterator(); iterator.hasNext();) {
            WeakReference<IMediaPlayer> weakPlayer = iterator.next();
            if (weakPlayer != null) {
                IMediaPlayer removePlayer = weakPlayer.get();
                if (removePlayer != player && removePlayer != null) {
                    continue;
                }

                iterator.remove();

                DebugLog.ki(TAG, String.format(Locale.US, "mPlayers remove player sessionId: %d", (removePlayer == null ? -1L : removePlayer.getPlayerId())));
            }
        }
    }

    public synchronized void muteGlobal() {
        if (PatchProxy.applyVoid(null, this, AbstractMediaPlayerManager.class, "6")) {
            return;
        }
        DebugLog.ki(TAG, "muteGlobal");
        // The flag is set before the loop so that the state also holds for players added after
        // this call.
        mIsMuteGlobal = true;
        for (WeakReference<IMediaPlayer> weakPlayer : mPlayers) {
            if (weakPlayer != null) {
                IMediaPlayer player = weakPlayer.get();
                if (player != null) {
                    player.muteWithToken(kKwaiPlayerMuteGlobalToken);
                }
            }
        }
    }

    public synchronized void unmuteGlobal() {
        if (PatchProxy.applyVoid(null, this, AbstractMediaPlayerManager.class, "11")) {
            return;
        }
        DebugLog.ki(TAG, "unmuteGlobal");
        mIsMuteGlobal = false;
        for (WeakReference<IMediaPlayer> weakPlayer : mPlayers) {
            if (weakPlayer != null) {
                IMediaPlayer player = weakPlayer.get();
                if (player != null) {
                    player.unmuteWithToken(kKwaiPlayerMuteGlobalToken);
                }
            }
        }
    }

    public synchronized void muteOnBackGround() {
        if (PatchProxy.applyVoid(null, this, AbstractMediaPlayerManager.class, "7")) {
            return;
        }
        DebugLog.ki(TAG, "muteOnBackGround");
        for (WeakReference<IMediaPlayer> weakPlayer : mPlayers) {
            if (weakPlayer != null) {
                IMediaPlayer player = weakPlayer.get();
                // Only players that opted into background muting are touched. Each also gets a
                // marker appended to its QoS string: back here, and force when it is unmuted on
                // return to the foreground.
                if (player != null && player.isMuteOnBackground()) {
                    player.muteWithToken(kKwaiPlayerMuteBackGroundToken);
                    player.appendQosString("back");
                }
            }
        }
    }

    public synchronized void unMuteOnBackGround() {
        if (PatchProxy.applyVoid(null, this, AbstractMediaPlayerManager.class, "8")) {
            return;
        }
        DebugLog.ki(TAG, "umMuteOnBackGround");
        for (WeakReference<IMediaPlayer> weakPlayer : mPlayers) {
            if (weakPlayer != null) {
                IMediaPlayer player = weakPlayer.get();
                if (player != null && player.isMuteOnBackground()) {
                    player.unmuteWithToken(kKwaiPlayerMuteBackGroundToken);
                    player.appendQosString("force");
                }
            }
        }
    }

    /**
     * exceptPlayer must not be null, because its id is read before any check; players are excluded
     * by matching player id, not by object identity.
     */
    public synchronized void muteOthers(String mutetoken, int priority,
                                        boolean muteAfterPlayer,
                                        IMediaPlayer exceptPlayer)
    {
        if (PatchProxy.isSupport(AbstractMediaPlayerManager.class) && PatchProxy.applyVoidFourRefs(mutetoken, Integer.valueOf(priority), Boolean.valueOf(muteAfterPlayer), exceptPlayer, this, AbstractMediaPlayerManager.class, "9")) {
            return;
        }
        DebugLog.ki(TAG, "muteOthers mutetoken: " + mutetoken + " player sessionId: " + exceptPlayer.getPlayerId());
        // Storing the request lets addPlayer apply the same token to players created later. When
        // muteAfterPlayer is false, only the players registered right now are affected.
        if (muteAfterPlayer) {
            MuteOthers mt = new MuteOthers(mutetoken, priority, muteAfterPlayer);
            muteOthersMap.put(mt.mutetoken, mt);
        }
        for (WeakReference<IMediaPlayer> weakPlayer : mPlayers) {
            if (weakPlayer != null) {
                IMediaPlayer player = weakPlayer.get();
                if (player != null) {
                    if (player.getPlayerId() == exceptPlayer.getPlayerId()) {
                        DebugLog.ki(TAG, "muteOthers mutetoken current player break");
                    } else {
                        // Uses the same strict priority rule as addPlayer: a request with priority
                        // 5 mutes a player with priority 4 but not one with priority 5.
                        if (priority > player.getMutePriority()) {
                            DebugLog.ki(TAG, "muteOthers playerid:" + player.getPlayerId());
                            player.muteWithToken(mutetoken);
                        } else {
                            DebugLog.ki(TAG, "muteOthers no priority break  playerid: " + exceptPlayer.getPlayerId());
                        }
                    }
                }
            }
        }
    }

    public synchronized void resumeOthersMuteState(String mutetoken, IMediaPlayer exceptPlayer) {
        if (PatchProxy.applyVoidTwoRefs(mutetoken, exceptPlayer, this, AbstractMediaPlayerManager.class, "10")) {
            return;
        }
        DebugLog.ki(TAG, "resumeOthersMuteState mutetoken: " + mutetoken + " player sessionId: " + exceptPlayer.getPlayerId());
        // Removing the entry stops future players from being muted with this token. The loop below
        // then unmutes every other player, without the priority filter that muteOthers used.
        if (muteOthersMap.containsKey(mutetoken)) {
            muteOthersMap.remove(mutetoken);
        }
        for (WeakReference<IMediaPlayer> weakPlayer : mPlayers) {
            if (weakPlayer != null) {
                IMediaPlayer player = weakPlayer.get();
                if (player != null) {
                    if (player.getPlayerId() == exceptPlayer.getPlayerId()) {
                        DebugLog.ki(TAG, "resumeOthersMuteState  current player break");
                    } else {
                        DebugLog.ki(TAG, "resumeOthersMuteState  playerid:" + player.getPlayerId());
                        player.unmuteWithToken(mutetoken);
                    }
                }
            }
        }
    }

    public boolean isMuteGlobal() {
        return mIsMuteGlobal;
    }

    public boolean hasPlayerInPlaying() {
        Object apply = PatchProxy.apply(null, this, AbstractMediaPlayerManager.class, "12");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        // This method is not synchronized itself; it iterates the locked snapshot from
        // getAllPlayers, returns on the first live player that reports playing, and treats
        // collected players as not playing.
        for (WeakReference<IMediaPlayer> weakPlayer : getAllPlayers()) {
            if (weakPlayer != null) {
                IMediaPlayer player = weakPlayer.get();
                if (player != null && player.isPlaying()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void compressAudioGlobal(boolean enable) {
        if (PatchProxy.isSupport(AbstractMediaPlayerManager.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(enable), this, AbstractMediaPlayerManager.class, "14")) {
            return;
        }
        DebugLog.ki(TAG, "compressAudioGlobal switch: " + this.mplayerEnableAudioCompress + " enable: " + enable);
        // Unless setSwitchProvider enabled the switch, the call does nothing, even when enable is
        // false.
        if (!this.mplayerEnableAudioCompress) {
            return;
        }
        for (WeakReference<IMediaPlayer> weakPlayer : getAllPlayers()) {
            if (weakPlayer != null) {
                IMediaPlayer player = weakPlayer.get();
                // Only AemonMediaPlayerAdapter instances receive the option, set to 1 or 0; other
                // player types and collected references are skipped.
                if (player instanceof AemonMediaPlayerAdapter) {
                    ((AemonMediaPlayerAdapter) player).setOption(4, "audio-compress.enable", enable ? 1L : 0L);
                }
            }
        }
    }
}

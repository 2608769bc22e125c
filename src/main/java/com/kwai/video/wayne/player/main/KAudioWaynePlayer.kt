/*
 * Exposes audio-only Wayne players behind integer ids. createKAudioWaynePlayer turns a string map
 * into a WayneBuildData, builds a player, and registers listeners that forward its events as
 * string keys to one shared OnInfoListener. It then starts async preparation and stores a weak
 * reference under the player's id in waynePlayerMap. The per-player methods look that id up and
 * delegate to the player, returning a default (false, 0, 1f or an empty string) when the id is
 * unknown or the player has been collected. Audio focus is shared by all players: it is requested
 * on create, play or unmute when not muted, abandoned once release empties the map, and focus
 * changes pause, duck or restore every mapped player. Methods first consult PatchProxy and skip
 * their body when it reports a result.
 */
package com.kwai.video.wayne.player.main

import android.content.Context
import android.media.AudioManager
import com.kwai.player.qos.KwaiPlayerResultQos
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.player.AbstractMediaPlayerManager
import com.kwai.video.player.IMediaPlayer
import com.kwai.video.wayne.player.WaynePlayerInitor
import com.kwai.video.wayne.player.builder.WayneBuildData
import com.kwai.video.wayne.player.datasource.CDNListDatasource
import com.kwai.video.wayne.player.listeners.OnPlayerLoadingChangedListener
import com.kwai.video.wayne.player.listeners.OnProgressChangeListener
import com.kwai.video.wayne.player.logreport.DataReporter
import com.kwai.video.wayne.player.util.DebugLog
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

class KAudioWaynePlayer {

    /**
     * Everything here is static, so the id map, the info listener and the AudioManager are shared
     * by every caller, not only by the singleton instance.
     */
    companion object{
        const val TAG = "KAudioWaynePlayer"
        /**
         * Map key read by createKAudioWaynePlayer; a non-empty value is passed to
         * setMutePriorityKey on the build data.
         */
        const val audioFocusPriorityKey = "audioFocusPriorityKey"
        /**
         * Id-to-player registry filled by createKAudioWaynePlayer and cleared per id by release.
         * Values are weak, so a collected player leaves an entry whose get() is null; lookups then
         * act as if the player were absent, but the entry still counts toward the map being
         * non-empty.
         */
        val waynePlayerMap = HashMap<Int,WeakReference<IWaynePlayer>>()
            get() {
                // When PatchProxy returns anything other than the PatchProxyResult class marker,
                // that object replaces the backing map for this read.
                val proxy = PatchProxy.apply(null, this, Companion::class.java, "1")
                if (proxy != PatchProxyResult::class.java) return proxy as HashMap<Int, WeakReference<IWaynePlayer>>
                return field
            }
        /**
         * Single callback slot for all players; setPlayerCallBack overwrites it, and while it is
         * null notifyOnInfo drops events after logging them.
         */
        private var onInfoListener : OnInfoListener? = null

        const val muteOnBackground = "muteOnBackground"

        /**
         * Keys accepted in the params map of createKAudioWaynePlayer. All values are strings and
         * are parsed there; unparsable numbers are ignored.
         */
        const val uriManifest = "uriManifest"
        const val uris = "uris"
        const val uri = "uri"
        const val volume = "volume"
        const val muted = "muted"
        const val repeat = "repeat"
        const val speed = "speed"
        const val fadeIn = "fadeIn"
        const val progressInterval = "progressInterval"
        const val bizft = "bizft"
        const val bizType = "bizType"
        const val bizExtra = "bizExtra"
        const val autoplay = "autoplay"

        /**
         * Event names passed as the key argument of OnInfoListener.onInfo; the meaning of value
         * and extra for each is set by the listener that emits it in createKAudioWaynePlayer.
         */
        const val KAudio_Player_onPrepared = "KAudio_Player_onPrepared"
        const val KAudio_Player_onError = "KAudio_Player_onError"
        const val KAudio_Player_onBuffering = "KAudio_Player_onBuffering"
        const val KAudio_Player_onMuteStateChange = "KAudio_Player_onMuteStateChange"
        const val KAudio_Player_onSeekEnd = "KAudio_Player_onSeekEnd"
        const val KAudio_Player_onProgress = "KAudio_Player_onProgress"
        const val KAudio_Player_onEnd = "KAudio_Player_onEnd"
        const val KAudio_Player_onQoS = "KAudio_Player_onQoS"
        const val KAudio_Player_onFirstScreen = "KAudio_Player_onFirstScreen"


        /**
         * Volatile so a thread that sees the non-null instance outside the lock also sees it fully
         * constructed.
         */
        @Volatile private var INSTANCE: KAudioWaynePlayer? = null
        @JvmStatic
        fun getInstance(): KAudioWaynePlayer {
            val proxy = PatchProxy.apply(null, this, Companion::class.java, "2")
            if (proxy != PatchProxyResult::class.java) return proxy as KAudioWaynePlayer
            // Double-checked locking: the second null check inside synchronized stops two threads
            // that both saw null from creating two instances.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: KAudioWaynePlayer().also { INSTANCE = it }
            }
        }

        /**
         * Created lazily by initAudioManager; stays null until requestAudioFocus has run at least
         * once.
         */
        private var audioManager: AudioManager? = null
    }

    /**
     * This logs each change and passes it to handleAudioFocusChange, which acts on the players.
     */
    private val audioFocusChangeListener = object : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoidOneRefs(focusChange,this,this::class.java, "1")) {
                return
            }
            DebugLog.d("KAudioWaynePlayer", "AudioFocus changed: $focusChange")
            handleAudioFocusChange(focusChange)
        }
    }

    /**
     * The Boolean returned by onInfo is not read by notifyOnInfo.
     */
    interface OnInfoListener {
        fun onInfo(playerId: Int, key: String, value: Long, extra: String): Boolean
    }

    interface OnAudioFocusChangeListener {
        fun onAudioFocusChange(focusChange: Int)
    }

    /**
     * Replaces any previous listener; events for every player id go to this one object.
     */
    fun setPlayerCallBack(listener: OnInfoListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KAudioWaynePlayer::class.java, "31")) return
        onInfoListener = listener
    }

    /**
     * Same effect as release.
     */
    fun removePlayer(playerId: Int) {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java) && PatchProxy.applyVoidOneRefs(playerId, this, KAudioWaynePlayer::class.java, "29")) return
        release(playerId)
    }

    fun exclusiveAudio(playerId: Int, inExclusive: Boolean) {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java) && PatchProxy.applyVoidTwoRefs(playerId, inExclusive, this, KAudioWaynePlayer::class.java, "27")) return
        waynePlayerMap[playerId]?.get()?.exclusiveAudio(inExclusive)
    }

    fun resumeExclusiveAudio(playerId: Int) {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java) && PatchProxy.applyVoidOneRefs(playerId, this, KAudioWaynePlayer::class.java, "28")) return
        waynePlayerMap[playerId]?.get()?.resumeExclusiveAudio()
    }

    fun removeMuteBySession(sessionId: String) {
        if (PatchProxy.applyVoidOneRefs(sessionId, this, KAudioWaynePlayer::class.java, "30")) return
        AbstractMediaPlayerManager.getInstance().resumeOthersMuteState(sessionId, null)
    }

    /**
     * Each query below returns its default when the id is missing or its weak reference has been
     * cleared.
     */
    fun isPaused(playerId: Int): Boolean {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java)) {
            val proxy = PatchProxy.applyOneRefs(playerId, this, KAudioWaynePlayer::class.java, "24")
            if (proxy != PatchProxyResult::class.java) return proxy as Boolean
        }
        return waynePlayerMap[playerId]?.get()?.isPaused ?: false
    }

    fun getVideoQosInfo(playerId: Int): String {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java)) {
            val proxy = PatchProxy.applyOneRefs(playerId, this, KAudioWaynePlayer::class.java, "26")
            if (proxy != PatchProxyResult::class.java) return proxy as String
        }
        // Returns the player's vodStatJson, or an empty string when there is no player.
        return waynePlayerMap[playerId]?.get()?.vodStatJson ?: ""
    }

    fun isError(playerId: Int): Boolean {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java)) {
            val proxy = PatchProxy.applyOneRefs(playerId, this, KAudioWaynePlayer::class.java, "25")
            if (proxy != PatchProxyResult::class.java) return proxy as Boolean
        }
        // A missing player makes the left side null, which never equals PlayerState.Error, so the
        // result is false.
        return waynePlayerMap[playerId]?.get()?.getState() == PlayerState.Error
    }

    fun isPlaying(playerId: Int): Boolean {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java)) {
            val proxy = PatchProxy.applyOneRefs(playerId, this, KAudioWaynePlayer::class.java, "23")
            if (proxy != PatchProxyResult::class.java) return proxy as Boolean
        }
        return waynePlayerMap[playerId]?.get()?.isPlaying ?: false
    }

    fun isPrepared(playerId: Int): Boolean {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java)) {
            val proxy = PatchProxy.applyOneRefs(playerId, this, KAudioWaynePlayer::class.java, "22")
            if (proxy != PatchProxyResult::class.java) return proxy as Boolean
        }
        return waynePlayerMap[playerId]?.get()?.isPrepared ?: false
    }

    fun isActualPlaying(playerId: Int): Boolean {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java)) {
            val proxy = PatchProxy.applyOneRefs(playerId, this, KAudioWaynePlayer::class.java, "18")
            if (proxy != PatchProxyResult::class.java) return proxy as Boolean
        }
        return waynePlayerMap[playerId]?.get()?.isActualPlaying ?: false
    }

    fun isBuffering(playerId: Int): Boolean {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java)) {
            val proxy = PatchProxy.applyOneRefs(playerId, this, KAudioWaynePlayer::class.java, "17")
            if (proxy != PatchProxyResult::class.java) return proxy as Boolean
        }
        return waynePlayerMap[playerId]?.get()?.isBuffering ?: false
    }

    fun isMuted(playerId: Int): Boolean {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java)) {
            val proxy = PatchProxy.applyOneRefs(playerId, this, KAudioWaynePlayer::class.java, "16")
            if (proxy != PatchProxyResult::class.java) return proxy as Boolean
        }
        return waynePlayerMap[playerId]?.get()?.isPlayerMute ?: false
    }

    fun getRepeat(playerId: Int): Boolean {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java)) {
            val proxy = PatchProxy.applyOneRefs(playerId, this, KAudioWaynePlayer::class.java, "14")
            if (proxy != PatchProxyResult::class.java) return proxy as Boolean
        }
        return waynePlayerMap[playerId]?.get()?.isLooping ?: false
    }

    fun getSpeed(playerId: Int): Float {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java)) {
            val proxy = PatchProxy.applyOneRefs(playerId, this, KAudioWaynePlayer::class.java, "11")
            if (proxy != PatchProxyResult::class.java) return (proxy as Number).toFloat()
        }
        // If the player reports a speed of zero or less, the speed stored in its build data is
        // used instead. For example, 0 from the player with mSpeed 1.5 gives 1.5; with no build
        // data the result is 1.
        var speed = waynePlayerMap[playerId]?.get()?.getSpeed(1f) ?: 1f
        if (speed <= 0) speed = waynePlayerMap[playerId]?.get()?.waynePlayerBuildData?.mSpeed ?: 1f
        return speed
    }

    fun getVolume(playerId: Int): Float {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java)) {
            val proxy = PatchProxy.applyOneRefs(playerId, this, KAudioWaynePlayer::class.java, "12")
            if (proxy != PatchProxyResult::class.java) return (proxy as Number).toFloat()
        }
        // Reads the stored build-data volume, not the live player volume, so a ducked player still
        // reports its normal level (0.5 while ducked to 0.1 returns 0.5).
        return waynePlayerMap[playerId]?.get()?.waynePlayerBuildData?.mLeftVolume ?: 1f
    }

    fun getCurrentPosition(playerId: Int): Long {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java)) {
            val proxy = PatchProxy.applyOneRefs(playerId, this, KAudioWaynePlayer::class.java, "20")
            if (proxy != PatchProxyResult::class.java) return (proxy as Number).toLong()
        }
        return waynePlayerMap[playerId]?.get()?.currentPosition ?: 0L
    }

    fun getDuration(playerId: Int): Long {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java)) {
            val proxy = PatchProxy.applyOneRefs(playerId, this, KAudioWaynePlayer::class.java, "19")
            if (proxy != PatchProxyResult::class.java) return (proxy as Number).toLong()
        }
        return waynePlayerMap[playerId]?.get()?.duration ?: 0L
    }

    fun seekTo(playerId: Int, position: Long) {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java) && PatchProxy.applyVoidTwoRefs(playerId, position, this, KAudioWaynePlayer::class.java, "8")) return
        waynePlayerMap[playerId]?.get()?.seekTo(position)
    }

    fun release(playerId: Int) {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java) && PatchProxy.applyVoidOneRefs(playerId, this, KAudioWaynePlayer::class.java, "2")) return
        // The async release is started before the entry is removed, so the id stops resolving at
        // once even while the release is still in progress.
        waynePlayerMap[playerId]?.get()?.releaseAsync()
        waynePlayerMap.remove(playerId)

        // Focus is given up only when no entries remain; an entry whose player was collected but
        // never released keeps focus held.
        if (waynePlayerMap.isEmpty()) {
            abandonAudioFocus()
        }
    }

    fun stop(playerId: Int) {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java) && PatchProxy.applyVoidOneRefs(playerId, this, KAudioWaynePlayer::class.java, "7")) return
        waynePlayerMap[playerId]?.get()?.stop()
    }

    fun pause(playerId: Int) {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java) && PatchProxy.applyVoidOneRefs(playerId, this, KAudioWaynePlayer::class.java, "6")) return
        waynePlayerMap[playerId]?.get()?.pause()
    }

    fun restart(playerId: Int,position: Long) {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java) && PatchProxy.applyVoidTwoRefs(playerId, position, this, KAudioWaynePlayer::class.java, "21")) return
        waynePlayerMap[playerId]?.get()?.restart(position)
    }

    fun start(playerId: Int) {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java) && PatchProxy.applyVoidOneRefs(playerId, this, KAudioWaynePlayer::class.java, "5")) return
        waynePlayerMap[playerId]?.get()?.start()
    }

    fun prepare(playerId: Int) {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java) && PatchProxy.applyVoidOneRefs(playerId, this, KAudioWaynePlayer::class.java, "4")) return
        waynePlayerMap[playerId]?.get()?.prepareAsync()
    }

    fun play(playerId: Int) {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java) && PatchProxy.applyVoidOneRefs(playerId, this, KAudioWaynePlayer::class.java, "3")) return
        // Muted players play without requesting focus, so a silent player does not interrupt other
        // audio.
        if (!isMuted(playerId)) {
            requestAudioFocus()
        }
        waynePlayerMap[playerId]?.get()?.play()
    }

    fun setMute(playerId: Int,isMute: Boolean) {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java) && PatchProxy.applyVoidTwoRefs(playerId, isMute, this, KAudioWaynePlayer::class.java, "15")) return
        // Focus is requested before unmuting; muting does not give focus back.
        if (!isMute) {
            requestAudioFocus()
        }
        waynePlayerMap[playerId]?.get()?.setPlayerMute(isMute)
    }

    fun setRepeat(playerId: Int,isRepeat: Boolean) {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java) && PatchProxy.applyVoidTwoRefs(playerId, isRepeat, this, KAudioWaynePlayer::class.java, "13")) return
        waynePlayerMap[playerId]?.get()?.isLooping = isRepeat
    }

    fun setSpeed(playerId: Int,speed: Float) {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java) && PatchProxy.applyVoidTwoRefs(playerId, speed, this, KAudioWaynePlayer::class.java, "10")) return
        // Accepts 0.5 to 2.0 inclusive. NaN fails both comparisons and is rejected as well.
        if (!(speed >= 0.5f && speed <= 2.0f)) {
            DebugLog.d(TAG, "setSpeed: $speed return")
            return
        }
        // The speed is written to the build data as well as to the player, so getSpeed's fallback
        // and later reads agree with it.
        waynePlayerMap[playerId]?.get()?.waynePlayerBuildData?.setPlaySpeed(speed)
        waynePlayerMap[playerId]?.get()?.setSpeed(speed)
    }

    fun setVolume(playerId: Int,vol: Float) {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java) && PatchProxy.applyVoidTwoRefs(playerId, vol, this, KAudioWaynePlayer::class.java, "9")) return
        // Accepts 0 to 1 inclusive; out-of-range values and NaN are logged and ignored.
        if (!(vol >= 0f && vol <= 1.0f)) {
            DebugLog.d(TAG, "setVolume: $vol return")
            return
        }
        
        // The build data keeps the volume that duckAllPlayers scales from and resumeAllPlayers
        // restores. Writing it here keeps a later duck or restore consistent with this setting.
        waynePlayerMap[playerId]?.get()?.waynePlayerBuildData?.setVolume(vol, vol)
        waynePlayerMap[playerId]?.get()?.setVolume(vol, vol)
    }

    /**
     * Builds, wires and registers one player and returns its id. Preparation has already started
     * on return; playback begins only after play/start, or on its own when autoplay is "true".
     */
    fun createKAudioWaynePlayer(params: Map<String, String>): Int {
        val proxy = PatchProxy.applyOneRefs(params, this, KAudioWaynePlayer::class.java ,"1")
        if (proxy != PatchProxyResult::class.java) return (proxy as Number).toInt()

        DebugLog.d(TAG, params.toString())

        val data = WayneBuildData("kaudio")
        val mBizFt = params[bizft]
        val mBizType = params[bizType]
        val mBizExtra = params[bizExtra]
        val mAutoplay = params[autoplay]
        // String.toBoolean is true only for "true" in any case; any other present value gives
        // false and a missing key gives null. Nulls below mean "leave the default".
        val mMuteOnBackground = params[muteOnBackground]?.toBoolean()
        val autoPlay = mAutoplay?.toBoolean()
        val datauri = params[uri]
        val dataUris = params[uris]
        val manifest = params[uriManifest]
        val initPlayerVolume = params[volume]?.toFloatOrNull()
        val initMuted = params[muted]?.toBoolean()
        val loop = params[repeat]?.toBoolean()
        val speedValue = params[speed]?.toFloatOrNull()
        val fadeTime = params[fadeIn]?.toIntOrNull()
        val progressIntervalVal = params[progressInterval]?.toIntOrNull()
        val audioFocusKey = params[audioFocusPriorityKey]

        // Focus is requested unless muted is "true", even when no URL is supplied.
        if (initMuted != true) {
            requestAudioFocus()
        }

        when {
            // Only one source is used, in priority order manifest, then uris, then uri. A
            // non-empty manifest wins even when uris or uri are also given.
            !manifest.isNullOrEmpty() -> {
                data.setManifest(manifest)
            }
            !dataUris.isNullOrEmpty() -> {
                // Comma-separated list: "a, ,b " becomes [a, b]. If every item is blank, no data
                // source is set and the "no url" log is not reached either.
                val dataUriList = dataUris.split(",").map { it.trim() }.filter { it.isNotEmpty() }
                if (dataUriList.isNotEmpty()) {
                    data.setDatasourceModule(CDNListDatasource(dataUriList, 1))
                }
            }
            !datauri.isNullOrEmpty() -> {
                data.setNormalUrl(datauri, 1)
            }
            else -> {
                DebugLog.e(TAG, "no url")
            }
        }

        // Empty strings are treated like missing keys and leave the build data unchanged.
        if (!mBizFt.isNullOrEmpty()) data.setBizFt(mBizFt)
        if (!mBizType.isNullOrEmpty()) data.setBizType(mBizType)
        if (!mBizExtra.isNullOrEmpty()) data.setBizExtra(mBizExtra)
        if(!audioFocusKey.isNullOrEmpty()) data.setMutePriorityKey(audioFocusKey)
        // 设置 autoPlay 配置
        if (autoPlay == true) {
            data.setStartPlayType(2)
        }
        // 初始化音量
        initPlayerVolume?.let {
            // Inclusive range check; 1.5 or NaN leaves the default volume in place.
            if (it in 0f..1f) {
                data.setVolume(it, it)
            }
        }
        // 初始化倍速
        speedValue?.let {
            // Same 0.5 to 2.0 range as setSpeed; values outside it are silently dropped here.
            if (it in 0.5f..2f) {
                data.setPlaySpeed(it)
            }
        }

        // 初始化 fadeTime (毫秒)
        fadeTime?.let {
            // Fade-in and progress interval must be positive; 0 or a negative value leaves the
            // defaults.
            if (it > 0) {
                data.setPlayerAudioFadeInMs(it)
            }
        }

        mMuteOnBackground?.let {
            data.setMuteOnBackground(it)
        }
        // 初始化进度回调的间隔 (毫秒)
        progressIntervalVal?.let {
            if (it > 0) {
                data.setProgressInterval(it)
            }
        }

        // The build data must be complete before createPlayer, since the factory receives it at
        // this point.
        data.setIsKAudioWaynePlayer(true)

        val waynePlayer = WaynePlayerFactory.createPlayer(data)

        // Each listener below captures waynePlayer and reports events under its playerId, so
        // callbacks need no map lookup.
        val onPreparedListener = object : IMediaPlayer.OnPreparedListener{
            override fun onPrepared(iMediaPlayer: IMediaPlayer?) {
                if (PatchProxy.applyVoidOneRefs(iMediaPlayer,this, this::class.java, "1")) return
                // Reports the media duration as the value; the player argument is asserted
                // non-null.
                notifyOnInfo(waynePlayer.playerId ,KAudio_Player_onPrepared,iMediaPlayer!!.duration, "")
            }
        }
        waynePlayer.addOnPreparedListener(onPreparedListener)

        val playerLoadingListener = object : OnPlayerLoadingChangedListener{
            override fun onChanged(isStartbuffer: Boolean, loadingType: LoadingType) {
                if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoidTwoRefs(isStartbuffer, loadingType, this, this::class.java, "1")) return

                // Value is 1 when buffering starts and 0 when it ends; extra carries the loading
                // type's string form.
                notifyOnInfo(waynePlayer.playerId ,KAudio_Player_onBuffering,  if(isStartbuffer) 1L else 0L,loadingType.toString())
            }
        }

        waynePlayer.addOnPlayerLoadingChangedListener(playerLoadingListener)



        val errorListener = object : IMediaPlayer.OnErrorListener{
            override fun onError(iMediaPlayer: IMediaPlayer?, what: Int, extra: Int): Boolean {
                if (PatchProxy.isSupport(this::class.java)) {
                    val proxy = PatchProxy.applyThreeRefs(iMediaPlayer, what, extra, this, this::class.java, "1")
                    if (proxy != PatchProxyResult::class.java) {
                        return proxy as Boolean
                    }
                }

                // Value is the error code what; extra carries the extra code as a decimal string.
                notifyOnInfo(waynePlayer.playerId,KAudio_Player_onError,what.toLong(), extra.toString())
                // Returning false reports the error as not handled by this listener.
                return false
            }
        }
        
        waynePlayer.addOnErrorListener(errorListener)

        val muteStateListener = object : IMediaPlayer.OnMuteStateChangeListener{
            override fun onMuteStateChange(isPlayerMuted: Boolean) {
                if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoidOneRefs(isPlayerMuted, this, this::class.java, "1")) return

                notifyOnInfo(waynePlayer.playerId,KAudio_Player_onMuteStateChange, if(isPlayerMuted) 1L else 0L, "")
            }
        }
        waynePlayer.addOnMuteStateChangeListener(muteStateListener)

        val seekCompleteListener = object : IMediaPlayer.OnSeekCompleteListener{
            override fun onSeekComplete(iMediaPlayer: IMediaPlayer?) {
                if (PatchProxy.applyVoidOneRefs(iMediaPlayer, this, this::class.java, "1")) return

                notifyOnInfo(waynePlayer.playerId,KAudio_Player_onSeekEnd,0L, "")
            }
        }

        
        waynePlayer.addOnSeekCompleteListener(seekCompleteListener)

        val progressListener = object : OnProgressChangeListener{
            override fun onVideoProgressChanged(watchProgress: Long, duration: Long) {
                if (PatchProxy.applyVoidTwoRefs(watchProgress, duration, this, this::class.java, "1")) return
                // Value is clamped to the duration: progress 5200 with duration 5000 reports 5000.
                // The duration itself goes in extra as a string.
                notifyOnInfo(waynePlayer.playerId,KAudio_Player_onProgress,if( watchProgress >= duration) duration else watchProgress, duration.toString())
            }
        }

        // Progress events are wired only when a positive progressInterval was given, so by default
        // no onProgress events arrive.
        progressIntervalVal?.let {
            if (it > 0) {
                waynePlayer.addOnProgressChangeListener(progressListener)
            }
        }

        val completionListener = object : IMediaPlayer.OnCompletionListener{
            override fun onCompletion(iMediaPlayer: IMediaPlayer?) {
                if (PatchProxy.applyVoidOneRefs(iMediaPlayer, this, this::class.java, "1")) return

                notifyOnInfo(waynePlayer.playerId, KAudio_Player_onEnd,0L,"")
            }
        }
        waynePlayer.addOnCompletionListener(completionListener)

        val dataReporter = object : DataReporter {
            override fun report(data: KwaiPlayerResultQos?) {
                if (PatchProxy.applyVoidOneRefs(data, this, this::class.java, "1")) return

                // A report with null data or null videoStatJson produces no onQoS event.
                data?.videoStatJson?.let {
                    notifyOnInfo(waynePlayer.playerId, KAudio_Player_onQoS,0L, it)
                }
            }
        }

        val firstFrameListener = object :IMediaPlayer.OnFirstFrameRenderingStartListener{
            override fun onFirstFrameRenderingStart(iMediaPlayer: IMediaPlayer?, what: Int, extra: Int) {
                if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoidThreeRefs(iMediaPlayer,what, extra, this, this::class.java, "1")) return

                notifyOnInfo(waynePlayer.playerId, KAudio_Player_onFirstScreen,0L,"")
            }
        }

        waynePlayer.addOnFirstFrameRenderingStartListener(firstFrameListener)
        waynePlayer.addVseDataReporter(dataReporter)

        // Mute is applied to the player only for "true"; a false value leaves the player's default
        // state.
        if(initMuted == true) {
            waynePlayer.setPlayerMute(initMuted)
        }
        if (loop != null) {
            waynePlayer.isLooping = loop
        }

        // Preparation starts before the id is put in the map.
        waynePlayer.prepareAsync()

        mMuteOnBackground?.let {
            data.setMuteOnBackground(it)
        }

        // Only a weak reference is stored, so the player stays alive only while another strong
        // reference to it exists.
        waynePlayerMap[waynePlayer.playerId] = WeakReference(waynePlayer)

        DebugLog.d(TAG, "$params playerid: ${waynePlayer.playerId}")
        return waynePlayer.playerId
    }




    /**
     * Lazily fetches the system audio service from the application context; the safe cast leaves
     * audioManager null if the service is not an AudioManager.
     */
    private fun initAudioManager() {
        if (PatchProxy.applyVoid(null, this, KAudioWaynePlayer::class.java, "33")) return
        if (audioManager == null) {
            audioManager = WaynePlayerInitor.APP_CONTEXT.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        }
    }

    /**
     * Returns true only when the request is granted; it returns false when no AudioManager can be
     * obtained.
     */
    fun requestAudioFocus(): Boolean {
        val proxy = PatchProxy.apply(null, this, KAudioWaynePlayer::class.java, "34")
        if (proxy != PatchProxyResult::class.java) return proxy as Boolean

        initAudioManager()
        var result = false
        // The same listener object is passed here and to abandonAudioFocus, which is how the
        // platform matches the abandon to this request.
        audioManager?.let { am ->
            val focusResult = am.requestAudioFocus(audioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN)

            result = focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            DebugLog.d(TAG, "Audio focus request result: $result")
        }
        return result
    }

    /**
     * Does not create the AudioManager; if focus was never requested, it returns false without
     * contacting the system.
     */
    fun abandonAudioFocus(): Boolean {
        val proxy = PatchProxy.apply(null, this, KAudioWaynePlayer::class.java, "35")
        if (proxy != PatchProxyResult::class.java) return proxy as Boolean

        var result = false
        audioManager?.let { am ->
            val focusResult = am.abandonAudioFocus(audioFocusChangeListener)
            result = focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            DebugLog.d(TAG, "Audio focus abandon result: $result")
        }
        return result
    }

    /**
     * Every player event funnels through here and is logged before delivery.
     */
    private fun notifyOnInfo(playerId: Int, event: String, value: Long, arg: String) {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java) &&
            PatchProxy.applyVoidFourRefs(playerId, event, value, arg, this, KAudioWaynePlayer::class.java, "32")) return
        DebugLog.d(TAG, "notifyOnInfo: $event, $value, $arg")
        onInfoListener?.onInfo(playerId, event, value, arg)
    }

    /**
     * Applies one platform focus change code to all mapped players; codes not listed are ignored.
     */
    fun handleAudioFocusChange(focusChange: Int) {
        if (PatchProxy.isSupport(KAudioWaynePlayer::class.java) &&
            PatchProxy.applyVoidOneRefs(focusChange, this, KAudioWaynePlayer::class.java, "39")) return
        when (focusChange) {
            // Restores each player's stored volume after ducking. Players paused on loss are not
            // restarted here.
            AudioManager.AUDIOFOCUS_GAIN -> {
                // 获得了音频焦点
                DebugLog.d(TAG, "AUDIOFOCUS_GAIN - do nothing ")
                resumeAllPlayers() // 恢复所有播放器音量
            }

            // Transient and permanent loss take the same action: pause every player that is
            // currently playing.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // 音频焦点瞬时丢失 - 短暂暂停
                DebugLog.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT - pausing all players")
                pauseAllPlayers()
            }

            // Lowers volume without pausing, scaling from each player's stored volume.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // 音频焦点瞬时丢失，但可以降低音量播放
                DebugLog.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK - do nothing")
                duckAllPlayers()
            }

            AudioManager.AUDIOFOCUS_LOSS -> {
                // 失去音频焦点 - 暂停所有播放
                DebugLog.d(TAG, "AUDIOFOCUS_LOSS - stopping all players")
                pauseAllPlayers()
            }
        }
    }

    // 暂停所有播放器
    private fun pauseAllPlayers() {
        if (PatchProxy.applyVoid(null, this, KAudioWaynePlayer::class.java, "36")) return
        // Players whose weak reference has been cleared are skipped.
        waynePlayerMap.values.forEach { playerRef ->
            val player = playerRef.get()
            player?.let {
                // Only playing players are paused, and which ones were paused is not recorded, so
                // a later focus gain cannot resume them.
                if ( it.isPlaying) { // 只暂停正在播放的
                    it.pause()
                    DebugLog.d(TAG, "Paused player ${it.playerId} due to audio focus loss")
                }
            }
        }
    }

    // 降低所有播放器音量
    private fun duckAllPlayers() {
        if (PatchProxy.applyVoid(null, this, KAudioWaynePlayer::class.java, "37")) return
        waynePlayerMap.values.forEach { playerRef ->
            val player = playerRef.get()
            player?.let {
                // Scales from the stored build-data volume, not the current one, so repeated ducks
                // do not compound: stored 0.5 always gives 0.1.
                val originalVolume = it.waynePlayerBuildData?.mLeftVolume ?: 1f
                val duckVolume = originalVolume * 0.2f
                it.setVolume(duckVolume, duckVolume)
                DebugLog.d(TAG, "Ducked player ${it.playerId} volume to $duckVolume")
            }
        }
    }

    // 恢复所有播放器音量
    private fun resumeAllPlayers() {
        if (PatchProxy.applyVoid(null, this, KAudioWaynePlayer::class.java, "38")) return
        waynePlayerMap.values.forEach { playerRef ->
            val player = playerRef.get()
            player?.let {
                // Volume comes from the build data that setVolume and creation keep, undoing the
                // duck; a player without build data is set to 1.
                val originalVolume = it.waynePlayerBuildData?.mLeftVolume ?: 1f
                it.setVolume(originalVolume, originalVolume)
                DebugLog.d(TAG, "Resumed player ${it.playerId} volume to $originalVolume")
            }
        }
    }

}

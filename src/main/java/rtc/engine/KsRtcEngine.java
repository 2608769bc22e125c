/*
 * Engine adapter that routes most calls to one of three collaborators. Channel control and stream
 * messages go to the EngineState held in the base class. Media, audio and video settings and
 * queries go to RtcEngineDelegate. State listeners and session state go to SessionManager. The
 * connection callbacks first update the base class's channel fields, then log, then notify the
 * delegate. Most methods use their collaborator without a null check, so those fields must be set
 * before the methods are called. setAutoGainEnabled and setSpeakerphone instead do nothing while
 * the delegate is null.
 */
package rtc.engine;

import android.graphics.Bitmap;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.aryainstance.config.SnowConfig;
import com.kuaishou.rtc.listener.KSRTCStateListener;
import com.kuaishou.rtc.model.SnowRtcConstants;
import com.kuaishou.rtc.model.VideoFrame;

import io.reactivex.disposables.Disposable;

import java.util.Set;

import errors.ErrorListener;

import engine.EngineState;

import observer.EngineListener;

import queue.MessageQueue;

import stats.StatsReporter;

import snow.engine.SnowLog;

import lifecycle.RtcEngineLifecycle;

public class KsRtcEngine extends AbstractRtcEngine implements RtcEngineControls, RtcChannel, StreamMessageListener, ActivityHolder {

    public static final String TAG = "KSRTCEngine";

    /**
     * Emptied by release.
     */
    public Set<EngineListener> listeners;

    /**
     * Target of the media, device and query calls; only setAutoGainEnabled and setSpeakerphone
     * tolerate it being null.
     */
    public RtcEngineDelegate delegate;

    /**
     * Holds the state listeners and the session state; getCurrentChannelId treats it as optional,
     * and its other callers dereference it directly.
     */
    public SessionManager sessionManager;

    public SnowConfig config;

    @Nullable
    public ErrorListener renderer;

    /**
     * Receives the category and action of each channel event passed to notifyChannelEvent.
     */
    public StatsReporter statsReporter;

    /**
     * Emptied by release.
     */
    public MessageQueue<byte[]> sendQueue;

    public Disposable disposable;

    /**
     * super runs first, so pendingChannelId is set and channelId is cleared before the log entry
     * and the delegate see the call.
     */
    @Override
    public void willConnect(@Nullable String pendingChannelId) {
        super.willConnect(pendingChannelId);
        SnowLog.logWithDetail(TAG, "willConnect", "pendingChannelId", pendingChannelId);
        delegate.willConnect(pendingChannelId);
    }

    /**
     * super runs first, so channelId is set and pendingChannelId is cleared before the delegate is
     * told.
     */
    @Override
    public void onConnect(String channelId) {
        super.onConnect(channelId);
        SnowLog.logWithDetail(TAG, "onConnect", "channelId", channelId);
        delegate.onConnect(channelId);
    }

    @Override
    public int muteRemoteAudio(@NonNull String streamId, boolean muted) {
        return delegate.muteRemoteAudio(streamId, muted);
    }

    /**
     * 添加回调监听
     */
    @Override
    @MainThread
    public void addStateListener(@NonNull KSRTCStateListener listener) {
        sessionManager.addStateListener(listener);
    }

    @Override
    public void setLocalAudioMuted(boolean muted) {
        delegate.setLocalAudioMuted(muted);
    }

    @Override
    @MainThread
    public void setLocalVideoMuted(boolean muted) {
        delegate.setLocalVideoMuted(muted);
    }

    @Override
    public int getAudioState() {
        return delegate.getAudioState();
    }

    /**
     * Logs only the current channel id, not the buffer contents, then hands the bytes to the
     * engine state to send.
     */
    @Override
    public void onStreamMessage(@NonNull byte[] buffer) {
        SnowLog.logWithDetail(TAG, "sendStreamMessage", "channelId", channelId);
        state.sendStreamMessage(buffer);
    }

    @Override
    public void startChannel() {
        state.startChannel();
    }

    @Override
    @MainThread
    public void setAudioPublishing(boolean isPublishing) {
        delegate.setAudioPublishing(isPublishing);
    }

    @Override
    public void setVoicePartyScene(SnowRtcConstants.VoicePartyBusinessScene voicePartyBusinessScene) {
        delegate.setVoicePartyScene(voicePartyBusinessScene);
    }

    @Override
    public void startAudioPtsUpdate(int interval) {
        SnowLog.logWithDetail(TAG, "startAudioPtsUpdate", "intervalMs", interval);
        delegate.startAudioPtsUpdate(interval);
    }

    @Override
    public void stopChannel() {
        state.stopChannel();
    }

    @Override
    public void setLocalVideoFrame(VideoFrame videoFrame) {
        delegate.setLocalVideoFrame(videoFrame);
    }

    @Override
    public void setAutoGainEnabled(boolean enabled) {
        // Skips silently when no delegate is set, unlike most forwarding methods here.
        if (delegate != null) {
            delegate.setAutoGainEnabled(enabled);
        }
    }

    @Override
    public void sendMetadata(byte[] metadata, SnowRtcConstants.MetadataType metadataType) {
        delegate.sendMetadata(metadata, metadataType);
    }

    @Override
    @MainThread
    public int getSessionState() {
        return sessionManager.getSessionState();
    }

    @Override
    public void stopAudioPtsUpdate() {
        SnowLog.log(TAG, "stopAudioPtsUpdate");
        delegate.stopAudioPtsUpdate();
    }

    @Override
    public void reset() {
        state.reset();
    }

    @Override
    public void setVideoSize(int width, int height) {
        delegate.setVideoSize(width, height);
    }

    @Override
    public void setVideoBitrate(int bitrate, int fps) {
        delegate.setVideoBitrate(bitrate, fps);
    }

    @Override
    @MainThread
    public void updateAudioPts(long audioPtsMs) {
        state.updateAudioPts(audioPtsMs);
    }

    @Override
    public int getStatValue(String key) {
        return delegate.getStatValue(key);
    }

    @Override
    public void setVoicePitch(int pitchSignedSemiTone) {
        SnowLog.log(TAG, "setVoicePitch:" + pitchSignedSemiTone);
        delegate.setVoicePitch(pitchSignedSemiTone);
    }

    @Override
    public void pause() {
        state.pause();
    }

    /**
     * Example: after willConnect("a"), channelId is null and pendingChannelId is "a", so session
     * state 1 gives "a" and any other state gives null. After onConnect("a") the two fields swap,
     * so state 1 would give null. With no session manager, channelId is returned as is.
     */
    @Override
    public String getCurrentChannelId() {
        String channelId = this.channelId;
        // Session state 1: report the pending channel instead
        if (sessionManager != null && sessionManager.getSessionState() == 1) {
            channelId = pendingChannelId;
        }
        return channelId;
    }

    @Override
    public void joinChannelId(String channelId) {
        state.joinChannelId(channelId);
    }

    @Override
    @MainThread
    public void removeStateListener(@NonNull KSRTCStateListener listener) {
        sessionManager.removeStateListener(listener);
    }

    @Override
    public int getNetworkQuality() {
        return delegate.getNetworkQuality();
    }

    @Override
    public void setVideoProfile(int profile) {
        delegate.setVideoProfile(profile);
    }

    @Override
    public int getRemoteUserCount() {
        return delegate.getRemoteUserCount();
    }

    @Override
    public int getVideoState() {
        return delegate.getVideoState();
    }

    @Override
    public int takeSnapshot(String filePath, @Nullable Bitmap watermark) {
        return delegate.takeSnapshot(filePath, watermark);
    }

    @Override
    public void pushVideoFrame(boolean isByteBuffer, VideoFrame frame) {

        delegate.pushVideoFrame(isByteBuffer, frame);
    }

    @Override
    public void resumeAudio() {

        delegate.resumeAudio();
    }

    @Override
    public void setSpeakerphone(boolean on) {
        if (delegate != null) {
            delegate.setSpeakerphone(on);
        }
    }

    @Override
    public int getPlayoutState() {
        return delegate.getPlayoutState();
    }

    @Override
    public void sendVideoFrame(VideoFrame frame) {

        delegate.sendVideoFrame(frame);
    }

    @Override
    public void setMuteState(boolean localAudioMuted, boolean localVideoMuted) {
        delegate.setMuteState(localAudioMuted, localVideoMuted);
    }

    @Override
    public int getCaptureState() {
        return delegate.getCaptureState();
    }

    /**
     * The delegate is told first; the engine state then gets channelId as it stands after that
     * call, together with the trace id.
     */
    @Override
    public void disconnect(@Nullable String traceId) {
        SnowLog.logWithExtra(TAG, "onDisconnect", "channelId", channelId, "traceId", traceId);
        delegate.disconnect(traceId);
        state.disconnect(channelId, traceId);
    }

    @Override
    @MainThread
    public void muteRemoteStream(@NonNull String streamId, boolean muted) {
        delegate.muteRemoteStream(streamId, muted);
    }

    /**
     * eventValue reaches the engine state but not the stats reporter, which records only the
     * category and the action.
     */
    @Override
    @MainThread
    public void notifyChannelEvent(String eventCategory, String eventAction, int eventValue) {
        state.notifyChannelEvent(eventCategory, eventAction, eventValue);
        statsReporter.reportEvent(eventCategory, eventAction);
    }

    /**
     * Same path as onStreamMessage, but it uses the state's 512-capacity send.
     */
    @Override
    public void onStreamMessageWith512(@NonNull byte[] buffer) {
        SnowLog.logWithDetail(TAG, "sendStreamMessageWith512Capacity", "channelId", channelId);
        state.sendStreamMessageWith512Capacity(buffer);
    }

    /**
     * Calls the lifecycle helper directly, as the base class does, then logs and passes the same
     * state on to the delegate.
     */
    @Override
    public void onCreate(@NonNull EngineState state) {
        RtcEngineLifecycle.onCreate(this, state);
        SnowLog.log(TAG, "onCreate");
        delegate.onCreate(state);
    }

    /**
     * Goes through disconnect with a null trace id, so the base class's
     * RtcEngineLifecycle.onDisconnect is not called from here.
     */
    @Override
    public void onDisconnect() {
        disconnect(null);
    }

    /**
     * Runs in this order: release the engine state, clear the listeners, release the session
     * manager, empty the send queue. The base class's RtcEngineLifecycle.release is not reached
     * from this override.
     */
    @Override
    public void release() {
        SnowLog.log(TAG, "release");

        state.release();

        listeners.clear();

        sessionManager.release();

        sendQueue.clear();
    }
}

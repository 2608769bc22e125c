/*
 * Tracks one current audio message and a single shared play state. getPlayState reports that state
 * only for the current message and reports STATE_STOPPED for any other, so setAudioMsg must come
 * before startVoicePlay for a message to show as playing. Two methods first ask PatchProxy to
 * handle the call and return early if it does.
 */
package chat.common;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.merchant.message.sdk.message.KAudioMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class VoicePlayController {
    public static final int STATE_PLAYING = 0;
    public static final int STATE_STOPPED = 1;

    public int playState = STATE_STOPPED;
    @Nullable
    public KAudioMsg mAudioMsg;

    public void startVoicePlay() {
        this.playState = STATE_PLAYING;
    }

    public void stopVoicePlay() {
        this.playState = STATE_STOPPED;
    }

    @MainThread
    public int getPlayState(@NonNull KAudioMsg msg) {
        // Compares by reference, so an equal but distinct message object reads as stopped.
        return (mAudioMsg == msg) ? playState : STATE_STOPPED;
    }

    public boolean hasUnplayedVoice(){
        Object result = PatchProxy.apply(null, this, VoicePlayController.class, "1");
        // Any result other than the PatchProxyResult.class marker means a patch answered, and the
        // normal check is skipped.
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return mAudioMsg != null && mAudioMsg.isReceivedVoiceUnPlayed();
    }

    public void setAudioMsg(KAudioMsg audioMsg) {
        this.mAudioMsg = audioMsg;
    }

    public void setReceivedVoiceUnPlayed(boolean isReceivedVoiceUnPlayed) {
        // With no current message the flag is left unset and the call does nothing.
        if ((PatchProxy.isSupport(VoicePlayController.class) && PatchProxy.applyVoidOneRefs(isReceivedVoiceUnPlayed, this, VoicePlayController.class, "2")) || mAudioMsg == null) {
            return;
        }
        mAudioMsg.setReceivedVoiceUnPlayed(isReceivedVoiceUnPlayed);
    }
}

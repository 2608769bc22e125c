/*
 * Shows a dialog that drives one voice recording. startRecording resets the views and state,
 * starts the AudioRecorder on a new temp file and takes audio focus. updateProgress is fed elapsed
 * milliseconds and a volume level, and moves the progress bar, hint text and animation state.
 * stopRecording ends the session and dismisses the dialog. The isRecording, isLocked and duration
 * fields are shared by these methods, and because views are bound in onCreate, each method that
 * touches them needs the dialog to have been created first.
 */
package com.kuaishou.merchant.message.chat.keyboard.voice;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import res.DrawableIds;
import res.StringIds;
import app.config3.ViewIds;
import app.util.ViewBinder;

import com.kuaishou.merchant.core.audio.AudioRecorder;
import com.kuaishou.merchant.core.audio.SimpleAudioFocusHelper;
import com.kuaishou.merchant.message.chat.helper.AudioMsgPlayHelper;
import com.kwai.robust.PatchProxy;

import im.chat.ChatMessageManager;

import dialog.ThemedDialog;

import lifecycle.ActivityLifecycleListener;

import java.io.File;

public class VoiceRecordDialog extends ThemedDialog implements ActivityLifecycleListener {

    /**
     * Durations are in milliseconds, matching the progress bar maximum set in initProgress;
     * finishRecording drops recordings shorter than this.
     */
    public static final int MIN_RECORD_DURATION = 1000;

    /**
     * From this elapsed time on, updateProgress switches to the warning drawable and animation
     * state 3.
     */
    public static final int WARNING_DURATION = 50000;

    /**
     * Progress bar maximum; updateProgress stops recording once duration reaches it.
     */
    public static final int MAX_RECORD_DURATION = 60000;

    public VoiceRecordAnimationView animationView;

    public TextView hintText;

    public ProgressBar progressBar;

    /**
     * True between startRecording and stopRecording; updateProgress does nothing while it is
     * false.
     */
    public boolean isRecording;

    public VoiceRecordDialog.RecordCompleteListener recordCompleteListener;

    public AudioRecorder audioController;

    /**
     * Reset to false on each start; when true at stop, the recorder is cancelled rather than
     * stopped, and the hint and animation use their locked variants.
     */
    public boolean isLocked;

    /**
     * Last elapsed milliseconds seen by updateProgress; updateTipText reads it for the seconds
     * shown.
     */
    public long duration;

    public String msgKey;

    public int bizType;

    public String targetKey;

    public SimpleAudioFocusHelper audioFocusHelper = new SimpleAudioFocusHelper();

    public AudioMsgPlayHelper playHelper;

    public VoiceRecordDialog(@NonNull Context context, int themeResId, String msgKey,
                             int bizType, AudioRecorder audioController,
                             AudioMsgPlayHelper playHelper,
                             RecordCompleteListener recordCompleteListener, String targetKey) {
        super(context, themeResId);
        this.msgKey = msgKey;
        this.bizType = bizType;
        this.audioController = audioController;
        this.playHelper = playHelper;
        this.recordCompleteListener = recordCompleteListener;
        this.targetKey = targetKey;
    }

    @Override
    public void bindViews(View parent) {
        // Each PatchProxy check returns early, skipping the body, when the proxy reports the call
        // as handled.
        if (PatchProxy.applyVoidOneRefs(parent, this, VoiceRecordDialog.class, "1")) {
            return;
        }
        // The lookup root is the decor view passed in from onCreate.
        animationView = (VoiceRecordAnimationView) ViewBinder.findView(parent, ViewIds.ANIMATION_VIEW);
        hintText = (TextView) ViewBinder.findView(parent, ViewIds.HINT_TEXT);
        progressBar = (ProgressBar) ViewBinder.findView(parent, ViewIds.PROGRESS_BAR);
    }

    public final void initProgress() {
        if (PatchProxy.applyVoid(null, this, VoiceRecordDialog.class, "6")) {
            return;
        }
        // Progress is counted in milliseconds, so a value of 60000 fills the bar.
        progressBar.setMax(MAX_RECORD_DURATION);
        hintText.setText(StringIds.record_voice_recording);
    }

    public void finishRecording(String filePath, long duration) {
        if (PatchProxy.isSupport(VoiceRecordDialog.class) && PatchProxy.applyVoidTwoRefs(filePath, Long.valueOf(duration), this, VoiceRecordDialog.class, "11")) {
            return;
        }
        // The sync call runs before the length check, so it is made for too-short recordings as
        // well.
        ChatMessageManager.getInstance(targetKey).syncMessages(msgKey, 2, 2, 60L, null);
        // Example: a duration of 800 shows the too-short toast and nothing reaches the listener;
        // 1500 reaches the listener as 1500, narrowed to int.
        if (duration < MIN_RECORD_DURATION) {
            com.kwai.library.widget.popup.toast.Toasts.info(getContext().getString(StringIds.record_voice_too_short));
        } else {
            if (recordCompleteListener != null) {
                recordCompleteListener.onRecordComplete(filePath, (int) duration);
            }
        }
    }

    public void updateProgress(long duration, int volume) {
        if (PatchProxy.isSupport(VoiceRecordDialog.class) && PatchProxy.applyVoidTwoRefs(Long.valueOf(duration), Integer.valueOf(volume), this, VoiceRecordDialog.class, "10")) {
            return;
        }
        // Progress reports that arrive after stopRecording are ignored.
        if (!isRecording) {
            return;
        }
        this.duration = duration;
        progressBar.setProgress((int) this.duration);
        // Locked recordings always use the warning drawable; otherwise it switches at 50000 ms.
        // Example: 52300 ms unlocked gives the warning drawable, hint seconds 52 and animation
        // state 3.
        if (isLocked || duration >= WARNING_DURATION) {
            progressBar.setProgressDrawable(getContext().getResources().getDrawable(DrawableIds.record_progress_bar_warning));
        } else {
            progressBar.setProgressDrawable(getContext().getResources().getDrawable(DrawableIds.record_progress_bar_normal));
        }
        int hintRes = isLocked ? StringIds.record_tip_text_locked : StringIds.record_tip_text_long_press;
        // Seconds are truncated by integer division, so 1999 ms shows 1.
        hintText.setText(String.format(getContext().getString(hintRes), String.valueOf((int) (this.duration / 1000))));
        if (isLocked) {
            animationView.setRecordState(4);
        } else if (duration >= WARNING_DURATION) {
            animationView.setRecordState(3);
        } else {
            animationView.setRecordState(2);
        }
        animationView.setVolumeLevel(volume);
        // Stopping here also sets isRecording to false and dismisses the dialog, so any further
        // updates are ignored.
        if (duration >= MAX_RECORD_DURATION) {
            // 录制达到时长限制，停止录制
            stopRecording();
        }
    }

    public void stopRecording() {
        if (PatchProxy.applyVoid(null, this, VoiceRecordDialog.class, "8")) {
            return;
        }
        // Cleared first, so progress updates that come in later are ignored.
        isRecording = false;
        progressBar.setVisibility(View.GONE);
        // startRecording makes the same call with 1 as the third argument.
        ChatMessageManager.getInstance(targetKey).syncMessages(msgKey, 2, 2, 60L, null);
        hintText.setText(StringIds.record_voice_recording);
        animationView.setLongPressed(false);
        animationView.setRecordState(1);
        if (audioController != null) {
            // The recorder call chosen depends on the lock flag at stop time, so setLocked must
            // come before stopping to have an effect.
            if (isLocked) {
                audioController.cancel();
            } else {
                audioController.stopRecording();
            }
        }
        // Releases the focus requested in startRecording before the dialog is dismissed.
        audioFocusHelper.abandonFocus();
        dismiss();
    }

    public void setLocked(boolean locked) {
        if (PatchProxy.isSupport(VoiceRecordDialog.class) && PatchProxy.applyVoidOneRefs(locked, this, VoiceRecordDialog.class, "5")) {
            return;
        }
        this.isLocked = locked;
        // Refreshes the hint at once from the stored duration, without waiting for the next
        // progress update.
        updateTipText(locked);
    }

    public void onStopRecording() {
        if (PatchProxy.applyVoid(null, this, VoiceRecordDialog.class, "4")) {
            return;
        }
        stopRecording();
    }

    public void onRecordStart() {
        if (PatchProxy.applyVoid(null, this, VoiceRecordDialog.class, "3")) {
            return;
        }
        startRecording();
    }

    public void startRecording() {
        if (PatchProxy.applyVoid(null, this, VoiceRecordDialog.class, "7")) {
            return;
        }
        // Any audio message that is playing is stopped before recording starts.
        if (playHelper != null) {
            playHelper.stopAsync();
        }
        isRecording = true;
        // Lock state from a previous session is cleared, so each recording starts unlocked at 0
        // seconds.
        isLocked = false;
        hintText.setText(String.format(getContext().getString(StringIds.record_tip_text_long_press)
                        , String.valueOf(0)));
        duration = 0;
        progressBar.setProgress(0);
        progressBar.setProgressDrawable(getContext().getResources().getDrawable(DrawableIds.record_progress_bar_normal));
        progressBar.setVisibility(View.VISIBLE);
        animationView.setLongPressed(true);
        animationView.setRecordState(2);
        // Without a recorder, the UI still runs, but no file is created and nothing is recorded.
        if (audioController != null) {
            File audioFile = VoiceFileManager.createTempVoiceFile(msgKey);
            String path = audioFile.getPath();
            audioController.start(path);
        }
        // Focus is requested after the recorder starts and is abandoned in stopRecording.
        audioFocusHelper.requestFocus();
        ChatMessageManager.getInstance(targetKey).syncMessages(msgKey, 2, 1, 60L, null);
    }

    public final void updateTipText(boolean locked) {
        if (PatchProxy.isSupport(VoiceRecordDialog.class) && PatchProxy.applyVoidOneRefs(locked, this, VoiceRecordDialog.class, "9")) {
            return;
        }
        // Uses the same hint format as updateProgress, taking the seconds from the stored
        // duration.
        int hintRes = locked ? StringIds.record_tip_text_locked : StringIds.record_tip_text_long_press;
        hintText.setText(String.format(getContext().getString(hintRes), String.valueOf((int) (duration / 1000))));
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.applyVoidOneRefs(bundle, this, VoiceRecordDialog.class, "2")) {
            return;
        }
        super.onCreate(bundle);
        // super.onCreate runs first so the window is set up before its decor view is used for
        // bindViews.
        View contentView = getWindow().getDecorView();
        bindViews(contentView);
        // Must follow bindViews, since it writes to the bound progress bar and hint text.
        initProgress();
    }

    /**
     * Receives the file path and the duration in milliseconds for recordings that pass the
     * one-second minimum.
     */
    public interface RecordCompleteListener {
        /**
         * 录制完成回调
         *
         * @param filePath 录制的语音文件
         * @param duration 录制时长
         */
        void onRecordComplete(String filePath, int duration);
    }
}

/*
 * Controls voice message playback in a chat list. A message pushed into autoPlaySubject first
 * stops whatever is playing. It continues only if its play state is non-zero and its download
 * status is 3. It is then recorded in the shared VoicePlayController, and its local voice file is
 * played on the main thread if the file exists. Playback callbacks update the controller and
 * refresh the matching adapter row. On completion, the list is scanned toward lower indices for
 * the next received, unplayed voice, which is pushed back into autoPlaySubject. Fragment lifecycle
 * events initialise, stop and release the AudioMsgPlayHelper obtained in Z.
 */
package com.kuaishou.merchant.message.chat.base.presenter;

import android.annotation.SuppressLint;
import android.util.Pair;

import androidx.annotation.MainThread;
import androidx.recyclerview.widget.RecyclerView;

import audio.AudioUriHelper;
import app.chat.message.ChatMessageAdapter;
import res.R;
import app.resource2.ResourceUtils;
import app.registry.ProviderRegistry;
import chat.common.VoicePlayController;
import com.kuaishou.merchant.message.chat.AbstractCustomerServiceFragment;
import com.kuaishou.merchant.message.chat.helper.AudioMsgPlayHelper;
import com.kuaishou.merchant.message.chat.keyboard.voice.VoiceFileManager;
import com.kuaishou.merchant.message.sdk.message.KAudioMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.library.widget.popup.toast.Toasts;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.velbeno.utility.SystemUtil;

import scheduler.SchedulerHolder;
import util.CollectionUtils2;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.util.List;

/**
 * 语音播放控制
 */
public class MsgVoicePlayPresenter extends PresenterV2 {
    public RecyclerView recyclerView;
    public AbstractCustomerServiceFragment fragment;
    public Subject<KAudioMsg> autoPlaySubject;
    /**
     * Shared play state. mAudioMsg is the message being played or last played, and each adapter
     * row refresh here passes this object as the payload.
     */
    public VoicePlayController playState;
    public Subject<Boolean> stopPlaySubject;
    public AudioMsgPlayHelper playHelper;
    public ChatMessageAdapter adapter;
    /**
     * Set to false after the first playFile call, so the no-wifi toast can appear at most once per
     * presenter.
     */
    public boolean firstNotice = true;
    /**
     * Receives errors from the lifecycle and auto-play subscriptions; under RxJava rules an error
     * ends the subscription that produced it.
     */
    public Consumer<Throwable> errorConsumer;


    @Override
    public void D() {
        recyclerView = J(RecyclerView.class);
        fragment = K("FRAGMENT");
        autoPlaySubject = K("MESSAGE_VOICE_AUTO_PLAY");
        adapter = K("ADAPTER");
        playState = K("MESSAGE_VOICE_PLAY_STATE");
        errorConsumer = K("MESSAGE_VOICE_PLAY_ERROR_CONSUMER");
        stopPlaySubject = K("MESSAGE_VOICE_STOP_PLAY");
    }

    @Override
    public void Y() {
        super.Y();
        s(fragment.lifecycle().subscribe(event -> MsgVoicePlayPresenter.this.onLifecycleEvent(event), errorConsumer));
        // Threading: the pair is built on the emitting thread and stopping runs on main. The
        // download-status check, URI handling and file check run on IO, and playback runs on main.
        // The observeOn calls decide these hops; subscribeOn(IO) only sets where the subscription
        // starts.
        s(this.autoPlaySubject
                .map(msg -> MsgVoicePlayPresenter.this.pairWithPlayable(msg))
                .observeOn(SchedulerHolder.MAIN)
                // First of all, treat whatever voice is playing as stopped
                .doOnNext(pair -> {
                    // stopPlayback runs before setAudioMsg below, so it acts on the previously
                    // recorded message; a null mAudioMsg makes it a no-op.
                    MsgVoicePlayPresenter.this.stopOnPair(pair);
                })
                .filter(pair -> isPairFlagged(pair))
                .map(MsgVoicePlayPresenter::msgOfPair)
                .observeOn(SchedulerHolder.IO)
                .filter(msg -> isDownloaded(msg))
                .doOnNext(msg -> downloadVoice(msg))
                .map(VoiceFileManager::getVoiceFile)
                .filter(voiceFile -> fileExists(voiceFile))
                .map(File::getAbsolutePath)
                .subscribeOn(SchedulerHolder.IO)
                .observeOn(SchedulerHolder.MAIN)
                .subscribe(voicePath -> MsgVoicePlayPresenter.this.playFile(voicePath), errorConsumer));
        // observeOn(MAIN) delivers each stop request on the UI thread that the @MainThread methods
        // expect; the Boolean value itself is ignored.
        s(stopPlaySubject
                .observeOn(SchedulerHolder.MAIN)
                .subscribeOn(SchedulerHolder.MAIN)
                .subscribe(event -> onStopRequested(event)));
    }

    private void onLifecycleEvent(FragmentEvent event) throws Exception {
        // CREATE_VIEW initialises the helper with F(), STOP halts playback and DESTROY_VIEW
        // releases the helper, while other events are ignored. All three branches read playHelper,
        // which is assigned in Z.
        switch (event) {
            case CREATE_VIEW:
                playHelper.initialize(F());
                break;
            case STOP:
                stopPlayback();
                break;
            case DESTROY_VIEW:
                playHelper.releaseAsync();
                break;
        }
    }

    /**
     * The second value is true when getPlayState returns anything other than 0; pairs with false
     * are filtered out after the stop step.
     */
    private Pair pairWithPlayable(KAudioMsg audioMsg) throws Exception {
        // Check whether voice message is playing
        return new Pair<>(audioMsg, playState.getPlayState(audioMsg) != 0);
    }

    private void stopOnPair(Pair pair) throws Exception {
        stopPlayback();
    }

    private static boolean isPairFlagged(Pair pair) throws Exception {
        return (boolean) pair.second;
    }

    private static KAudioMsg msgOfPair(Pair pair) throws Exception {
        return (KAudioMsg) pair.first;
    }

    private static boolean isDownloaded(KAudioMsg audioMsg) throws Exception {
        new StringBuilder().append("the voice download status: ").append(audioMsg.getVoiceDownloadStatus());
        // The condition reduces to getVoiceDownloadStatus() == 3; any other status ends the chain
        // for this message.
        return !(audioMsg.getVoiceDownloadStatus() != 3);
    }

    private void downloadVoice(KAudioMsg audioMsg) throws Exception {
        // The upload URI goes to AudioUriHelper, then the message is recorded in playState so
        // later row refreshes and the next-unplayed scan use it.
        AudioUriHelper.handle(audioMsg.getUploadUri());
        playState.setAudioMsg(audioMsg);
    }

    private static boolean fileExists(File file) throws Exception {
        new StringBuilder().append("the file path is: ").append(file.getAbsolutePath());
        // A missing local voice file ends the chain quietly, with no playback and no error tip.
        return file.exists();
    }

    private void playFile(String voicePath) throws Exception {
        showNoWifiTip();
        // The same playStateListener instance is passed on each play, so its callbacks act on this
        // presenter's playState.
        playHelper.play(voicePath, playStateListener);
    }

    private void onStopRequested(Boolean event) throws Exception {
        stopPlayback();
    }

    /**
     * Maps helper callbacks. Prepared calls startVoicePlay and refreshes the row, and stopped runs
     * stopPlayback. Completed resets the row and moves to the next unplayed voice, and error stops
     * playback and shows a toast.
     */
    public AudioMsgPlayHelper.OnVoiceMsgPlayStateListener playStateListener = new AudioMsgPlayHelper.OnVoiceMsgPlayStateListener() {
        @Override
        public void onPrepared() {
            handlePrepared(MsgVoicePlayPresenter.this);
        }

        @Override
        public void onStopped() {
            handleStopped(MsgVoicePlayPresenter.this);
        }

        @Override
        public void onCompleted() {
            handleCompleted(MsgVoicePlayPresenter.this);
            playNext(MsgVoicePlayPresenter.this);
        }

        @Override
        public void onError() {
            handleError(MsgVoicePlayPresenter.this);
            showErrorTipFor(MsgVoicePlayPresenter.this);
        }
    };

    private static void handlePrepared(MsgVoicePlayPresenter presenter) {
        presenter.clearPlayingState();
    }

    private static void handleStopped(MsgVoicePlayPresenter presenter) {
        presenter.stopPlayback();
    }

    private static void handleCompleted(MsgVoicePlayPresenter presenter) {
        presenter.clearPlayState();
    }

    private static void playNext(MsgVoicePlayPresenter presenter) {
        presenter.playPreviousUnplayed();
    }

    private static void handleError(MsgVoicePlayPresenter presenter) {
        presenter.onPlayError();
    }

    private static void showErrorTipFor(MsgVoicePlayPresenter presenter) {
        presenter.showErrorTip();
    }

    @SuppressLint("InjectUselessNullCheck")
    public final int currentIndex() {
        // Adapter position counted from the end: size - 1 - list index. Example: with 10 items and
        // the message at list index 2, the position is 7. An empty list gives -1, and a message
        // absent from the list makes indexOf return -1, so the result equals size.
        List<KwaiMsg> items = adapter.getList();
        if (CollectionUtils2.isEmpty(items)) {
            return -1;
        }
        return adapter.getList().size() - 1 - items.indexOf(playState.mAudioMsg);
    }

    @MainThread
    public final void clearPlayingState() {
        // With no recorded message there is no row to update.
        if (playState.mAudioMsg == null) {
            return;
        }
        playState.startVoicePlay();
        adapter.notifyItemChanged(currentIndex(), playState);
    }

    @MainThread
    public final void onPlayError() {
        stopPlayback();
    }

    @MainThread
    public final void showErrorTip() {
        if (getActivity() == null) {
            return;
        }
        Toasts.info(ResourceUtils.getString(R.string.msg_voice_play_error));
    }

    @MainThread
    public final void showNoWifiTip() {
        if (getActivity() == null) {
            return;
        }
        // The toast shows only when SystemUtil.w is true for the activity and this is the first
        // notice; firstNotice is cleared either way, so the check matters on the first play only.
        if (SystemUtil.w(getActivity())) {
            if (firstNotice) {
                Toasts.info(ResourceUtils.getString(R.string.msg_voice_play_no_wifi));
            }
        }

        firstNotice = false;
    }

    @MainThread
    public final void stopPlayback() {
        // Order: stop the helper, mark the state stopped and the received voice as played, then
        // refresh the row at currentIndex with playState as payload.
        if (playState.mAudioMsg == null) {
            return;
        }
        playHelper.stopAsync();
        playState.stopVoicePlay();
        playState.setReceivedVoiceUnPlayed(false);
        int index = currentIndex();
        adapter.notifyItemChanged(index, playState);
    }

    /**
     * 当前正在播放的消息下面的 未播放 语音消息
     */
    @MainThread
    public final void playPreviousUnplayed() {
        // Returns unless the controller reports an unplayed voice; the flag is cleared before
        // scanning.
        if (!playState.hasUnplayedVoice()) {
            return;
        }
        playState.setReceivedVoiceUnPlayed(false);

        List<KwaiMsg> dataList = adapter.getList();
        if (CollectionUtils2.isEmpty(dataList)) {
            return;
        }

        // Starts one below the played message's list index. If that message is at index 0 or
        // absent (indexOf -1 gives -2), there is nothing to scan.
        int tmpIndex = dataList.indexOf(playState.mAudioMsg) - 1;
        if (tmpIndex < 0) {
            return;
        }

        // Break once it finds an unplayed message or goes to the end of the list
        while (tmpIndex >= 0) {
            if (dataList.get(tmpIndex) != null) {
                if (dataList.get(tmpIndex) instanceof KAudioMsg) {
                    KAudioMsg tmp = (KAudioMsg) dataList.get(tmpIndex);
                    if (tmp.isReceivedVoiceUnPlayed()) {
                        // The first received, unplayed voice ends the scan even when its download
                        // status is not 3, in which case nothing is played.
                        if (tmp.getVoiceDownloadStatus() == 3) {
                            autoPlaySubject.onNext(tmp);
                        }
                        break;
                    }
                }
            }
            tmpIndex--;
        }
    }

    @Override
    public void Z() {
        super.Z();
        // Fetches the play helper from the registry by numeric id; all other uses of playHelper
        // read this field.
        playHelper = (AudioMsgPlayHelper) ProviderRegistry.getProvider(1280696336);
    }

    /**
     * Reset the UI to the state before it is playing.
     */
    @MainThread
    public final void clearPlayState() {
        // there is no item need to be reset
        if (playState.mAudioMsg == null) {
            return;
        }
        // Unlike stopPlayback, this leaves the helper and the unplayed flag alone and only marks
        // the state stopped before refreshing the row.
        playState.stopVoicePlay();
        adapter.notifyItemChanged(currentIndex(), playState);
    }
}

/*
 * Binds a voice message row. It sizes the bubble by clip length, fetches the voice file off the
 * main thread, and shows the download state with a delayed spinner, a failure icon or an unplayed
 * dot. It also converts the clip to text on request and runs the play animation. The download
 * status and the unplayed flag live on the KAudioMsg itself, so updateDownloadUi, the click
 * handlers, needsDownload and the text conversion all read the same state. Z fills minWidth,
 * maxWidth, disposables and downloadListener, which Y's bindVoiceDuration and loadVoiceFile use,
 * so Z must have run before Y reaches them. Results of loadVoiceFile and of the text request are
 * observed on SchedulerHolder.mainThread before they touch views.
 */
package app.message.presenter;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.cache5.IMUtils;
import app.cache5.ImThreads;
import app.common.DisposableUtils;
import app.config3.AnimIds;
import app.config3.DimenRes2;
import app.config3.DrawableIds;
import app.config3.StringIds;
import app.config3.ViewIds;
import app.registry.ProviderRegistry;
import app.resource2.ResourceUtils;
import app.util.ViewBinder;

import adapter.HeaderFooterAdapter;

import chat.common.VoicePlayController;

import collection.CollectionUtils2;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.kuaishou.merchant.message.chat.AbstractCustomerServiceFragment;
import com.kuaishou.merchant.message.chat.MsgDetailLogger;
import com.kuaishou.merchant.message.chat.helper.AudioMsgPlayHelper;
import com.kuaishou.merchant.message.chat.keyboard.voice.VoiceFileManager;
import com.kuaishou.merchant.message.sdk.message.KAudioMsg;
import com.kuaishou.merchant.message.util.MediaMsgAPMMonitor;
import com.kuaishou.merchant.message.util.MsgUIUtils;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.utility.TextUtils;

import im.chat.ChatMessageManager;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;

import logging.MsgLogger;

import merchant.message2.AudioExtra;
import merchant.message2.MsgExtraUtils;

import scheduler.SchedulerHolder;

import tabs2.BaseTab;
import tabs2.ConfigurableTab;
import tabs2.DiscoverTab;
import tabs2.MessageTab;
import tabs2.MineTab;
import tabs2.ShoppingTab;

import theme.ThemeResolver;

import app.message.util.TimeLimitChecker;

import voicecache.VoiceTextCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VoiceMsgPresenter extends PresenterV2 implements MessageCardHost {
    public static final String TAG = "VoiceMsgPresenter";
    
    public View voiceContainer;
    public ProgressBar loadingProgress;
    public RelativeLayout bubbleLayout;
    public TextView durationText;
    public LottieAnimationView lottieView;
    public View infoView;
    public TextView contentText;
    public ProgressBar downloadProgress;
    public View textContainer;
    public ImageView statusIcon;
    
    public AbstractCustomerServiceFragment fragment;
    public KAudioMsg audioMsg;
    public KwaiMsg listItem;
    public int adapterPosition;
    /**
     * Read in Y: only when this is empty does Y resize the bubble and reload the voice file.
     * Otherwise it only refreshes the animation.
     */
    public List<VoicePlayController> payloads;
    /**
     * Queried for each message in updateVoiceStateIcon: a state of 0 runs the animation, and any
     * other value parks it on its last frame.
     */
    public VoicePlayController playState;
    /**
     * Receives the message when a downloaded bubble is tapped; see sendAutoPlay.
     */
    public Subject<KAudioMsg> autoPlaySubject;
    public boolean showRealTime;
    public MsgDetailLogger detailLogger;
    
    /**
     * Created in Z and disposed in a0; it holds the text conversion subscription.
     */
    public CompositeDisposable disposables;
    public RecyclerView recyclerView;
    /**
     * Kept in a field because loadVoiceFile passes it to VoiceFileManager only through a
     * WeakReference. Without this strong reference it could be collected, and its status updates
     * would be lost.
     */
    public VoiceFileManager.OnVoiceDownloadListener downloadListener;
    
    /**
     * Both are created once, on the first in-progress status, and then reused. This lets the
     * failure path, the success path and c0 cancel the pending spinner post.
     */
    public Handler handler;
    public Runnable hideRunnable;
    
    public int minWidth;
    public int maxWidth;
    /**
     * Set by the first updateVoiceStateIcon call and never cleared, so the sent or received
     * animation is chosen once per presenter.
     */
    public boolean animationSet;

    @Override
    public void D() {
        fragment = (AbstractCustomerServiceFragment) K("FRAGMENT");
        adapterPosition = (Integer) K("ADAPTER_POSITION");
        listItem = (KwaiMsg) K("LIST_ITEM");
        autoPlaySubject = (Subject<KAudioMsg>) K("MESSAGE_VOICE_AUTO_PLAY");
        payloads = (List<VoicePlayController>) K("PAYLOADS");
        playState = (VoicePlayController) K("MESSAGE_VOICE_PLAY_STATE");
        showRealTime = (Boolean) K("MESSAGE_SHOW_REAL_TIME");
        detailLogger = (MsgDetailLogger) K("MSG_DETAIL_LOGGER");
    }

    @Override
    public void N(View itemView) {
        super.N(itemView);
        voiceContainer = ViewBinder.findView(itemView, ViewIds.msg_container);
        loadingProgress = (ProgressBar) ViewBinder.findView(itemView, ViewIds.voice_loading_progress);
        bubbleLayout = (RelativeLayout) ViewBinder.findView(itemView, ViewIds.voice_bubble);
        durationText = (TextView) ViewBinder.findView(itemView, ViewIds.voice_duration);
        lottieView = (LottieAnimationView) ViewBinder.findView(itemView, ViewIds.voice_anim);
        infoView = ViewBinder.findView(itemView, ViewIds.voice_text_info);
        contentText = (TextView) ViewBinder.findView(itemView, ViewIds.voice_text_content);
        downloadProgress = (ProgressBar) ViewBinder.findView(itemView, ViewIds.voice_text_progress);
        textContainer = ViewBinder.findView(itemView, ViewIds.voice_text_container);
        statusIcon = (ImageView) ViewBinder.findView(itemView, ViewIds.voice_status_icon);
        ViewBinder.bindClickListener(itemView, this::onBubbleClick, ViewIds.voice_bubble);
        ViewBinder.bindClickListener(itemView, this::onRetryClick, ViewIds.voice_status_icon);
    }

    @Override
    public void Y() {
        super.Y();
        if (!(listItem instanceof KAudioMsg)) {
            return;
        }
        audioMsg = (KAudioMsg) listItem;
        recyclerView = fragment.getRecyclerView();
        if (CollectionUtils2.isEmpty(payloads)) {
            bindVoiceDuration();
            loadVoiceFileAsync();
        }
        updateVoiceStateIcon();
    }

    @Override
    public void Z() {
        super.Z();
        // Both widths are read once here; bindVoiceDuration clamps every bubble between them.
        minWidth = ResourceUtils.getDimensionPixelSize(DimenRes2.voice_bubble_min_width);
        maxWidth = MsgUIUtils.getMaxBubbleWidth(F());
        // Loops the voice animation until updateVoiceStateIcon pauses it.
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        disposables = new CompositeDisposable();
        downloadListener = new VoiceFileManager.OnVoiceDownloadListener() {
            @Override
            public void onDownloadStatusChange(int status) {
                notifyDownloadStatus(VoiceMsgPresenter.this, status);
            }
            
            @Override
            public void onDownloadSuccess(long size) {
                // audioMsg is null until Y binds an audio item, and a success before then records
                // nothing. Otherwise the downloaded size becomes the message's content length.
                if (getAudioMsg(VoiceMsgPresenter.this) == null) {
                    return;
                }
                getAudioMsg(VoiceMsgPresenter.this).setContentLength(size);
            }
        };
        statusIcon.setVisibility(View.GONE);
    }

    private void onBubbleClick(View view) {
        sendAutoPlay();
    }

    @MainThread
    public final void sendAutoPlay() {
        if (audioMsg == null) {
            return;
        }
        // Status 3 is the downloaded case in updateDownloadUi, so taps on a bubble that is still
        // loading or has failed do nothing.
        if (audioMsg.getVoiceDownloadStatus() != 3) {
            return;
        }
        statusIcon.setVisibility(View.GONE);
        autoPlaySubject.onNext(audioMsg);
    }

    private void onRetryClick(View view) {
        onPlayClick();
    }

    @MainThread
    public final void onPlayClick() {
        if (audioMsg == null) {
            return;
        }
        // Retry only after a failed download
        if (audioMsg.getVoiceDownloadStatus() == 2) {
            loadVoiceFileAsync();
        }
    }

    public final void loadVoiceFileAsync() {
        statusIcon.setVisibility(View.GONE);
        // The download and cache lookup run on ImThreads.defaultScheduler, and the result is
        // applied on the main thread. Any error goes to ignoreError and is dropped, leaving the
        // row as it was.
        s(Observable.fromCallable(this::loadVoiceFile)
                .subscribeOn(ImThreads.defaultScheduler)
                .observeOn(SchedulerHolder.mainThread)
                .subscribe(this::applyLoadResult, VoiceMsgPresenter::ignoreError));
    }

    @Override
    public void a0() {
        super.a0();
        DisposableUtils.disposeQuietly(disposables);
    }

    @SuppressLint("DefaultLocale")
    public final void bindVoiceDuration() {
        // Integer division truncates to whole seconds, so 2999 ms shows as 2".
        int duration = audioMsg.getDuration()/1000;
        durationText.setVisibility(View.VISIBLE);
        durationText.setText(String.format("%d\"", duration));
        // Clips of up to 2 s use minWidth, and each further second adds dpToPx(2.3F), capped at
        // maxWidth. If dpToPx(2.3F) returns 7, a 10 s clip gets minWidth + 8 × 7 = minWidth + 56
        // px, unless that exceeds maxWidth.
        int width = minWidth;
        if (duration > 2) {
            int increment = (duration - 2) * ResourceUtils.dpToPx(2.3F);
            width = Math.min(maxWidth, minWidth + increment);
        }
        ViewGroup.LayoutParams params = bubbleLayout.getLayoutParams();
        // Layout params are reassigned only when the width changes, because each setLayoutParams
        // call requests a new layout pass.
        if (params.width != width) {
            params.width = width;
            bubbleLayout.setLayoutParams(params);
        }
        ViewGroup.LayoutParams textParams = textContainer.getLayoutParams();
        // The text box is 7 dp narrower than the bubble, but its minimum width is the full bubble
        // width.
        int textWidth = width - ResourceUtils.dpToPx(7.0F);
        if (textParams.width != textWidth || textContainer.getMinimumWidth() != width) {
            textParams.width = textWidth;
            textContainer.setLayoutParams(textParams);
            textContainer.setMinimumWidth(width);
        }
        // A payload already on the message (extra present and TextUtils.k false for it) is shown
        // at once; otherwise the text box is hidden.
        AudioExtra extra = MsgExtraUtils.getAudioExtra(audioMsg);
        if (extra != null && !TextUtils.k(extra.payload)){
            showTextBubble(true,extra.payload);
        } else {
            showTextBubble(false,null);
        }
    }

    private Pair loadVoiceFile() throws Exception{
        // Runs on the background scheduler. The second value is true only for a message in state 3
        // whose upload URI has no cached text. applyLoadResult stores it as the unplayed flag, so
        // a clip already converted to text counts as played.
        int status = VoiceFileManager.downloadVoice(audioMsg,new WeakReference<>(downloadListener));
        boolean hasPreview =
                audioMsg.getMessageState() == 3
                        &&
                        CollectionUtils2.isEmpty(VoiceTextCache.get(audioMsg.getUploadUri()));
        return new Pair<Integer,Boolean>(status,hasPreview);
    }

    private void applyLoadResult(Pair pair) throws Exception{
        // The flag must be set before updateDownloadUi runs, because its status 3 branch reads the
        // flag to decide whether to show the unplayed dot.
        setUnplayedFlag((Boolean) pair.second);
        updateDownloadUi((Integer) pair.first);
    }

    public static void ignoreError(Throwable throwable) throws Exception {
    }

    public final void updateDownloadUi(int status) {
        // The status is written to the message first, so that sendAutoPlay, onPlayClick and
        // needsDownload see it.
        setDownloadStatus(status);
        switch (status) {
            // Still downloading: show the spinner only if it takes a while
            case 0:
            case 1:
                statusIcon.setVisibility(View.GONE);
                if (loadingProgress.getVisibility() == View.GONE) {
                    if (hideRunnable == null) {
                        handler = new Handler(Looper.getMainLooper());
                        hideRunnable = this::showLoadingDelayed;
                    }
                    // Repeated in-progress updates while the spinner is still hidden can post more
                    // than once. removeCallbacks in the other branches and in c0 removes every
                    // pending post of this runnable.
                    handler.postDelayed(hideRunnable, 300);
                    break;
                }
                break;
            // Download failed
            case 2:
                if (handler != null && hideRunnable != null) {
                    handler.removeCallbacks(hideRunnable);
                }
                loadingProgress.setVisibility(View.GONE);
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(DrawableIds.voice_download_failed);
                MsgLogger.logError("VoiceMsgPresenter","voice download fail",listItem.getTarget(),null);
                break;
            // Downloaded
            case 3:
                if (handler != null && hideRunnable != null) {
                    handler.removeCallbacks(hideRunnable);
                }
                loadingProgress.setVisibility(View.GONE);
                // When the flag is false, the status icon keeps whatever visibility it had;
                // loadVoiceFileAsync hides it before each load.
                if (audioMsg.isReceivedVoiceUnPlayed()){
                    statusIcon.setImageResource(DrawableIds.voice_unplayed_dot);
                    statusIcon.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void showLoadingDelayed(){
        loadingProgress.setVisibility(View.VISIBLE);
    }

    private void startLottieAnimation() {
        lottieView.playAnimation();
    }

    private void stopLottieAnimation() {
        lottieView.pauseAnimation();
    }

    public final void setDownloadStatus(int status) {
        audioMsg.setVoiceDownloadStatus(status);
    }

    public final void setUnplayedFlag(boolean unplayed) {
        audioMsg.setReceivedVoiceUnPlayed(unplayed);
    }

    public static void notifyDownloadStatus(VoiceMsgPresenter voiceMsgPresenter, int status) {
        voiceMsgPresenter.updateDownloadUi(status);
    }

    public static KAudioMsg getAudioMsg(VoiceMsgPresenter voiceMsgPresenter) {
        return voiceMsgPresenter.audioMsg;
    }

    @Override
    public void c0() {
        super.c0();
        // Cancels a spinner post that is still pending, then calls removeVoiceListener for this
        // message.
        if (handler != null && hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
        VoiceFileManager.removeVoiceListener(audioMsg);
    }

    @Override
    public void onPairChanged(Pair<Long, Integer> pair) {
        // Events carry a message id and an action code; events for other rows are ignored.
        if (listItem.getId() != (long)pair.first){
            return;
        }
        switch ((int)pair.second){
            // Delete the voice file and stop playback
            case 2:
                VoiceFileManager.deleteVoiceFileAsync(audioMsg);
                ((AudioMsgPlayHelper) ProviderRegistry.get(1280696336)).stopAsync();
                break;
            // Convert the downloaded voice to text
            case 8:
                AudioExtra extra = MsgExtraUtils.getAudioExtra(audioMsg);
                if (audioMsg != null){
                    // Converts only a clip that is downloaded and has no usable payload (extra
                    // null or TextUtils.k true). needsDownload applies a similar test when
                    // offering MessageTab.
                    boolean downloadSucceed = audioMsg.getVoiceDownloadStatus() == 3;
                    if (downloadSucceed && (extra == null || TextUtils.k(extra.payload))) {
                        startVoiceDownload();
                        detailLogger.logMessageOperate(5);
                    }
                }
                break;
        }
    }

    public final void startVoiceDownload() {
        if (audioMsg == null) {
            return;
        }
        // Messages in state 0 or 2 are never converted, and a message in state 3 must first have
        // its voice file downloaded.
        if (audioMsg.getMessageState() == 2 || audioMsg.getMessageState() == 0) {
            return;
        }

        if (audioMsg.getMessageState() == 3
                && audioMsg.getVoiceDownloadStatus() != 3) {
            return;
        }
        // The progress view is shown and a scroll check is queued before the request starts, so
        // the growing text box stays in view.
        showDownloadProgress();
        scheduleScrollCheck();
        MediaMsgAPMMonitor.INSTANCE.startVoiceToText("chat", audioMsg);
        // cacheConvertedUrl runs in map, before observeOn, so caching happens on whichever thread
        // emits the text. The subscription joins disposables, so a0 ends it.
        Disposable disposable = ChatMessageManager.getInstance(audioMsg.getSubBiz())
                .getPreviewText(audioMsg.getUploadUri())
                .map(s -> cacheConvertedUrl(s))
                .observeOn(SchedulerHolder.mainThread)
                .subscribe(s -> onConvertSuccess(s), throwable -> onConvertError(throwable));
        disposables.add(disposable);
    }

    @Override
    public int getLayoutId() {
        return ViewIds.voice_bubble;
    }

    @Override
    public List<BaseTab> getOptions() {
        // Builds three or four entries. ShoppingTab comes first for merchant sub-biz messages.
        // Next is MineTab for a state 1 message still within TimeLimitChecker's limit, or
        // DiscoverTab otherwise. MessageTab is added only when needsDownload is true, and
        // ConfigurableTab always comes last.
        List<BaseTab> mOptions = new ArrayList<>();
        if (IMUtils.isMerchantKimBiz(listItem.getSubBiz())) {
            mOptions.add(new ShoppingTab());
        }
        if (listItem.getMessageState() == 1 && TimeLimitChecker.isWithinLimit(listItem.getSentTime())) {
            mOptions.add(new MineTab());
        } else {
            mOptions.add(new DiscoverTab());
        }
        MessageTab messageTab = new MessageTab();
        if (needsDownload()) {
            mOptions.add(messageTab);
        }
        mOptions.add(new ConfigurableTab(showRealTime));
        return mOptions;
    }

    /**
     * After Y's cast, audioMsg is listItem, so both state checks read the same message. Returns
     * true only when that message is downloaded (status 3), its state is neither 0 nor 2, and its
     * extra is null or TextUtils.k holds for the payload.
     */
    public final boolean needsDownload() {
        if (audioMsg == null) {
            return false;
        } else if (audioMsg.getMessageState() == 0
                || listItem.getMessageState() == 2) {
            return false;
        } else if (audioMsg.getVoiceDownloadStatus() != 3) {
            return false;
        } else {
            AudioExtra extra = MsgExtraUtils.getAudioExtra(audioMsg);
            return extra == null || TextUtils.k(extra.payload);
        }
    }

    public final void scheduleScrollCheck() {
        // Posting defers the check until the main thread has handled the visibility and text
        // changes made just before.
        textContainer.post(this::scrollToVoiceItem);
    }

    private String cacheConvertedUrl(String url) throws Exception {
        // Text is cached under the upload URI only when TextUtils.k is false for it. loadVoiceFile
        // checks that cache to clear the unplayed flag on later loads.
        if (!TextUtils.k(url)) {
            VoiceTextCache.put(audioMsg.getUploadUri(), url);
        }
        return url;
    }

    public final void showDownloadProgress() {
        textContainer.setVisibility(View.VISIBLE);
        downloadProgress.setVisibility(View.VISIBLE);
        contentText.setVisibility(View.GONE);
        infoView.setVisibility(View.GONE);
    }

    private void onConvertSuccess(String text) throws Exception {
        boolean hasText = !TextUtils.k(text);
        // When TextUtils.k is false for the text, the clip is marked as played, the text is shown,
        // and the scroll is re-checked because the bubble grew. Otherwise the result is handled
        // like a failure, with the same toast as onConvertError.
        if (hasText) {
            setUnplayedFlag(false);
            statusIcon.setVisibility(View.GONE);
            showTextBubble(true,text);
            scheduleScrollCheck();
            MediaMsgAPMMonitor.INSTANCE.reportAudioSuccess(audioMsg);
        } else {
            showTextBubble(false,null);
            com.kwai.library.widget.popup.toast.Toasts.info(I(StringIds.voice_convert_failed));
            MediaMsgAPMMonitor.INSTANCE.finishAudio(audioMsg, 2, "failed to convert");
        }
    }

    private void onConvertError(Throwable throwable) throws Exception {
        showTextBubble(false,null);
        com.kwai.library.widget.popup.toast.Toasts.info(I(StringIds.voice_convert_failed));
        MediaMsgAPMMonitor.INSTANCE.finishAudio(audioMsg, 2, throwable.getMessage());
    }

    // Scrolls the item into view when its top edge is cut off
    private void scrollToVoiceItem() {
        if (voiceContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect rect = new Rect();
        // getLocalVisibleRect returns false when no part of the view is on screen, and then
        // nothing scrolls.
        boolean isVisible = voiceContainer.getLocalVisibleRect(rect);
        if (!isVisible) {
            return;
        }
        // A rect that starts at 0 but is shorter than the measured height means the view's top is
        // shown and its lower part is clipped. For example, a measured height of 300 px with a
        // visible rect from 0 to 180 triggers a scroll.
        boolean isFullyVisible = rect.height() - voiceContainer.getMeasuredHeight() >= 0;
        boolean isTop = rect.top == 0;
        if (!isFullyVisible && isTop) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof HeaderFooterAdapter) {
                HeaderFooterAdapter headerAdapter = (HeaderFooterAdapter) adapter;
                // Positions in this adapter count the header rows, so the header count is added;
                // with any other adapter type, no scroll happens.
                recyclerView.smoothScrollToPosition(adapterPosition + headerAdapter.getHeaderCount());
            }
        }
    }

    public final void showTextBubble(boolean showText, @Nullable String content) {
        if (showText) {
            contentText.setText(content);
            downloadProgress.setVisibility(View.GONE);
            textContainer.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.VISIBLE);
            infoView.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams params = textContainer.getLayoutParams();
            // WRAP_CONTENT replaces the fixed width set in bindVoiceDuration, so the text now
            // decides the box's width.
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            textContainer.setLayoutParams(params);
            // In both branches, content for which TextUtils.k is false is written back to the
            // message's audio extra, where needsDownload and bindVoiceDuration later find it.
            // Calls with null content write nothing.
            if (!TextUtils.k(content)) {
                MsgExtraUtils.setAudioExtra(audioMsg, content);
            }
        } else {
            contentText.setText(null);
            textContainer.setVisibility(View.GONE);
            if (!TextUtils.k(content)) {
                MsgExtraUtils.setAudioExtra(audioMsg, content);
            }
        }
    }

    public final void updateVoiceStateIcon() {
        if (!animationSet) {
            int animRes = AnimIds.voice_sent_anim;
            if (audioMsg.getMessageState() == 3) {
                animRes = ThemeResolver.resolve(AnimIds.voice_received_anim, AnimIds.voice_received_anim_alt);
            }
            lottieView.setAnimation(animRes);
            animationSet = true;
        }
        // Start and pause are posted to the Lottie view rather than run directly. A non-zero state
        // also pins progress at 1.0, the last frame.
        if (playState.getPlayState(audioMsg) == 0) {
            if (!lottieView.isAnimating()) {
                lottieView.post(this::startLottieAnimation);
            }
        } else {
            if (lottieView.isAnimating()) {
                lottieView.post(this::stopLottieAnimation);
            }
            if (lottieView.getProgress() != 1.0f) {
                lottieView.setProgress(1.0f);
            }
        }
        // The status icon is hidden on every call. The failure icon or the unplayed dot comes back
        // only when updateDownloadUi runs again.
        statusIcon.setVisibility(View.GONE);
    }

    @Override
    public int getItemWidth() {
        return MessageCardHostDefaults.getItemWidth(this);
    }
}

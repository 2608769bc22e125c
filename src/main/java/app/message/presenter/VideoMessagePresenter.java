/*
 * Drives the send-state views of one video chat message. onBind wires throttled cancel and resend
 * clicks and then calls bindMessage. bindMessage sets visibilities from the message state,
 * refreshes them whenever ChatMessageManager's prepareMessage stream emits, and for a pending
 * message starts compression and upload-progress tracking. Compression and upload progress each
 * keep one live subscription in compressDisposable and progressDisposable, replaced on each
 * restart and disposed by cancelSend. Upload percentages come from the injected progressSubject,
 * filtered to this message's client sequence, and view updates are observed on the main thread.
 */
package app.message.presenter;

import android.annotation.SuppressLint;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;

import com.kuaishou.merchant.message.chat.AbstractCustomerServiceFragment;
import com.kuaishou.merchant.message.chat.ChatMediaSender;
import com.kuaishou.merchant.message.chat.OnMessageOperateListener;
import com.kuaishou.merchant.message.chat.video.compress.VideoMessagePreprocessManager;
import com.kuaishou.merchant.message.sdk.message.KVideoMsg;
import com.kuaishou.merchant.message.widget.SectorProgressView;
import com.kwai.imsdk.internal.UploadManager;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;

import app.bind.ValueHolder;
import app.config3.ResIds;
import app.config3.ViewIds;
import app.util.ViewBinder;
import viewutils.ScreenUtils;
import schedulers.SchedulerHolder;
import im.chat.ChatMessageManager;
import im.chat.MessageTracer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;
import app.registry.ProviderRegistry;
import rxview.MediaSourceManager;

import java.util.concurrent.TimeUnit;

/**
 * 视频消息的发送状态展示：
 * 1.若消息为待发送状态，启动视频预处理，并订阅上传进度
 * 2.预处理过程中显示预处理进度，预处理完成后显示上传进度
 * 3.订阅消息状态变化，并刷新重发按钮、取消按钮、进度提示、封面图等
 * 4.取消视频发送时，取消预处理与进度订阅，并通知消息管理器
 */
public class VideoMessagePresenter extends PresenterV2 {
    public KwaiMsg message;
    public ValueHolder<OnMessageOperateListener> messageOperateListener;
    public AbstractCustomerServiceFragment fragment;
    /**
     * Stream of pairs of message and upload percent, filtered here by client sequence before use.
     */
    public PublishSubject<Pair<KwaiMsg, Float>> progressSubject;
    public View cancelButton;
    public ProgressBar progressBar;
    public ProgressBar compressProgressBar;
    public KwaiImageView thumbnail;
    public ImageView resendButton;
    public SectorProgressView sectorProgress;
    /**
     * These hold the live compression and upload-progress subscriptions so a restart or cancelSend
     * can dispose them; each restart overwrites the field with the new subscription.
     */
    public Disposable compressDisposable;
    public Disposable progressDisposable;

    @Override
    public void doInject() {
        if (PatchProxy.applyVoid(null, this, VideoMessagePresenter.class, "1")) {
            return;
        }
        message = (KwaiMsg) inject("LIST_ITEM");
        messageOperateListener = injectRef("MSG_OPT_LISTENER");
        fragment = (AbstractCustomerServiceFragment) inject("FRAGMENT");
        progressSubject = (PublishSubject<Pair<KwaiMsg, Float>>) inject("PROGRESS_SUBJECT");
    }

    @Override
    public void onCreateView(View rootView) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, VideoMessagePresenter.class, "2")) {
            return;
        }
        super.onCreateView(rootView);
        resendButton = (ImageView) ViewBinder.findView(rootView, ViewIds.resend_button);
        progressBar = (ProgressBar) ViewBinder.findView(rootView, ViewIds.progress_bar);
        cancelButton = ViewBinder.findView(rootView, ViewIds.cancel_button);
        compressProgressBar = (ProgressBar) ViewBinder.findView(rootView, ViewIds.compress_progress_bar);
        thumbnail = (KwaiImageView) ViewBinder.findView(rootView, ViewIds.thumbnail);
        sectorProgress = (SectorProgressView) ViewBinder.findView(rootView, ViewIds.sector_progress);
    }

    @Override
    @SuppressLint({"CheckResult", "RxJavaEmptyErrorConsumer"})
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, VideoMessagePresenter.class, "3")) {
            return;
        }
        // Views are only touched for KVideoMsg; any other item, including null, returns before
        // click listeners are set.
        if (!(message instanceof KVideoMsg)) {
            return;
        }

        new StringBuilder().append("state:\n").append(message.getMessageStateDesc());

        KVideoMsg videoMessage = (KVideoMsg) message;
        // throttleFirst passes the first click and drops the rest for 500 ms, so taps at 0, 200
        // and 600 ms give two handler calls.
        MediaSourceManager.clicks(cancelButton)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(o -> onCancelClicked(videoMessage, o));

        MediaSourceManager.clicks(resendButton)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(this::onResendClicked);

        bindMessage(videoMessage);
    }

    public final void bindMessage(@NonNull KVideoMsg message) {
        if (PatchProxy.applyVoidOneRefs(message, this, VideoMessagePresenter.class, "5")) {
            return;
        }
        // Visibilities are set at once from the current state and then re-applied on each status
        // emission. Sending starts last, after the views already reflect the pending state.
        updateStatusViews(message);
        subscribeSendResult(message);
        startSendIfPending(message);
    }

    /**
     * 若消息为待发送状态，启动视频预处理并订阅上传进度
     */
    @SuppressLint("RxJavaEmptyErrorConsumer")
    public final void startSendIfPending(@NonNull KVideoMsg message) {
        if (PatchProxy.applyVoidOneRefs(message, this, VideoMessagePresenter.class, "8")) {
            return;
        }
        int state = message.getMessageState();
        // Only state 0, the pending state per the method comment, starts compression; any other
        // state returns with no subscriptions made.
        if (state != 0) {
            return;
        }
        startVideoCompress(message);
        // Passing false keeps the sector view hidden until compression completes, while the upload
        // subscription is already listening.
        trackUploadProgress(message, false);
    }

    @SuppressLint("RxJavaEmptyErrorConsumer")
    public final void trackUploadProgress(@NonNull KVideoMsg message, boolean visible) {
        if (PatchProxy.isSupport(VideoMessagePresenter.class)
                && PatchProxy.applyVoidTwoRefs(message, visible,
                this, VideoMessagePresenter.class, "9")) {
            return;
        }
        // Without the sector view there is nothing to draw, so no progress subscription is made
        // either.
        if (sectorProgress == null) {
            return;
        }

        ScreenUtils.setVisibility(visible ? View.VISIBLE : View.GONE, sectorProgress);
        float percent = UploadManager.getInstance().getUploadProgress(message);
        // The initial percent is clamped at zero, so a reported -1 shows as 0 until the first
        // filtered emission arrives.
        sectorProgress.setPercent(Math.max(percent, 0));
        // Disposing first keeps one upload subscription per presenter; otherwise rebinding to
        // another message would leave the old filter feeding this view.
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
        //只处理同一条消息（clientSeq 相同）的进度
        autoDispose(progressDisposable = progressSubject
                .filter(p -> isSameClientSeq(message, p))
                .map(VideoMessagePresenter::extractProgress)
                .observeOn(SchedulerHolder.mainThread)
                .subscribe(this::updateUploadPercent, Functions.emptyConsumer()));
    }

    public static Float extractProgress(Pair<KwaiMsg, Float> p) throws Exception {
        return p.second;
    }

    /**
     * Matching by client sequence instead of identity lets a different KwaiMsg instance for the
     * same message still update this view.
     */
    public static boolean isSameClientSeq(@NonNull KVideoMsg message, Pair<KwaiMsg, Float> p) throws Exception {
        return p.first.getClientSeq() == message.getClientSeq();
    }

    @SuppressLint("RxJavaEmptyErrorConsumer")
    public final void startVideoCompress(@NonNull KVideoMsg message) {
        if (PatchProxy.applyVoidOneRefs(message, this, VideoMessagePresenter.class, "10")) {
            return;
        }
        // Without the bar, compression progress is not observed at all, so prepareForUpload never
        // runs and no compressed file is swapped in.
        if (progressBar == null) {
            return;
        }
        ScreenUtils.setVisibility(View.VISIBLE, progressBar);
        if (compressDisposable != null) {
            compressDisposable.dispose();
        }
        //只订阅预处理进度
        autoDispose(compressDisposable = VideoMessagePreprocessManager.getInstance()
                .observeProgress(message)
                .doOnNext(p -> prepareForUpload(message, p))
                .observeOn(SchedulerHolder.mainThread)
                .subscribe(p -> onCompressResult(message, p), Functions.emptyConsumer()));
    }

    public static void prepareForUpload(@NonNull KVideoMsg message,
                                        VideoMessagePreprocessManager.CompressProgress p) throws Exception {
        //使用预处理后的文件上传
        message.setUploadFile(p.file.getAbsolutePath());
        // This runs after setUploadFile, so the message already points at the compressed file.
        message.preProcessBeforeUpload();
    }


    private void onCompressResult(@NonNull KVideoMsg message,
                                  VideoMessagePreprocessManager.CompressProgress p) throws Exception {
        new StringBuilder().append("compress: ").append(p.progress);
        // Each incomplete update keeps the bar shown, and a completed one hides it and switches to
        // the visible upload indicator.
        ScreenUtils.setVisibility(p.completed ? View.GONE : View.VISIBLE, progressBar);
        if (p.completed) {
            //预处理完成后显示上传进度
            trackUploadProgress(message, true);

        }
    }

    //订阅消息状态变化并刷新各子 View
    @SuppressLint({"CheckResult", "RxJavaEmptyErrorConsumer"})
    public final void subscribeSendResult(@NonNull KVideoMsg message) {
        if (PatchProxy.applyVoidOneRefs(message, this, VideoMessagePresenter.class, "7")) {
            return;
        }
        // Each emission of prepareMessage re-derives all visibilities from the message itself. The
        // emitted status is ignored, and errors are swallowed by the empty consumer.
        autoDispose(ChatMessageManager.getInstance(message.getSubBiz())
                .prepareMessage(message)
                .observeOn(SchedulerHolder.mainThread)
                .subscribe(status -> refreshStatus(message, status), Functions.emptyConsumer()));
    }

    private void refreshStatus(@NonNull KVideoMsg message, Object status) throws Exception {
        updateStatusViews(message);
    }

    /**
     * 更新列表项的各个 child View 状态, 包括重发按钮、取消按钮、进度提示、封面图等
     */
    public final void updateStatusViews(@NonNull KVideoMsg message) {
        if (PatchProxy.applyVoidOneRefs(message, this, VideoMessagePresenter.class, "6")) {
            return;
        }
        int messageState = message.getMessageState();
        //如果消息是自己发送的
        String sender = message.getSender();
        String selfAccount = IMTokenManager.instance.getOwnerId();
        // Own messages outside states 1 and 3 enter this branch, but only states 2 and 0 change
        // views. Any other state leaves visibilities as they were, apart from the forward check
        // below.
        if (ObjectsCompat.equals(sender, selfAccount)
                && messageState != 1
                && messageState != 3) {
            //自己发送，失败
            if (messageState == 2) {
                ScreenUtils.setVisibility(View.GONE, cancelButton, compressProgressBar, progressBar, sectorProgress);
                ScreenUtils.setVisibility(View.VISIBLE, resendButton, thumbnail);
            }
            //待发送的消息：按发送状态切换预处理进度条与取消按钮
            else if (messageState == 0) {
                ScreenUtils.setVisibility(View.GONE, resendButton, thumbnail);
                // The manager's status, not the message state, picks the indicator. Status 3 or 4
                // shows compressProgressBar and hides cancel, and any other status does the
                // reverse. progressBar and sectorProgress are left to the compression and upload
                // subscriptions.
                int status = ChatMessageManager.getInstance(message.getSubBiz()).getMessageStatus(message);
                if (status == 4 || status == 3) {
                    ScreenUtils.setVisibility(View.VISIBLE, compressProgressBar);
                    ScreenUtils.setVisibility(View.GONE, cancelButton);
                } else {
                    ScreenUtils.setVisibility(View.GONE, compressProgressBar);
                    ScreenUtils.setVisibility(View.VISIBLE, cancelButton);
                }
            }
        }
        //别人发送，或状态为 1、3 的消息：只显示封面
        else {
            ScreenUtils.setVisibility(View.GONE, cancelButton, compressProgressBar, resendButton, progressBar, sectorProgress);
            ScreenUtils.setVisibility(View.VISIBLE, thumbnail);
        }

        //转发消息隐藏取消按钮
        if (message.getForward()) {
            ScreenUtils.setVisibility(View.GONE, cancelButton);
        }
    }

    //draw upload progress
    private void updateUploadPercent(Float percent) throws Exception {
        new StringBuilder().append("upload: ").append(percent);
        // Upload emissions take over from compression: each percent hides progressBar and shows
        // the sector view, so only the upload indicator stays on screen.
        ScreenUtils.setVisibility(View.GONE, progressBar);
        ScreenUtils.setVisibility(View.VISIBLE, sectorProgress);
        sectorProgress.setPercent(percent);
    }

    private void onResendClicked(Object o) throws Exception {
        // The holder may be empty, in which case a resend click does nothing.
        if (messageOperateListener.get() != null) {
            messageOperateListener.get().onResendMessage(message);
        }
    }

    private void onCancelClicked(KVideoMsg message, Object o) throws Exception {
        // The media sender registered under this key decides; while it reports the message as
        // pending, cancellation is refused with a toast.
        if (((ChatMediaSender) ProviderRegistry.get(1693057022)).isPending(message)) {
            ToastUtils.show(ResIds.cannot_cancel_tip);
        } else {
            cancelSend(message);
        }
    }

    public final void cancelSend(@NonNull KVideoMsg message) {
        if (PatchProxy.applyVoidOneRefs(message, this, VideoMessagePresenter.class, "4")) {
            return;
        }
        // Both subscriptions are disposed before the manager calls, so no late progress emission
        // touches the views after cancellation.
        if (compressDisposable != null) {
            compressDisposable.dispose();
        }
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
        MessageTracer.traceCancel(message);
        ChatMessageManager.getInstance(message.getSubBiz()).sendVideoMessage(message);
        VideoMessagePreprocessManager.getInstance()
                .cancelMsgDisposable(message);
    }
}

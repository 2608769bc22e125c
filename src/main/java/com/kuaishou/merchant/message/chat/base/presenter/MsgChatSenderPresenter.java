/*
 * Turns send requests from the injected send subject into IM SDK sends and reports their outcome
 * to other presenters through subjects. Single messages go straight to ChatMessageManager. Media
 * lists are first preprocessed on the background scheduler, which extracts a cover for videos,
 * then turned into video or image messages and sent as one batch, and a delayed scroll to the list
 * end is scheduled. One shared sendCallback handles the result of every send. It emits handler
 * actions and a list action, forwards upload progress, and caches fully uploaded local files in
 * Fresco's disk cache under their resolved remote url.
 */
package com.kuaishou.merchant.message.chat.base.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.album3.IoUtils;
import app.common.MessageSendResultHelper;

import collection.CollectionUtils2;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.kuaishou.merchant.message.chat.base.MessageActivity;
import com.kuaishou.merchant.message.chat.base.MsgChatPageList;
import com.kuaishou.merchant.message.chat.base.data.MsgHandlerAction;
import com.kuaishou.merchant.message.chat.base.data.MsgListAction;
import com.kuaishou.merchant.message.chat.base.data.MsgSendData;
import com.kuaishou.merchant.message.chat.base.data.ReferMsgEvent;
import com.kuaishou.merchant.message.chat.base.data.ReferMsgNoneEvent;
import com.kuaishou.merchant.message.chat.AbstractCustomerServiceFragment;
import com.kuaishou.merchant.message.chat.video.compress.VideoMessagePreprocessManager;
import com.kuaishou.merchant.message.sdk.message.KAudioMsg;
import com.kuaishou.merchant.message.sdk.message.KEmotionMsg;
import com.kuaishou.merchant.message.sdk.message.KImageMsg;
import com.kuaishou.merchant.message.sdk.message.KReferenceMsg;
import com.kuaishou.merchant.message.sdk.message.KVideoMsg;
import com.kuaishou.merchant.message.util.ImageMessageUtils;
import com.kuaishou.merchant.message.util.MediaMsgAPMMonitor;
import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.internal.uri.KSUri;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.models.QMedia;
import com.velbeno.utility.TextUtils;

import im.chat.ChatMessageManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import logging.ErrorLogger;
import logging.DalveTixStats;

import merchant.message2.MsgExtraUtils;

import reactive.ValueObservable;

import app.thread.BackgroundExecutor;
import scheduler.SchedulerHolder;

public class MsgChatSenderPresenter extends PresenterV2 {
    public static final String TAG = "MsgChatSenderPresenter";
    /**
     * Delay in milliseconds between starting a batch send and scrolling the list to its last item.
     */
    public static final long SCROLL_DELAY_MS = 200;

    public AbstractCustomerServiceFragment fragment;
    public RecyclerView recyclerView;
    public String targetId;
    public int targetType;
    public Subject<MsgSendData> sendSubject;
    public Subject<MsgListAction> listActionSubject;
    public PublishSubject<Pair<KwaiMsg, Float>> progressSubject;
    public BehaviorSubject<Integer> receiveStatus;
    public Subject<MsgHandlerAction> handlerSubject;
    @Nullable
    public MsgChatPageList pageList;
    @Nullable
    public String subBiz;
    public ValueObservable<ReferMsgEvent> referenceEvents;

    @Override
    public void doInject() {
        fragment = (AbstractCustomerServiceFragment) inject("FRAGMENT");
        targetType = (int) inject("TARGET_TYPE");
        targetId = (String) inject("TARGET_ID");
        recyclerView = injectByType(RecyclerView.class);
        sendSubject = (Subject<MsgSendData>) inject("MSG_SENDER");
        listActionSubject = (Subject<MsgListAction>) inject("PRESENTER_BRIDGE");
        pageList = (MsgChatPageList) injectOptional("PAGE_LIST");
        subBiz = (String) injectOptional("SUBBIZ");
        receiveStatus = (BehaviorSubject<Integer>) inject("RECEIVE_STATUS");
        progressSubject = (PublishSubject<Pair<KwaiMsg, Float>>) inject("PROGRESS_SUBJECT");
        handlerSubject = (Subject<MsgHandlerAction>) inject("HANDLER_BRIDGE");
        referenceEvents = (ValueObservable<ReferMsgEvent>) inject("REFERENCE_MESSAGE");
    }

    @SuppressLint("RxJavaEmptyErrorConsumer")
    @Override
    public void onBind() {
        super.onBind();
        addToAutoDisposes(sendSubject.subscribe(this::dispatchSend));
    }

    // Routes a send request by its send option
    private void dispatchSend(MsgSendData msgSendData) throws Exception {
        // Option 1 picks a sender by the message's runtime type, 3 sends a media list with photo
        // source 2, 2 sends without the APM record, and 4 sends through the batch path with its
        // scroll. Any other option is ignored.
        switch (msgSendData.mSendOpt) {
            case 1:
                if (msgSendData.mMsg instanceof KEmotionMsg) {
                    sendEmotionMsg((KEmotionMsg) msgSendData.mMsg);
                } else if (msgSendData.mMsg instanceof KAudioMsg) {
                    sendAudioMsg((KAudioMsg) msgSendData.mMsg);
                } else if (msgSendData.mMsg instanceof KReferenceMsg) {
                    sendReferenceMsg((KReferenceMsg) msgSendData.mMsg);
                } else {
                    sendOtherMsg(msgSendData.mMsg);
                }
                break;
            case 3:
                sendMedias(msgSendData.mMedias, 2);
                break;
            case 2:
                sendNormalMsg(msgSendData.mMsg);
                break;
            case 4:
                sendSingleMsg(msgSendData.mMsg);
                break;
            default:
                break;
        }
    }

    /**
     * Unlike sendMsgToServer, this records no MediaMsgAPMMonitor event before sending.
     */
    public final void sendNormalMsg(KwaiMsg message) {
        ChatMessageManager.getInstance(subBiz).sendMessage2(message, sendCallback);
    }

    /**
     * Wrapping the message in a one-element list routes it through sendMessages, so it also gets
     * the delayed scroll and the batch send.
     */
    public void sendSingleMsg(KwaiMsg message) {
        List<KwaiMsg> messages = new ArrayList<>();
        messages.add(message);
        sendMessages(messages, 1);
    }

    @SuppressLint("CheckResult")
    public final void sendMedias(List<QMedia> medias, final int photoSource) {
        // An empty list builds and sends nothing.
        if (CollectionUtils2.isEmpty(medias)) {
            return;
        }
        // concatMapEagerDelayError subscribes to all preprocess steps at once but emits in input
        // order, so [video A, image B] always yields [KVideoMsg A, KImageMsg B]. toList holds the
        // messages until every media is done, then one batch is sent on the main thread. Any error
        // that reaches subscribe is swallowed and nothing from that list is sent.
        Observable.fromIterable(medias)
            .concatMapEagerDelayError(this::preprocessAndPair, true)
            .map(pair -> buildMsgFromPair(photoSource, pair))
            .toList()
            .subscribeOn(SchedulerHolder.BACKGROUND)
            .observeOn(SchedulerHolder.MAIN)
            .subscribe(messages -> onMessagesBuilt(photoSource, messages), MsgChatSenderPresenter::ignoreError);
    }

    private ObservableSource<Pair<QMedia, VideoMessagePreprocessManager.CoverResult>> preprocessAndPair(QMedia media) throws Exception {
        return preprocessMedia(media).map(result -> pairMediaWithResult(media, result));
    }

    /**
     * Keeps each media next to its preprocess result so the later map can build the message from
     * both.
     */
    public static Pair<QMedia, VideoMessagePreprocessManager.CoverResult> pairMediaWithResult(QMedia media, VideoMessagePreprocessManager.CoverResult result) throws Exception {
        return new Pair<>(media, result);
    }

    private KwaiMsg buildMsgFromPair(int photoSource, Pair<QMedia, VideoMessagePreprocessManager.CoverResult> pair) throws Exception {
        return buildMediaMsg(pair.first, pair.second, photoSource);
    }

    private void onMessagesBuilt(int photoSource, List<KwaiMsg> messages) throws Exception {
        sendMessages(messages, photoSource);
    }

    public static void ignoreError(Throwable err) throws Exception {
    }

    public final Observable<VideoMessagePreprocessManager.CoverResult> preprocessMedia(@NonNull QMedia media) {
        // A failed video cover extraction becomes CoverResult.EMPTY instead of an error, so one
        // bad video does not cancel the whole batch. For an image the result simply wraps the
        // image file with its own width and height.
        if (media.isVideo()) {
            return VideoMessagePreprocessManager.getInstance().getCoverObservable(media.path)
                .onErrorReturn(MsgChatSenderPresenter::defaultPreprocessResult);
        } else {
            return Observable.just(new VideoMessagePreprocessManager.CoverResult(new File(media.path), media.mWidth, media.mHeight));
        }
    }

    public static VideoMessagePreprocessManager.CoverResult defaultPreprocessResult(Throwable err) throws Exception {
        return VideoMessagePreprocessManager.CoverResult.EMPTY;
    }

    @NonNull
    public final KwaiMsg buildMediaMsg(@NonNull QMedia media, @NonNull VideoMessagePreprocessManager.CoverResult result, int photoSource) {
        KwaiMsg resultMsg;
        if (media.isVideo()) {
            // The video message takes the cover's file path and size from the result, a fixed
            // "mp4" format, and a duration truncated to int.
            resultMsg = new KVideoMsg(targetType, targetId, media.path, result.file.getAbsolutePath(), "mp4", result.width, result.height, (int) media.duration);
            resultMsg.setAttachmentFilePath(media.path);
            MsgExtraUtils.setPhotoSource(photoSource, resultMsg);
        } else {
            // The image message needs only the path, so the preprocess result goes unused here.
            resultMsg = new KImageMsg(targetType, targetId, media.path);
            resultMsg.setAttachmentFilePath(media.path);
            MsgExtraUtils.setPhotoSource(photoSource, resultMsg);
        }
        return resultMsg;
    }

    public final void sendMessages(List<KwaiMsg> messages, int photoSource) {
        if (CollectionUtils2.isEmpty(messages)) {
            return;
        }
        // The scroll is posted before the send starts and runs on the view's thread after
        // SCROLL_DELAY_MS.
        recyclerView.postDelayed(this::scrollToBottom, SCROLL_DELAY_MS);
        sendMsgBatch(messages);
    }

    public final void scrollToBottom() {
        // The list scrolls only when it has more than one item; with 5 items it scrolls to index
        // 4.
        if (fragment.getAdapter().getItemCount() > 1) {
            recyclerView.smoothScrollToPosition(fragment.getAdapter().getItemCount() - 1);
        }
    }

    public final void sendMsgToServer(KwaiMsg msg) {
        // The monitor label falls back to "MERCHANT" when no subBiz was injected.
        MediaMsgAPMMonitor.INSTANCE.monitorSendMessage((null == this.subBiz) ? "MERCHANT" : this.subBiz, "chat", msg);
        ChatMessageManager.getInstance(subBiz).sendMessage2(msg, sendCallback);
    }

    public final void sendMsgBatch(List<KwaiMsg> messages) {
        for (KwaiMsg msg : messages) {
            // Each message is recorded on its own, then all of them go out in a single
            // sendMessages call that shares sendCallback.
            MediaMsgAPMMonitor.INSTANCE.monitorSendMessage((null == this.subBiz) ? "MERCHANT" : this.subBiz, "chat", msg);
        }
        ChatMessageManager.getInstance(subBiz).sendMessages(messages, sendCallback);
    }

    public final void sendEmotionMsg(KEmotionMsg msg) {
        sendMsgToServer(msg);
    }

    public final void sendOtherMsg(KwaiMsg msg) {
        sendMsgToServer(msg);
    }

    public final void sendReferenceMsg(KReferenceMsg msg) {
        sendMsgToServer(msg);
        // The reference state is reset to the none event right after the send is handed off,
        // whatever the send's outcome.
        referenceEvents.setValue(ReferMsgNoneEvent.INSTANCE);
    }

    public final void sendAudioMsg(KAudioMsg msg) {
        sendMsgToServer(msg);
    }

    /**
     * One callback instance serves every send from this presenter, so the message argument is the
     * only way to tell sends apart.
     */
    public KwaiSendMessageCallback sendCallback = new KwaiSendMessageCallback() {
        @Override
        public void onSendStart(KwaiMsg message) {
            ErrorLogger.debug(TAG, "start sending");
        }

        @Override
        public void onSendFailed(KwaiMsg message, int errorCode, String errorMsg, byte[] extra) {
            // Failure emits the same two handler codes, 100 then 102, that success emits.
            MsgHandlerAction action1 = new MsgHandlerAction(1);
            action1.mHandlerMsg = 100;
            handlerSubject.onNext(action1);
            MsgHandlerAction action2 = new MsgHandlerAction(1);
            action2.mHandlerMsg = 102;
            handlerSubject.onNext(action2);
            // The error UI is shown only when a message is present, but the failure is logged to
            // stats either way.
            if (message != null) {
                MessageSendResultHelper.onSendError(getActivity(), message, errorCode, errorMsg, extra);
            }
            DalveTixStats.logSendFailed(message, errorCode, errorMsg);
        }

        @Override
        public void onUploadProgress(UploadFileMsg uploadFileMsg, float progress) {
            progressSubject.onNext(new Pair<>(uploadFileMsg, progress));
            // Caching runs only when the reported progress equals exactly 100.0F. It is moved to
            // the background executor because it reads the whole file and writes the disk cache.
            if (100.0F == progress) {
                BackgroundExecutor.execute(() -> cacheUploadedFile(uploadFileMsg));
                DalveTixStats.logUploadFinished(uploadFileMsg);
            }

        }

        @Override
        public void onSendSuccess(KwaiMsg message) {
            DalveTixStats.logSendSuccess(message);
            MsgHandlerAction sendLoadingAction = new MsgHandlerAction(1);
            sendLoadingAction.mHandlerMsg = 100;
            handlerSubject.onNext(sendLoadingAction);
            listActionSubject.onNext(new MsgListAction(2));
            // The sent flag is set only when the host activity is a MessageActivity.
            if (getActivity() instanceof MessageActivity) {
                ((MessageActivity) getActivity()).setSendMsg(true);
            }
            MsgHandlerAction pageLoadingAction = new MsgHandlerAction(1);
            pageLoadingAction.mHandlerMsg = 102;
            // While the page list is loading, code 102 is posted 400 ms later. new Handler() binds
            // to the calling thread's Looper, so this callback must run on a thread that has one.
            if (pageList != null && pageList.isLoading()) {
                new Handler().postDelayed(() -> postHandlerAction(pageLoadingAction), 400);
            } else {
                handlerSubject.onNext(pageLoadingAction);
            }
        }

        private void postHandlerAction(MsgHandlerAction pageLoadingAction) {
            handlerSubject.onNext(pageLoadingAction);
        }

        private void cacheUploadedFile(UploadFileMsg message) {
            cacheLocalImage(message.getUploadUri(), message.getUploadFile());
        }
    };

    // Puts the uploaded local file into Fresco's disk cache under the resolved remote url
    public final void cacheLocalImage(String uri, String uploadFile) {
        if (!uri.startsWith("ks://")) {
            return;
        }
        KSUri ksUri = new KSUri(uri);
        // An empty resolved url leaves no cache key to use, so nothing is cached.
        String merchantUrl = ImageMessageUtils.resolveMerchantUrl(ksUri, null);
        if (TextUtils.isEmpty(merchantUrl)) {
            return;
        }
        FileInputStream inputStream = null;
        try {
            File file = new File(uploadFile);
            // A missing or unreadable local file is skipped quietly.
            if (!file.exists() || !file.canRead()) {
                return;
            }
            inputStream = new FileInputStream(file);
            // Keying the entry by the resolved url means a later Fresco load of that url can be
            // served from the disk cache.
            com.facebook.cache.common.SimpleCacheKey cacheKey = new com.facebook.cache.common.SimpleCacheKey(merchantUrl);
            // The whole file is read into memory first; the writer callback then writes those
            // bytes into the cache entry.
            byte[] bytes = IoUtils.toByteArray(inputStream);
            Fresco.getImagePipelineFactory().getMainFileCache().insert(cacheKey, os -> writeBytes(bytes, os));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void writeBytes(byte[] bytes, OutputStream os) throws IOException {
        os.write(bytes);
    }

}

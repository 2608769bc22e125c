/*
 * Wraps the IM SDK instance for one bizId behind the ImMessageApi interface, with managers handed
 * out by a static dispatcher keyed by bizId. Outgoing messages (single, batch and forward) pass
 * through processBeforeSend, where the first matching MessageInterceptor can merge loaded bytes
 * into the message. They are then stamped with a trace, a page name and extra bytes on the SDK's
 * IM scheduler before the SDK call, and preprocessing failures fall back to the unprocessed
 * message so the send still happens. Callback-style SDK calls are exposed as cold Rx streams that
 * start the call on subscribe and turn SDK error codes into exceptions. Messages reach the shared
 * global listeners only between initialize and release, and most entry points first let an
 * installed patch take over the call through the patch proxy.
 */
package im.chat;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.util.Pair;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache5.IMUtils;
import app.cache5.MerchantLog;
import app.customerservice.EvaluationOption;

import com.kuaishou.merchant.core.file.FileManager;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiForwardMessageCallback;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.KwaiLoadMessageCallback;
import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.OnKwaiMessageChangeListener;
import com.kwai.imsdk.OnKwaiTypingStateListener;
import com.kwai.imsdk.chat.j;
import com.kwai.imsdk.internal.OnKwaiPassThroughListener;
import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.uri.KSUri;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.msg.EvaluationMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.KwaiMsgDao;
import com.kwai.imsdk.msg.VideoMsg;
import com.kwai.performance.stability.crash.monitor.CrashMonitor;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.message.exception.KwaiIMException;

import collectionutil.CollectionUtils2;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.internal.functions.Functions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ChatMessageManager implements ImMessageApi {

    /**
     * Directory named imDir under the file manager's root directory, resolved once when the class
     * loads.
     */
    public static final File imDirectory;
    public static final int jpegQuality = 85;
    public static final int maxWidth = 1280;
    /**
     * Dispatcher that builds managers by bizId through create below; getInstance and getAll are
     * answered by it.
     */
    public static final BizDispatcher<ChatMessageManager> instances;
    /**
     * Listeners shared by every manager, held in a set backed by ConcurrentHashMap. Adds and the
     * iteration in dispatchMessage may therefore run on different threads without
     * ConcurrentModificationException, and adding the same listener twice keeps one entry.
     */
    public static final Set<j> globalListeners;

    static {
        imDirectory = new File(FileManager.getInstance().getRootDir(), "imDir");
        globalListeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
        instances = new BizDispatcher<ChatMessageManager>() {
            @Override
            public ChatMessageManager create(String arg) {
                // A patch may supply the manager. Only the PatchProxyResult class sentinel means
                // no patch, and in that case a new manager for the given bizId is built.
                Object apply = PatchProxy.applyOneRefs(arg, this, getClass(), "1");
                if (apply != PatchProxyResult.class) {
                    return (ChatMessageManager) apply;
                }
                return new ChatMessageManager(arg);
            }
        };
    }

    public final String bizId;
    /**
     * Interceptors that processBeforeSend tries in list order. addInterceptor puts new ones at the
     * front, so the most recently added one is checked first; this is a plain ArrayList owned by
     * this manager.
     */
    public final List<MessageInterceptor> preprocessors;

    public ChatMessageManager(String bizId) {
        this.preprocessors = new ArrayList<>();
        this.bizId = bizId;
    }

    /**
     * Registers into the static set, so the listener receives messages dispatched by any
     * initialized manager, whatever its bizId.
     */
    public static void addGlobalListener(@NonNull j listener) {
        if (PatchProxy.applyVoidOneRefs(listener, null, ChatMessageManager.class, "1")) {
            return;
        }
        globalListeners.add(listener);
    }

    public static Collection<ChatMessageManager> getAll() {
        Object apply = PatchProxy.apply(null, null, ChatMessageManager.class, "3");
        if (apply != PatchProxyResult.class) {
            return (Collection) apply;
        }
        return instances.all();
    }

    public static ChatMessageManager getInstance(@Nullable String bizId) {
        Object apply = PatchProxy.applyOneRefs(bizId, null, ChatMessageManager.class, "2");
        if (apply != PatchProxyResult.class) {
            return (ChatMessageManager) apply;
        }
        return instances.get(bizId);
    }

    /**
     * Returns the same message object; by this point storeProcessedBytes has already merged the
     * bytes into it inside processBeforeSend.
     */
    public static KwaiMsg applyProcessed(KwaiMsg msg, byte[] bytes) throws Exception {
        return msg;
    }

    /**
     * Calls a on each global listener in turn, on the thread that runs the SDK interceptor. An
     * exception from one listener propagates out of the loop, so listeners not yet reached do not
     * receive that message.
     */
    public static void dispatchMessage(KwaiMsg message) throws Throwable {
        for (j listener : globalListeners) {
            listener.a(message);
        }
    }

    /**
     * Error fallback for sendMessage2: it drops the throwable and yields the original message, so
     * the send still goes ahead.
     */
    public static KwaiMsg fallbackMessage(KwaiMsg message, Throwable throwable) throws Exception {
        return message;
    }

    /**
     * Error fallback for forwardMessages2: it drops the throwable and yields the caller's original
     * list, so forwarding still goes ahead.
     */
    public static List<KwaiMsg> fallbackMessageList(List<KwaiMsg> list, Throwable throwable) throws Exception {
        return list;
    }

    /**
     * Error fallback for sendMessages; it behaves like fallbackMessageList.
     */
    public static List<KwaiMsg> fallbackMessages(List<KwaiMsg> list, Throwable throwable) throws Exception {
        return list;
    }

    /**
     * Filter step for fetchMessage: the Maybe completes without a value unless the query returned
     * at least one row.
     */
    public static boolean hasMessages(List list) throws Exception {
        return !CollectionUtils2.isEmpty(list);
    }

    /**
     * Reached only after hasMessages passed, so index 0 exists. When several rows match, the first
     * one returned by the query wins.
     */
    public static KwaiMsg firstMessage(List list) throws Exception {
        return (KwaiMsg) list.get(0);
    }

    /**
     * Recovery step for processBeforeSend. The error has already been reported by doOnError, so
     * the unprocessed message is returned and the Single succeeds.
     */
    public static KwaiMsg onPreprocessError(KwaiMsg message, Throwable throwable) throws Exception {
        return message;
    }

    /**
     * Preparation for each forwarded message, run on the IM scheduler after preprocessing. It
     * starts tracing, fills the page name, then updates extra bytes, so the update sees any
     * sub-biz extra merged earlier by storeProcessedBytes.
     */
    public static void prepareMessage2(KwaiMsg message) throws Exception {
        MessageTracer.startTrace(message);
        IMUtils.fillPageName(message);
        IMUtils.updateExtraBytes(message);
    }

    /**
     * Runs the same three steps in the same order as prepareMessage2; sendMessages uses it.
     */
    public static void prepareOutgoing(KwaiMsg message) throws Exception {
        MessageTracer.startTrace(message);
        IMUtils.fillPageName(message);
        IMUtils.updateExtraBytes(message);
    }

    /**
     * Hands the preprocessing error to the crash monitor as a caught exception instead of letting
     * it crash the stream.
     */
    public static void reportException(Throwable throwable) throws Exception {
        CrashMonitor.handleCaughtException(throwable);
    }

    /**
     * Merges the interceptor's bytes into the message's extra data for this manager's bizId,
     * mutating the very message object that is sent later.
     */
    private void storeProcessedBytes(KwaiMsg message, byte[] bytes) throws Exception {
        IMUtils.mergeSubBizExtra(bizId, message, bytes);
    }

    /**
     * Bridges the SDK's activeEvaluationMessage callback to a Single. Success emits 0; failure
     * emits an exception wrapping the SDK error code and text.
     */
    private void activeEvaluation(KwaiConversation conversation, final SingleEmitter emitter) throws Exception {
        KwaiIMManager.getInstance(bizId).activeEvaluationMessage(conversation, new KwaiCallback() {
            @Override
            public void onError(int i, String s) {
                // A patch that handles the error returns true, and the emitter then gets no signal
                // from this callback.
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(i), s, this, getClass(), "2")) {
                    return;
                }
                emitter.onError(new KwaiIMException(i, s));
            }

            @Override
            public void onSuccess() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                emitter.onSuccess(0);
            }
        });
    }

    /**
     * Single bridge over enterConversation. setConversationExtra passes its key, value and subBiz
     * into the thirdUserId, ext and subBiz slots; success emits 0.
     */
    private void enterConversation2(KwaiConversation conversation, String thirdUserId, String ext, String subBiz, final SingleEmitter emitter) throws Exception {
        KwaiIMManager.getInstance(bizId).enterConversation(conversation, thirdUserId, ext, subBiz, new KwaiCallback() {
            @Override
            public void onError(int i, String s) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(i), s, this, getClass(), "2")) {
                    return;
                }
                emitter.onError(new KwaiIMException(i, s));
            }

            @Override
            public void onSuccess() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                emitter.onSuccess(0);
            }
        });
    }

    /**
     * Single bridge over evaluateMessage for sendEvaluation. It emits 0 on success or the wrapped
     * SDK error on failure.
     */
    private void evaluateMessage2(EvaluationMsg msg, EvaluationOption evaluationOption, String ext, final SingleEmitter emitter) throws Exception {
        KwaiIMManager.getInstance(bizId).evaluateMessage(msg, evaluationOption, ext, new KwaiCallback() {
            @Override
            public void onError(int i, String s) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(i), s, this, getClass(), "2")) {
                    return;
                }
                emitter.onError(new KwaiIMException(i, s));
            }

            @Override
            public void onSuccess() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                emitter.onSuccess(0);
            }
        });
    }

    /**
     * Observable bridge for sendPassThroughAsync. Success emits a single true and then completes,
     * so subscribers see exactly one item or one error.
     */
    private void sendPassThrough2(String command, int targetType, int subBiz, byte[] data, final ObservableEmitter emitter) throws Exception {
        KwaiIMManager.getInstance(bizId).sendPassThrough(command, targetType, subBiz, data, new KwaiCallback() {
            @Override
            public void onError(int i, String s) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(i), s, this, getClass(), "2")) {
                    return;
                }
                emitter.onError(new KwaiIMException(i, s));
            }

            @Override
            public void onSuccess() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                emitter.onNext(true);
                emitter.onComplete();
            }
        });
    }

    /**
     * Wraps the caller's callback in ForwardCallbackDelegate, so a null callback is tolerated when
     * the SDK reports progress.
     */
    private void forwardMessages3(List list, KwaiConversation targetConversation, int forwardType, String ext, KwaiForwardMessageCallback callback, List processedMessages) throws Exception {
        KwaiIMManager.getInstance(bizId).forwardMessages(list, targetConversation, forwardType, ext, new ForwardCallbackDelegate(callback));
    }

    /**
     * Single bridge over leaveConversation for updateExtra; key and value fill the thirdUserId and
     * subBiz slots.
     */
    private void leaveConversation2(KwaiConversation conversation, String thirdUserId, String subBiz, final SingleEmitter emitter) throws Exception {
        KwaiIMManager.getInstance(bizId).leaveConversation(conversation, thirdUserId, subBiz, new KwaiCallback() {
            @Override
            public void onError(int i, String s) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(i), s, this, getClass(), "2")) {
                    return;
                }
                emitter.onError(new KwaiIMException(i, s));
            }

            @Override
            public void onSuccess() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                emitter.onSuccess(0);
            }
        });
    }

    /**
     * Builds the conversation from type and target and asks the SDK for cached messages starting
     * at seq. It emits one Pair of the finished flag and the loaded page, then completes.
     */
    private void loadCachedMessages(int type, String target, long seq, int count, boolean ascending, List msgTypeList, final ObservableEmitter emitter) throws Exception {
        KwaiIMManager.getInstance(bizId).loadCacheMessages(new KwaiConversation(type, target), seq, count, ascending, msgTypeList, new KwaiLoadMessageCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(errorCode), errorMsg, this, getClass(), "1")) {
                    return;
                }
                emitter.onError(new KwaiIMException(errorCode, errorMsg));
            }

            @Override
            public void onSuccess(boolean isFinished, List<KwaiMsg> messages) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(Boolean.valueOf(isFinished), messages, this, getClass(), "2")) {
                    return;
                }
                emitter.onNext(new Pair<>(isFinished, messages));
                emitter.onComplete();
            }
        });
    }

    /**
     * Synchronous database lookup of rows whose target type, target and seq all match. It runs on
     * whatever thread subscribes to fetchMessage, and seq is compared as the string given.
     */
    private List queryMessages(int type, String target, String seq) throws Exception {
        return KwaiIMDatabaseManager.get(bizId).getMessageDao().queryBuilder()
                .where(
                        KwaiMsgDao.Properties.TargetType.eq(type),
                        KwaiMsgDao.Properties.Target.eq(target),
                        KwaiMsgDao.Properties.Seq.eq(seq)
                ).list();
    }

    /**
     * Observable bridge over the SDK receipt call for the given conversation and messages,
     * emitting true once on success. deleteMessages and deleteMessageLocal both go through it.
     */
    private void receiptMessages2(KwaiConversation conversation, List messages, final ObservableEmitter emitter) throws Exception {
        KwaiIMManager.getInstance(bizId).receiptMessages(conversation, messages, new KwaiCallback() {
            @Override
            public void onError(int i, String s) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(i), s, this, getClass(), "2")) {
                    return;
                }
                emitter.onError(new KwaiIMException(i, s));
            }

            @Override
            public void onSuccess() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                emitter.onNext(true);
                emitter.onComplete();
            }
        });
    }

    /**
     * The wrapper tolerates a null callback, because each forwarded event checks its delegate
     * first.
     */
    private void sendMessage3(KwaiSendMessageCallback callback, KwaiMsg message) throws Exception {
        KwaiIMManager.getInstance(bizId).sendMessage(message, new SendCallbackDelegate(callback));
    }

    /**
     * Sends the list in the SDK's ordered mode with a wrapped callback. By the time this runs,
     * preprocessing in sendMessages has already mutated these same message objects.
     */
    private void sendMessagesInOrder2(List list, KwaiSendMessageCallback callback, List processedList) throws Exception {
        KwaiIMManager.getInstance(bizId).sendMessagesInOrder(list, new SendCallbackDelegate(callback));
    }

    /**
     * Unlike the other bridges, this calls the SDK instance returned by the no-argument
     * getInstance rather than the one for bizId. It emits the converted string once and then
     * completes.
     */
    private void voiceToText2(String energy, final ObservableEmitter emitter) throws Exception {
        KwaiIMManager.getInstance().voiceToText(energy, new KwaiValueCallback<String>() {
            @Override
            public void onSuccess(@Nullable String string) {
                if (PatchProxy.applyVoidOneRefs(string, this, getClass(), "1")) {
                    return;
                }
                emitter.onNext(string);
                emitter.onComplete();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(errorCode), errorMsg, this, getClass(), "2")) {
                    return;
                }
                emitter.onError(new KwaiIMException(errorCode, errorMsg));
            }
        });
    }

    /**
     * Registers with the SDK instance for this bizId only, so removal must go through
     * removeMessageListener on a manager for the same bizId.
     */
    @Override
    public void addMessageListener(OnKwaiMessageChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, ChatMessageManager.class, "17")) {
            return;
        }
        KwaiIMManager.getInstance(bizId).registerMessageChangeListener(listener);
    }

    public void addPassThroughListener(OnKwaiPassThroughListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, ChatMessageManager.class, "38")) {
            return;
        }
        KwaiIMManager.getInstance(bizId).registerPassThroughListener(listener);
    }

    @Override
    public void addTypingListener(OnKwaiTypingStateListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, ChatMessageManager.class, "30")) {
            return;
        }
        KwaiIMManager.getInstance(bizId).registerTypingStateListener(listener);
    }

    /**
     * Triggers the SDK's fetchConversation and ignores its outcome. Both callback methods are
     * empty, so the caller gets no completion or error signal.
     */
    @Override
    public void clearCache() {
        if (PatchProxy.applyVoid(null, this, ChatMessageManager.class, "20")) {
            return;
        }
        KwaiIMManager.getInstance(bizId).fetchConversation(new KwaiCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    @Override
    public void clearConversation(KwaiConversation conversation) {
        if (PatchProxy.applyVoidOneRefs(conversation, this, ChatMessageManager.class, "16")) {
            return;
        }
        KwaiIMManager.getInstance(bizId).cleanAllMessages(conversation);
    }

    /**
     * Returns false while the SDK has no resource config manager; otherwise it returns that
     * manager's needVerifyHost result for the url.
     */
    @Override
    public boolean containsMessage(String url) {
        Object apply = PatchProxy.applyOneRefs(url, this, ChatMessageManager.class, "32");
        return apply != PatchProxyResult.class ? ((Boolean) apply).booleanValue() : KwaiIMManager.getInstance(bizId).getResourceConfigManager() != null && KwaiIMManager.getInstance(bizId).getResourceConfigManager().needVerifyHost(url);
    }

    /**
     * Returns null and logs an error while the resource config manager is not ready, so callers
     * must handle a null url.
     */
    @Override
    public String buildThumbnailUrl(KSUri uri, Point point) {
        Object apply = PatchProxy.applyTwoRefs(uri, point, this, ChatMessageManager.class, "21");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (KwaiIMManager.getInstance(bizId).getResourceConfigManager() != null) {
            return KwaiIMManager.getInstance(bizId).getResourceConfigManager().getUrl(uri, point);
        }
        MerchantLog.error("resourceConfigManager not Complete, error");
        return null;
    }

    /**
     * Wraps the message in a one-element list and reuses deleteMessages, so it yields the same
     * one-item Observable.
     */
    @Override
    public Observable<Boolean> deleteMessageLocal(KwaiConversation conversation, KwaiMsg message) {
        Object apply = PatchProxy.applyTwoRefs(conversation, message, this, ChatMessageManager.class, "42");
        if (apply != PatchProxyResult.class) {
            return (Observable) apply;
        }
        List<KwaiMsg> list = new ArrayList<>();
        list.add(message);
        return deleteMessages(conversation, list);
    }

    /**
     * Passes straight to the SDK's recallMessage; the caller's callback reports the outcome.
     */
    @Override
    public void deleteMessage2(KwaiConversation conversation, KwaiMsg message, KwaiCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(conversation, message, callback, this, ChatMessageManager.class, "28")) {
            return;
        }
        KwaiIMManager.getInstance(bizId).recallMessage(conversation, message, callback);
    }

    /**
     * Cold stream: the SDK call runs when subscribed, not when this method returns, and it runs
     * again for each further subscription.
     */
    @Override
    public Observable<Boolean> deleteMessages(KwaiConversation conversation, List<KwaiMsg> messages) {
        Object apply = PatchProxy.applyTwoRefs(conversation, messages, this, ChatMessageManager.class, "41");
        if (apply != PatchProxyResult.class) {
            return (Observable) apply;
        }
        return Observable.create(emitter -> {
            receiptMessages2(conversation, messages, emitter);
        });
    }

    /**
     * Cold Observable over voiceToText2; the energy string is passed to the SDK unchanged.
     */
    @Override
    public Observable<String> getPreviewText(String energy) {
        Object apply = PatchProxy.applyOneRefs(energy, this, ChatMessageManager.class, "7");
        if (apply != PatchProxyResult.class) {
            return (Observable) apply;
        }
        return Observable.create(emitter -> {
            voiceToText2(energy, emitter);
        });
    }

    /**
     * No scheduler is applied, so the database query runs on the subscribing thread. For example,
     * a matching list [m1, m2] yields m1, and an empty list completes the Maybe empty; RxJava's
     * fromCallable turns a null result into an error.
     */
    public Maybe<KwaiMsg> fetchMessage(String imSeq, @NonNull String target, int targetType) {
        if (PatchProxy.isSupport(ChatMessageManager.class)) {
            Object apply = PatchProxy.applyThreeRefs(imSeq, target, Integer.valueOf(targetType), this, ChatMessageManager.class, "40");
            if (apply != PatchProxyResult.class) {
                return (Maybe) apply;
            }
        }
        return Single.fromCallable(() -> {
            return queryMessages(targetType, target, imSeq);
        }).filter(messages -> {
            return hasMessages(messages);
        }).map(messages -> {
            return firstMessage(messages);
        });
    }

    /**
     * Reads the SDK's current sending state for the message.
     */
    @Override
    public int getMessageStatus(@NonNull KwaiMsg msgEntity) {
        Object apply = PatchProxy.applyOneRefs(msgEntity, this, ChatMessageManager.class, "8");
        return apply != PatchProxyResult.class ? ((Number) apply).intValue() : KwaiIMManager.getInstance(bizId).getSendingState(msgEntity);
    }

    /**
     * Each subscription issues one cached-load request; the stream carries a single Pair and then
     * completes.
     */
    @Override
    public Observable<Pair<Boolean, List<KwaiMsg>>> loadMessagesByType(int type, String target, long seq, int count, boolean ascending, List<Integer> msgTypeList) {
        if (PatchProxy.isSupport(ChatMessageManager.class)) {
            Object apply = PatchProxy.apply(new Object[]{Integer.valueOf(type), target, Long.valueOf(seq), Integer.valueOf(count), Boolean.valueOf(ascending), msgTypeList}, this, ChatMessageManager.class, "6");
            if (apply != PatchProxyResult.class) {
                return (Observable) apply;
            }
        }
        return Observable.create(emitter -> {
            loadCachedMessages(type, target, seq, count, ascending, msgTypeList, emitter);
        });
    }

    /**
     * Single that starts the SDK's activeEvaluationMessage on subscribe and emits 0 on success.
     */
    @Override
    public Single<?> markConversationRead(KwaiConversation conversation) {
        Object apply = PatchProxy.applyOneRefs(conversation, this, ChatMessageManager.class, "36");
        if (apply != PatchProxyResult.class) {
            return (Single) apply;
        }
        return Single.create(emitter -> {
            activeEvaluation(conversation, emitter);
        });
    }

    /**
     * Returns the SDK's sending-state Observable for the message as is.
     */
    @Override
    public Observable<?> prepareMessage(@NonNull KwaiMsg message) {
        Object apply = PatchProxy.applyOneRefs(message, this, ChatMessageManager.class, "9");
        if (apply != PatchProxyResult.class) {
            return (Observable) apply;
        }
        return KwaiIMManager.getInstance(bizId).observeSendingState(message);
    }

    @Override
    public void refreshMessage(@NonNull KwaiMsg msgEntity, @NonNull KwaiValueCallback<KwaiMsg> callback) {
        if (PatchProxy.applyVoidTwoRefs(msgEntity, callback, this, ChatMessageManager.class, "11")) {
            return;
        }
        KwaiIMManager.getInstance(bizId).insertOrUpdateMessage(msgEntity, true, callback);
    }

    /**
     * Must run before the global listeners receive anything for this bizId. Calling it on several
     * managers feeds all of them into the same global set.
     */
    @Override
    public void initialize() {
        if (PatchProxy.applyVoid(null, this, ChatMessageManager.class, "22")) {
            return;
        }
        // Hands every message passing the SDK's property interceptor to the global listeners
        KwaiIMManager.getInstance(bizId).setKwaiMessagePropertyInterceptor(msg -> dispatchMessage(msg));
    }

    /**
     * Sets the SDK's interceptor to null, which removes whatever interceptor that SDK instance
     * holds. After this, messages from this bizId no longer reach the global listeners.
     */
    @Override
    public void release() {
        if (PatchProxy.applyVoid(null, this, ChatMessageManager.class, "23")) {
            return;
        }
        KwaiIMManager.getInstance(bizId).setKwaiMessagePropertyInterceptor(null);
    }

    /**
     * Removes by equals; later sends through processBeforeSend no longer consider this
     * interceptor.
     */
    @Override
    public void removeInterceptor(@NonNull MessageInterceptor preprocessor) {
        if (PatchProxy.applyVoidOneRefs(preprocessor, this, ChatMessageManager.class, "5")) {
            return;
        }
        preprocessors.remove(preprocessor);
    }

    @Override
    public void removeMessageListener(OnKwaiMessageChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, ChatMessageManager.class, "18")) {
            return;
        }
        KwaiIMManager.getInstance(bizId).unregisterMessageChangeListener(listener);
    }

    public void removePassThroughListener(OnKwaiPassThroughListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, ChatMessageManager.class, "37")) {
            return;
        }
        KwaiIMManager.getInstance(bizId).unregisterPassThroughListener(listener);
    }

    @Override
    public void removeTypingListener(OnKwaiTypingStateListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, ChatMessageManager.class, "31")) {
            return;
        }
        KwaiIMManager.getInstance(bizId).unregisterTypingStateListener(listener);
    }

    /**
     * Returns null with an error log while the resource config manager is not ready. Otherwise it
     * returns that manager's origin url list for the uri.
     */
    @Override
    public List<String> resolveUriList(KSUri uri) {
        Object apply = PatchProxy.applyOneRefs(uri, this, ChatMessageManager.class, "19");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }
        if (KwaiIMManager.getInstance(bizId).getResourceConfigManager() != null) {
            return KwaiIMManager.getInstance(bizId).getResourceConfigManager().getOriginUrl(uri);
        }
        MerchantLog.error("resourceConfigManager not Complete, error");
        return null;
    }

    /**
     * Delegates to the SDK's deleteMessage with the caller's callback.
     */
    @Override
    public void resendMessage(@NonNull KwaiMsg msgEntity, @NonNull KwaiCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(msgEntity, callback, this, ChatMessageManager.class, "12")) {
            return;
        }
        KwaiIMManager.getInstance(bizId).deleteMessage(msgEntity, callback);
    }

    /**
     * Cold Single over evaluateMessage2, emitting 0 when the SDK accepts the evaluation.
     */
    @Override
    public Single<?> sendEvaluation(EvaluationMsg msg, EvaluationOption evaluationOption, String ext) {
        Object apply = PatchProxy.applyThreeRefs(msg, evaluationOption, ext, this, ChatMessageManager.class, "35");
        if (apply != PatchProxyResult.class) {
            return (Single) apply;
        }
        return Single.create(emitter -> {
            evaluateMessage2(msg, evaluationOption, ext, emitter);
        });
    }

    /**
     * Each message goes through processBeforeSend and then prepareMessage2 on the IM scheduler,
     * and toList waits for all of them before calling the SDK. flatMapSingle merges, so
     * prepareMessage2 runs in completion order, not list order. Any upstream error is replaced by
     * the original list, and an empty input still produces an empty list and reaches the SDK call.
     */
    @Override
    @SuppressLint({"CheckResult", "RxJavaEmptyErrorConsumer"})
    @AnyThread
    public void forwardMessages2(@NonNull List<KwaiMsg> messages, @NonNull KwaiConversation targetConversation, int forwardType, @Nullable String ext, @Nullable KwaiForwardMessageCallback callback) {
        if (PatchProxy.isSupport(ChatMessageManager.class) && PatchProxy.applyVoid(new Object[]{messages, targetConversation, Integer.valueOf(forwardType), ext, callback}, this, ChatMessageManager.class, "15")) {
            return;
        }
        Observable.fromIterable(messages).flatMapSingle(message -> {
            return processBeforeSend(message);
        }).observeOn(KwaiSchedulers.IM).doOnNext(message -> {
            prepareMessage2(message);
        }).toList().onErrorReturn(throwable -> {
            return fallbackMessageList(messages, throwable);
        }).subscribe(list -> {
            forwardMessages3(messages, targetConversation, forwardType, ext, callback, list);
        }, Functions.emptyConsumer());
    }

    /**
     * Passes command, target type, sub-biz and target id straight to the SDK's sendTypingState
     * with the caller's callback.
     */
    @Override
    public void syncMessages(@NonNull String command, int targetType, int subBiz, long targetId, KwaiCallback callback) {
        if (PatchProxy.isSupport(ChatMessageManager.class) && PatchProxy.applyVoid(new Object[]{command, Integer.valueOf(targetType), Integer.valueOf(subBiz), Long.valueOf(targetId), callback}, this, ChatMessageManager.class, "24")) {
            return;
        }
        KwaiIMManager.getInstance(bizId).sendTypingState(command, targetType, subBiz, targetId, callback);
    }

    /**
     * A null message returns without ever calling the callback. Tracing and the page name are set
     * on the calling thread; preprocessing follows, then updateExtraBytes runs on the IM
     * scheduler. If preprocessing or updateExtraBytes fails, onErrorReturn substitutes the
     * original message, so it is still sent with the fields set so far.
     */
    @Override
    @SuppressLint({"CheckResult", "RxJavaEmptyErrorConsumer"})
    public void sendMessage2(KwaiMsg message, KwaiSendMessageCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(message, callback, this, ChatMessageManager.class, "13")) {
            return;
        }
        if (message == null) {
            return;
        }
        MessageTracer.startTrace(message);
        IMUtils.fillPageName(message);
        Single.just(message).flatMap(msg -> {
            return processBeforeSend(msg);
        }).observeOn(KwaiSchedulers.IM).doOnSuccess(IMUtils::updateExtraBytes).onErrorReturn(throwable -> {
            return fallbackMessage(message, throwable);
        }).subscribe(msg2 -> {
            sendMessage3(callback, msg2);
        }, Functions.emptyConsumer());
    }

    /**
     * Same pipeline as forwardMessages2 but using prepareOutgoing; an empty input list still
     * reaches the SDK as an empty ordered send.
     */
    @SuppressLint({"CheckResult", "RxJavaEmptyErrorConsumer"})
    @Override
    public void sendMessages(List<KwaiMsg> messages, KwaiSendMessageCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(messages, callback, this, ChatMessageManager.class, "10")) {
            return;
        }
        Observable.fromIterable(messages).flatMapSingle(message -> {
            return processBeforeSend(message);
        }).observeOn(KwaiSchedulers.IM).doOnNext(processedMessage -> {
            prepareOutgoing(processedMessage);
        }).toList().onErrorReturn(t -> {
            return fallbackMessages(messages, t);
        }).subscribe(processedList -> {
            sendMessagesInOrder2(messages, callback, processedList);
        }, Functions.emptyConsumer());
    }

    /**
     * Direct pass-through to the SDK's seq-based loadMessages; the callback receives the result.
     */
    @Override
    public void loadMessages2(KwaiConversation conversation, long seq, int count, boolean ascending, KwaiLoadMessageCallback callback) {
        if (PatchProxy.isSupport(ChatMessageManager.class) && PatchProxy.applyVoid(new Object[]{conversation, Long.valueOf(seq), Integer.valueOf(count), Boolean.valueOf(ascending), callback}, this, ChatMessageManager.class, "26")) {
            return;
        }
        KwaiIMManager.getInstance(bizId).loadMessages(conversation, seq, count, ascending, callback);
    }

    /**
     * Direct pass-through to the SDK's count-based loadMessages overload, which takes no seq.
     */
    @Override
    public void loadLatestMessages(KwaiConversation conversation, int count, boolean forwardCount, KwaiLoadMessageCallback callback) {
        if (PatchProxy.isSupport(ChatMessageManager.class) && PatchProxy.applyVoidFourRefs(conversation, Integer.valueOf(count), Boolean.valueOf(forwardCount), callback, this, ChatMessageManager.class, "27")) {
            return;
        }
        KwaiIMManager.getInstance(bizId).loadMessages(conversation, count, forwardCount, callback);
    }

    /**
     * Synchronous read of the SDK's messages for the conversation.
     */
    @Override
    public List<KwaiMsg> getMessageList(KwaiConversation conversation) {
        Object apply = PatchProxy.applyOneRefs(conversation, this, ChatMessageManager.class, "25");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }
        return KwaiIMManager.getInstance(bizId).getMessages(conversation);
    }

    /**
     * Ignores an interceptor that is already present (by equals) and otherwise inserts it at index
     * 0. Example: adding A then B gives [B, A], so when both accept a message only B's bytes are
     * applied.
     */
    @Override
    public void addInterceptor(@NonNull MessageInterceptor preprocessor) {
        if (PatchProxy.applyVoidOneRefs(preprocessor, this, ChatMessageManager.class, "4")) {
            return;
        }
        if (preprocessors.contains(preprocessor)) {
            return;
        }
        preprocessors.add(0, preprocessor);
    }

    /**
     * Cold stream: nothing is sent until subscription, and each subscription sends the payload
     * again.
     */
    public Observable<Boolean> sendPassThroughAsync(@NonNull String command, int targetType, int subBiz, @NonNull byte[] data) {
        if (PatchProxy.isSupport(ChatMessageManager.class)) {
            Object apply = PatchProxy.applyFourRefs(command, Integer.valueOf(targetType), Integer.valueOf(subBiz), data, this, ChatMessageManager.class, "39");
            if (apply != PatchProxyResult.class) {
                return (Observable) apply;
            }
        }
        return Observable.create(emitter -> {
            sendPassThrough2(command, targetType, subBiz, data, emitter);
        });
    }

    /**
     * Uses only the first interceptor whose shouldIntercept accepts the message. With no match, or
     * a null from loadCoverBytes, the message passes through untouched. A throw from
     * shouldIntercept or loadCoverBytes escapes this method itself rather than the returned
     * Single.
     */
    public final Single<KwaiMsg> processBeforeSend(@NonNull KwaiMsg message) {
        Object apply = PatchProxy.applyOneRefs(message, this, ChatMessageManager.class, "14");
        if (apply != PatchProxyResult.class) {
            return (Single) apply;
        }
        // With no interceptors, the message passes through at once without subscribing to
        // anything.
        if (preprocessors.isEmpty()) {
            return Single.just(message);
        }
        MessageInterceptor preprocessor = null;
        Iterator<MessageInterceptor> it = preprocessors.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            MessageInterceptor candidate = it.next();
            if (candidate.shouldIntercept(message)) {
                preprocessor = candidate;
                break;
            }
        }
        if (preprocessor == null) {
            return Single.just(message);
        }
        Single<byte[]> processedBytes = preprocessor.loadCoverBytes();
        if (processedBytes == null) {
            return Single.just(message);
        }
        // doOnError sits after doOnSuccess, so a failure inside storeProcessedBytes is reported as
        // well. onErrorReturn then swallows it, so on success or any failure the Single yields the
        // same message.
        return processedBytes.doOnSuccess(bytes -> {
            storeProcessedBytes(message, bytes);
        }).doOnError(throwable -> {
            reportException(throwable);
        }).map(bytes2 -> {
            return applyProcessed(message, bytes2);
        }).onErrorReturn(throwable2 -> {
            return onPreprocessError(message, throwable2);
        });
    }

    /**
     * Delegates to the SDK's cancel for the given video message.
     */
    @Override
    public void sendVideoMessage(VideoMsg msgEntity) {
        if (PatchProxy.applyVoidOneRefs(msgEntity, this, ChatMessageManager.class, "29")) {
            return;
        }
        KwaiIMManager.getInstance(bizId).cancel(msgEntity);
    }

    /**
     * Cold Single over enterConversation2, started on subscribe, emitting 0 on success.
     */
    @Override
    public Single<?> setConversationExtra(@NonNull KwaiConversation conversation, String key, String value, String subBiz) {
        Object apply = PatchProxy.applyFourRefs(conversation, key, value, subBiz, this, ChatMessageManager.class, "33");
        if (apply != PatchProxyResult.class) {
            return (Single) apply;
        }
        return Single.create(emitter -> {
            enterConversation2(conversation, key, value, subBiz, emitter);
        });
    }

    /**
     * Cold Single over leaveConversation2, started on subscribe, emitting 0 on success.
     */
    @Override
    public Single<?> updateExtra(@NonNull KwaiConversation conversation, String key, String value) {
        Object apply = PatchProxy.applyThreeRefs(conversation, key, value, this, ChatMessageManager.class, "34");
        if (apply != PatchProxyResult.class) {
            return (Single) apply;
        }
        return Single.create(emitter -> {
            leaveConversation2(conversation, key, value, emitter);
        });
    }

    /**
     * Inner class, so each instance keeps a reference to its manager. It forwards each forwarding
     * event to delegate when that is set and drops the event while it is null.
     */
    public class ForwardCallbackDelegate extends KwaiForwardMessageCallback {

        @Nullable
        public KwaiForwardMessageCallback delegate;

        public ForwardCallbackDelegate(@Nullable KwaiForwardMessageCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onSendStart(List<KwaiMsg> messages) {
            if (PatchProxy.applyVoidOneRefs(messages, this, ForwardCallbackDelegate.class, "1")) {
                return;
            }
            if (this.delegate != null) {
                this.delegate.onSendStart(messages);
            }
        }

        @Override
        public void onSending(List<KwaiMsg> messages) {
            if (PatchProxy.applyVoidOneRefs(messages, this, ForwardCallbackDelegate.class, "2")) {
                return;
            }
            if (this.delegate != null) {
                this.delegate.onSending(messages);
            }
        }

        @Override
        public void onSendSuccess(List<KwaiMsg> messages) {
            if (PatchProxy.applyVoidOneRefs(messages, this, ForwardCallbackDelegate.class, "3")) {
                return;
            }
            if (this.delegate != null) {
                this.delegate.onSendSuccess(messages);
            }
        }

        @Override
        public void onSendFailed(@Nullable List<KwaiMsg> messages, int errorCode, String message) {
            if (PatchProxy.isSupport(ForwardCallbackDelegate.class) && PatchProxy.applyVoidThreeRefs(messages, Integer.valueOf(errorCode), message, this, ForwardCallbackDelegate.class, "4")) {
                return;
            }
            if (this.delegate != null) {
                this.delegate.onSendFailed(messages, errorCode, message);
            }
        }
    }

    /**
     * Static nested class, so it holds no manager reference. delegate is volatile, so a
     * reassignment made on one thread is seen by SDK callback threads; while it is null, every
     * event is dropped.
     */
    public static class SendCallbackDelegate extends KwaiSendMessageCallback {

        public volatile KwaiSendMessageCallback delegate;

        public SendCallbackDelegate(KwaiSendMessageCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onSendStart(KwaiMsg msg) {
            if (PatchProxy.applyVoidOneRefs(msg, this, SendCallbackDelegate.class, "1")) {
                return;
            }
            if (this.delegate != null) {
                this.delegate.onSendStart(msg);
            }
        }

        @Override
        public void onSending(KwaiMsg msg) {
            if (PatchProxy.applyVoidOneRefs(msg, this, SendCallbackDelegate.class, "2")) {
                return;
            }
            if (this.delegate != null) {
                this.delegate.onSending(msg);
            }
        }

        @Override
        public void onSendSuccess(KwaiMsg msg) {
            if (PatchProxy.applyVoidOneRefs(msg, this, SendCallbackDelegate.class, "3")) {
                return;
            }
            if (this.delegate != null) {
                this.delegate.onSendSuccess(msg);
            }
        }

        @Override
        public void onSendFailed(@Nullable KwaiMsg msg, int errorCode, String message, @Nullable byte[] previewData) {
            if (PatchProxy.isSupport(SendCallbackDelegate.class) && PatchProxy.applyVoidFourRefs(msg, Integer.valueOf(errorCode), message, previewData, this, SendCallbackDelegate.class, "4")) {
                return;
            }
            if (this.delegate != null) {
                this.delegate.onSendFailed(msg, errorCode, message, previewData);
            }
        }

        /**
         * Passes the progress value on as received, with no scaling or range check here.
         */
        @Override
        public void onUploadProgress(UploadFileMsg uploadFileMsg, float progress) {
            if (PatchProxy.isSupport(SendCallbackDelegate.class) && PatchProxy.applyVoidTwoRefs(uploadFileMsg, Float.valueOf(progress), this, SendCallbackDelegate.class, "5")) {
                return;
            }
            if (this.delegate != null) {
                this.delegate.onUploadProgress(uploadFileMsg, progress);
            }
        }
    }
}

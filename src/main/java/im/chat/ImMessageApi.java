/*
 * Declares a chat layer's message operations over the IM SDK's KwaiMsg and KwaiConversation types:
 * setup and teardown, interceptors and change listeners, then loading, sending, forwarding,
 * syncing, deleting and refreshing messages, and updating conversation state. Results come back
 * either through SDK callbacks or as RxJava Observable and Single streams, depending on the
 * method. The only threading rules stated are the annotations: interceptor registration is marked
 * UI-thread and forwarding any-thread.
 */
package im.chat;

import app.customerservice.EvaluationOption;

import android.graphics.Point;
import android.util.Pair;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiForwardMessageCallback;
import com.kwai.imsdk.KwaiLoadMessageCallback;
import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.OnKwaiMessageChangeListener;
import com.kwai.imsdk.OnKwaiTypingStateListener;
import com.kwai.imsdk.internal.uri.KSUri;
import com.kwai.imsdk.msg.EvaluationMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.VideoMsg;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface ImMessageApi {

    void initialize();

    void release();

    void clearCache();

    @UiThread()
    void addInterceptor(@NonNull MessageInterceptor interceptor);

    @UiThread()
    void removeInterceptor(@NonNull MessageInterceptor interceptor);

    void addMessageListener(OnKwaiMessageChangeListener listener);

    void removeMessageListener(OnKwaiMessageChangeListener listener);

    void addTypingListener(OnKwaiTypingStateListener listener);

    void removeTypingListener(OnKwaiTypingStateListener listener);

    void loadLatestMessages(final KwaiConversation conversation, final int count, final boolean insert,
                            final KwaiLoadMessageCallback callback);

    void loadMessages2(final KwaiConversation conversation, final long startOrderSeq, final int count,
                       final boolean fromLocal, final KwaiLoadMessageCallback callback);

    /**
     * Unlike the callback-based loaders, results arrive as a stream, each item pairing a Boolean
     * with a list of KwaiMsg; msgTypes restricts which message types are loaded.
     */
    Observable<Pair<Boolean, List<KwaiMsg>>> loadMessagesByType(final int targetType, final String target,
                                                                final long startOrderSeq, final int count, final boolean isForWard,
                                                                final List<Integer> msgTypes);

    List<KwaiMsg> getMessageList(KwaiConversation conversation);

    boolean containsMessage(String conversationId);

    /**
     * Callable from any thread; the callback and the source conversation target may be null, while
     * the message list and the destination conversation may not.
     */
    @AnyThread()
    void forwardMessages2(@NonNull final List<KwaiMsg> sourceMessages, @NonNull final KwaiConversation conversation,
                          int sourceConversationType, final @Nullable String sourceConversationTarget,
                          @Nullable KwaiForwardMessageCallback callback);

    void sendMessage2(final KwaiMsg msg, final KwaiSendMessageCallback callback);

    void resendMessage(@NonNull final KwaiMsg msg, final @NonNull KwaiCallback callback);

    /**
     * Only target is marked non-null here; the callback carries no nullability annotation.
     */
    void syncMessages(final @NonNull String target, final int targetType, final int category, final long requestSeq, final KwaiCallback callback);

    void sendMessages(List<KwaiMsg> msgs, final KwaiSendMessageCallback callback);

    void sendVideoMessage(VideoMsg msg);


    Observable<Boolean> deleteMessages(KwaiConversation conversation, List<KwaiMsg> messages);

    void refreshMessage(@NonNull KwaiMsg msg, @NonNull KwaiValueCallback<KwaiMsg> callback);

    Observable<Boolean> deleteMessageLocal(KwaiConversation conversation, KwaiMsg msg);

    void deleteMessage2(final KwaiConversation conversation, final KwaiMsg msg, final KwaiCallback callback);

    void clearConversation(final KwaiConversation conversation);

    /**
     * Single<?> leaves the value type open, so callers can rely only on success or error, not on a
     * particular result; updateExtra, sendEvaluation and setConversationExtra return the same
     * shape.
     */
    Single<?> markConversationRead(@NonNull KwaiConversation conversation);

    Single<?> updateExtra(@NonNull KwaiConversation conversation, String name, String extra);

    int getMessageStatus(@NonNull KwaiMsg msg);

    Observable<?> prepareMessage(@NonNull KwaiMsg msg);

    Observable<String> getPreviewText(String messageId);

    Single<?> sendEvaluation(EvaluationMsg evaluationMsg, final EvaluationOption option, final String autoReplyMessage);

    Single<?> setConversationExtra(@NonNull KwaiConversation conversation, String name, String field, String extra);

    List<String> resolveUriList(KSUri vh);

    String buildThumbnailUrl(KSUri ksUri, Point xyReference);

    /**
     * Hook passed to addInterceptor: shouldIntercept is asked per non-null message, and
     * loadCoverBytes supplies bytes as a Single.
     */
    public interface MessageInterceptor {

        boolean shouldIntercept(@NonNull KwaiMsg msg);

        /**
         * May return null instead of a Single, so callers must check before subscribing.
         */
        @Nullable
        Single<byte[]> loadCoverBytes();

    }

}

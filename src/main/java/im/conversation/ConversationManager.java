/*
 * Declares the conversation operations an IM layer exposes over Kwai IM SDK types: unread counts,
 * syncing, paged loading, per-conversation flags, lookups and listener registration. Depending on
 * the method, results arrive through KwaiCallback or KwaiValueCallback arguments or as RxJava
 * Observables. Conversations are mostly addressed by a category and a target string, with
 * targetType separating kinds of target. Every listener type except ConversationUpdateListener has
 * a matching removal method, so callers can pair each add with a remove.
 */
package im.conversation;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.kwai.imsdk.ConversationUpdateListener;
import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.OnKwaiConversationChangeListener;
import com.kwai.imsdk.OnKwaiConversationExtraChangeListener;
import com.kwai.imsdk.listener.OnKwaiConversationFolderChangeListener;
import com.kwai.imsdk.listener.OnKwaiSyncConversationFolderListener;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

import im.folder.ConversationFolder;
import im.folder.ConversationFolderReference;
import conversationmodel.ConversationIdResolver;
import conversationmodel.ConversationListResult;

public interface ConversationManager {
    int getUnreadCount();

    void refreshAll();

    void syncConversations(KwaiCallback callback);

    void removeConversation(KwaiConversation conversation, KwaiCallback callback);

    /**
     * Counts here are scoped to the listed targets, whereas getUnreadCount and observeUnreadCount
     * work without a target list.
     */
    Observable<Integer> countUnreadByTargets(List<String> targets);

    Observable<KwaiConversation> observeConversationChanges(ConversationIdResolver resolver);

    Observable<KwaiConversation> observeConversationUpdates(ConversationIdResolver resolver);

    Observable<ConversationListResult> observeConversationDetail(String target, int targetType);

    /**
     * loadMessagesAfter and loadMessagesBefore share one signature: a folder target, its type and
     * a reference item to page from, answered with a Boolean paired with a list of references.
     */
    Observable<Pair<Boolean, List<ConversationFolderReference>>> loadMessagesAfter(String folderTarget, int targetType, ConversationFolderReference observable);

    Observable<Pair<Boolean, List<ConversationFolderReference>>> loadMessagesBefore(String folderTarget, int targetType, ConversationFolderReference observable);

    /**
     * Pages through one category in chunks of pageSize; each result pairs a Boolean with that
     * page's conversations.
     */
    Observable<Pair<Boolean, List<KwaiConversation>>> loadConversationPage(int category, int pageSize);

    Observable<Boolean> clearConversationHistory(int category, String target);

    Observable<Boolean> deleteConversation2(KwaiConversation conversation);

    Observable<Boolean> pinConversation(KwaiConversation conversation);

    Observable<Boolean> setConversationHidden(int category, String target, boolean hidden);

    Observable<Boolean> setConversationMarked(int category, String target, boolean marked);

    /**
     * Only this setter declares its target non-null.
     */
    Observable<Boolean> setConversationMuted(@NonNull String target, int targetType, boolean muted);

    /**
     * Returns nothing, so callers get no completion or error signal, unlike the
     * Observable-returning setters around it.
     */
    void setConversationNotifyEnabled(String target, int targetType, boolean enabled);

    Observable<Boolean> setConversationPinned(int category, String target, boolean pinned);

    void markCategoryRead(int category, KwaiCallback callback);

    void queryConversation(int category, String target, int targetType, KwaiValueCallback<KwaiConversation> callback);

    /**
     * Targets come as a Set, so a target listed twice is only queried once.
     */
    void queryConversationsByTargets(int category, int targetType, Set<String> targets, KwaiValueCallback<List<KwaiConversation>> callback);

    void setConversationDraft(KwaiConversation conversation, String draft, KwaiCallback callback);

    boolean isCategoryVisible(int category);

    Observable<Integer> observeUnreadCount(int category);

    Observable<Boolean> observeSyncState();

    Observable<List<ConversationFolder>> observeFolders();

    void registerSyncFolderListener(OnKwaiSyncConversationFolderListener listener);

    void unregisterSyncFolderListener(OnKwaiSyncConversationFolderListener listener);

    void addConversationChangeListener(OnKwaiConversationChangeListener listener);

    void removeConversationChangeListener(OnKwaiConversationChangeListener listener);

    void addUpdateListener(ConversationUpdateListener listener);

    void addFolderChangeListener(OnKwaiConversationFolderChangeListener listener);

    void removeFolderChangeListener(OnKwaiConversationFolderChangeListener listener);

    /**
     * Returns its list directly rather than through a callback or Observable.
     */
    List<KwaiConversation> getConversationsByCategory(int category);

    void clearCategory(int category);

    void addExtraChangeListener(OnKwaiConversationExtraChangeListener listener);

    void removeExtraChangeListener(OnKwaiConversationExtraChangeListener listener);
}

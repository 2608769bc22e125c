// Stand-in for the IM SDK's conversation service (no IM connection here): keeps the conversations
// it is handed in memory, answers from that store and tells the registered listeners of changes.
package com.velbeno.gifshow.message.conversation;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import conversationmodel.ConversationIdResolver;
import conversationmodel.ConversationListResult;
import im.conversation.ConversationManager;
import im.folder.ConversationFolder;
import im.folder.ConversationFolderReference;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class ImConversationManager implements ConversationManager {
    private final Map<String, KwaiConversation> conversations = new ConcurrentHashMap<>();
    private final Set<Integer> hiddenCategories = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final List<OnKwaiConversationChangeListener> changeListeners = new CopyOnWriteArrayList<>();
    private final List<OnKwaiConversationExtraChangeListener> extraListeners = new CopyOnWriteArrayList<>();
    private final List<ConversationUpdateListener> updateListeners = new CopyOnWriteArrayList<>();
    private final List<OnKwaiConversationFolderChangeListener> folderListeners = new CopyOnWriteArrayList<>();
    private final List<OnKwaiSyncConversationFolderListener> syncFolderListeners = new CopyOnWriteArrayList<>();
    private final PublishSubject<KwaiConversation> changes = PublishSubject.create();
    private final BehaviorSubject<Boolean> syncState = BehaviorSubject.createDefault(true);
    private final BehaviorSubject<List<ConversationFolder>> folders =
            BehaviorSubject.createDefault(Collections.<ConversationFolder>emptyList());

    private static String key(int category, String target, int targetType) {
        return category + "/" + targetType + "/" + target;
    }

    private KwaiConversation find(int category, String target) {
        for (KwaiConversation c : conversations.values()) {
            if (c.getCategory() == category && String.valueOf(target).equals(c.getTarget())) {
                return c;
            }
        }
        return null;
    }

    private void changed(KwaiConversation conversation) {
        conversations.put(key(conversation.getCategory(), conversation.getTarget(), conversation.getTargetType()), conversation);
        changes.onNext(conversation);
        for (OnKwaiConversationChangeListener l : changeListeners) {
            l.onKwaiConversationChanged(conversation.getCategory(), Collections.singletonList(conversation));
        }
    }

    private void removed(KwaiConversation conversation) {
        conversations.remove(key(conversation.getCategory(), conversation.getTarget(), conversation.getTargetType()));
        for (OnKwaiConversationChangeListener l : changeListeners) {
            l.onKwaiConversationDelete(conversation.getCategory(), Collections.singletonList(conversation));
        }
    }

    private Observable<Boolean> update(int category, String target, java.util.function.Consumer<KwaiConversation> change) {
        KwaiConversation c = find(category, target);
        if (c == null) {
            return Observable.just(false);
        }
        change.accept(c);
        changed(c);
        return Observable.just(true);
    }

    @Override
    public int getUnreadCount() {
        int count = 0;
        for (KwaiConversation c : conversations.values()) {
            if (!c.isMute()) {
                count += c.getUnreadCount();
            }
        }
        return count;
    }

    @Override
    public void refreshAll() {
        for (KwaiConversation c : conversations.values()) {
            changes.onNext(c);
        }
    }

    @Override
    public void syncConversations(KwaiCallback callback) {
        syncState.onNext(true);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void removeConversation(KwaiConversation conversation, KwaiCallback callback) {
        removed(conversation);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public Observable<Integer> countUnreadByTargets(List<String> targets) {
        int count = 0;
        for (KwaiConversation c : conversations.values()) {
            if (targets.contains(c.getTarget())) {
                count += c.getUnreadCount();
            }
        }
        return Observable.just(count);
    }

    @Override
    public Observable<KwaiConversation> observeConversationChanges(ConversationIdResolver resolver) {
        return changes.filter(c -> c.getCategory() == resolver.getCategory()
                && c.getTargetType() == resolver.getTargetType()
                && (resolver.getTarget() == null || resolver.getTarget().equals(c.getTarget())));
    }

    @Override
    public Observable<KwaiConversation> observeConversationUpdates(ConversationIdResolver resolver) {
        return observeConversationChanges(resolver);
    }

    @Override
    public Observable<ConversationListResult> observeConversationDetail(String target, int targetType) {
        List<KwaiConversation> list = new ArrayList<>();
        for (KwaiConversation c : conversations.values()) {
            if (c.getTargetType() == targetType && String.valueOf(target).equals(c.getTarget())) {
                list.add(c);
            }
        }
        return Observable.just(new ConversationListResult(list));
    }

    @Override
    public Observable<Pair<Boolean, List<ConversationFolderReference>>> loadMessagesAfter(String folderTarget, int targetType, ConversationFolderReference observable) {
        return Observable.just(new Pair<>(false, Collections.<ConversationFolderReference>emptyList()));
    }

    @Override
    public Observable<Pair<Boolean, List<ConversationFolderReference>>> loadMessagesBefore(String folderTarget, int targetType, ConversationFolderReference observable) {
        return Observable.just(new Pair<>(false, Collections.<ConversationFolderReference>emptyList()));
    }

    @Override
    public Observable<Pair<Boolean, List<KwaiConversation>>> loadConversationPage(int category, int pageSize) {
        List<KwaiConversation> list = getConversationsByCategory(category);
        boolean more = list.size() > pageSize;
        return Observable.just(new Pair<>(more, more ? new ArrayList<>(list.subList(0, pageSize)) : list));
    }

    @Override
    public Observable<Boolean> clearConversationHistory(int category, String target) {
        return update(category, target, c -> c.setUnreadCount(0));
    }

    @Override
    public Observable<Boolean> deleteConversation2(KwaiConversation conversation) {
        removed(conversation);
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> pinConversation(KwaiConversation conversation) {
        conversation.setPriority(1);
        changed(conversation);
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> setConversationHidden(int category, String target, boolean hidden) {
        KwaiConversation c = find(category, target);
        if (c == null) {
            return Observable.just(false);
        }
        if (hidden) {
            removed(c);
        }
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> setConversationMarked(int category, String target, boolean marked) {
        return update(category, target, c -> c.setMarkUnread(marked));
    }

    @Override
    public Observable<Boolean> setConversationMuted(@NonNull String target, int targetType, boolean muted) {
        boolean found = false;
        for (KwaiConversation c : conversations.values()) {
            if (c.getTargetType() == targetType && target.equals(c.getTarget())) {
                c.setMute(muted);
                changed(c);
                found = true;
            }
        }
        return Observable.just(found);
    }

    @Override
    public void setConversationNotifyEnabled(String target, int targetType, boolean enabled) {
        setConversationMuted(target, targetType, !enabled);
    }

    @Override
    public Observable<Boolean> setConversationPinned(int category, String target, boolean pinned) {
        return update(category, target, c -> c.setPriority(pinned ? 1 : 0));
    }

    @Override
    public void markCategoryRead(int category, KwaiCallback callback) {
        for (KwaiConversation c : getConversationsByCategory(category)) {
            c.setUnreadCount(0);
            changed(c);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void queryConversation(int category, String target, int targetType, KwaiValueCallback<KwaiConversation> callback) {
        KwaiConversation c = conversations.get(key(category, target, targetType));
        if (c == null) {
            c = new KwaiConversation(target, targetType, category);
        }
        callback.onSuccess(c);
    }

    @Override
    public void queryConversationsByTargets(int category, int targetType, Set<String> targets, KwaiValueCallback<List<KwaiConversation>> callback) {
        List<KwaiConversation> list = new ArrayList<>();
        for (String target : new HashSet<>(targets)) {
            KwaiConversation c = conversations.get(key(category, target, targetType));
            if (c != null) {
                list.add(c);
            }
        }
        callback.onSuccess(list);
    }

    @Override
    public void setConversationDraft(KwaiConversation conversation, String draft, KwaiCallback callback) {
        conversation.setDraft(draft);
        changed(conversation);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public boolean isCategoryVisible(int category) {
        return !hiddenCategories.contains(category);
    }

    @Override
    public Observable<Integer> observeUnreadCount(int category) {
        return changes.filter(c -> c.getCategory() == category)
                .map(c -> countCategory(category))
                .startWith(countCategory(category));
    }

    private int countCategory(int category) {
        int count = 0;
        for (KwaiConversation c : getConversationsByCategory(category)) {
            count += c.getUnreadCount();
        }
        return count;
    }

    @Override
    public Observable<Boolean> observeSyncState() {
        return syncState;
    }

    @Override
    public Observable<List<ConversationFolder>> observeFolders() {
        return folders;
    }

    @Override
    public void registerSyncFolderListener(OnKwaiSyncConversationFolderListener listener) {
        syncFolderListeners.add(listener);
    }

    @Override
    public void unregisterSyncFolderListener(OnKwaiSyncConversationFolderListener listener) {
        syncFolderListeners.remove(listener);
    }

    @Override
    public void addConversationChangeListener(OnKwaiConversationChangeListener listener) {
        changeListeners.add(listener);
    }

    @Override
    public void removeConversationChangeListener(OnKwaiConversationChangeListener listener) {
        changeListeners.remove(listener);
    }

    @Override
    public void addUpdateListener(ConversationUpdateListener listener) {
        updateListeners.add(listener);
    }

    @Override
    public void addFolderChangeListener(OnKwaiConversationFolderChangeListener listener) {
        folderListeners.add(listener);
    }

    @Override
    public void removeFolderChangeListener(OnKwaiConversationFolderChangeListener listener) {
        folderListeners.remove(listener);
    }

    @Override
    public List<KwaiConversation> getConversationsByCategory(int category) {
        List<KwaiConversation> list = new ArrayList<>();
        for (KwaiConversation c : conversations.values()) {
            if (c.getCategory() == category) {
                list.add(c);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getUpdatedTime(), a.getUpdatedTime()));
        return list;
    }

    @Override
    public void clearCategory(int category) {
        for (KwaiConversation c : getConversationsByCategory(category)) {
            conversations.remove(key(category, c.getTarget(), c.getTargetType()));
        }
        for (OnKwaiConversationChangeListener l : changeListeners) {
            l.onKwaiConversationClear(category);
        }
    }

    @Override
    public void addExtraChangeListener(OnKwaiConversationExtraChangeListener listener) {
        extraListeners.add(listener);
    }

    @Override
    public void removeExtraChangeListener(OnKwaiConversationExtraChangeListener listener) {
        extraListeners.remove(listener);
    }
}

package com.velbeno.gifshow.message.conversation;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.OnKwaiConversationChangeListener;
import com.kwai.imsdk.listener.OnKwaiConversationFolderChangeListener;
import com.kwai.middleware.azeroth.network.EmptyResponse;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import im.folder.ConversationFolder;
import im.folder.ConversationFolderReference;
import imkey.ConversationIdResolver;
import io.reactivex.Observable;
import manager.ConversationFolderManager;

/**
 * The conversation list of one IM sub-business, as the message screens use it: Rx wrappers and
 * plain delegations over the IM SDK's manager for that sub-business.
 */
public class ConversationManager {
    /** Connect state of the IM link when it is up. */
    public static final int LINK_CONNECTED = 2;

    private static final int REFRESH_CATEGORY = 0;

    private static final Map<String, ConversationManager> INSTANCES = new ConcurrentHashMap<>();

    private final String subBiz;

    private ConversationManager(String subBiz) {
        this.subBiz = subBiz;
    }

    /** One manager per sub-business; a null sub-business is the default one (""). */
    public static ConversationManager getInstance(@Nullable String subBiz) {
        String key = subBiz == null ? "" : subBiz;
        ConversationManager manager = INSTANCES.get(key);
        if (manager == null) {
            manager = new ConversationManager(key);
            ConversationManager previous = ((ConcurrentHashMap<String, ConversationManager>) INSTANCES)
                    .putIfAbsent(key, manager);
            if (previous != null) {
                manager = previous;
            }
        }
        return manager;
    }

    private KwaiIMManager im() {
        return KwaiIMManager.getInstance(subBiz);
    }

    /**
     * The IM link's connect state (LINK_CONNECTED when up). Callers use it to skip syncing while
     * the link is down.
     */
    public int getUnreadCount() {
        return im().getConnectState();
    }

    /** Reloads the main conversation list; listeners hear of the changes. */
    public void refreshAll() {
        im().getConversationList(REFRESH_CATEGORY, new KwaiValueCallback<List<KwaiConversation>>() {
            @Override
            public void onSuccess(List<KwaiConversation> value) {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    /** What the empty conversation page offers: loading the conversation list again. */
    public void createDefaultConversation() {
        refreshAll();
    }

    /** Syncs the conversation folders with the server. */
    public void syncConversations(@Nullable KwaiCallback callback) {
        im().syncFolders(new KwaiValueCallback<EmptyResponse>() {
            @Override
            public void onSuccess(EmptyResponse value) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    /** One sync; emits true when it succeeded and false when it failed, then completes. */
    public Observable<Boolean> observeSyncState() {
        return Observable.create(emitter -> syncConversations(new KwaiCallback() {
            @Override
            public void onSuccess() {
                emitter.onNext(true);
                emitter.onComplete();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                emitter.onNext(false);
                emitter.onComplete();
            }
        }));
    }

    /** Marks the conversation read, which clears its unread count. */
    public void removeConversation(@NonNull KwaiConversation conversation, @Nullable KwaiCallback callback) {
        im().setMessageRead(conversation, callback != null ? callback : new KwaiCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }

    /**
     * The conversation named by key, now (when it exists) and again after each change of it.
     * Never completes; disposing removes the listener.
     */
    public Observable<KwaiConversation> observeConversationChanges(@NonNull ConversationIdResolver key) {
        return Observable.create(emitter -> {
            OnKwaiConversationChangeListener listener = new OnKwaiConversationChangeListener() {
                @Override
                public void onKwaiConversationChanged(int loadType, List<KwaiConversation> conversations) {
                    emitMatching(conversations);
                }

                @Override
                public void onKwaiConversationDelete(int loadType, List<KwaiConversation> conversations) {
                }

                private void emitMatching(@Nullable List<KwaiConversation> conversations) {
                    if (conversations == null) {
                        return;
                    }
                    for (KwaiConversation conversation : conversations) {
                        if (conversation != null && !emitter.isDisposed()
                                && key.matches(conversation.getTargetType(), conversation.getTarget())) {
                            emitter.onNext(conversation);
                        }
                    }
                }
            };
            im().registerConversationChangeListener(listener);
            emitter.setCancellable(() -> im().unregisterConversationChangeListener(listener));
            im().getConversation(key.getCategory(), key.getTarget(), key.getTargetType(),
                    new KwaiValueCallback<KwaiConversation>() {
                        @Override
                        public void onSuccess(KwaiConversation value) {
                            if (value != null && !emitter.isDisposed()) {
                                emitter.onNext(value);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                        }
                    });
        });
    }

    /** The conversation named by key, once; fails when the IM SDK cannot find it. */
    public Observable<KwaiConversation> fetchConversation(@NonNull ConversationIdResolver key) {
        return Observable.create(emitter -> im().getConversation(key.getCategory(), key.getTarget(),
                key.getTargetType(), new KwaiValueCallback<KwaiConversation>() {
                    @Override
                    public void onSuccess(KwaiConversation value) {
                        if (value == null) {
                            emitter.tryOnError(new IllegalStateException("no conversation " + key));
                            return;
                        }
                        emitter.onNext(value);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        emitter.tryOnError(new IllegalStateException(errorCode + ": " + errorMsg));
                    }
                }));
    }

    /** Mutes or unmutes the conversation; emits true once done. */
    public Observable<Boolean> setConversationMuted(@NonNull String target, int targetType, boolean muted) {
        return Observable.create(emitter -> im().muteConversation(new KwaiConversation(targetType, target), muted,
                new KwaiCallback() {
                    @Override
                    public void onSuccess() {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        emitter.tryOnError(new IllegalStateException(errorCode + ": " + errorMessage));
                    }
                }));
    }

    /** Turns notifications of the conversation on or off (off is muted). */
    public Observable<Boolean> setConversationNotifyEnabled(@NonNull String target, int targetType, boolean enabled) {
        return setConversationMuted(target, targetType, !enabled);
    }

    /** Drops the cached conversations of the category. */
    public void clearCategory(int category) {
        im().clearConversationResource(category);
    }

    /** The cached conversations of the category; empty when none are loaded. */
    @NonNull
    public List<KwaiConversation> getConversationsByCategory(int category) {
        List<KwaiConversation> list = im().getCacheConversationList(category);
        return list == null ? Collections.<KwaiConversation>emptyList() : list;
    }

    /** Whether the whole category has been loaded into the cache. */
    public boolean isCategoryVisible(int category) {
        return im().hasLoadConversationToEnd(category);
    }

    /** Loads the next page of the category into the cache, leaving out excludeTypes. */
    public void queryConversationsByTargets(int category, int limit, @Nullable Set<String> excludeTypes,
                                            KwaiValueCallback<List<KwaiConversation>> callback) {
        im().loadMoreConversationList(category, limit, excludeTypes, callback);
    }

    /** The next page of a folder after start (null: from the beginning): has-more flag and page. */
    public Observable<Pair<Boolean, List<ConversationFolderReference>>> loadMessagesBefore(
            @NonNull String folderId, int count, @Nullable ConversationFolderReference start) {
        return ConversationFolderManager.getInstance(subBiz)
                .fetchConversationsInFolder(folderId, count, start)
                .map(page -> new Pair<Boolean, List<ConversationFolderReference>>(page.hasMore, page.data));
    }

    /** The next page of a tag after start (null: from the beginning): has-more flag and page. */
    public Observable<Pair<Boolean, List<ConversationFolderReference>>> loadMessagesAfter(
            @NonNull String tagId, int count, @Nullable ConversationFolderReference start) {
        return ConversationFolderManager.getInstance(subBiz)
                .fetchConversationsInTag(tagId, count, start)
                .map(page -> new Pair<Boolean, List<ConversationFolderReference>>(page.hasMore, page.data));
    }

    /** The sub-business's conversation folders, fetched from the folder store. */
    public Observable<List<ConversationFolder>> observeFolders() {
        return ConversationFolderManager.getInstance(subBiz).fetchFolderList();
    }

    public void addConversationChangeListener(OnKwaiConversationChangeListener listener) {
        im().registerConversationChangeListener(listener);
    }

    public void removeConversationChangeListener(OnKwaiConversationChangeListener listener) {
        im().unregisterConversationChangeListener(listener);
    }

    public void addFolderChangeListener(@NonNull OnKwaiConversationFolderChangeListener listener) {
        im().registerConversationFolderChangeListener(listener);
    }

    public void removeFolderChangeListener(@NonNull OnKwaiConversationFolderChangeListener listener) {
        im().unregisterConversationFolderChangeListener(listener);
    }
}

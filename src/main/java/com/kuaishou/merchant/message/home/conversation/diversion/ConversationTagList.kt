/*
 * Keeps a paged list of one tag's conversations by collecting fetched conversations in a shared
 * set and rebuilding the whole visible list from that set on each load. createPageSource fetches
 * the next page on a background scheduler while more remain, then emits the set deduplicated by id
 * and sorted newest first. Refresh requests pass through a throttled subject that may wait for a
 * sync state before running the base refresh on the main scheduler.
 */
package com.kuaishou.merchant.message.home.conversation.diversion

import app.common.TupleFactory
import com.kuaishou.merchant.core.mvp.page.RetrofitPageList
import com.kuaishou.merchant.message.home.data.QConversation
import com.kwai.imsdk.KwaiConversation
import com.velbeno.gifshow.message.conversation.ConversationManager
import logging.ErrorLogger
import scheduler.SchedulerHolder
import im.folder.ConversationFolderReference
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

class ConversationTagList(val subBiz: String, private val tag: String) : RetrofitPageList<List<QConversation>, QConversation>() {

    private val manager by lazy { ConversationManager.getInstance(subBiz) }

    internal var reference: ConversationFolderReference? = null
    internal var hasMore = true
    private var forceReload: Boolean = false
    private var needSync = true

    private fun subscribeNextPage(emitter: SingleEmitter<Boolean>) {
        // The saved reference is passed only while hasMore is true, so a load after the last page
        // gets a null reference.
        manager.loadMessagesAfter(tag, PAGE_SIZE, reference.takeIf { hasMore }).subscribe({ result ->
            reference = result.second?.lastOrNull() ?: reference
            // A short page ends paging: 12 results set hasMore false, while 20 keep it true.
            hasMore = (result.second?.size ?: 0) >= PAGE_SIZE
            // Duplicate ids within one page are dropped before adding to the shared set.
            result.second?.distinctBy { it.conversation.id }?.map { it.conversation }?.toList()?.let { conversations.addAll(it) }
            emitter.onSuccess(true)
        }, {
            emitter.onError(it)
        })
    }

    private fun loadNextPageSingle(): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            subscribeNextPage(emitter)
        }
    }

    override fun hasMorePages(pages: List<QConversation>?): Boolean {
        return !isLastPage()
    }

    fun isLastPage(): Boolean {
        return !hasMore
    }

    override fun createPageSource(): Observable<List<QConversation>> {
        // The start time is read when the Single is subscribed, not when it is built.
        return Single.fromCallable { System.currentTimeMillis() }.observeOn(SchedulerHolder.background).flatMap {startAt ->
            (if (hasMore) loadNextPageSingle() else Single.just(true)).map {
                // The first flag becomes false once onStop has set forceReload, which suppresses
                // the log in doOnSuccess.
                !forceReload to startAt
            }
        }.map { (shouldLog, startAt) ->
            TupleFactory.createTuple3(
                shouldLog,
                startAt,
                conversations.asSequence().distinctBy { it.id }
                    .sortedWith { a, b -> compareValues(b.updatedTime, a.updatedTime) }
                    .mapIndexed { index, c -> QConversation.ofConversation(2, c, index) }.toList())
        }.doOnSuccess {
            if (it.first) {
                ErrorLogger.d(TAG, "")
            }
        }.map {
            it.third
        }.toObservable()
    }

    /**
     * Existing items are cleared because each emitted page already holds the full sorted set, so
     * appending would duplicate entries.
     */
    override fun appendItems(pages: List<QConversation>?, allItems: MutableList<QConversation>?) {
        allItems?.apply {
            clear()
            if (pages != null) {
                addAll(pages)
            }
        }
    }

    private fun isNeedsSyncFolder(): Boolean {
        return manager.getUnreadCount() != 2
    }

    private fun syncFolderReferenceSingle(): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            subscribeSyncFolderReference(emitter)
        }
    }

    private fun subscribeSyncFolderReference(emitter: SingleEmitter<Boolean>) {
        manager.observeSyncState().subscribe({
            emitter.onSuccess(it)
        }, {
            // A sync error is turned into false, so the queued refresh action still runs.
            emitter.onSuccess(false)
        })
    }

    /**
     * Shared with FetchFolderListSuccessHandler; being copy-on-write, the iteration in
     * createPageSource works on a snapshot while other calls modify the set.
     */
    internal val conversations = CopyOnWriteArraySet<KwaiConversation>()

    /**
     * Each event pairs the force-sync flag with the action to run afterwards.
     */
    private val refreshSubject = PublishSubject.create<Pair<Boolean, () -> Unit>>()

    private val refreshDisposable by lazy {
        // The first request passes at once, and later ones within the same 600 ms window collapse
        // into the latest.
        refreshSubject.throttleLatest(THROTTLE_MILLIS, TimeUnit.MILLISECONDS).doOnNext {
            ErrorLogger.d(TAG, "log refresh")
        }.observeOn(SchedulerHolder.background).flatMapSingle {
            val f = it.second
            val isForceSync = it.first
            (if (!isNeedsSyncFolder() && isForceSync) {
                syncFolderReferenceSingle()
            } else Single.just(false)).map { f }
        }.observeOn(SchedulerHolder.main).doOnNext {
            it.invoke()
        }.subscribe({

        }) {

        }
    }

    // starts listening for refresh requests
    init {
        // Reading the lazy property creates the subscription.
        refreshDisposable
    }

    override fun refresh() {
        ErrorLogger.d(TAG, "refresh need sync: $needSync")
        // super.refresh is captured so the base refresh runs later on the main scheduler; needSync
        // is then reset so a false from onStop affects only this one request.
        refreshSubject.onNext(needSync to { super.refresh() })
        needSync = true
    }

    fun removeConversationsOf(b: ConversationFolderReference) {
        // Matches on the folder entry's conversation id, falling back to conversationId when the
        // conversation is null.
        conversations.removeIf { it.id == (b.conversation?.id ?: b.conversationId) }
    }

    fun addConversation(conversation: KwaiConversation) {
        conversations.add(conversation)
    }

    fun replaceConversation(conversation: KwaiConversation) {
        // Matching by target leaves one entry per target after the add.
        conversations.removeIf { it.target == conversation.target }
        conversations.add(conversation)
    }

    override fun onReset() {
        refresh()
    }

    override fun onStop() {
        forceReload = true
        needSync = false
        refresh()
    }

    companion object {
        const val TAG = "ConversationTagList"
        const val THROTTLE_MILLIS = 600L
        const val PAGE_SIZE = 20
    }
}

/*
 * Pages the conversations of one folder and emits them as QConversation items, rebuilding the
 * whole list from an accumulated set on every page. createPageSource loads the next page through
 * the conversation manager while more pages remain and adds each returned reference's conversation
 * to folderConversations. It then emits that set with repeated ids dropped, sorted newest first
 * and indexed by position. Refresh requests pass through a throttled subject, which may wait for
 * the manager's sync state before running the base refresh on the io thread.
 */
package com.kuaishou.merchant.message.home.conversation.foldergroup

import com.kuaishou.merchant.core.mvp.page.RetrofitPageList
import com.kuaishou.merchant.message.home.data.QConversation
import com.kwai.imsdk.KwaiConversation
import com.velbeno.gifshow.message.conversation.ConversationManager
import app.common.TupleFactory
import im.folder.ConversationFolderReference
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.subjects.PublishSubject
import logging.ErrorLogger
import scheduler.SchedulerHolder
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

class GroupFolderList(
    private val subBiz: String,
    private val folderId: String
) : RetrofitPageList<List<QConversation>, QConversation>() {

    private var stopped = false

    /**
     * Holds the last reference of the previous page and is passed as the cursor for the next load.
     * It becomes null when a page comes back empty.
     */
    private var folderReference: ConversationFolderReference? = null

    /**
     * Becomes false once a load returns an empty or null page. After that, createPageSource only
     * re-emits the set.
     */
    private var hasMore: Boolean = true

    /**
     * refresh sends this value and then resets it to true, so only a refresh issued from onStop
     * skips the sync step.
     */
    private var needSync = true

    /**
     * Uses a copy-on-write set so that the add and remove methods and page loads can change it
     * while createPageSource iterates over it.
     */
    private val folderConversations = CopyOnWriteArraySet<KwaiConversation>()

    private val manager: ConversationManager by lazy {
        ConversationManager.getInstance(currentSubBiz())
    }

    fun addFolderConversation(conversation: KwaiConversation) {
        folderConversations.add(conversation)
    }

    fun removeFolderConversation(conversation: KwaiConversation) {
        folderConversations.remove(conversation)
    }

    fun removeFolderReference(reference: ConversationFolderReference) {
        // Matches by the id of the reference's conversation, falling back to its conversationId
        // when the conversation is null.
        folderConversations.removeIf { it.id == (reference.conversation?.id ?: reference.conversationId) }
    }

    private fun unreadCountDiffers(): Boolean {
        return manager.unreadCount != 2
    }

    private val refreshSubject = PublishSubject.create<Pair<Boolean, () -> Unit>>()

    /**
     * Keeps at most one emission per THROTTLE_MILLIS, and the latest one wins. Each item pairs the
     * sync flag with the refresh action to run.
     */
    private val refreshDisposable by lazy {
        refreshSubject
            .throttleLatest(THROTTLE_MILLIS, TimeUnit.MILLISECONDS)
            .doOnNext { ErrorLogger.d(TAG, "log refresh") }
            .observeOn(SchedulerHolder.mainThread)
            .flatMapSingle { (needSync, refresh) ->
                val syncResult = if (!unreadCountDiffers() && needSync) syncFolderReference() else Single.just(false)
                // Discards the sync result, so only the refresh action travels on.
                syncResult.map { refresh }
            }
            .observeOn(SchedulerHolder.ioThread)
            .doOnNext { it.invoke() }
            .subscribe({}, {})
    }

    init {
        // Subscribes the throttled refresh pipeline right away.
        refreshDisposable
    }

    fun currentSubBiz() = subBiz

    private fun noMorePages() = !hasMore

    private fun loadNextPage(): Single<Boolean> {
        return Single.create { emitter: SingleEmitter<Boolean> ->
            val sourceReference = if (hasMore) folderReference else null
            manager.loadMessagesBefore(folderId, PAGE_SIZE, sourceReference)
                .subscribe(
                    {
                        folderReference = it.second?.lastOrNull()
                        // An empty or null page ends paging. A full page of 20 still counts as
                        // having more, so the end is found by one further empty load.
                        hasMore = !it.second.isNullOrEmpty()
                        it.second?.run {
                            // existIds is created per page and keeps the first reference for each
                            // id within that page. Ids repeated across pages are dropped later by
                            // distinctBy.
                            val existIds = HashSet<Long>()
                            filter { existIds.add(it.conversation.id) }
                                .map { it.conversation }
                                .filterNotNull()
                                .let {
                                    folderConversations.addAll(it)
                                }

                        }
                        emitter.onSuccess(true)
                    },
                    {
                        ErrorLogger.d(TAG, "loadPage Data Error: ${it.message}")
                        // Passes load errors to the page source and leaves hasMore and
                        // folderReference unchanged.
                        emitter.onError(it)
                    }
                )
        }
    }

    private fun syncFolderReference(): Single<Boolean> {
        return Single.create { emitter: SingleEmitter<Boolean> ->
            manager.observeSyncState().subscribe(
                {
                    // A Single takes only the first sync state. A failure is mapped to false, so
                    // the refresh still runs.
                    emitter.onSuccess(it)
                },
                {
                    emitter.onSuccess(false)
                }
            )
        }
    }

    override fun hasMorePages(list: List<QConversation>?): Boolean {
        return !noMorePages()
    }

    override fun appendItems(page: List<QConversation>?, items: MutableList<QConversation>?) {
        items?.apply {
            // Replaces the list rather than appending to it, because each page from
            // createPageSource is the full sorted set.
            clear()
            page?.let { addAll(it) }
        }
    }

    override fun createPageSource(): Observable<List<QConversation>> {
        return Single
            .fromCallable { System.currentTimeMillis() }
            .observeOn(SchedulerHolder.mainThread)
            .flatMap { startTime ->
                (if (hasMore) loadNextPage() else Single.just(true)).map {
                    // The stopped flag and start time only decide the log call below and do not
                    // change the emitted list.
                    !stopped to startTime
                }
            }
            .map { (notStopped, startTime) ->
                TupleFactory.createTuple3(
                    notStopped,
                    startTime,
                    folderConversations.asSequence()
                        .distinctBy { it.id }
                        .sortedWith(UpdatedTimeComparator())
                        .mapIndexed { index, conversation -> QConversation.ofConversation(2, conversation, index) }
                        .toList())
            }
            .doOnSuccess { (notStopped, _, _) ->
                if (notStopped) {
                    ErrorLogger.d(TAG, "")
                }
            }
            .map { (_, _, sortedConversations) -> sortedConversations }
            .toObservable()
    }

    override fun refresh() {
        ErrorLogger.d(TAG, "refresh need sync: $needSync")
        // Defers the base refresh into the throttled pipeline, so calls made within 600 ms
        // collapse into the latest one.
        refreshSubject.onNext(needSync to {
            super.refresh()
        })
        needSync = true
    }

    override fun onReset() {
        refresh()
    }

    override fun onStop() {
        // stopped only affects logging in createPageSource and does not halt loading.
        this.stopped = true
        needSync = false
        refresh()
    }

    companion object {
        const val TAG = "GroupFolderList"
        const val PAGE_SIZE = 20
        const val THROTTLE_MILLIS = 600L
    }
}

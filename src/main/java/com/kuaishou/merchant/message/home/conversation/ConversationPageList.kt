package com.kuaishou.merchant.message.home.conversation

import app.common.TupleFactory
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.mvp.page.RetrofitPageList
import com.kuaishou.merchant.core.mvp.recycler.monitor.LazyMVPPageMonitor
import com.kuaishou.merchant.message.home.data.QConversation
import com.kwai.chat.sdk.signal.KwaiSignalManager
import com.kwai.imsdk.KwaiCallback
import com.kwai.imsdk.KwaiConversation
import com.kwai.imsdk.KwaiValueCallback
import com.velbeno.gifshow.message.conversation.ConversationManager
import com.velbeno.gifshow.message.exception.KwaiIMException
import logging.ErrorLogger
import network.NetworkUtils
import schedulers.SchedulerHolder
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

open class ConversationPageList(
  val subbiz: String,
  private val bizType: Int,
  private var manualRefreshSubject: PublishSubject<Boolean>,
  private var pageMonitor: LazyMVPPageMonitor
) : RetrofitPageList<List<QConversation>, QConversation>() {

  private val manager by lazy { ConversationManager.getInstance(subbiz) }

  private var refreshNeedSync: Boolean = true
  private var loadingToUnread = false

  private val refreshSubject = PublishSubject.create<Pair<Boolean, () -> Unit>>()
  private val refreshDisposable by lazy {
    refreshSubject.throttleLatest(THROTTLE_MILLIS, TimeUnit.MILLISECONDS)
      .doOnNext {
        logger.log("do refresh")
      }
      .observeOn(SchedulerHolder.ASYNC)
      .flatMapSingle { (isNeedSync, refresh) ->
        (if (!isLinkNotConnected() && isNeedSync) syncConversations() else Single.just(false))
          .map { refresh }
      }
      .observeOn(SchedulerHolder.MAIN)
      .doOnNext {
        it.invoke()
      }
      .subscribe({}, {})
  }

  init {
    // Reading the lazy property subscribes once at construction, so refresh() emissions aren't
    // dropped by the PublishSubject.
    refreshDisposable
  }

  /**
   * Paging ends when the category is fully cached, whatever the page holds.
   */
  override fun hasMorePages(page: List<QConversation>?) = !isCacheComplete()

  fun cacheList() = manager.getConversationsByCategory(bizType)

  // Maps the IM target type to the conversation type used by QConversation
  private fun KwaiConversation.conversationType() = when(targetType) {
    4 -> 3
    6 -> 4
    8 -> 5
    else -> 2
  }

  fun isCacheComplete() = manager.isCategoryVisible(bizType)

  fun isLoadingToUnread() = loadingToUnread

  fun isLinkNotConnected() = manager.unreadCount != 2

  open fun loadNextPage() = if (isCacheComplete()) Single.just(Unit) else createCachePageSingle()

  fun createCachePageSingle(): Single<Pair<List<KwaiConversation>, Int>> {
    return Single.create {emitter ->
      val count = cacheList().size
      // count is taken before the query so loadToUnread can check only the conversations this page
      // added.
      manager.queryConversationsByTargets(bizType, PAGE_SIZE, null, CacheLoadCallback(emitter, this, count))
    }
  }

  // Keeps loading pages until a newly loaded conversation has unread messages or the cache is complete
  fun loadToUnread() =
    if (isCacheComplete()) Single.just(Unit)
    else createCachePageSingle()
      .repeat()
      .takeUntil { (list, count) ->
        isCacheComplete() || list.let { (count until it.size).any { i -> it[i].unreadCount > 0 } }
      }
      .map { Unit }
      .last(Unit)
      .flatMap { loadNextPage() }
      .doFinally { loadingToUnread = false }

  private fun logLoadCost(cost: Long) {
    logger.log("load page cost: ${cost}'ms, first page: ${isRefreshNeeded}")
  }

  override fun createPageSource(): Observable<List<QConversation>> {
    return Single.fromCallable {
      System.currentTimeMillis()
    }.observeOn(SchedulerHolder.ASYNC)
      .flatMap { startTime ->
        (if (isLoadingToUnread()) loadToUnread() else loadNextPage())
          .map { !isLoadingToUnread() to startTime }
      }
      .map { (isFirstPage, startTime) ->
        TupleFactory.createTuple3(isFirstPage, startTime, cacheList().asSequence()
          .filterNotNull()
          .mapIndexed { idx, it ->
            QConversation.ofConversation(it.conversationType(), it, idx) }
          .toList())
      }
      .doOnSuccess { (isFirstPage, startTime, list) ->
        logger.log("load conversations: ${list.size}")
        if (isFirstPage)
          logLoadCost(System.currentTimeMillis() - startTime)
      }
      .map { (_, _, list) -> list }
      .toObservable()
      .compose { pageMonitor.monitorRequest(it) }
  }

  override fun refresh() {
    logger.log("refresh need sync: $refreshNeedSync")
    // super.refresh() is deferred. It runs on the main thread after the throttle (600 ms) and an
    // optional sync.
    refreshSubject.onNext(refreshNeedSync to { super.refresh() })
    manualRefreshSubject.onNext(true)
    // The sync flag is reset after emitting, so onReset and onStop skip the sync only for their
    // own refresh.
    refreshNeedSync = true
  }

  /**
   * Each page holds the full cached list, so the items are replaced, never appended.
   */
  override fun appendItems(page: List<QConversation>?, items: MutableList<QConversation>?) {
    items?.apply {
      clear()
      page?.let { addAll(it) }
    }
  }

  fun syncConversations(): Single<Boolean> = Single.create {
    if (KwaiSignalManager.getInstance().kwaiLinkCurrentConnectState != 2
      && NetworkUtils.isNetworkConnected(App.instance.getApplication())
    ) {
      // A reconnect is attempted only when the network is up, but the sync is requested either
      // way.
      KwaiSignalManager.getInstance().kwaiLinkClient.forceReconnet()
    }
    manager.syncConversations(SyncCallback(it))
  }

  override fun onReset() {
    refreshNeedSync = false
    refresh()
  }

  override fun onStop() {
    // The next load keeps paging until a conversation with unread messages appears.
    loadingToUnread = true
    refreshNeedSync = false
    refresh()
  }

  private class SyncCallback(val emitter: SingleEmitter<Boolean>): KwaiCallback {
    override fun onError(code: Int, error: String?) {
      logger.log("sync conversation error: $error")
      // Errors resolve to false instead of failing, because an error inside flatMapSingle would
      // end the refresh stream and later refresh() calls would do nothing.
      emitter.onSuccess(false)
    }

    override fun onSuccess() {
      logger.log("sync conversation success")
      emitter.onSuccess(true)
    }
  }

  private class CacheLoadCallback(
    val emitter: SingleEmitter<Pair<List<KwaiConversation>, Int>>,
    val ctx: ConversationPageList,
    val count: Int
  ): KwaiValueCallback<List<KwaiConversation>> {
    override fun onError(code: Int, msg: String?) {
      logger.log("load to cache error: $msg")
      emitter.onError(KwaiIMException(code, msg))
    }

    override fun onSuccess(t: List<KwaiConversation>?) {
      logger.log("load to cache: ${t?.size ?: "null"}")
      // Emits the whole cached list, not the callback's page, paired with the size before the
      // query. Indices from count onward are the newly loaded conversations.
      emitter.onSuccess(ctx.cacheList() to count)
    }
  }

  private class Logger {
    fun log(message: String) {
      ErrorLogger.d(TAG, message)
    }
  }

  companion object {
    const val TAG = "ConversationPageList"
    const val PAGE_SIZE = 20
    const val THROTTLE_MILLIS = 600L

    private val logger = Logger()
  }
}

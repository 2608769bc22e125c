/*
 * Loads conversation folders for a subbiz alongside the inherited conversation paging. Each
 * loadNextPage call starts loadFolders and then returns the parent's page load. loadFolders takes
 * a timestamp on SchedulerHolder.SCHEDULER and runs fetchFolderReference, which replaces the
 * shared folderItems set. It then sorts and filters that set and hands the list to
 * dataChangeListener. setDataChangeListener must be called before any load, because the lateinit
 * listener is read on success.
 */
package com.kuaishou.merchant.message.home.conversation

import app.common.TupleFactory
import log.ErrorLogger
import scheduler.SchedulerHolder
import threading.MainThreadExecutor
import com.kuaishou.merchant.core.mvp.recycler.monitor.LazyMVPPageMonitor
import com.velbeno.gifshow.message.conversation.ConversationManager
import com.kuaishou.merchant.message.home.data.QConversation
import conversation.ConversationListener
import im.folder.ConversationFolder
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 会话子列表
 */
class FolderConversationPageList(
    mSubbiz: String,
    pageType: Int,
    mManualRefreshSubject: PublishSubject<Boolean>,
    mPageMonitor: LazyMVPPageMonitor
) : ConversationPageList(mSubbiz, pageType, mManualRefreshSubject, mPageMonitor) {

    private val subbiz2: String = mSubbiz
    private val pageType: Int = pageType
    private lateinit var dataChangeListener: ConversationListener
    var manualRefreshSubject2: PublishSubject<Boolean> = mManualRefreshSubject
    var pageMonitor2: LazyMVPPageMonitor = mPageMonitor
    /**
     * The folder observer callback writes this set and the mapping step iterates it; copy-on-write
     * means iteration sees a snapshot while contents are replaced.
     */
    private val folderItems: CopyOnWriteArraySet<ConversationFolder> = CopyOnWriteArraySet()

    private fun createFetchFolderRequest(): Observable<List<ConversationFolder>> {
        //1.获取时间戳
       return Single.fromCallable { System.currentTimeMillis() }
            .observeOn(SchedulerHolder.SCHEDULER)
            .flatMap { startTime ->
                //2.拉取folder列表
                fetchFolderReference().map { !isRefreshNeeded() to startTime }
            }
            //3.排序、过滤，构造三元组
            .map {
                val success =it.first
                val startTime = it.second
                // Comparing o2 to o1 sorts folderId in descending order, so "b" comes before "a".
                val folderList = folderItems.asSequence()
                    .sortedWith(Comparator { o1, o2 ->
                        compareValues(o2.folderId, o1.folderId)
                    }).filter{
                        it.folderId == "" || it.folderId == ""
                    }.toList()
                TupleFactory.createTuple3(success,startTime,folderList)
            }.doOnSuccess {
                val success = it.first
                if (success) {
                    ErrorLogger.d("GroupFolderList","")
                }
            }.map {
                it.third
            }.toObservable()
    }

    private fun fetchFolderReference(): Single<Boolean> {
        // The Single succeeds on the first folder emission. An empty list leaves the previous
        // folderItems untouched but still counts as success.
        return Single.create { emitter ->
            ConversationManager.getInstance(subbiz2).observeFolders()
                .subscribe({ folderList ->
                    if (folderList.isNotEmpty()) {
                        // Clearing first makes each non-empty emission replace the set rather than
                        // merge into it.
                        folderItems.clear()
                        folderItems.addAll(folderList)
                        folderList[0]?.conversationType
                    }
                    emitter.onSuccess(true)
                }, { error ->
                    emitter.onError(error)
                })
        }
    }

    /**
     * load folders
     */
    fun loadFolders() {
        createFetchFolderRequest()
            .doOnSubscribe{
                // onLoadStart runs at subscription, before the timestamp callable executes.
                onLoadStart()
            }
            .subscribe({ folderList ->
                folderList?.let {
                    dataChangeListener.onConversationsLoaded(it)
                }
            }, { error ->
                //处理异常流
                if (getSchedulerPolicy() == 1) {
                    onLoadError(error)
                } else if (getSchedulerPolicy() == 0) {
                    MainThreadExecutor.post {
                        onLoadError(error)
                    }
                }
            })
    }

    fun setDataChangeListener(ListenerHeaderListchange: ConversationListener) {
        this.dataChangeListener = ListenerHeaderListchange
    }

    override fun loadNextPage(): Single<*> {
        // The folder load is fire-and-forget: the returned Single covers only the parent's page,
        // not the folders.
        loadFolders()
        return super.loadNextPage()
    }

    override fun createPageSource(): Observable<List<QConversation>> {
        return super.createPageSource()
    }
}

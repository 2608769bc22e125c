/*
 * Keeps an in-memory, ordered cache of conversations for one sub-business and category, filled
 * from the database and kept current by change events. Conversations live in a map keyed by target
 * and target type, and sort() rebuilds the ordered list from that map. The default load path first
 * reads pinned rows and a first page, then pages older rows and picks up newer ones using a time
 * window taken from the cached list. A separate path with explicit sort descriptors fills the list
 * straight from a sorted query instead. mToEnd records that a query returned fewer rows than
 * asked, and clear() resets the paging state.
 */
package com.kwai.imsdk.internal.core;

import androidx.annotation.CheckResult;
import androidx.annotation.WorkerThread;

import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.chat.sdk.utils.Supplier;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.SortDescriptor;
import com.kwai.imsdk.internal.IMessageProcessor;
import com.kwai.imsdk.internal.KwaiConversationManager;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.client.MessageClient;
import com.kwai.imsdk.internal.constants.KwaiConstants;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.Optional;
import com.kwai.imsdk.internal.utils.PrintUtil;

import logging.Logger2;
import logging.LogTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ConversationResourceManager {

  public static final String TAG = "ConversationResoureManager";
  public final String mSubBiz;
  public final int mCategory;
  /**
   * Set only when the pinned query returns a non-null list, so a null result is retried on the
   * next load; reset by clear().
   */
  public boolean hasLoadHighPriorityConversation = false;
  /**
   * Queried again for every item in addOrUpdate; a null processor means no item is filtered by it.
   */
  public Supplier<IMessageProcessor> mISupportConfig;

  public ConversationResourceManager(String subBiz, int category, Supplier<IMessageProcessor> supportConfig) {
    mSubBiz = subBiz;
    mCategory = category;
    mISupportConfig = supportConfig;
  }
  /**
   * Keyed by KwaiConstants.getKey(target, targetType), so a later entry for the same target
   * replaces the earlier one; sort() copies this map into mConversationList.
   */
  public final ConcurrentHashMap<String, KwaiConversation> mConversations = new ConcurrentHashMap<>();
  /**
   * Descriptors of the last sorted load; while non-empty, the list holds a sorted page that the
   * default path discards.
   */
  public List<SortDescriptor> mSortDescriptors;
  /**
   * The ordered view. getConversations hands out this same object, while the load methods return
   * copies.
   */
  public final List<KwaiConversation> mConversationList = new ArrayList<>();
  /**
   * Set by checkToEnd and cleared only by clear() or a change of sort mode.
   */
  public boolean mToEnd;

  public long mOldConversationUpdateTime = Long.MAX_VALUE; //load more conversation 时，筛选 DB 中小于 mOldConversationUpdateTime 时间的数据
  public long mNewConversationUpdateTime = 0;//新消息来的时候，拉取更新时间大于 mNewConversationUpdateTime 的数据

  public int getCategory() {
    return mCategory;
  }

  /**
   * Debug printing of up to 20 items runs only for a positive category, and any failure in it is
   * swallowed so the list is still returned.
   */
  public synchronized List<KwaiConversation> getConversations() {
    try {
      if (mCategory > 0) {
        PrintUtil.printConversationList(mSubBiz, mConversationList, 20);
      }
    } catch (Exception e) {
      Logger2.logException(e);
    }
    return mConversationList;
  }

  public List<KwaiConversation> loadMoreConversations(int count) {
    return loadMoreConversations(count,
        null);
  }

  public List<KwaiConversation> loadMoreConversations(int count,
      List<SortDescriptor> sortDescriptors) {
    final LogTag logTag = new LogTag("ConversationResoureManager#loadMoreConversations");
    Logger2.logTrace(logTag.beginMessage());
    // Non-empty descriptors bypass the time-window paging entirely.
    if (!CollectionUtils.isEmpty(sortDescriptors)) {
      return loadConversationsInDBSyncBySort(count, sortDescriptors);
    }
    // Leaving sorted mode empties only the list, not the map, so the empty-list branch below runs
    // and sort() brings the mapped entries back.
    if (!CollectionUtils.isEmpty(mSortDescriptors)) {
      mSortDescriptors = null;
      mConversationList.clear();
      mToEnd = false;
      // 从头开始load
    }
    // Zero or a negative count means no row limit.
    if (count <= 0) {
      count = Integer.MAX_VALUE;
    }
    // An empty list is treated as the first load: pinned rows, then up to count equal-priority
    // rows, returned as a snapshot copy.
    if(mConversationList.size() == 0) {// 首次获取数据
      loadHighPriorityConversationsInDBSync();
      loadConversationsInDBSync(0, count);
      return CollectionUtils.copyFrom(mConversationList);
    } else {
      // ---------start 针对从数据库加载数据场景使用mOldConversationUpdateTime参数 -------------------
      if (!hasLoadHighPriorityConversation) {//判断是否已经读取高优先级会话，避免重复读取
        loadHighPriorityConversationsInDBSync();
      }
      List<KwaiConversation> copyList = new ArrayList<>(CollectionUtils.size(mConversationList));
      if (!CollectionUtils.isEmpty(mConversationList)) {
        copyList.addAll(mConversationList);
      }
      // Widens the window from non-pinned items with a known time, for example times 100, 250 and
      // 400 give new = 400 and old = 100 on the first pass; values only move outward because of
      // min and max.
      if (!CollectionUtils.isEmpty(copyList)) {
        for (int i = 0; i < copyList.size(); i++) {
          try {
            KwaiConversation item = copyList.get(i);
            if (null != item && item.getUpdatedTime() != 0 && item.getPriority() == 0) {
              mNewConversationUpdateTime = Math.max(mNewConversationUpdateTime, item.getUpdatedTime());
              mOldConversationUpdateTime = Math.min(mOldConversationUpdateTime, item.getUpdatedTime());
            }
          } catch (IndexOutOfBoundsException e) {
            Logger2.logException(e);
          }
        }
      }
      // ---------end 针对从数据库加载数据场景使用mOldConversationUpdateTime参数 -------------------
      Logger2.logTrace(logTag.endMessage("category: " + mCategory + "subBiz: " + mSubBiz
          + ", mNewConversationUpdateTime: " + mNewConversationUpdateTime + ", "
          + "mOldConversationUpdateTime: " + mOldConversationUpdateTime + " inputCount: " +
          count));
      // Returns only the older page, although newer rows are merged into the cache too.
      return loadConversationsInDBSync(0, count, mOldConversationUpdateTime, mNewConversationUpdateTime);
    }
  }

  public final synchronized List<KwaiConversation> loadConversationsInDBSyncBySort(int count,
      List<SortDescriptor> sortDescriptors) {
    // With unchanged descriptors the whole page is reloaded and grows, for example 20 cached plus
    // count 20 queries 40 rows and replaces the list. New descriptors restart at offset 0. This
    // path skips the map and sort(), so the list keeps the query's order.
    int offset = mConversationList.size();
    mConversationList.clear();
    if (!SortDescriptor.isListEqual(mSortDescriptors, sortDescriptors)) {
      offset = 0;
      mSortDescriptors = CollectionUtils.copyFrom(sortDescriptors);
      mToEnd = false;
    }
    List<KwaiConversation> kwaiConversations =
        KwaiConversationManager.getInstance(mSubBiz)
            .getSortDescriptorConversations(
                mCategory,
                offset + count, sortDescriptors);
    checkToEnd(kwaiConversations, offset + count);
    Logger2.logInfo("loadConversationsInDBSyncBySort", "category: " + mCategory + ", conversationList: " + kwaiConversations);
    mConversationList.addAll(kwaiConversations);
    return CollectionUtils.copyFrom(mConversationList);
  }

  public void updateExtraInfoConversations(List<KwaiConversation> conversations) {
    addOrUpdate(conversations);
  }

  /**
   * Other change types only re-sort. Deletes return the cached instances that were removed; add or
   * update returns the input as given, including items that addOrUpdate rejected.
   */
  public List<KwaiConversation> onKwaiConversationChanged(int changeType,
      List<KwaiConversation> conversations) {
    // 2: 新增或更新，3: 删除
    if (changeType == 2) {
      addOrUpdate(conversations);
    } else if (changeType == 3) {
      conversations = delete(conversations);
    }
    sort();
    return conversations;
  }

  public boolean isToEnd() {
    return mToEnd;
  }

  public boolean isToEnd(List<SortDescriptor> sortDescriptors) {
    return mToEnd && SortDescriptor.isListEqual(sortDescriptors, mSortDescriptors);
  }

  /**
   * Only sets the flag; a full page leaves an earlier true value untouched.
   */
  public final void checkToEnd(List<KwaiConversation> kwaiConversations, int count) {
    if ((CollectionUtils.size(kwaiConversations)) < count) {
      mToEnd = true;
    }
  }



  /**
   * 启动时直接从db 中load  N 个数据，load 完数据后某些情况会 call 该方法
   */
  public final void loadConversationsInDBSync(int category, int count) {
      // The result is merged into the map and not returned; checkToEnd runs even when the query
      // returns null.
      List<KwaiConversation> conversationList = MessageClient.get(mSubBiz)
          .getEqualPriorityConversations(category, mCategory, count);
      checkToEnd(conversationList, count);
      Logger2.logInfo("loadConversationsInDBSync", "category: " + mCategory + ", conversationList: " + CollectionUtils.size(conversationList));
      if (conversationList != null) {
        addOrUpdate(conversationList);
        sort();
      }
  }

  /**
   * load 置顶的数据
   */
  public final void loadHighPriorityConversationsInDBSync() {
    // Asks with 1 and no row limit, so every matching row for this category is read at once.
    final List<KwaiConversation> conversationList = MessageClient.get(mSubBiz)
        .getGePriorityConversations(1, mCategory, Integer.MAX_VALUE);
    Logger2.logInfo("loadHighPriorityConversationsInDBSync", "category: " + mCategory + ", conversationList: " + CollectionUtils.size(conversationList));
    if (conversationList != null) {
      hasLoadHighPriorityConversation = true;
      addOrUpdate(conversationList);
      sort();
    }
  }

  /**
   * load 更多数据
   * @param oldUpdateTime 小于该时间戳的数据
   * @param newUpdateTime 大于该时间戳的数据，用于新消息过来时多拉取 加快速度
   */
  @WorkerThread
  public final List<KwaiConversation> loadConversationsInDBSync(int category, int count, long oldUpdateTime, long newUpdateTime) {
    final LogTag logTag = new LogTag("ConversationResoureManager#loadConversationsInDBSync");
    // When not logged in, nothing is queried and no cache state or end flag changes.
    if(!KwaiSignalManager.getInstance().getClientUserInfo().isLogin()) {
      Logger2.logWarning(TAG + " getEqualPriorityConversations cancel id <=0");// 未登录
      return Collections.emptyList();
    }
    // The older page is capped at count, while the newer query has no limit, so only the older
    // page decides mToEnd.
    List<KwaiConversation> oldList = KwaiConversationBiz.get(mSubBiz)
        .getConversationsLtUpdatedTime(category, mCategory, oldUpdateTime, count);
    List<KwaiConversation> newList =  KwaiConversationBiz.get(mSubBiz).getConversationsGtUpdatedTime(category, mCategory, newUpdateTime);
    checkToEnd(oldList, count);
    int size = CollectionUtils.size(oldList) + CollectionUtils.size(newList);
    List<KwaiConversation> resultList = new ArrayList(size);
    // The merge order does not matter because sort() reorders everything.
    if (!CollectionUtils.isEmpty(newList)) {
      resultList.addAll(newList);
    }
    if (!CollectionUtils.isEmpty(oldList)) {
      resultList.addAll(oldList);
    }
    if (!CollectionUtils.isEmpty(resultList)) {
      addOrUpdate(resultList);
      sort();
    }
    Logger2.logTrace(logTag.endMessage("category: " + mCategory + ", subBiz: " + mSubBiz + ", oldList: " + CollectionUtils.size(oldList)
        + ", newList: " + CollectionUtils.size(newList) + ", resultList: " + CollectionUtils.size(resultList)));
    return oldList == null ? Collections.emptyList() : oldList;
  }

  public final synchronized void addOrUpdate(List<KwaiConversation> conversationList) {
    // An item is skipped when it is null, rejected by the processor, or of target type 8 with a
    // target that subBizSupport refuses.
    for (KwaiConversation conversation : conversationList) {
      IMessageProcessor isSupport = mISupportConfig.get();
      if (conversation == null ||
          (isSupport != null && !isSupport.isConvesationSupport(conversation)) ||
          (8 == conversation.getTargetType() && !KwaiIMManagerInternal.getInstance().subBizSupport(conversation.getTarget()))) {
        Logger2.logError(TAG, "add conversation:" + conversation + "is not supported by:" + isSupport);
        continue;
      }
      String key = KwaiConstants.getKey(conversation.getTarget(), conversation.getTargetType());
      mConversations.put(key, conversation);
    }
  }

  /**
   * Resets the paging window and the pinned flag, so the next loadMoreConversations runs as a
   * first load.
   */
  public synchronized void clear() {
    mConversations.clear();
    mConversationList.clear();
    mToEnd = false;
    mOldConversationUpdateTime = Long.MAX_VALUE;
    mNewConversationUpdateTime = 0;
    hasLoadHighPriorityConversation = false;
  }

  @CheckResult
  public final synchronized List<KwaiConversation> delete(List<KwaiConversation> resources) {
    List<KwaiConversation> conversations = new ArrayList<>();
    for (KwaiConversation conversation : resources) {
      if (conversation == null) {
        Logger2.logError(TAG, "onKwaiConversationChanged CHANGE_TYPE_DELETE a NULL conversation.");
        continue;
      }
      String key = KwaiConstants.getKey(conversation.getTarget(), conversation.getTargetType());
      final KwaiConversation oldConversation = mConversations.remove(key);
      final KwaiConversation finalOldConversation =
          Optional.of(oldConversation).or(conversation);
      conversations.add(finalOldConversation);
    }
    return conversations;
  }

  /**
   * Rebuilds the list from a snapshot of the map. Type 8 entries are shown only while
   * subBizSupport accepts their target, so they can be hidden without being removed from the map.
   */
  public final synchronized void sort() {
    final List<KwaiConversation> sortList = new ArrayList<>(mConversations.values());
    Collections.sort(sortList, ConversationResourceManager.this::compareTo);
    mConversationList.clear();
    if (sortList.size() > 0) {
      for (KwaiConversation conversation : sortList) {
        if (conversation != null) {
          if (8 == conversation.getTargetType()) {
            if (KwaiIMManagerInternal.getInstance().subBizSupport(conversation.getTarget())) {
              mConversationList.add(conversation);
            }
          } else {
            mConversationList.add(conversation);
          }
        }
      }
    } else {
      mConversationList.addAll(sortList);
    }
  }

  /**
   * Higher priority first: priorities 2 and 0 give 0 - 2 = -2, so the first item leads. Equal
   * priorities fall back to newer update time first: 500 against 300 gives 300 - 500 < 0, which
   * yields -1. The long difference is reduced to its sign rather than cast to int.
   */
  public final int compareTo(KwaiConversation resource, KwaiConversation resource2) {
    /**
     * 1. 置顶排序
     */
    if (resource.getPriority() != resource2.getPriority()) {
      return resource2.getPriority() - resource.getPriority();
    }

    /**
     * 2. 时间排序：回话时间差
     */
    if (resource2.getUpdatedTime() != resource.getUpdatedTime()) {
      return (resource2.getUpdatedTime() - resource.getUpdatedTime()) > 0 ? 1 : -1;
    }

    return 0;
  }

  /** Applies the change to the cached list (2 add or update, 3 delete) and returns what changed. */
  public List<KwaiConversation> getChangedConversationList(int changeType, List<KwaiConversation> conversations) {
    return onKwaiConversationChanged(changeType, conversations);
  }

  /** Same as {@link #getChangedConversationList}; the newer cache logic keeps the same list. */
  public List<KwaiConversation> getChangedConversationNew(int changeType, List<KwaiConversation> conversations) {
    return onKwaiConversationChanged(changeType, conversations);
  }

  public List<KwaiConversation> loadMoreConversationsNew(int count, List<SortDescriptor> sortDescriptors) {
    // Same as loadMoreConversations with descriptors, including the sorted path when they are
    // non-empty.
    return loadMoreConversations(count, sortDescriptors);
  }
}

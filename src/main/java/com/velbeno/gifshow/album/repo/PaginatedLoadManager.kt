/*
 * Loads album media into AlbumAssetAdapter one page at a time as the list scrolls down. onScrolled
 * checks how close the last visible item is to the end, then posts showNextPageIfNeed. That method
 * asks the loader for the next range, starting at the adapter's current media count, and appends
 * the result. showAllPageIfNeed repeats the same step until a load returns nothing, then turns
 * paging off. Both paths call onLoadFinishCallback when an empty load sets loadAllFinish.
 */
package com.velbeno.gifshow.album.repo

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velbeno.gifshow.album.home.adapter.AlbumAssetAdapter
import com.velbeno.gifshow.models.QMedia

//分页加载的开启需要外部确实加载方式是同步
//分页加载管理类作为资源加载代理者，持有一个loader，负责AlbumAssetAdapter的资源加载
class PaginatedLoadManager(
  /**
   * 分页加载每页的大小
   */
  private val pageSize: Int,
  /**
   * 中间联动需要的Grid列的个数
   */
  private val columnCount: Int,
  private val assetAdapter: AlbumAssetAdapter,
  private val loader: IAssetsLoader?,

  /**
   * 剩余多少列触发下一页加载
   */
  private val triggerLoadNextLastColumn: Int = 3,

  ) : RecyclerView.OnScrollListener() {

  private val TAG = "PaginatedLoadManager"
  private var recyclerView: RecyclerView? = null


  var enablePaginatedLoad = true
  var enableLoading = true
  var loadAllFinish: Boolean = false


  var onLoadFinishCallback: LoadFinishCallback? = null

  interface LoadFinishCallback {
    fun onLoadFinish()
  }

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    this.recyclerView = recyclerView
    if (dy > 0) {
      val manager = recyclerView.layoutManager
      // The cast requires a LinearLayoutManager or a subclass such as GridLayoutManager; any other
      // layout manager throws ClassCastException.
      val lastVisibleItemPosition =
        (manager as LinearLayoutManager).findLastVisibleItemPosition()
      if (checkNeedShowMore(lastVisibleItemPosition)) {
        // The load runs after the current scroll callback, so the adapter is not changed inside
        // onScrolled.
        recyclerView.post(object : Runnable {
          override fun run() {
            showNextPageIfNeed()
          }
        })
      }
    }
  }

  fun showNextPageIfNeed() {
    if (!enableLoading) return
    if (!enablePaginatedLoad) return
    val head = assetAdapter.qMediasCount
    // Example: head 40, pageSize 20, media count 50 gives tail 50, loading 40..49; the next call
    // has head 50, so loadInternal(50, 49) returns 0.
    val tail = if (head + pageSize >= getMediaCount()) getMediaCount() else head + pageSize
    loadAllFinish = loadInternal(head, tail - 1) == 0

    if (loadAllFinish) {
      onLoadFinishCallback?.let {
        it.onLoadFinish()
      }
    }
  }

  fun showAllPageIfNeed() {
    if (!enableLoading) return
    if (loadAllFinish) return
    while (!loadAllFinish) {
      val head = assetAdapter.qMediasCount
      val tail = if (head + pageSize >= getMediaCount()) getMediaCount() else head + pageSize
      loadAllFinish = loadInternal(head, tail - 1) == 0
      if (loadAllFinish) {
        onLoadFinishCallback?.let {
          it.onLoadFinish()
        }
      }
    }
    enablePaginatedLoad = false
  }

  fun getMediaCount(): Int {
    return loader?.mediasCount ?: 0
  }

  fun loadInternal(head: Int, tail: Int): Int {
    // An empty range counts as everything loaded.
    if (head > tail) return 0
    loader?.syncLoadMediaList(head, tail)?.let {
      assetAdapter.addQMediaList(it.filterIsInstance(QMedia::class.java))
      // Returns the loader's list size before QMedia filtering.
      return it.size
    }
    return 0
  }

  fun checkNeedShowMore(lastVisiblePos: Int): Boolean {
    // Example: itemCount 100, trigger 3, 4 columns means it is true once the last visible position
    // passes 88.
    return lastVisiblePos > assetAdapter.itemCount - triggerLoadNextLastColumn * columnCount
  }
}

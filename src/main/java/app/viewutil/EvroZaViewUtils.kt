/*
 * Extension helpers for a dynamic component page. They read and stop a RecyclerView fling by
 * reflecting into RecyclerView and OverScroller internals, and find, show, hide or clear the list
 * view under the first RootNodeView child of a container. They also link nested and tab-hosted
 * recyclers to the nearest DynamicRootRecyclerView ancestor, convert throwables into PGYError, and
 * parse a component's style map into a ComponentLayoutConfig. The reflection chain runs
 * getViewFling, getOverScroller, getScrollerY, then getVelocity, and each call re-reads private
 * fields, so a renamed field throws NoSuchFieldException at runtime.
 * DynamicNestedRecyclerView.setupRootRecyclerView writes ComponentTags.rootRecyclerTag on a
 * ViewPager2 page view and findDynamicNestedRecyclerView reads it back, so setup must run before
 * the lookup.
 */
package app.viewutil

import aegon.chrome.net.NetworkException
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.OverScroller
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.bowl.log.SuperBowlLog
import tags.ComponentTags
import com.kuaishou.bowl.core.component.Component
import com.kuaishou.bowl.core.component.ContainerComponent
import com.kuaishou.pagedy.callback.PGYError
import com.kuaishou.pagedy.container.adapter.DynamicComponentAdapter
import com.kuaishou.pagedy.container.component.DynamicNestListComponent
import com.kuaishou.pagedy.container.component.DynamicRootListComponent
import com.kuaishou.pagedy.container.widget.DynamicMultiTabsView
import com.kuaishou.pagedy.container.widget.DynamicNestedRecyclerView
import com.kuaishou.pagedy.container.widget.DynamicRootListContainer
import com.kuaishou.pagedy.container.widget.DynamicRootRecyclerView
import com.kuaishou.evroza.container.widget.RootNodeView
import com.velbeno.retrofit.model.KwaiException
import com.velbeno.retrofit.model.RetrofitException
import java.lang.reflect.Field
import model.AnchorInfo
import model.ComponentLayoutConfig
import model.MarginInfo
import model.PaddingInfo
import model.RadiusInfo
import utils.JsonUtils
import utils.DensityUtils2
import retrofit2.HttpException

/**
 * Reads the private mOverScroller field from the flinger object; getViewFling is called again for
 * the actual read, and the final cast expects that object to exist.
 */
fun RecyclerView.getOverScroller(): OverScroller =
  getViewFling()?.let { viewFling ->
    viewFling.javaClass.getDeclaredField("mOverScroller")?.let {
      it.isAccessible = true
      it.get(getViewFling())
    }
  } as OverScroller

/**
 * Returns RecyclerView's private mViewFlinger instance for this view, read by reflection on every
 * call.
 */
fun RecyclerView.getViewFling(): Any? =
  RecyclerView::class.java.getDeclaredField("mViewFlinger").apply { isAccessible = true }.get(this)

/**
 * Reads OverScroller's private mScrollerY, the vertical sub-scroller object, from this view's
 * OverScroller.
 */
fun RecyclerView.getScrollerY(): Any =
  OverScroller::class.java.getDeclaredField("mScrollerY").apply { isAccessible = true }.get(this.getOverScroller())

/**
 * Returns the Field for mCurrVelocity on the vertical scroller's class, not its value; stopFling
 * writes through it and getVelocityY reads through it.
 */
fun RecyclerView.getVelocity(): Field =
  this.getScrollerY().javaClass.getDeclaredField("mCurrVelocity").apply { isAccessible = true }

/**
 * forceFinished stops the OverScroller, then the stored vertical velocity is zeroed so a later
 * getVelocityY returns 0 rather than the last fling speed.
 */
fun RecyclerView.stopFling() {
  this.getOverScroller().forceFinished(true)
  this.getVelocity().set(this.getScrollerY(), 0)
}

/**
 * The cast assumes mCurrVelocity holds a float.
 */
fun RecyclerView.getVelocityY(): Float =
  this.getVelocity().get(this.getScrollerY()) as Float

/**
 * Null when no adapter is set or it is of another type.
 */
fun RecyclerView.tryGetComponentAdapter(): DynamicComponentAdapter? =
  adapter as? DynamicComponentAdapter

fun DynamicRootListContainer.tryGetComponentAdapter(): DynamicComponentAdapter? =
  adapter as? DynamicComponentAdapter

/**
 * Unwraps ContextWrapper layers through baseContext until a FragmentActivity appears; a plain
 * Activity that is not a FragmentActivity is unwrapped past, so the result is null once a
 * non-wrapper context is reached.
 */
fun Context.getActivity(): FragmentActivity? {
  var context: Context = this
  while (context is ContextWrapper) {
    if (context is FragmentActivity) {
      return context
    }
    context = context.baseContext
  }
  return null
}

/**
 * Converts this dp count to pixels; for example 8.dpToPx(ctx) passes 8f to DensityUtils2.dip2px.
 */
fun Int.dpToPx(context: Context): Int {
  return DensityUtils2.dip2px(context, 1f * this)
}

/**
 * True only while the activity is neither finishing nor destroyed.
 */
fun Activity.isActive(): Boolean {
  return !isFinishing && !isDestroyed
}

/**
 * 将Throwable转化为PGYError
 *   */
fun Throwable?.toPGYError():PGYError{
  // Branches are tried in order and the first type match wins: Retrofit, network and HTTP failures
  // map to 1001, KwaiException to 1002, null and everything else to 1005. An HttpException with
  // code 404 gives PGYError(1001, "HttpException:404", e); an unmatched throwable with a null or
  // empty message gets "unknown msg".
  return when(this){
    null -> PGYError(1005, "throwable is null")
    is RetrofitException -> PGYError(1001, "RetrofitException:${this.mResponseCode}", this)
    is NetworkException -> PGYError(1001, "NetworkException:${this.errorCode}", this)
    is HttpException -> PGYError(1001, "HttpException:${this.code()}", this)
    is KwaiException -> PGYError(1002, "KwaiException:${this.mErrorCode}", this)
    else -> PGYError(1005, if (this.message.isNullOrEmpty()) "unknown msg" else this.message!!, this)
  }
}

/**
 * True only for 10001 through 10005 inclusive.
 */
fun isSpecifiedErrorCode(code: Int): Boolean {
  return code == 10001 || code == 10002 || code == 10003 || code == 10004 || code == 10005
}

//解析组件的样式配置
fun Component.getStyle(): ComponentLayoutConfig {
  // Builds a fresh config; a null style returns ComponentLayoutConfig defaults untouched. Layout,
  // span, refresh, auto-load and preload keys are read only for a non-empty map, while ceiling,
  // mounting, shadow and footer keys are read for any non-null map.
  val configInfo = ComponentLayoutConfig()
  val style = componentData.style
  if (style != null) {
    if (style.isNotEmpty()) {
      //布局配置
      val layoutConfig = style["layout"] as? Map<*, *>
      layoutConfig?.let {
        (it["margin"] as? ArrayList<*>)?.run {
          if (size == 4) {
            val marginInfo = MarginInfo()
            marginInfo.bottom = (get(2) as Number).toDouble().toInt()
            marginInfo.top = (get(0) as Number).toDouble().toInt()
            marginInfo.left = (get(3) as Number).toDouble().toInt()
            marginInfo.right = (get(1) as Number).toDouble().toInt()
            configInfo.margin = marginInfo
          }
        }
        (it["padding"] as? ArrayList<*>)?.run {
          if (size == 4) {
            val paddingInfo = PaddingInfo()
            paddingInfo.top = (get(0) as Number).toDouble().toInt()
            paddingInfo.left = (get(3) as Number).toDouble().toInt()
            paddingInfo.bottom = (get(2) as Number).toDouble().toInt()
            paddingInfo.right = (get(1) as Number).toDouble().toInt()
            configInfo.padding = paddingInfo
          }
        }
        (it["spanPadding"] as? ArrayList<*>)?.run {
          if (size == 4) {
            val paddingInfo = PaddingInfo()
            paddingInfo.top = (get(0) as Number).toDouble().toInt()
            paddingInfo.left = (get(3) as Number).toDouble().toInt()
            paddingInfo.bottom = (get(2) as Number).toDouble().toInt()
            paddingInfo.right = (get(1) as Number).toDouble().toInt()
            configInfo.spanPadding = paddingInfo
          }
        }
        (it["parentPadding"] as? ArrayList<*>)?.run {
          if (size == 4) {
            val paddingInfo = PaddingInfo()
            paddingInfo.top = (get(0) as Number).toDouble().toInt()
            paddingInfo.left = (get(3) as Number).toDouble().toInt()
            paddingInfo.bottom = (get(2) as Number).toDouble().toInt()
            paddingInfo.right = (get(1) as Number).toDouble().toInt()
            configInfo.parentPadding = paddingInfo
          }
        }
        (it["radius"] as? ArrayList<*>)?.run {
          if (size == 4) {
            val radiusInfo = RadiusInfo()
            radiusInfo.top = (get(0) as Number).toDouble().toInt()
            radiusInfo.left = (get(3) as Number).toDouble().toInt()
            radiusInfo.bottom = (get(2) as Number).toDouble().toInt()
            radiusInfo.right = (get(1) as Number).toDouble().toInt()
            configInfo.radius = radiusInfo
          }
        }
      }
      // Span is taken only from a non-empty numeric string: "3" gives 3, "0" is raised to 1, and a
      // missing or non-string value also gives 1; a non-numeric string throws
      // NumberFormatException.
      configInfo.span = (style["span"] as? String)?.takeIf { it.isNotEmpty() }?.toInt()
      if (configInfo.span != null) {
        configInfo.span?.takeIf { it == 0 }?.run {
          configInfo.span = 1
        }
      } else {
        configInfo.span = 1
      }
      // An Int or numeric String is stored as is, any other present type stores 0, and an absent
      // key leaves enableRefresh at its default.
      style["isEnableRefresh"]?.run {
        val isEnableRefresh = when (this) {
          is Int -> toInt()
          is String -> toInt()
          else -> 0
        }
        configInfo.enableRefresh = isEnableRefresh
      }

      // True for a Boolean true or a string equal to "true" ignoring case; any other value or
      // absence gives false.
      configInfo.autoLoadMore =
        when (style["isAutoLoadMore"]) {
          is Boolean -> style["isAutoLoadMore"] as Boolean
          else -> (style["isAutoLoadMore"] as? String)?.toBoolean() ?: false
        }

      // Only a Long or a numeric String is used; any other type, including Int, or a missing key
      // gives -1.
      configInfo.preloadItemCount =
        when (style["preloadItemCount"]) {
          is Long -> (style["preloadItemCount"] as Long).toInt()
          else -> (style["preloadItemCount"] as? String)?.toInt()?: -1
        }
    }

    // Stored as the raw string; null when absent or not a string.
    configInfo.ceiling = (style["isCeiling"] as? String)
    // This and the next two flags follow the same Boolean-or-string rule as autoLoadMore.
    configInfo.allowMounting =
      when (style["allowMounting"]) {
        is Boolean -> style["allowMounting"] as Boolean
        else -> (style["allowMounting"] as? String)?.toBoolean() ?: false
      }
    configInfo.showShadow =
      when (style["showShadow"]) {
        is Boolean -> style["showShadow"] as Boolean
        else -> (style["showShadow"] as? String)?.toBoolean() ?: false
      }
    configInfo.hideFooter =
      when (style["hideFooter"]) {
        is Boolean -> style["hideFooter"] as Boolean
        else -> (style["hideFooter"] as? String)?.toBoolean() ?: false
      }

  }
  return configInfo
}

/**
 * 递归查找子组件中的列表组件
 * */
fun Component.findListComponent(): Component?{
  // Depth-first in child order: returns the first DynamicRootListComponent or
  // DynamicNestListComponent, descending into a ContainerComponent before moving to its next
  // sibling; null when children is null or nothing matches.
  children?.let {
    for (item in it){
      //只看这两个是元素的容器
      if(item is DynamicRootListComponent||item is DynamicNestListComponent){
        return item
      }
      if(item is ContainerComponent){
        item.findListComponent()?.let { found ->
          return found
        }
      }
    }
  }
  return null
}


/**
 * 递归调用寻找RootNodeView中的列表视图
 * 考虑是会是NestedScrollView的情况
 * */
fun View.findChildListView():View?{
  // Scans direct children in order. At a RootNodeView it returns the first RecyclerView or
  // DynamicRootListContainer child, or recurses into the first child of a non-empty
  // NestedScrollView and returns that result even when it is null. A direct RecyclerView child is
  // returned as is.
  if (this is ViewGroup){
    this.children.forEach {
      if(it is RootNodeView){
        it.children.forEach {child->
          when(child){
            is RecyclerView,
            is DynamicRootListContainer->{
              return child
            }
            is NestedScrollView->{
              if(child.childCount>0){
                return child.getChildAt(0).findChildListView()
              }
            }
          }
        }
        // Ends only this child's lambda, so the scan goes on to the next sibling when a
        // RootNodeView held no list child.
        return@forEach
      }
      if(it is RecyclerView){
        return it
      }
    }
  }
  return null
}

/**
 * 隐藏RootNodeView中的RecyclerView
 * 考虑是会是NestedScrollView的情况
 * */
fun View.hideRecyclerView(){
  // Uses INVISIBLE so the list keeps its layout space. Under the first RootNodeView every
  // RecyclerView child is hidden and NestedScrollView contents are handled recursively, then the
  // scan stops; otherwise only the first direct RecyclerView child is hidden.
  // DynamicRootListContainer is not touched.
  if (this is ViewGroup){
    this.children.forEach {
      if(it is RootNodeView){
        it.children.forEach {child->
          when(child){
            is RecyclerView->{
              child.visibility = View.INVISIBLE
            }

            is NestedScrollView->{
              if(child.childCount>0){
                child.getChildAt(0).hideRecyclerView()
              }
            }
          }
        }
        return
      }
      if(it is RecyclerView){
        it.visibility = View.INVISIBLE
        return
      }
    }
  }
}


/**
 * 显示RootNodeView中的RecyclerView
 * 考虑是会是NestedScrollView的情况
 * */
fun View.showRecyclerView(){
  // Mirrors hideRecyclerView with VISIBLE and the same traversal, so the two calls toggle the same
  // views.
  if (this is ViewGroup){
    this.children.forEach {
      if(it is RootNodeView){
        it.children.forEach {child->
          when(child){
            is RecyclerView->{
              child.visibility = View.VISIBLE
            }
            is NestedScrollView->{
              if(child.childCount>0){
                child.getChildAt(0).showRecyclerView()
              }
            }
          }
        }
        return
      }
      if(it is RecyclerView){
        it.visibility = View.VISIBLE
        return
      }
    }
  }
}


/**
 * 移除第一个RootNodeView的全部子视图
 * */
fun View.removeRootNodeChild(){
  // Only the first RootNodeView is emptied; later ones are left as they are.
  if (this is ViewGroup){
    this.children.forEach {
      if(it is RootNodeView){
        it.removeAllViews()
        return
      }
    }
  }
}

/**
 * Detaches the adapter from the first RecyclerView or DynamicRootListContainer directly under a
 * RootNodeView, then returns; it does not look into NestedScrollView or at direct RecyclerView
 * children.
 */
fun View.setAdapterNull(){
  if (this is ViewGroup){
    this.children.forEach {
      if(it is RootNodeView){
        it.children.forEach {child->
          when(child){
            is RecyclerView->{
              child.adapter = null
              return
            }
            is DynamicRootListContainer->{
              child.adapter = null
              return
            }
          }
        }
      }
    }
  }
}


/**
 *  将多TabsView中的Viewpager2绑定到最近的父级DynamicRootRecyclerView
 **/
fun DynamicMultiTabsView.setupRootRecyclerView(){
  (parent as? View)?.let {
    // Walks up from the parent to the first DynamicRootRecyclerView ancestor and passes it this
    // view's viewPager2 and the tabs view itself; with no such ancestor nothing happens, so the
    // view must already be attached.
    var  pNextView:View? = it
    while (pNextView!=null){
      if(pNextView is DynamicRootRecyclerView){
        (pNextView as DynamicRootRecyclerView).setViewPager2(viewPager2)
        (pNextView as DynamicRootRecyclerView).setViewPager2Container(this)
        return
      }else{
        pNextView = pNextView.parent as? View
      }
    }
  }

}

/**
 * 向上查找DynamicRootRecyclerView并设置为根RecyclerView，
 * 经过ViewPager2时在其页面视图上记录当前的DynamicNestedRecyclerView
 * */
fun DynamicNestedRecyclerView.setupRootRecyclerView(){
  (parent as? View)?.let {
    // Walks ancestors while oldView keeps the previous one. Under ViewPager2's inner
    // RecyclerViewImpl, oldView is the page view and is tagged with this recycler for
    // findDynamicNestedRecyclerView; when this view is itself the page, no tag is written. The
    // walk ends at the first DynamicRootRecyclerView, which becomes this view's root.
    var  pNextView:View? = it
    var oldView:View = this
    while (pNextView!=null){
      // RecyclerViewImpl is a private class of ViewPager2, so it is matched by name instead of by
      // type.
      if(pNextView.javaClass.canonicalName=="androidx.viewpager2.widget.ViewPager2.RecyclerViewImpl"){
        if(oldView != this){
          oldView.setTag(ComponentTags.rootRecyclerTag,this)
        }
      }else{
        when(pNextView){
          is DynamicRootRecyclerView->{
            setRootRecyclerView(pNextView)
            return
          }
          else->{}
        }

      }
      oldView = pNextView
      pNextView = pNextView.parent as? View
    }
  }
}

/**
 * Copies the direct children into a new list; the list is empty when children is null.
 */
fun Component.getComponentDataList(): ArrayList<Component> {
  val list = arrayListOf<Component>()
  children?.forEach { child ->
    list.add(child)
  }
  return list
}

/**
 * Re-serializes the anchorInfo JSON entry and parses it as a Map; absent fields stay null. params
 * is stored as a JSON string, an empty map when absent, and position is kept only if the parsed
 * value is an Int.
 */
fun Component.getAnchorInfo(): AnchorInfo {
  val anchorInfo = AnchorInfo()
  componentData?.filedData?.data?.asJsonObject?.get("anchorInfo")?.run {
    JsonUtils.fromJson(toString(), Map::class.java)?.let {
        map ->
      anchorInfo.instanceId = map["instanceId"] as? String
      anchorInfo.successToast = map["successToast"] as? String
      anchorInfo.failToast = map["failToast"] as? String
      anchorInfo.params = JsonUtils.toJson(map["params"] ?: hashMapOf<String, Any>())
      anchorInfo.position = map["position"] as? Int
    }
  }
  return anchorInfo
}

/**
 * Produces a map with no null values: absent strings become empty strings and an absent position
 * becomes 1.
 */
fun Component.getAnchorInfoMap(anchorInfo: AnchorInfo): Map<String, Any> {
  val tempMap  = HashMap<String,Any>()
  anchorInfo.run {
    tempMap["instanceId"]= instanceId ?:""
    tempMap["successToast"]= successToast ?:""
    tempMap["failToast"]= failToast ?:""
    tempMap["params"]= params ?:""
    tempMap["position"]= position ?:1
  }
  return tempMap
}


fun ViewPager2.findDynamicNestedRecyclerView(): DynamicNestedRecyclerView? {
  // Reads ViewPager2's private mLayoutManager to get the page view at currentItem. That view is
  // returned if it is a DynamicNestedRecyclerView, otherwise the recycler stored under
  // rootRecyclerTag; null if the page is not laid out or untagged.
  val layoutManager = ViewPager2::class.java.getDeclaredField("mLayoutManager").apply {
    isAccessible = true
  }.get(this) as LinearLayoutManager
  return layoutManager.findViewByPosition(currentItem)?.run {
    when (this) {
      is DynamicNestedRecyclerView -> this
      else -> this.getTag(ComponentTags.rootRecyclerTag) as? DynamicNestedRecyclerView
    }
  }
}

/**
 * For staggered grids it takes the maximum across spans, so spans reporting [7, 9] give 9. Linear
 * managers, including GridLayoutManager, use findLastVisibleItemPosition. Any other or missing
 * manager gives -1.
 */
fun RecyclerView.getLastVisibleItemPos(): Int {
  var lastPosition = -1
  if (getLayoutManager() is StaggeredGridLayoutManager) {
    val staggeredGridLayoutManager = getLayoutManager() as StaggeredGridLayoutManager?
    val lastPositions = staggeredGridLayoutManager!!.findLastVisibleItemPositions(null)
    for (pos in lastPositions) {
      lastPosition = maxOf(pos, lastPosition)
    }
    SuperBowlLog.info("getLastVisibleItemPos $lastPosition")
  } else if (getLayoutManager() is LinearLayoutManager) {
    val linearLayoutManager = getLayoutManager() as LinearLayoutManager?
    lastPosition = linearLayoutManager!!.findLastVisibleItemPosition()
  }

  return lastPosition
}

/**
 * For staggered grids the first span's value seeds the minimum, so spans reporting [4, 2] give 4
 * then 2.
 */
fun RecyclerView.getFirstVisibleItemPos(): Int {
  var firstPosition = -1
  if (getLayoutManager() is StaggeredGridLayoutManager) {
    val staggeredGridLayoutManager = getLayoutManager() as StaggeredGridLayoutManager?
    val lastPositions = staggeredGridLayoutManager!!.findFirstVisibleItemPositions(null)
    for (pos in lastPositions) {
      firstPosition = if (firstPosition == -1) pos else Math.min(pos, firstPosition)
    }
    SuperBowlLog.info("getFirstVisibleItemPos $firstPosition")
  } else if (getLayoutManager() is LinearLayoutManager) {
    val linearLayoutManager = getLayoutManager() as LinearLayoutManager?
    firstPosition = linearLayoutManager!!.findFirstVisibleItemPosition()
  }
  return firstPosition
}


/**
 * Minimum across spans, seeded with Int.MAX_VALUE.
 */
fun StaggeredGridLayoutManager.findFirstVisibleItemPosition(): Int {
  return findFirstVisibleItemPositions(null).fold(Int.MAX_VALUE) { acc, pos ->
    minOf(acc, pos)
  }
}

/**
 * Maximum across spans, so a -1 from an empty span loses to any visible position.
 */
fun StaggeredGridLayoutManager.findLastVisibleItemPosition(): Int {
  return findLastVisibleItemPositions(null).fold(Int.MIN_VALUE) { acc, pos ->
    maxOf(acc, pos)
  }
}

/**
 * Visible height in pixels in window coordinates, or -1 when no part of the view is visible; the
 * first rect only feeds the visibility test.
 */
fun View.getHeightOnScreen(): Int {
  if (getGlobalVisibleRect(Rect())) {
    val r = Rect()
    getGlobalVisibleRect(r)
    return r.height()
  }
  return -1
}

/**
 * First and last visible adapter positions of a container's root recycler or of a nested recycler;
 * (-1, -1) for any other view.
 */
val View.visibleInterval: Pair<Int, Int>
  get() {
    return when (this) {
      is DynamicRootListContainer -> {
        Pair(
          rootRecyclerView.getFirstVisibleItemPos() ,
          rootRecyclerView.getLastVisibleItemPos())
      }
      is DynamicNestedRecyclerView -> Pair(
        getFirstVisibleItemPos(),
        getLastVisibleItemPos()
      )
      else -> Pair(-1, -1)
    }
  }

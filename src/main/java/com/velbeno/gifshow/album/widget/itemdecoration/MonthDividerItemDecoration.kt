/*
 * Draws month section headers over the album grid. onDrawOver walks the visible children and draws
 * a header in place for each divider item that is not the first child. The first child decides the
 * pinned header at the top padding: either the divider itself, or the nearest divider before it,
 * taken from the adapter. With needPushSticker, a divider among the next few children pushes the
 * pinned header upward once it comes within mDivideHeight of the top. Each pass ends with a thin
 * line at the top edge. isShowTestInfo adds the recycler height as text and a green marker line.
 */
package com.velbeno.gifshow.album.widget.itemdecoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.R
import com.velbeno.gifshow.album.home.adapter.AlbumAssetAdapter
import com.velbeno.gifshow.album.home.holder.DividerViewData
import com.velbeno.gifshow.album.util.CommonUtil
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData

import kotlin.math.min

/**
 * columnCount only limits how many children after the first are scanned for a pushing divider.
 */
class MonthDividerItemDecoration(val columnCount: Int, @JvmField val needPushSticker: Boolean = false) : RecyclerView.ItemDecoration() {

  @JvmField
  val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  @JvmField
  val mTitlePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  @JvmField
  val mSubTitlePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  @JvmField
  val mHeadLinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  @JvmField
  val mTestPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  /**
   * Height of the pinned header band, also used as the distance at which a following divider
   * starts pushing it.
   */
  @JvmField
  val mDivideHeight = CommonUtil.dimen(R.dimen.ksa_month_divider_height)
  @JvmField
  val titlePadding = CommonUtil.dimen(R.dimen.ksa_dimen_6dp)
  @JvmField
  val startPadding = CommonUtil.dimen(R.dimen.ksa_dimen_19dp)
  @JvmField
  val titleOffset = CommonUtil.dimen(R.dimen.ksa_dimen_3dp) // 往下偏移
  @JvmField
  val subTitleOffset = CommonUtil.dimen(R.dimen.ksa_dimen_4dp) // 往下偏移
  @JvmField
  val textBounds = Rect()
  @JvmField
  val headLineHeight = CommonUtil.dip2px(0.5f)
  /**
   * When true, onDrawOver stores the parent in mParent so that drawDivider can print its height,
   * and drawHeadLine adds a green line at the parent's bottom.
   */
  @JvmField
  var isShowTestInfo = false
  @JvmField
  var mParent : RecyclerView? = null


  /**
   * Indexed by DividerViewData.month as a 0-based month, so index 0 is the first month.
   */
  @JvmField
  val monthStrList = mutableListOf<String>(
    "一月",
    "二月",
    "三月",
    "四月",
    "五月",
    "六月",
    "七月",
    "八月",
    "九月",
    "十月",
    "十一月",
    "十二月"
  )


  init {
    mPaint.color = CommonUtil.color(R.color.ksa_color_background)
    mTitlePaint.color = CommonUtil.color(R.color.ksa_text_black_color)
    mTitlePaint.textSize = CommonUtil.dip2px(17f).toFloat()
    mTitlePaint.isFakeBoldText = true
    mSubTitlePaint.color = CommonUtil.color(R.color.ksa_text_black_light)
    mSubTitlePaint.textSize = CommonUtil.dip2px(13f).toFloat()
    mHeadLinePaint.color = CommonUtil.color(R.color.ksa_album_select_rect_color)
    mHeadLinePaint.style = Paint.Style.FILL
  }

  fun getTitle(dividerViewData: DividerViewData): String {
    val fix = PatchProxy.applyOneRefs(dividerViewData, this, MonthDividerItemDecoration::class.java, "3")
    if (fix != PatchProxyResult::class.java) {
      return fix as String
    }
    // Any month outside 0..11, such as -1 or 12, yields an empty title rather than an index error.
    return if (dividerViewData.month >= 0 && dividerViewData.month < 12) {
      monthStrList[dividerViewData.month]
    } else {
      ""
    }
  }

  /**
   * Builds "你去过" followed by up to three locations joined with "、". For example, ["A","B"] gives
   * "你去过A、B", while five locations give "你去过A、B、C等5个地方". A null or empty list gives "".
   */
  fun getSubtitle(dividerViewData: DividerViewData): String {
    val fix = PatchProxy.applyOneRefs(dividerViewData, this, MonthDividerItemDecoration::class.java, "4")
    if (fix != PatchProxyResult::class.java) {
      return fix as String
    }
    val locations = dividerViewData.locations?.toList()
    if (locations.isNullOrEmpty()) {
      return ""
    }
    val builder = StringBuilder()
    builder.append("你去过")
    builder.append(locations[0])
    // Appends at most two more names after the first, since the bound is min(size, 3).
    for (i in 1 until min(locations.size, 3)) {
      builder.append("、" + locations[i])
    }
    if (locations.size > 3) {
      builder.append("等" + locations.size + "个地方")
    }
    return builder.toString()
  }

  /**
   * Paints the band background, then the title and subtitle, each vertically centred by
   * subtracting the midpoint of its glyph bounds. Bounds are relative to the baseline, so with a
   * band from 0 to 100 and bounds top -20 and bottom 4, the baseline lands at 58 plus the offset.
   * textBounds is shared, so each getTextBounds call must come right before the drawText that uses
   * it.
   */
  fun drawDivider(
    c: Canvas, monthStr: String, subTitleStr: String, left: Float, top: Float, right: Float, bottom: Float
  ) {
    if (PatchProxy.isSupport(MonthDividerItemDecoration::class.java) && PatchProxy.applyVoid( arrayOf(c, monthStr, subTitleStr, left, top, right, bottom), this, MonthDividerItemDecoration::class.java, "2")) {
      return
    }


    //HeaderBackground
    c.drawRect(left, top, right, bottom, mPaint)
    // 主标题
    mTitlePaint.getTextBounds(monthStr, 0, monthStr.length, textBounds)
    c.drawText(monthStr, left + startPadding, (top + bottom) / 2 + titleOffset - (textBounds.top + textBounds.bottom) / 2, mTitlePaint)
    // 副标题
    val subTitleLeft = left + startPadding + mTitlePaint.measureText(monthStr) + titlePadding
    mSubTitlePaint.getTextBounds(subTitleStr, 0, subTitleStr.length, textBounds)
    c.drawText(
      subTitleStr,
      subTitleLeft, (top + bottom) / 2 + subTitleOffset - (textBounds.top + textBounds.bottom) / 2, mSubTitlePaint
    )
    if (isShowTestInfo) {
      c.drawText(
        "${mParent?.height}",
        (left + right) / 2,
        (top + bottom) / 2,
        mSubTitlePaint
      )
    }
  }

  /**
   * Drawn last in onDrawOver, so this strip sits above any pinned header.
   */
  fun drawHeadLine(c: Canvas, parent: RecyclerView) {
    if (PatchProxy.applyVoidTwoRefs(c, parent, this, MonthDividerItemDecoration::class.java, "5")) {
      return
    }

    val left = parent.paddingLeft.toFloat()
    val top = parent.paddingTop.toFloat()
    val right = (parent.width - parent.paddingRight).toFloat()
    val bottom = top + headLineHeight
    c.drawRect(left, top, right, bottom, mHeadLinePaint)
    // 测试线
    if(isShowTestInfo){
      mTestPaint.style = Paint.Style.FILL
      mTestPaint.color = Color.GREEN
      c.drawRect(left, top + parent.height - 2, right, top + parent.height, mTestPaint)
    }
  }

  override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    if (PatchProxy.applyVoidThreeRefs(c, parent, state, this, MonthDividerItemDecoration::class.java, "1")) {
      return
    }

    super.onDrawOver(c, parent, state)
    if(isShowTestInfo){
      mParent = parent
    }

    val childSize = parent.childCount
    val adapter = parent.adapter
    if (adapter !is AlbumAssetAdapter) return
    for (i in 0 until childSize) {
      val currentView: View? = parent.getChildAt(i)
      val pos: Int = parent.getChildAdapterPosition(currentView ?: continue)
      val currentItem: ISelectableData? = adapter.getItem(pos)
      if (currentView != null && currentItem != null) {
        // 如果直接就找到分割线就绘制分割线
        if (i != 0) {
          if (currentItem is DividerViewData) {
            val month = getTitle(currentItem)
            val subtitle = getSubtitle(currentItem)
            val left = parent.paddingLeft.toFloat()
            val right = (parent.width - parent.paddingRight).toFloat()
            drawDivider(
              c, month, subtitle, left, currentView.top.toFloat(), right, currentView.bottom.toFloat()
            )
          }
          continue
        }
        //只处理第一个视图，然后进行布局唯一的计算处理
        if (currentItem is DividerViewData) {
          val month = getTitle(currentItem)
          val subtitle = getSubtitle(currentItem)
          val left = parent.paddingLeft.toFloat()
          val top = parent.paddingTop.toFloat()
          val right = (parent.width - parent.paddingRight).toFloat()
          // A divider in the first slot is pinned at the top padding with fixed height
          // mDivideHeight, not at its own bounds.
          val bottom = top + mDivideHeight
          drawDivider(c, month, subtitle, left, top, right, bottom)
        } else {
          val dividerViewData = adapter.getFirstDividerViewDataBefore(pos)
          // 找距离改视图最近
          var stickDivide: DividerViewData? = null
          var moveView: View? = null
          if (needPushSticker) {
            // 找到第一个 章节顶部
            for (i in 1..min(childSize - 1, columnCount)) {
              val childView = parent.getChildAt(i)
              val viewData: ISelectableData? = adapter.getItem(parent.getChildAdapterPosition(childView))
              if (viewData is DividerViewData) {
                stickDivide = viewData
                moveView = childView
                break
              }
            }
          }
          // With no divider before the first child, no pinned header is drawn.
          if (dividerViewData != null) {
            val showTopDivider = if (needPushSticker) {
              //需要推出分割线,并且存在分割孩子
              if (stickDivide != null && moveView != null) {
                // With paddingTop 0 and mDivideHeight 40, a divider whose top is at 25 gives
                // false. The header is then drawn from -15 to 25, sliding up ahead of it.
                moveView.top >= parent.paddingTop + mDivideHeight
              } else {
                true
              }
            } else {
              true
            }
            if (showTopDivider) {
              // 显示吸顶分割线
              val currentLeft = parent.paddingLeft.toFloat()
              val currentRight = parent.width.toFloat() - parent.paddingRight.toFloat()
              val currentBottom = parent.paddingTop.toFloat() + mDivideHeight
              val month = getTitle(dividerViewData)
              val subtitle = getSubtitle(dividerViewData)
              drawDivider(c, month, subtitle, currentLeft, parent.paddingTop.toFloat(), currentRight, currentBottom)
            } else {
              // 完成推出效果
              val month = getTitle(dividerViewData)
              val subtitle = getSubtitle(dividerViewData)
              // moveView is non-null here, because showTopDivider is false only when a divider
              // child was found.
              drawDivider(
                c, month, subtitle,
                left = parent.paddingLeft.toFloat(),
                top = moveView!!.top.toFloat() - mDivideHeight,
                right = parent.width.toFloat() - parent.paddingRight.toFloat(),
                bottom = moveView.top.toFloat()
              )
            }
          }
        }
      }
    }
    //屏幕顶部分割线
    drawHeadLine(c,parent)

  }

}

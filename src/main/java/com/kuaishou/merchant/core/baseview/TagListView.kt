/*
 * Shows string tags on one row as outlined TextViews, ending the row with a "..." view when the
 * remaining tags would not fit. The setters only store style values, and createTagView reads them
 * when it builds each tag, so they must be called before setTags. Tags already on screen are not
 * restyled. setTags posts its work so the row's laid-out width and height are known, measures each
 * new tag, adds up the widths and either adds the tag or adds the "..." view and stops.
 * createTagView is open, so subclasses can change how a tag looks.
 */
package com.kuaishou.merchant.core.baseview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import merchant2.ColorIds
import app.resource2.ResourceUtils
import screen.ScreenUtils

/**
 * <p>
 * 单行展示标签，放不下时以“...”结尾
 *
 */
open class TagListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var tagTextColor = ColorIds.SECOND
    private var gradientColor = ColorIds.FIRST;
    /**
     * Integer.MIN_VALUE means no background colour was set, and createTagView then leaves the tag
     * unfilled.
     */
    private var tagBgColor = Integer.MIN_VALUE
    /**
     * Width of the "..." view, also kept free on the row whenever more tags follow.
     */
    private val moreTagWidth = ScreenUtils.dpToPx(context, 12f);
    private var tagCornerRadius = ScreenUtils.dpToPx(context, 2f);
    private var tagMarginEnd = ScreenUtils.dpToPx(context, 6f)
    private var tagMarginTop = ScreenUtils.dpToPx(context, 0f)
    private var tagStrokeWidth = 2
    private var tagTextSize = 14f;
    /**
     * Order is start, top, end, bottom, matching the setPadding arguments in createTagView.
     */
    private var tagPadding = intArrayOf(ScreenUtils.dpToPx(context, 4f), 0, ScreenUtils.dpToPx(context, 4f), 0)

    init {
        this.gravity = Gravity.BOTTOM;
    }

    /**
     * When true, tags keep the height their content gives them instead of a fixed 22dp.
     */
    private var overrideTagList : Boolean = false

    private fun getMoreView(): View {
        val tv = TextView(context);
        tv.layoutParams = LinearLayout.LayoutParams(moreTagWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        tv.textSize = 14f;
        tv.height = ScreenUtils.dpToPx(tv.context, 22F)
        tv.gravity = Gravity.CENTER_VERTICAL

        tv.setTextColor(ResourceUtils.getColor(tagTextColor))
        tv.setText("...")
        return tv;
    }

    open fun createTagView(tag: String): TextView {
        val view = TextView(context);
        if (tagBgColor != Integer.MIN_VALUE) {
            ResourceUtils.getColor(tagBgColor).apply {
                view.setBackgroundColor(this)
            }
        }
        view.textSize = tagTextSize
        if (!overrideTagList) {
            view.height = ScreenUtils.dpToPx(context, 22f)
        }
        view.gravity = Gravity.CENTER_VERTICAL;
        view.setTextColor(ResourceUtils.getColor(tagTextColor))
        view.setPadding(tagPadding[0], tagPadding[1], tagPadding[2], tagPadding[3])
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.marginEnd = tagMarginEnd
        layoutParams.topMargin = tagMarginTop
        view.layoutParams = layoutParams

        val drawable = GradientDrawable()
        drawable.setStroke(tagStrokeWidth, ResourceUtils.getColor(gradientColor))
        // The eight values are the x/y radius pairs of the four corners, so every corner gets the
        // same radius.
        drawable.cornerRadii = FloatArray(8) { tagCornerRadius.toFloat() }
        if (tagBgColor != Integer.MIN_VALUE) {
            drawable.setColor(ResourceUtils.getColor(tagBgColor))
        }
        view.background = drawable
        view.text = tag
        return view;
    }

    /**
     * Both values are colour resource ids, resolved through ResourceUtils.getColor only when a tag
     * is built.
     */
    fun setColors(textColor: Int, gradientColor: Int) {
        this.tagTextColor = textColor;
        this.gradientColor = gradientColor;
    }

    fun setCornerRadius(radius: Float) {
        this.tagCornerRadius = ScreenUtils.dpToPx(context, radius);
    }

    fun setTagMargins(end: Float, top: Float) {
        this.tagMarginEnd = ScreenUtils.dpToPx(context, end)
        this.tagMarginTop = ScreenUtils.dpToPx(context, top)
    }

    fun setTagPadding(start: Float, top: Float, end: Float, bottom: Float) {
        this.tagPadding = intArrayOf(
            ScreenUtils.dpToPx(context, start),
            ScreenUtils.dpToPx(context, top),
            ScreenUtils.dpToPx(context, end),
            ScreenUtils.dpToPx(context, bottom)
        )
    }

    fun setGradientColor(color: Int) {
        this.gradientColor = color
    }

    fun setOverrideTagList(overrideTagList: Boolean) {
        this.overrideTagList = overrideTagList
    }

    fun setStrokeWidth(strokeWidth: Int) {
        this.tagStrokeWidth = strokeWidth
    }

    fun setTagBgColor(color: Int) {
        this.tagBgColor = color
    }

    fun setTextColor(color: Int) {
        this.tagTextColor = color
    }

    fun setTextSize(textSize: Float) {
        this.tagTextSize = textSize
    }

    fun setTags(tags: List<String>?) {
        // Each call runs after layout, clears the previous tags and leaves the row empty for a
        // null list.
        post {
            removeAllViews()
            if (tags == null) return@post
            val maxWidth = width
            val size = tags.size
            var data = 0;
            for (i in tags.indices) {
                val tagView = createTagView(tags[i])
                // measureChild turns the exact row width and the tag's WRAP_CONTENT into an
                // at-most limit, so measuredWidth is the tag's natural width capped at the row
                // width.
                measureChild(
                    tagView,
                    MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(
                        height,
                        MeasureSpec.EXACTLY
                    )
                )
                val layoutParams = tagView.layoutParams as MarginLayoutParams
                // Running total of the row width used so far, margins included.
                data = data + layoutParams.marginStart + layoutParams.marginEnd + tagView.measuredWidth
                // This tag overflows the row, so "..." takes its place. It fits because the
                // previous step left at least moreTagWidth free.
                if (data > maxWidth) {
                    addView(getMoreView())
                    return@post
                }
                // The row is exactly full. The last tag may stay, but if more follow there is no
                // room left for "...", so "..." replaces this tag.
                if (data == maxWidth) {
                    if (i < size - 1) {
                        addView(getMoreView())
                        return@post
                    }
                } else if (data + moreTagWidth > maxWidth) {
                    if (i < size - 1) {
                        addView(getMoreView())
                        return@post
                    }
                }
                addView(tagView);

            }
        }
    }
}

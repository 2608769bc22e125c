/*
 * Renders sidebar entries and dividers in a RecyclerView, diffing submitted lists through
 * SidebarEntryDiffCallback. getItemViewType maps each model's type string to a view type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder binds entry rows, wires
 * their clicks and logs a show event. EntryViewHolder.bind rebuilds the tag chips unless
 * DismissedTags records the entry's name; a click hides the chips and records that name, so later
 * binds keep them hidden. Show and click events both go to StatLogger under one event group, with
 * parameters parsed from the entry's JSON log string.
 */
package com.kuaishou.biz_profile.sidebar.entry.adapter

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import json.GsonProvider
import app.log3.ShopCodebaseLog
import res.R
import app.resource2.ResourceUtils
import sidebar.DismissedTags
import sidebar.SidebarEntryDiffCallback
import stat.StatLogger
import com.google.common.reflect.TypeToken
import com.kuaishou.biz_profile.sidebar.entry.model.SidebarEntryModel
import com.kuaishou.biz_profile.sidebar.entry.model.TagModel
import com.kuaishou.merchant.router.RouterLauncher
import com.velbeno.gifshow.widget.SafeClickListener
import profile.binding.SidebarEntryBinding

/**
 * 侧边栏条目Adapter
 * 负责 RecyclerView 的渲染与交互
 */
class ProfileMenuAdapter(
    private val activity: Activity?
) : ListAdapter<SidebarEntryModel, RecyclerView.ViewHolder>(SidebarEntryDiffCallback()) {

    /**
     * Log tag passed to every ShopCodebaseLog call in this adapter.
     */
    private val tag = "ProfileMenuAdapter"

    /**
     * The view type ids must stay in step with the type strings handled in getItemViewType; the
     * event group and fallback action name are shared by both stat logging paths.
     */
    companion object {
        private const val TYPE_ENTRY = 0
        private const val TYPE_DIVIDER = 1
        private const val EVENT_GROUP_NAME = "SELLER_HOME_PAGE"
        private const val ACTION_NAME = "FUNCTION_BUTTON"
    }

    override fun getItemViewType(position: Int): Int {
        // An unknown type string is logged and returns -1, which onCreateViewHolder handles in its
        // else branch.
        return when (getItem(position).type) {
            "entry" -> TYPE_ENTRY
            "divider" -> TYPE_DIVIDER
            else -> {
                ShopCodebaseLog.errorFormatted(tag, "item type is unknown type")
                -1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Only "entry" rows are bound; divider and unknown rows keep their inflated layout
        // unchanged.
        when (item.type) {
            "entry" -> {
                (holder as EntryViewHolder).bind(item)
                // The listener captures this position's item, so it is replaced on every rebind
                // and never acts on a recycled holder's earlier item.
                holder.itemView.setOnClickListener(object : SafeClickListener() {
                    override fun doClick(v: View?) {
                        ShopCodebaseLog.info(tag, "do click: ${item.name} ${item.jumpUrl}")
                        // Navigation is skipped when activity is null, but dismissal and click
                        // logging still run.
                        activity?.let { RouterLauncher.launch(it, item.jumpUrl) }

                        // 记录已点击的tag
                        if (item.tagList?.isNotEmpty() == true) {
                            // 点击后隐藏徽标
                            (holder as EntryViewHolder).binding.contentLayout.visibility = View.GONE
                            // Recording the name makes later binds keep the chips hidden after
                            // recycling; an entry with a null name is hidden only until the row is
                            // rebound.
                            item.name?.let { DismissedTags.dismiss(it) }
                        }
                        // 上报点击事件
                        logClickEvent(item)
                    }
                })
                // 徽标显示逻辑
                holder.binding.nameText.visibility = if (!item.dismissNotificationTag && holder.binding.contentLayout.visibility != View.VISIBLE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // Runs on every bind, so a row scrolled out and back in logs another show event.
                logShowEvent(item)
            }
        }
    }

    private fun logShowEvent(item:SidebarEntryModel) {
        item.sidebarEntryLog?.also { sidebarEntryLog ->
            val logParamMap: Map<String, Any?> = try {
                // Malformed JSON falls into the catch, so the show event is still logged, with an
                // empty parameter map.
                GsonProvider.GSON.fromJson<Map<String, Any?>>(sidebarEntryLog.param ?: "", object : TypeToken<Map<String, Any?>>() {}.type)
            } catch (e: Exception) {
                mutableMapOf<String, Any>()
            }
            StatLogger.logEventWithParams(EVENT_GROUP_NAME, sidebarEntryLog.action ?: ACTION_NAME, logParamMap)
        }
    }

    private fun logClickEvent(item:SidebarEntryModel) {
        // A present, non-empty log string is parsed as JSON, e.g. {"id":1} gives a map with key
        // id; a missing or empty string gives click_type "other" plus the entry name as
        // button_name; malformed JSON gives an empty map.
        val logParamMap : Map<String, Any?> =
            (item.sidebarEntryLog?.param?.takeIf { it.isNotEmpty() }?.let {
                try {
                    GsonProvider.GSON.fromJson<Map<String, Any?>?>(it, object : TypeToken<Map<String, Any?>>() {}.type)
                } catch (e: Exception) {
                    mutableMapOf<String, Any>()
                }
            } ?: mapOf("click_type" to "other", "button_name" to item.name ))
        // Uses logEventWithMap, while show events use logEventWithParams; both fall back to
        // ACTION_NAME when the entry sets no action.
        StatLogger.logEventWithMap( EVENT_GROUP_NAME, item.sidebarEntryLog?.action ?: ACTION_NAME, logParamMap)
    }

    /**
     * Divider and unknown view types both inflate R.layout.divider, so an unrecognised entry type
     * renders as a divider instead of failing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_ENTRY -> {
                // 创建Entry类型ViewHolder
                val binding = SidebarEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EntryViewHolder(binding)
            }

            TYPE_DIVIDER -> {
                // 创建 Divider 类型 ViewHolder
                val dividerView = LayoutInflater.from(parent.context).inflate(R.layout.divider, parent, false)
                DividerViewHolder(dividerView)
            }

            else -> {
                ShopCodebaseLog.errorFormatted(tag, "item type is unknown type")
                // 未知类型时创建默认视图
                val defaultView = LayoutInflater.from(parent.context).inflate(R.layout.divider, parent, false)
                DividerViewHolder(defaultView)
            }
        }

    /**
     * 普通入口ViewHolder
     */
    class EntryViewHolder(val binding: SidebarEntryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SidebarEntryModel) {
            binding.entryModel = item
            // Holders are recycled, so the chips from the previously bound item must be cleared
            // before this item's chips are added.
            binding.contentLayout.removeAllViews()

            // 检查tag消除状态
            val isDismissed = DismissedTags.isDismissed(item.name ?: "")
            // A dismissed name hides the chips whatever tagList holds; otherwise a null or empty
            // list also hides the container.
            if (isDismissed) {
                binding.contentLayout.visibility = View.GONE
            } else {
                // tag 加载
                item.tagList?.let { tagList ->
                    if (tagList.isNotEmpty()) {
                        binding.contentLayout.visibility = View.VISIBLE
                        for (tagModel in tagList) {
                            binding.contentLayout.addView(createTagView(tagModel))
                        }
                    } else {
                        binding.contentLayout.visibility = View.GONE
                    }
                } ?: run {
                    binding.contentLayout.visibility = View.GONE
                }
            }
            // Applies the entryModel binding at once, so a recycled row does not show the previous
            // item's data for a frame.
            binding.executePendingBindings()
        }

        private fun createTagView(tagModel: TagModel): View {
            val context = binding.root.context
            val metrics = context.resources.displayMetrics
            val tagTextView = TextView(context).apply {
                text = tagModel.text
                textSize = 10f
                // Horizontal padding of 6dp converted to pixels, e.g. a density of 3.0 gives 18px
                // on each side.
                setPadding((6 * metrics.density).toInt(), 0, (6 * metrics.density).toInt(), 0)
                try {
                    // A null color uses white; an unparsable string makes parseColor throw
                    // IllegalArgumentException, which also falls back to white.
                    setTextColor(Color.parseColor(tagModel.color ?: "#FFFFFF"))
                } catch (e: Exception) {
                    setTextColor(Color.WHITE)
                }
                val drawable = ContextCompat.getDrawable(context, R.drawable.tag_background)
                drawable?.let {
                    // Wrapping lets the tint apply through DrawableCompat on all supported API
                    // levels.
                    val wrapped = DrawableCompat.wrap(it)
                    try {
                        // A null bgColor uses #F23030, but an unparsable one uses the different
                        // fallback #F94646.
                        DrawableCompat.setTint(wrapped, Color.parseColor(tagModel.bgColor ?: "#F23030"))
                    } catch (e: Exception) {
                        DrawableCompat.setTint(wrapped, Color.parseColor("#F94646"))
                    }
                    background = wrapped
                }
                // Height and left margin come from dimension resources; MarginLayoutParams lets
                // the margin space the chips apart inside contentLayout.
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ResourceUtils.dimenPx(R.dimen.icon_start)).apply {
                    setMargins(ResourceUtils.dimenPx(R.dimen.icon_top), 0, 0, 0)
                }
                gravity = Gravity.CENTER
            }
            return tagTextView
        }
    }

    /**
     * 分割线ViewHolder
     */
    class DividerViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

/*
 * Row view for one login account: a checkbox, avatar, name, role tags, a mounting marker and an
 * account badge, all inflated into this ConstraintLayout. The constructor caches the children and
 * tints the tags. A caller drives the check state through setChecked and fills the row through
 * bindData.
 */
package com.kuaishou.biz_account.verifysubaccount.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import res.AccountImages
import app.account2.LoginLayouts
import app.account2.ThemeColors
import app.account2.ViewIds
import com.kuaishou.merchant.core.baseview.TagListView
import com.velbeno.gifshow.image.KwaiImageView

class LoginAccountInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val tagList: TagListView // Tag
    private val checkBox: CheckBox
    private val shopName: TextView // 名字
    private val headImage: KwaiImageView // 头像
    private val mountingLayout: View // 挂载
    private val accountTag: KwaiImageView // 认证标志

    init {
        ViewGroup.inflate(context, LoginLayouts.login_account_info_view, this)
        tagList = findViewById<TagListView>(ViewIds.tag_list)!!.apply {
            setColors(ThemeColors.tag_text_color, ThemeColors.tag_border_color)
            setTagBgColor(ThemeColors.color_57F7F9)
        }
        // Each lookup uses !!, so the layout must define every id or construction fails.
        checkBox = findViewById<CheckBox>(ViewIds.checkbox)!!
        shopName = findViewById<TextView>(ViewIds.shop_name_tv)!!
        headImage = findViewById<KwaiImageView>(ViewIds.head_image)!!
        mountingLayout = findViewById<View>(ViewIds.layout_mounting)!!
        accountTag = findViewById<KwaiImageView>(ViewIds.account_tag)!!
    }

    /**
     * Only sets the checkbox state. This view adds no listener of its own, so the caller keeps the
     * selection.
     */
    fun setChecked(check: Boolean) {
        checkBox.setChecked(check)
    }

    /**
     * 绑定数据
     */
    fun bindData(head: String?,
                 name: String?,
                 tags: List<String>?,
                 isMounting: Boolean) {
        tagList.setTags(tags)
        headImage.bindUrl(head)
        // A null name shows as empty text.
        shopName.text = name?: ""
        // GONE removes the mounting marker from layout, rather than leaving a blank gap.
        mountingLayout.visibility = if (isMounting) View.VISIBLE else View.GONE
        // The badge is always the same icon here, whatever the data. CurrentAccountInfoView
        // instead picks or hides it by verify status.
        accountTag.setImageResource(AccountImages.account_tag_icon)
    }
}

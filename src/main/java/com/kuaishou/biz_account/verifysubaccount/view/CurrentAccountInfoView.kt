/*
 * Shows the current account's avatar, shop name, role tags and verification badge in a
 * ConstraintLayout that inflates its own layout. The constructor inflates it and caches the child
 * views, and bindUserInfo fills them from a VerifyUserInfo that may be null. A null info gives
 * empty or default values rather than an error. Tags are the info's role names when LoginHelper
 * treats the user id as a special type, and otherwise the single tag "店主". A null info's user id
 * becomes the string "null" before that check.
 */
package com.kuaishou.biz_account.verifysubaccount.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.account2.LoginLayouts
import app.account2.ThemeColors
import app.account2.ViewIds
import com.kuaishou.biz_account.login.LoginHelper
import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo
import com.kuaishou.merchant.core.baseview.TagListView
import com.velbeno.gifshow.image.KwaiImageView
import verify.VerifyUtil

/**
 *  当前账户信息 - <View>
 */
class CurrentAccountInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val headImage: KwaiImageView // 头像
    private val tagList: TagListView // Tag
    private val shopName: TextView // 名称
    private val accountTag: KwaiImageView // 认证标志

    init {
        ViewGroup.inflate(context, LoginLayouts.current_account_info_view, this)
        // Every child is looked up with !!, so the inflated layout must contain each id or
        // construction throws a NullPointerException.
        headImage = findViewById<KwaiImageView>(ViewIds.head_image)!!
        tagList = findViewById<TagListView>(ViewIds.tag_list)!!.apply {
            setColors(ThemeColors.tag_text_color, ThemeColors.tag_border_color)
            setTagBgColor(ThemeColors.color_57F7F9)
        }
        shopName = findViewById<TextView>(ViewIds.shop_name_tv)!!
        accountTag = findViewById<KwaiImageView>(ViewIds.account_tag)!!

    }

    /**
     * 绑定数据
     */
    fun bindUserInfo(info: VerifyUserInfo?) {
        //head
        headImage.bindUrl(info?.headUrl)
        // name
        val shop = info?.shopName ?: ""
        // A null info or a null shop name shows an empty name, never the text "null".
        shopName.text = shop
        // tags
        tagList.setTags(
            if (LoginHelper.isSpecialUserType(info?.userId.toString())) info?.roleNames
            else listOf("店主")
        )
        // verifyStatus
        VerifyUtil.getVerifyImageRes(info?.verifyStatus)?.run {
            // getVerifyImageRes yields an image resource or null, and a non-null result shows the
            // badge with that image.
            accountTag.visibility = View.VISIBLE
            accountTag.setImageResource(this)
        } ?: run {
            // No resource for the status hides the badge with GONE, so it takes no space in the
            // layout.
            accountTag.visibility = View.GONE
        }
    }
}

/*
 * A RelativeLayout row that inflates its own layout and fills it from a KSMUserProfileInfo with
 * avatar, shop name, sub-account nickname, verify-status icon, role tags and a checked mark.
 * bindProfileInfo reaches each child through findCachedView, which calls findViewById once per id
 * and keeps the hit in viewCache. The row is checked when the profile's user id equals the one
 * reported by the LoginPlugin service, and that result is returned to the caller.
 */
package com.kuaishou.biz_home.homepage.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.kuaishou.merchant.core.baseview.TagListView
import com.kuaishou.merchant.core.model.KSMUserProfileInfo
import com.velbeno.gifshow.image.KwaiImageView

import app.account.LoginPlugin
import app.resource2.ResourceUtils
import app.service2.ServiceRegistry

import y60.DimenIds
import y60.DrawableIds
import y60.ViewIds
import y60.LayoutIds

class AccountSwitchItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): RelativeLayout(context, attrs) {
    /**
     * Filled lazily by findCachedView, mapping a view id to its child view.
     */
    @JvmField
    var viewCache: HashMap<Int, View?>? = null

    init {
        // Inflates into this layout, so findViewById on this row finds the children.
        inflate(context, LayoutIds.account_switch_item, this)
    }

    /**
     * When mProfileInfo is null nothing is bound and false is returned.
     */
    fun bindProfileInfo(info: KSMUserProfileInfo):Boolean{
        var isChecked = false
        info.mProfileInfo?.let { profileInfo ->
            (findCachedView(ViewIds.user_info_avatar) as KwaiImageView).setCdnTransformEnable(
                true, ResourceUtils.getDimensionPixelSize(DimenIds.avatar_size), ResourceUtils.getDimensionPixelSize(DimenIds.avatar_size)
            )
            (findCachedView(ViewIds.user_info_avatar) as KwaiImageView).bindUrl(profileInfo.mAvatar)
            (findCachedView(ViewIds.user_info_name) as TextView).text = profileInfo.mShopName
            (findCachedView(ViewIds.user_info_sub_name) as TextView).text = profileInfo.mSubAccountNickName
            (findCachedView(ViewIds.user_info_sub_name) as TextView).visibility = if (info.isSubAccount()) View.VISIBLE else View.GONE
            // status 5 shows no verify icon
            if(info.mProfileInfo.mAccountVerifyStatus == 5){
                (findCachedView(ViewIds.user_info_verify_status_icon) as KwaiImageView).visibility = View.GONE
            }else{
                (findCachedView(ViewIds.user_info_verify_status_icon) as KwaiImageView).visibility = View.VISIBLE
                // Statuses other than 1, 2, 4 and 6 leave the icon's previous image in place,
                // which carries over when the row is rebound.
                when(info.mProfileInfo.mAccountVerifyStatus){
                    1 -> {
                        (findCachedView(ViewIds.user_info_verify_status_icon) as KwaiImageView).setImageResource(DrawableIds.verify_status_icon_1)
                    }
                    2 -> {
                        (findCachedView(ViewIds.user_info_verify_status_icon) as KwaiImageView).setImageResource(DrawableIds.verify_status_icon_2)
                    }
                    4 -> {
                        (findCachedView(ViewIds.user_info_verify_status_icon) as KwaiImageView).setImageResource(DrawableIds.verify_status_icon_4)
                    }
                    6 -> {
                        (findCachedView(ViewIds.user_info_verify_status_icon) as KwaiImageView).setImageResource(DrawableIds.verify_status_icon_6)
                    }
                }
            }

            (findCachedView(ViewIds.user_info_verify_status_icon) as KwaiImageView).visibility = if (info.mProfileInfo.mAccountVerifyStatus == 5) View.GONE else View.VISIBLE
            // Compares as strings, so an mUserId of 123 matches a login id of "123".
            isChecked = info.mUserId.toString() == (ServiceRegistry.getService(LoginPlugin::class.java) as LoginPlugin).getUserId()
            if (isChecked) {
                showCheckedIcon()
            } else {
                hideCheckedIcon()
            }

            (findCachedView(ViewIds.user_info_tag_recycler) as TagListView).setTags(
                if(info.isSubAccount()){
                    // Sub-accounts show one tag per role name; a null role list passes null to
                    // setTags.
                    profileInfo.mSubAccountRole?.map {
                        it.mName
                    }
                }else{
                    // Main accounts always get this single fixed tag.
                    arrayListOf("店主")
                }
            )
        }

        return isChecked
    }

    fun hideCheckedIcon() {
        (findCachedView(ViewIds.user_info_checked) as ImageView).visibility = View.GONE
    }

    fun showCheckedIcon() {
        (findCachedView(ViewIds.user_info_checked) as ImageView).visibility = View.VISIBLE
    }

    fun findCachedView(id:Int):View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }

        // A missing entry or a stored null both lead to a fresh findViewById, so ids not found are
        // looked up again on every call.
        var view = viewCache!![id]
        if (view == null) {
            view = this.findViewById(id)
            viewCache!![id] = view
        }

        return view
    }
}

/*
 * Binds verify user items into user-info rows, filling role tags, badge URL and tag colors, and
 * shows a fixed status icon in the avatar when the item has a verify status.
 */
package merchant.verify

import account.binding.UserInfoBinding
import androidx.databinding.ObservableArrayList
import app.account2.LoginLayouts
import app.account2.ThemeColors
import app.account2.ThemeDrawables
import com.kuaishou.merchant.core.mvvm.base.BaseVMRecyclerAdapter
import cn.lorverel.VerifyUserItem

class VerifyAdapter(observableArrayList: ObservableArrayList<VerifyUserItem>) :
    BaseVMRecyclerAdapter<VerifyUserItem, UserInfoBinding?>(
        observableArrayList
    ) {

    override fun getItemLayoutId(position: Int): Int {
        return LoginLayouts.verifyItem
    }

    override fun bindItem(binding2: UserInfoBinding?, data: VerifyUserItem?) {
        binding2?.setViewModel(data)
        binding2?.tagList?.setColors(ThemeColors.tagPrimary, ThemeColors.tagSecondary)
        binding2?.tagList?.setTagBgColor(ThemeColors.tagBackground)
        binding2?.tagList?.setTags(data?.userInfo?.roleNames)
        binding2?.badgeImage?.bindUrl(data?.userInfo?.headUrl)
        binding2?.avatarImage?.setImageURI("")
        // The status value itself is not used, so any non-null verifyStatus gives the same icon,
        // and a null status leaves the avatar as setImageURI left it.
        data?.userInfo?.verifyStatus?.toInt()?.let {
            val headResId = ThemeDrawables.verifyStatusIcon
            binding2?.avatarImage?.setImageResource(headResId)
        }
    }
}

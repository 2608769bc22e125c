/*
 * Binds verify info view models into user-tag rows, filling role tags, tag colors and badge URL,
 * and picks the avatar by comparing the row's userId with the login user id.
 */
package merchant.verify

import account.binding.UserTagBinding
import androidx.databinding.ObservableArrayList
import app.account2.AccountHelper
import app.account2.LoginLayouts
import app.account2.ThemeColors
import app.account2.ThemeDrawables
import com.kuaishou.merchant.core.mvvm.base.BaseVMRecyclerAdapter
import cn.lorverel.VerifyInfoViewModel

class VerifyUserAdapter(observableArrayList: ObservableArrayList<VerifyInfoViewModel>) :
    BaseVMRecyclerAdapter<VerifyInfoViewModel, UserTagBinding?>(
        observableArrayList
    ) {
    override fun getItemLayoutId(position: Int): Int {
        return LoginLayouts.verifyUserItem
    }

    override fun bindItem(binding: UserTagBinding?, data: VerifyInfoViewModel?) {
        binding?.setViewModel(data)
        binding?.tagList?.setTags(data?.verifyUserInfo?.roleNames)
        binding?.tagList?.setColors(ThemeColors.tagPrimary, ThemeColors.tagSecondary)
        binding?.tagList?.setTagBgColor(ThemeColors.tagBackground)
        // The id is compared as text, so its toString form must equal getLoginUserId exactly, and
        // a null id becomes "null" before the comparison.
        val userId = data?.verifyUserInfo?.userId
        // The logged-in user's own entry gets a dedicated icon
        if (userId.toString() == AccountHelper.getLoginUserId()) {
            binding?.avatarImage?.setImageResource(ThemeDrawables.currentUserIcon)
        } else {
            binding?.avatarImage?.setImageURI("")
        }
        // The badge URL is bound in both cases, after the avatar choice.
        binding?.badgeImage?.bindUrl(data?.verifyUserInfo?.headUrl)
    }
}

/*
 * Binds live data items into tag-list rows: it sets the view model, fills tags, badge and tag
 * colors from the item's liveBean value, and shows or hides the avatar image.
 */
package merchant.verify

import account.binding.TagListBinding
import android.view.View
import androidx.databinding.ObservableArrayList
import app.account2.LoginLayouts
import app.account2.ThemeColors
import com.kuaishou.merchant.core.mvvm.base.BaseVMRecyclerAdapter
import verify.VerifyUtil
import cn.lorverel.ItemViewModel

class LiveDataAdapter(observableArrayList: ObservableArrayList<ItemViewModel>) :
    BaseVMRecyclerAdapter<ItemViewModel, TagListBinding?>(
        observableArrayList
    ) {

    override fun getItemLayoutId(position: Int): Int {
        return LoginLayouts.liveDataItem
    }

    override fun bindItem(binding: TagListBinding?, data: ItemViewModel?) {
        binding?.setViewModel(data)
        // verifyState is null when data, liveBean or its value is null, and then tags, token and
        // count are all passed on as null.
        val verifyState = data?.liveBean?.value
        binding?.tagList?.setTags(verifyState?.tags)
        binding?.badgeView?.bindUrl(verifyState?.token)
        binding?.tagList?.setColors(ThemeColors.tagPrimary, ThemeColors.tagSecondary)
        binding?.tagList?.setTagBgColor(ThemeColors.tagBackground)
        // Visibility is set in both branches, so the avatar always matches the current item: a
        // count that maps to an image resource shows it, and any other count leaves the avatar
        // GONE.
        VerifyUtil.getVerifyImageRes(verifyState?.count)?.let {
            binding?.avatarView?.visibility = View.VISIBLE
            binding?.avatarView?.setImageResource(it)
        } ?: kotlin.run {
            binding?.avatarView?.visibility = View.GONE
        }
    }
}

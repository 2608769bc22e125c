/*
 * Binds each credential item view model into one shared item layout, through a data-binding
 * adapter that reads its items from an observable list.
 */
package merchant.verify

import account.binding.EmptyStateBinding
import androidx.databinding.ObservableArrayList
import app.account2.LoginLayouts
import com.kuaishou.merchant.core.mvvm.base.BaseVMRecyclerAdapter
import cn.lorverel.CredentialItemViewModel

class ContentAdapter(observableArrayList: ObservableArrayList<CredentialItemViewModel>) :
    BaseVMRecyclerAdapter<CredentialItemViewModel, EmptyStateBinding?>(
        observableArrayList
    ) {

    /**
     * The position is ignored, so every row uses this single layout.
     */
    override fun getItemLayoutId(position: Int): Int {
        return LoginLayouts.layout_credential_info_item
    }

    /**
     * When the binding is null, nothing is bound for that row.
     */
    override fun bindItem(binding2: EmptyStateBinding?, data: CredentialItemViewModel?) {
        binding2?.setViewModel(data)
    }
}

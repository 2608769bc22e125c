/*
 * Backs a RecyclerView list of associated accounts and always appends one loading footer after the
 * account rows. The bound flag is fixed at construction and picks both the row layout and the
 * holder class, so one adapter shows only bound rows or only unbound rows. Callers feed pages
 * through addAccounts or replaceAccounts and set hasMore, which the footer reads each time it
 * binds to show either a spinner or end-of-list text. Row clicks never edit the list directly:
 * confirmed unbinds and deletes go to the view model, and rows change only through removeAccount
 * or the add and replace methods.
 */
package com.kuaishou.biz_profile.setting.associatedaccount.view

import android.content.DialogInterface
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import collection.CollectionUtils2
import com.kuaishou.biz_profile.setting.associatedaccount.bean.AssociatedAccountListBean
import com.kuaishou.biz_profile.setting.associatedaccount.vm.AssociatedAccountViewModel
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.util.DateUtils
import com.kwai.library.widget.refresh.KwaiLoadingView
import com.kwai.library.widget.refresh.path.LoadingStyle
import com.kwai.library.widget.scrollview.HorizontalSlideView
import com.velbeno.gifshow.image.KwaiImageView
import app.dialog.DialogBuilder
import app.dialog.TipBuilder
import app.util.StatLogger2
import res.R
import app.resource2.ResourceUtils

class AssociatedAccountAdapter(private val bound: Boolean, private val associatedAccountVM: AssociatedAccountViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position i shows accounts[i]; the footer sits at index accounts.size.
     */
    private val accounts = mutableListOf<AssociatedAccountListBean.AccountInfo>()
    /**
     * Must differ from itemViewType so that onCreateViewHolder can tell the footer from account
     * rows.
     */
    private val FOOTER_VIEW_TYPE = 1
    /**
     * Never reassigned, so every non-footer row reports type 0.
     */
    private var itemViewType = 0
    /**
     * Starts true, so the footer shows a spinner until the caller says otherwise; setHasMore does
     * not notify, so the footer only changes when it next binds.
     */
    private var hasMore = true

    fun addAccounts(list: List<AssociatedAccountListBean.AccountInfo>) {
        // An empty page leaves the rows unchanged and triggers no refresh.
        if (CollectionUtils2.isEmpty(list)) {
            return
        }
        this.accounts.addAll(list)
        notifyDataSetChanged()
    }

    fun removeAccount(account: AssociatedAccountListBean.AccountInfo?) {
        if (account == null) {
            return
        }
        // Removes only the first element equal to account; if none matches, the list stays the
        // same but a full refresh still runs.
        accounts.remove(account)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoadingViewHolder) {
            holder.updateFooter()
        } else if (holder is AccountViewHolder) {
            // The footer is always the last position, so any position reaching here is below
            // accounts.size; UnboundAccountViewHolder also matches because it extends
            // AccountViewHolder.
            holder.bind(accounts[position], bound, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == FOOTER_VIEW_TYPE) {
            // The footer is built in code from the current activity rather than inflated, and the
            // non-null assertion throws if there is no current activity.
            val loadingView = KwaiLoadingView(App.get().getCurrentActivity()!!)
            loadingView.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            holder = LoadingViewHolder(loadingView)
        } else {
            val view = LayoutInflater.from(App.get().getCurrentActivity()).inflate(
                if (bound) R.layout.merchant_item_bound_associated_account else R.layout.merchant_item_associated_account_unbound,
                parent,
                false
            )
            // The holder class follows the bound flag, not viewType, so both row types share view
            // type 0.
            holder = if (bound) AccountViewHolder(view) else UnboundAccountViewHolder(view)
        }
        return holder
    }

    /**
     * The extra one is the footer, so the count is at least 1 even when there are no accounts.
     */
    override fun getItemCount(): Int = accounts.size + 1

    override fun getItemViewType(position: Int): Int {
        // With 3 accounts, itemCount is 4, so position 3 is the footer and positions 0 to 2 are
        // rows.
        return if (position + 1 == itemCount) FOOTER_VIEW_TYPE else itemViewType
    }

    /**
     * Unlike getItemCount, this leaves out the footer.
     */
    fun getAccountCount(): Int {
        return accounts.size
    }

    fun isHasMore(): Boolean {
        return hasMore
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    val isEmpty: Boolean
        get() = accounts.isEmpty()

    /**
     * Callers below pass 1 for an unbind tap and 2 for a delete tap.
     */
    private fun reportButtonClick(type: Int, matrix_account_id: Long) {
        val params: MutableMap<String, Any> = HashMap()
        params["button_name"] = type
        params["matrix_account_id"] = matrix_account_id
        StatLogger2.logClick(AssociatedAccountManagementActivity.PAGE_NAME, "LINK_ACCOUNT_ITEM", params)
    }

    /**
     * Unlike addAccounts, an empty list still clears the rows, leaving only the footer.
     */
    fun replaceAccounts(list: List<AssociatedAccountListBean.AccountInfo>) {
        this.accounts.clear()
        if (!CollectionUtils2.isEmpty(list)) {
            this.accounts.addAll(list)
        }
        notifyDataSetChanged()
    }

    inner class LoadingViewHolder(itemView: KwaiLoadingView) : RecyclerView.ViewHolder(itemView) {
        fun updateFooter() {
            val loadingView = itemView
            if (loadingView is KwaiLoadingView) {
                if (hasMore) {
                    loadingView.setLoadingStyle(LoadingStyle.GRAY_LIGHT)
                    loadingView.setStyle(true, "")
                } else {
                    // Adds 30dp above and below the end-of-list text; the hasMore branch does not
                    // reset this padding.
                    loadingView.setPadding(0, ResourceUtils.dip2px(30f), 0, ResourceUtils.dip2px(30f))
                    loadingView.setStyle(false, "没有更多了")
                }
            }
        }
    }

    /**
     * Open so the unbound holder can reuse this lookup and binding; the views are found once in
     * init, so both row layouts must contain these ids.
     */
    open inner class AccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private lateinit var avatarView: KwaiImageView
        private lateinit var nameView: TextView
        private lateinit var idView: TextView
        private lateinit var bindTimeView: TextView
        private lateinit var unbindView: TextView

        init {
            avatarView = itemView.findViewById(R.id.iv_account_avatar)!!
            nameView = itemView.findViewById(R.id.tv_account_name)!!
            nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            idView = itemView.findViewById(R.id.tv_account_id)!!
            bindTimeView = itemView.findViewById(R.id.tv_account_bind_time)!!
            unbindView = itemView.findViewById(R.id.tv_unbound)!!
            unbindView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }

        open fun bind(account: AssociatedAccountListBean.AccountInfo?, bound: Boolean, index: Int) {
            if (account == null) {
                return
            }
            avatarView.bindUrl(account.mHeadImage)
            nameView.text = account.mNickName
            idView.text = ResourceUtils.getFormattedString(R.string.merchant_associated_account_id, account.mSubSellerId.toString())
            bindTimeView.text = ResourceUtils.getFormattedString(R.string.merchant_associated_account_bind_time, DateUtils.formatPointTime(account.mBindTime))
            // The unbind action is visible only in the bound list, although its listener is set in
            // both lists.
            unbindView.setVisibility(if (bound) View.VISIBLE else View.GONE)
            // The listener captures this bind's account, and rebinding replaces it, so a recycled
            // view acts on the row it currently shows.
            unbindView.setOnClickListener { v: View? -> onUnbindClick(account, v) }
        }

        private fun onUnbindClick(account: AssociatedAccountListBean.AccountInfo, view: View?) {
            val activity = App.get().getCurrentActivity()!!
            val builder = DialogBuilder(activity)
            builder.setMessage(R.string.merchant_associated_account_unbind_dialog_title)
            builder.addItem(
                TipBuilder
                    .create()
                    .setMainTextRes(R.string.merchant_associated_account_unbind_dialog_btn_positive)
                    .setMainTextColor(R.color.merchant_associated_account_unbind_dialog_btn)
                    .setType(1)
                    .build()
            )
            // The button index is passed to onUnbindConfirm, which acts only on index 1.
            builder.setClickListener { dialog: DialogInterface, which: Int ->
                onUnbindConfirm(
                    account,
                    dialog,
                    which
                )
            }
            builder.show()
            // Logged when the dialog opens, whether or not the user then confirms.
            reportButtonClick(1, account.mSubSellerId)
        }

        private fun onUnbindConfirm(account: AssociatedAccountListBean.AccountInfo, dialog: DialogInterface, which: Int) {
            // Any other index leaves the account bound.
            if (which == 1) {
                associatedAccountVM.unbindAssociatedAccount(account)
            }
        }
    }

    inner class UnboundAccountViewHolder(itemView: View) : AccountViewHolder(itemView) {
        /**
         * Looked up after the superclass init, so the unbound layout must hold the base ids as
         * well as these.
         */
        private val slideView: HorizontalSlideView = itemView.findViewById(R.id.slide_view_unbound_account)!!
        private val deleteView: TextView = itemView.findViewById(R.id.tv_delete)!!
        override fun bind(account: AssociatedAccountListBean.AccountInfo?, bound: Boolean, index: Int) {
            if (account == null) {
                return
            }
            super.bind(account, bound, index)
            deleteView.setOnClickListener { v: View? -> onDeleteClick(account, v) }
        }

        private fun onDeleteClick(account: AssociatedAccountListBean.AccountInfo, view: View?) {
            // Closes the slid-open row before the delete request so that a reused view does not
            // stay open.
            slideView.collapse(false)
            // The row stays visible until the caller removes or replaces it.
            associatedAccountVM.deleteAssociatedAccount(account)
            reportButtonClick(2, account.mSubSellerId)
        }
    }
}

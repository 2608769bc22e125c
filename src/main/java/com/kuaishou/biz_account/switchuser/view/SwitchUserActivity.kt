/*
 * Shows an account-switch screen that lists the accounts from the view model's user list, one row
 * per account with avatar, names, role tags and a slide-out action button. The activity observes
 * two LiveData streams from SwitchUserViewModel: the list, which rebuilds every row, and the
 * loading flag, which shows or dismisses a progress dialog. Tapping a row body asks the view model
 * to switch account and marks that row selected. Sliding a row reveals the action button, which
 * needs two taps before it calls selectUser. The activity tracks one selected row and one open
 * slide view, closing the earlier slide view when another row slides, and a tap on the content
 * layout closes it.
 */
package com.kuaishou.biz_account.switchuser.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.kuaishou.biz_account.switchuser.vm.SwitchUserViewModel
import com.kuaishou.merchant.core.base.BaseFragmentActivity
import com.kuaishou.merchant.core.baseview.TagListView
import com.kuaishou.merchant.core.common.widget.fragment.ProgressFragment
import com.kuaishou.merchant.core.model.KSUserInfoBean
import com.kwai.library.widget.scrollview.HorizontalSlideView
import com.kwai.robust.PatchProxy
import com.velbeno.gifshow.image.KwaiImageView
import app.account.LoginPlugin
import app.account2.LoginLayouts
import app.account2.ResourceStrings
import app.account2.ThemeColors
import app.account2.ViewIds
import app.service2.ServiceRegistry
import util.ActivityHelper

class SwitchUserActivity : BaseFragmentActivity() {
    /**
     * Created in initViewModel and cleared in onDestroy, so the null-safe calls made through it do
     * nothing before creation or after destruction.
     */
    var viewModel: SwitchUserViewModel? = null
    /**
     * Holds the dialog shown while loading is true; it is set back to null after dismiss, so a
     * second false does not dismiss again.
     */
    var progress: ProgressFragment? = null
    /**
     * The row whose slide view last reported a slide; setActiveSlideView resets it when a
     * different row slides, and a tap on the content layout resets it.
     */
    var slideView: HorizontalSlideView? = null
    /**
     * Row currently marked selected: set by bindUserItem for the signed-in account and by
     * selectItem when a row is tapped.
     */
    var selectedItem: View? = null

    fun getLayoutId(): Int = LoginLayouts.activity_switch_user

    override fun onCreate(bundle: Bundle?) {
        // When the patch hook reports that it handled the call, the method body is skipped; each
        // method here starts with the same check under its own key.
        if (PatchProxy.applyVoidOneRefs(bundle, this, SwitchUserActivity::class.java, "1")) {
            return
        }
        super.onCreate(bundle)
        setContentView(getLayoutId())
        ActivityHelper.setupWindow(this, 0, false)
        // Must follow setContentView, because initViewModel looks up the back button, add-account
        // and content views with !!, which throws if the layout is not set yet.
        initViewModel()
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, SwitchUserActivity::class.java, "7")) {
            return
        }
        // Releases the view model's repository before the reference is dropped, so later null-safe
        // calls in callbacks do nothing.
        viewModel?.releaseRepository()
        viewModel = null
        super.onDestroy()
    }

    override fun getPageName(): String {
        return "SHOP_SWITCH_USER_PAGE"
    }

    fun initViewModel() {
        if (PatchProxy.applyVoid(null, this, SwitchUserActivity::class.java, "2")) {
            return
        }
        // ViewModelProvider keeps one instance per activity scope, so a recreated activity gets
        // the existing view model and its current LiveData values.
        viewModel = ViewModelProvider(this).get(SwitchUserViewModel::class.java)
        observeUserInfos()
        observeLoading()
        findViewById<ImageView>(ViewIds.back_button)!!.setOnClickListener(::onBackClick)
        findViewById<TextView>(ViewIds.add_account)!!.setOnClickListener(::onManageClick)
        findViewById<LinearLayout>(ViewIds.content_layout)!!.setOnClickListener(::onContainerClick)
    }

    fun observeUserInfos() {
        if (PatchProxy.applyVoid(null, this, SwitchUserActivity::class.java, "3")) {
            return
        }
        viewModel?.userList?.observe(this) { it ->
            findViewById<LinearLayout>(ViewIds.user_list_container)!!.removeAllViews()
            for (bean in it!!) {
                // Inflated with the container as parent for layout params but not attached
                // (false), so the addView below attaches it exactly once.
                val itemView = layoutInflater.inflate(
                    LoginLayouts.item_switch_user,
                    findViewById<LinearLayout>(ViewIds.user_list_container),
                    false
                ) as ViewGroup
                bindUserItem(itemView, bean)
                findViewById<LinearLayout>(ViewIds.user_list_container)!!.addView(itemView)
            }
            // Example: with 5 accounts the add-account button becomes GONE (8) and the limit tip
            // VISIBLE (0); with 4 accounts it is the reverse.
            val full = it.size >= 5
            findViewById<TextView>(ViewIds.add_account)!!.setVisibility(if (full) 8 else 0)
            findViewById<TextView>(ViewIds.user_limit_tip)!!.setVisibility(if (full) 0 else 8)
        }
    }

    fun observeLoading() {
        if (PatchProxy.applyVoid(null, this, SwitchUserActivity::class.java, "5")) {
            return
        }
        viewModel?.loading?.observe(this) { loading ->
            if (loading) {
                this@SwitchUserActivity.progress = ProgressFragment();
                progress?.showImmediate(supportFragmentManager, "switchUserLoading")
            } else if (progress != null) {
                progress?.dismiss()
                progress = null
            }
        }
    }

    fun selectItem(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, SwitchUserActivity::class.java, "6")) {
            return
        }
        // Keeps at most one row selected: the previous row is cleared before the new one is
        // marked.
        selectedItem?.setSelected(false)
        view.setSelected(true)
        selectedItem = view
    }

    fun bindUserItem(item: ViewGroup, bean: KSUserInfoBean) {
        if (PatchProxy.applyVoidTwoRefs(item, bean, this, SwitchUserActivity::class.java, "4")) {
            return
        }
        item.findViewById<KwaiImageView>(ViewIds.user_info_avatar)!!.bindUrl(bean.mHeadUrl)
        item.findViewById<TextView>(ViewIds.user_info_shop_name)!!.setText(bean.mShopName)
        item.findViewById<TextView>(ViewIds.user_info_sub_account_name)!!.setText(bean.mSubAccountNickName)
        item.findViewById<TextView>(ViewIds.user_info_sub_account_name)!!.setVisibility(if (bean.isSubAccount) 0 else 8)
        // Looked up on every bind; the row is selected when the account's id, as a string, equals
        // the signed-in user id.
        val loginPlugin = ServiceRegistry.get(1005742908) as LoginPlugin
        val isSelected = bean.mUserId.toString() == loginPlugin.userId
        item.setSelected(isSelected)
        if (isSelected) {
            // A row that does not match leaves selectedItem as it was.
            selectedItem = item
        }
        val tv = item.findViewById<TagListView>(ViewIds.user_info_tag_recycler)!!
        tv.setGradientColor(ThemeColors.tag_gradient)
        // Sub-accounts show their role names, or no tags when the role list is null; any other
        // account gets one fixed tag.
        tv.setTags(
            if (bean.isSubAccount) {
                bean.mSubAccountRole?.map { it.mName } ?: ArrayList()
            } else {
                listOf("店主")
            }
        )
        // Tapping the row body switches account; the reset and slide callbacks and the action
        // button are wired to the handlers below, each capturing this row and bean.
        item.findViewById<View>(ViewIds.user_info_content)!!.setOnClickListener { onSwitchClick(bean, item, it) }
        item.findViewById<SwitchUserSlideView>(ViewIds.user_info_slide_view)!!.setOnResetListener { onSlideReset(item, it) }
        item.findViewById<SwitchUserSlideView>(ViewIds.user_info_slide_view)!!.setOnSlideListener { setActiveSlideView(it) }
        item.findViewById<TextView>(ViewIds.user_info_action)!!.setOnClickListener { onActionClick(item, bean, it) }
    }

    private fun setActiveSlideView(slideView: HorizontalSlideView) {
        if (PatchProxy.applyVoidTwoRefs(
                this,
                slideView,
                null,
                SwitchUserActivity::class.java,
                "17"
            )
        ) {
            return
        }
        // Only one item may stay slid open at a time
        if (this@SwitchUserActivity.slideView != null && this@SwitchUserActivity.slideView != slideView) {
            this@SwitchUserActivity.slideView?.reset(true)
        }
        // Records the new view even when it is the same one, so repeated slides of one row reset
        // nothing.
        this@SwitchUserActivity.slideView = slideView
    }

    private fun onActionClick(item: ViewGroup, bean: KSUserInfoBean, it: View) {
        if (PatchProxy.applyVoidFourRefs(
                this,
                item,
                bean,
                it,
                null,
                SwitchUserActivity::class.java,
                "19"
            )
        ) {
            return
        }
        // The first tap switches to the confirm label, the second one hands the user to the view model
        val text = (it as TextView).getText()
        // Compares the button's current text with the plain action label; any other text, such as
        // the confirm label, counts as the second tap.
        if (text == resources.getString(ResourceStrings.switch_user_action)) {
            item.findViewById<TextView>(ViewIds.user_info_action)!!.setText(ResourceStrings.switch_user_action_confirm)
            // Posted, so slideToEnd runs in a later message after this click returns and the label
            // change is applied.
            item.post { closeSlide(item) }
        } else {
            viewModel?.selectUser(bean)
            // Closes the row's slide view once the selection has been handed to the view model.
            item.findViewById<SwitchUserSlideView>(ViewIds.user_info_slide_view)!!.reset(false)
        }
    }

    private fun closeSlide(item: ViewGroup) {
        if (PatchProxy.applyVoidOneRefs(
                item,
                null,
                SwitchUserActivity::class.java,
                "18"
            )
        ) {
            return
        }
        item.findViewById<SwitchUserSlideView>(ViewIds.user_info_slide_view)!!.slideToEnd()
    }

    private fun onSwitchClick(bean: KSUserInfoBean, item: ViewGroup, it: View) {
        if (PatchProxy.applyVoidFourRefs(
                this,
                bean,
                item,
                it,
                null,
                SwitchUserActivity::class.java,
                "14"
            )
        ) {
            return
        }
        // Passes the activity and the chosen account to the view model, then marks the row
        // selected right away instead of waiting for the list to be emitted again.
        viewModel?.switchAccount(this, bean)
        selectItem(item)
    }

    private fun onSlideReset(item: ViewGroup, it: HorizontalSlideView) {
        if (PatchProxy.applyVoidTwoRefs(
                item,
                it,
                null,
                SwitchUserActivity::class.java,
                "16"
            )
        ) {
            return
        }
        // The label returns to the plain action text 300 ms after the slide view reports a reset,
        // so the next opening starts again at the first tap.
        item.postDelayed({ resetActionText(item) }, 300L)
    }

    private fun resetActionText(item: ViewGroup) {
        if (PatchProxy.applyVoidOneRefs(
                item,
                null,
                SwitchUserActivity::class.java,
                "15"
            )
        ) {
            return
        }
        item.findViewById<TextView>(ViewIds.user_info_action)!!.setText(ResourceStrings.switch_user_action)
    }

    private fun onBackClick(it: View) {
        if (PatchProxy.applyVoidTwoRefs(
                this,
                it,
                null,
                SwitchUserActivity::class.java,
                "10"
            )
        ) {
            return
        }
        // Closes the screen without calling the view model.
        finish()
    }

    private fun onManageClick(it: View) {
        if (PatchProxy.applyVoidTwoRefs(
                this,
                it,
                null,
                SwitchUserActivity::class.java,
                "11"
            )
        ) {
            return
        }
        // Leaving through the add-account button is left to the view model.
        viewModel?.exitWithTransition()
    }

    private fun onContainerClick(it: View) {
        if (PatchProxy.applyVoidTwoRefs(
                this,
                it,
                null,
                SwitchUserActivity::class.java,
                "12"
            )
        ) {
            return
        }
        // A tap anywhere on the content layout closes the open row, if there is one.
        slideView?.reset(true)
    }
}

/*
 * Hosts the message settings screen. It fixes the orientation, sizes the status-bar spacer,
 * registers a list callback on the view model's messageItems and then asks the view model to load
 * the configuration. Each non-empty insertion into messageItems installs a new
 * MessageSettingAdapter, so both the first load and any later re-add rebuild the list. On every
 * resume it checks whether the notification permission entrance should show. It inflates the
 * entrance's stub once and only toggles its visibility after that. Tapping the entrance opens the
 * system permission settings and logs the click.
 */
package com.kuaishou.biz_profile.setting.messagesetting.view

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kuaishou.biz_profile.setting.messagesetting.vm.MessageSettingVm
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.mvvm.base.MerchantBaseVMActivity
import com.velbeno.gifshow.widget.KwaiActionBar
import merchant.message.GroupConfig
import profile.binding.ProfileMessageBinding
import app.util.StatLogger2
import mvvm.DataBindingBuilder
import app.permission.PermissionManager
import app.resource.ids.BR
import app.resource.ids.LayoutIds
import app.resource.ids.StringRes2
import app.resource.ids.ViewIds
import screen.ActivityHelper
import screen.ScreenUtils

class MessageSettingActivity : MerchantBaseVMActivity<ProfileMessageBinding>() {

    /**
     * Set once the ViewStub has been inflated. A stub can inflate only once, and after that the
     * entrance is found by its own id.
     */
    private var inflated = false

    private val viewModel: MessageSettingVm by lazy {
            getActivityScopeViewModel(MessageSettingVm::class.java)
    }

    private val clickListener by lazy {
        View.OnClickListener {
            PermissionManager.getInstance().openPermissionSettings(this)
            StatLogger2.logClick(getPageName(), "BUTTON_SYESTEM_NOTIFICATION")
        }
    }

    override fun isCustomImmersiveMode(): Boolean {
        return true
    }

    override fun getDataBindingBuilder(): DataBindingBuilder {
        return DataBindingBuilder().append(BR.messageSettingVm, viewModel)
    }

    override fun getLayoutId() = LayoutIds.activity_message_setting

    /**
     * Reading the lazy property is enough to create the activity-scoped view model.
     */
    override fun initViewModel() {
        viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every API level except 26 is locked to portrait; level 26 keeps whatever orientation
        // otherwise applies.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        (findViewById<KwaiActionBar>(ViewIds.title_root))!!.setTitle(StringRes2.message_setting_title)
        // The cast assumes the spacer's parent is a LinearLayout; any other parent would throw
        // ClassCastException here.
        findViewById<View>(ViewIds.status_bar_placeholder)!!.run {
            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                height = ScreenUtils.getStatusBarHeight(this@MessageSettingActivity)
            }
        }
        // The callback must be registered before requestMessageConfig fills messageItems, or the
        // insertion that installs the adapter would go unseen.
        setupViews()
        viewModel.requestMessageConfig()

        ActivityHelper.setStatusBar(this, 0, true)
    }

    override fun onResume() {
        super.onResume()
        // True when no permission entrance is needed, in which case the entrance is hidden or
        // never inflated.
        val showGuardView = !PermissionManager.getInstance().shouldShowPermissionEntrance(App.getInstance().application)
        if (inflated) {
            findViewById<RelativeLayout>(ViewIds.notification_entrance)!!.visibility = if (showGuardView) View.GONE else View.VISIBLE
        }
        // This runs on every resume, so coming back from the settings screen opened by
        // clickListener updates the entrance.
        if (!showGuardView && !inflated) {
            findViewById<ViewStub>(ViewIds.notification_entrance_stub)!!.inflate()
            findViewById<RelativeLayout>(ViewIds.notification_entrance)!!.setOnClickListener(this.clickListener)
            inflated = true
        }
    }

    private fun setupViews() {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        viewModel.messageItems.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableArrayList<GroupConfig>>() {
            override fun onChanged(sender: ObservableArrayList<GroupConfig>) {

            }

            override fun onItemRangeChanged(sender: ObservableArrayList<GroupConfig>?, positionStart: Int, itemCount: Int) {

            }

            override fun onItemRangeInserted(sender: ObservableArrayList<GroupConfig>?, positionStart: Int, itemCount: Int) {
                // An empty insertion leaves the current adapter in place, and the other callbacks
                // ignore changes, moves and removals.
                if (itemCount != 0) {
                    val adapter = MessageSettingAdapter(viewModel)
                    findViewById<RecyclerView>(ViewIds.recycler_view)!!.layoutManager = LinearLayoutManager(this@MessageSettingActivity,
                            LinearLayoutManager.VERTICAL, false)
                    findViewById<RecyclerView>(ViewIds.recycler_view)!!.adapter = adapter
                }
            }

            override fun onItemRangeMoved(sender: ObservableArrayList<GroupConfig>?, fromPosition: Int, toPosition: Int, itemCount: Int) {

            }

            override fun onItemRangeRemoved(sender: ObservableArrayList<GroupConfig>?, positionStart: Int, itemCount: Int) {

            }
        })
    }

    override fun getPageName(): String = "SHOP_NOTIFY_SETTING_PAGE"
}

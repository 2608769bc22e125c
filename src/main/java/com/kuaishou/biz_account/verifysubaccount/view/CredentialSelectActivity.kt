/*
 * Lets the user pick a credential to reuse from data passed in the launching intent. intentTo puts
 * the uid and credential lists into that intent as JSON extras. initViewModel sets up the list,
 * asks the view model to load credentials, and builds a ContentAdapter over the view model's items
 * once loading emits. Item taps go to selectItem and the reuse button goes to check. The
 * statusLiveData observer then sends each status code to a result page, an exception page or a
 * failure dialog. The same view model is bound into the layout through getDataBindingBuilder.
 */
package com.kuaishou.biz_account.verifysubaccount.view

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.binding.CredentialSelectBinding
import account.verify.AccountSummary
import app.account2.BindingVariables
import accountres.Drawables
import app.account2.LoginLayouts
import app.account2.ViewIds
import app.DividerDecoration
import app.resource2.ResourceUtils
import app.util.StatLogger2
import app.verify.CredentialInfo
import item.CredentialItem
import com.kuaishou.biz_account.verifysubaccount.vm.CredentialSelectViewModel
import com.kuaishou.merchant.core.mvvm.base.BaseVMRecyclerAdapter
import com.kuaishou.merchant.core.mvvm.base.MerchantBaseVMActivity
import com.kwai.library.widget.popup.common.PopupInterface
import popup.DialogBuilder
import com.kwai.library.widget.popup.dialog.DialogPopup
import com.velbeno.gifshow.widget.KwaiActionBar
import com.velbeno.gifshow.widget.SafeClickListener
import com.velbeno.widget.selector.view.SelectShapeTextView
import merchant.verify.ContentAdapter
import databinding.DataBindingBuilder
import style.DefaultPopupStyle
import json.JsonUtils

class CredentialSelectActivity : MerchantBaseVMActivity<CredentialSelectBinding>() {

    private var viewModel: CredentialSelectViewModel? = null
    private var recyclerView: RecyclerView? = null
    /**
     * This hint is hidden the first time a selectable item is tapped, and nothing in this class
     * shows it again.
     */
    private var tipView: View? = null

    override fun getLayoutId(): Int {
        return LoginLayouts.activityCredentialSelect
    }

    override fun initViewModel() {
        viewModel = getActivityScopeViewModel(CredentialSelectViewModel::class.java)

        tipView = findViewById(ViewIds.tipView)

        recyclerView = findViewById(ViewIds.recyclerView)
        recyclerView?.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        val decoration = DividerDecoration(baseContext, LinearLayoutManager.VERTICAL)
        decoration.setDrawable(ResourceUtils.getDrawable(Drawables.divider))
        recyclerView?.addItemDecoration(decoration)

        // The adapter exists only after the stream from loadCredentials emits, and every emission
        // replaces it with a new one. If viewModel or items is null, the list gets no adapter.
        viewModel?.loadCredentials(intent)?.subscribe {
            viewModel?.items?.let {
                val adapter = ContentAdapter(it)
                adapter.setOnItemClickListener(BaseVMRecyclerAdapter.OnItemClickListener<CredentialItem> { item, position ->
                    val account = item?.credentialInfo?.value as AccountSummary?
                    // Items whose count is zero cannot be selected
                    if (account?.verifiedCount == 0) return@OnItemClickListener
                    if (tipView?.visibility == View.VISIBLE) {
                        tipView?.visibility = View.GONE
                    }
                    // position is the adapter position reported by ContentAdapter, passed on
                    // unchanged.
                    viewModel?.selectItem(position)
                })
                recyclerView?.adapter = adapter
            }
        }

        // Only statuses 0, 2, 3 and 4 do anything here; any other value is ignored.
        viewModel?.statusLiveData?.observe(this, Observer { step ->
            when (step) {
                4 -> {
                    val intent = Intent(this@CredentialSelectActivity, SubAccountVerifyResultActivity::class.java)
                    intent.putExtra("data", JsonUtils.toJson(viewModel?.credentialList))
                    startActivity(intent)
                }
                0 -> {
                    showFailurePopup()
                }
                2 -> {
                    val credentialList = viewModel?.credentialList
                    // A null or empty list makes status 2 do nothing. Otherwise only the first
                    // credential is sent, so for a list of three only index 0 reaches the
                    // exception page.
                    if (!credentialList.isNullOrEmpty()) {
                        val intent = Intent(this@CredentialSelectActivity, LoginAccountExceptionActivity::class.java)
                        intent.putExtra("data", JsonUtils.toJson(credentialList[0]))
                        startActivity(intent)
                    }
                }
                3 -> {
                    // Unlike status 2, this passes the whole list, null included, as JSON.
                    val intent = Intent(this@CredentialSelectActivity, SelectAccountExceptionActivity::class.java)
                    intent.putExtra("data", JsonUtils.toJson(viewModel?.credentialList))
                    startActivity(intent)
                }
            }
        })
    }

    /**
     * Back and outside touches cannot close this dialog, and auto-dismiss is off, so every
     * listener below calls dismiss itself. The body text is viewModel.key, or an empty string when
     * it or the view model is null.
     */
    fun showFailurePopup() {
        StatLogger2.logAction("REUSE_DATA_FAIL_POPUP")
        val builder = DialogBuilder(this)
        builder.setCancelable<DialogBuilder>(false)
        builder.setCanceledOnTouchOutside<DialogBuilder>(false)
        builder.setAutoDismiss<DialogBuilder>(false)
        builder.setTitleVisible(true)
        builder.setExcluded(PopupInterface.Excluded.NOT_AGAINST)
        builder.setPopupType("popup_type_dialog")
        builder.setContentGravity(Gravity.START)
        builder.setPopupStyle(DefaultPopupStyle())
        builder.setTitleText("不可复用")
        builder.setPositiveText("更换资质")
        builder.setNegativeText("减少账号")
        builder.setContentText(viewModel?.key ?: "")
        builder.setContentViewCreator(PopupInterface.LayoutViewCreator(LoginLayouts.dialogCredentialReuseFail))
        builder.setCloseListener { dialog, it -> dialog.dismiss() }
        builder.setPositiveListener { dialog, it ->
            StatLogger2.logEventWithEmptyMap("REUSE_DATA_FAIL_POPUP", "RESELECT_BUTTON")
            val intent = Intent(this, SubVerifyActivity::class.java)
            // With FLAG_ACTIVITY_CLEAR_TOP, an existing SubVerifyActivity in the task is brought
            // forward and the activities above it, this one included, are finished.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("status", 1)
            startActivity(intent)
            dialog.dismiss()
        }
        // The negative and close actions only dismiss the dialog, leaving the user on this
        // selection page.
        builder.setNegativeListener { dialog, it -> dialog.dismiss() }
        builder.show<DialogPopup>(PopupInterface.DEFAULT_LISTENER)
    }

    override fun getDataBindingBuilder(): DataBindingBuilder {
        return DataBindingBuilder().append(BindingVariables.viewModel, viewModel)
    }

    override fun getPageName(): String {
        return "REUSE_DATA_SELCTION"
    }

    override fun onStart() {
        super.onStart()
        // Same as the other pages: a missing action bar throws here, while the reuse button lookup
        // below is null-safe.
        val actionBar = findViewById<KwaiActionBar>(ViewIds.actionBar)!!
        actionBar.setTitleText("实名认证")
        actionBar.getLeftButton()?.setOnClickListener { finish() }

        val button = findViewById<SelectShapeTextView>(ViewIds.reuseButton)
        button?.setOnClickListener(object : SafeClickListener() {
            override fun doClick(v: View?) {
                StatLogger2.logEventWithEmptyMap("REUSE_DATA_SELCTION", "REUSE_BUTTON")
                // check returns nothing here; its outcome arrives only through the statusLiveData
                // observer in initViewModel.
                viewModel?.check()
            }
        })
    }

    companion object {

        /**
         * Callable from Java as a static method. Both lists are serialized with JsonUtils under
         * the keys uidList and credentialInfoList. A null context means no activity is started.
         */
        @JvmStatic
        fun intentTo(context: Context?, uidList: List<Long>, credentialInfoList: List<CredentialInfo>?) {
            val intent = Intent(context, CredentialSelectActivity::class.java)
            intent.putExtra("uidList", JsonUtils.toJson(uidList))
            intent.putExtra("credentialInfoList", JsonUtils.toJson(credentialInfoList))
            context?.startActivity(intent)
        }
    }

}

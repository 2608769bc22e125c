/*
 * Drives the phone-number and SMS-code login screen by reacting to the LiveData that
 * MobileLoginViewModel exposes. Observers for phone number, code, verify state and login state are
 * registered in onCreate. They enable the login area, toggle the clear buttons and move the
 * get-code button and spinners through their states. When a code request succeeds, a weakly held
 * CountdownTask ticks countdownSeconds once a second on the UI handler. When the count ends, the
 * task pushes verifyState to 3. A login click runs only when the activity-scoped agreement flag is
 * true.
 */
package com.kuaishou.biz_account.login.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RelativeLayout

import account.BR
import account.R

import base.BaseBindingFragment
import base.DataBindingBuilder

import com.kwai.library.widget.popup.toast.ToastUtil

import databinding.FragmentMobileCodeLoginBinding

import java.lang.ref.WeakReference

import utils.HandlerUtils

import viewmodel.LoginActivityViewModel
import viewmodel.MobileLoginViewModel

class MobileCodeLoginFragment : BaseBindingFragment<FragmentMobileCodeLoginBinding>() {

    // 使用lazy实现延迟初始化
    private val viewModelLazy: Lazy<MobileLoginViewModel> =
        lazy { getViewModel(MobileLoginViewModel::class.java) as MobileLoginViewModel }
    /**
     * Scoped to the hosting activity rather than this fragment, so the agreement checkbox state is
     * shared with other screens of the same activity.
     */
    private val activityViewModelLazy: Lazy<LoginActivityViewModel> =
        lazy { obtainActivityViewModel(LoginActivityViewModel::class.java) as LoginActivityViewModel }

    /**
     * The first read of this property creates the view model; createDataBinding and every observer
     * go through it.
     */
    val viewModel: MobileLoginViewModel
        get() = viewModelLazy.value
    val activityViewModel: LoginActivityViewModel
        get() = activityViewModelLazy.value

    override fun getLayoutId(): Int {
        return R.layout.fragment_mobile_code_login
    }

    override fun getPageName(): String {
        return "SHOP_MOBILE_LOGIN_PAGE"
    }

    override fun isPageEnabled(): Boolean {
        return true
    }

    /**
     * Exposes the view model to the layout as the loginViewModel variable; this is what forces the
     * lazy view model to be created.
     */
    override fun createDataBinding(): DataBindingBuilder {
        return DataBindingBuilder().addBindingParam(BR.loginViewModel, this.viewModel);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers use the fragment as owner, and LiveData only delivers while the owner is
        // started, so callbacks run after the view exists and requireView() can be used inside
        // them.
        observeViewModels()
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Taps on the whole login area go to onLoginClick; whether the area is enabled is decided
        // by the phone and code observers.
        view?.findViewById<RelativeLayout>(R.id.mobile_login_layout)?.setOnClickListener(View.OnClickListener { onLoginClick() })
    }

    override fun onStart() {
        super.onStart()


        // 显示软键盘
        showSoftInput()

        // 设置默认输入光标在电话号码输入框上
        var phoneNumberEditTv = requireView().findViewById<EditText>(R.id.phone_number_text)
        // Runs on every onStart, so focus returns to the phone field and both focus listeners are
        // reassigned, replacing the previous ones.
        phoneNumberEditTv.requestFocus()
        // 控制输入内容后面是否显示删除按钮
        phoneNumberEditTv.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            requireView().findViewById<ImageButton>(R.id.close_button).setVisibility(
                if (hasFocus && !TextUtils.isEmpty(
                        requireView().findViewById<EditText>(R.id.phone_number_text).text
                    )
                ) View.VISIBLE else View.INVISIBLE
            )
        }
        // Same rule for the code field and its clear button.
        requireView().findViewById<EditText>(R.id.verify_code)
            .onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
        requireView().findViewById<ImageButton>(R.id.verify_close_button)
            .setVisibility(
                if (hasFocus && !TextUtils.isEmpty(
                        requireView().findViewById<EditText>(R.id.verify_code).text
                    )
                ) View.VISIBLE else View.INVISIBLE
            )
        }
    }

    fun observeViewModels() {
        observePhoneNumber()
        observeVerifyCode()
        observeVerifyState()
        observeLoadingState()
    }

    fun observePhoneNumber() {
        // The login area is enabled only for exactly 11 phone characters together with exactly 6
        // code characters. For example, 10 digits in the phone field keeps it disabled whatever
        // the code holds.
        viewModel.phoneNumber().observe(this) { phoneNumber: String? ->
            requireView().findViewById<ImageButton>(R.id.close_button).setVisibility(
                if (!TextUtils.isEmpty(
                        phoneNumber
                    ) && requireView().findViewById<EditText>(R.id.phone_number_text).hasFocus()
                ) View.VISIBLE else View.INVISIBLE
            )
            requireView().findViewById<RelativeLayout>(R.id.mobile_login_layout)
                .setEnabled(
                    !(phoneNumber == null || phoneNumber.length != 11) && (requireView().findViewById<EditText>(
                        R.id.verify_code
                    ).text.length == 6)
                )
            // 当手机号不满足11位时，获取验证码按钮为灰色
            if (viewModel.verifyState().value != 2 && viewModel.verifyState().value != 4) {
                // Skipped while verifyState is 2 or 4 so that a running countdown keeps the
                // get-code button disabled even as the number is edited.
                requireView().findViewById<Button>(R.id.request_verify_code)
                    .setTextColor(if (phoneNumber != null && phoneNumber.length == 11) 0xFFFF5000.toInt() else 0xFFC6C6C6.toInt())
                requireView().findViewById<Button>(R.id.request_verify_code)
                    .setEnabled(phoneNumber != null && phoneNumber.length == 11)
            }
        }
    }

    fun observeVerifyCode() {
        // Mirrors observePhoneNumber: it checks the code length of 6 against the phone field's
        // current text length of 11.
        viewModel.verifyCode().observe(this) { verifyCode: String? ->
            requireView().findViewById<ImageButton>(R.id.verify_close_button).setVisibility(
                if (!TextUtils.isEmpty(verifyCode) && requireView().findViewById<EditText>(
                        R.id.verify_code
                    ).hasFocus()
                ) View.VISIBLE else View.INVISIBLE
            )
            requireView().findViewById<RelativeLayout>(R.id.mobile_login_layout)
                .setEnabled(
                    !(verifyCode == null || verifyCode.length != 6) && (requireView().findViewById<EditText>(
                        R.id.phone_number_text
                    ).text.length == 11)
                )
        }
    }

    fun observeVerifyState() {
        // State 0 or 5 resets the get-code button, 1 shows the request spinner, 2 or 4 starts the
        // countdown, 3 restores the button with the retry text, and any other value changes
        // nothing.
        viewModel.verifyState().observe(this) { verifyState: Int? ->
            if ((verifyState == null || verifyState != 0) && (verifyState == null || verifyState != 5)) {
                if (verifyState == null || verifyState != 1) {
                    if (verifyState == null || verifyState != 2 && verifyState != 4) {
                        // Reached when the countdown ends: the button is re-enabled and the
                        // request spinner is hidden.
                        if (verifyState != null && verifyState == 3) {
                            val getCodeButton = requireView().findViewById<Button>(R.id.request_verify_code)
                            getCodeButton.text = "重新获取"
                            requireView().findViewById<Button>(R.id.request_verify_code).isEnabled = true
                            requireView().findViewById<Button>(R.id.request_verify_code).setTextColor(0xFFFF5000.toInt())
                            val verifyLoading = requireView().findViewById<ProgressBar>(R.id.progressBar)
                            requireView().findViewById<Button>(R.id.request_verify_code).visibility = View.VISIBLE
                            verifyLoading.visibility = View.GONE
                        }
                    } else {
                        // Only state 2 moves focus to the code field; state 4 starts the countdown
                        // without moving focus.
                        if (verifyState != null && verifyState == 2) {
                            requireView().findViewById<EditText>(R.id.verify_code).requestFocus()
                        }
                        val handler = HandlerUtils.getUiHandler()
                        // Clears every pending callback on this handler, including an earlier
                        // CountdownTask, so two countdowns never tick at once.
                        handler.removeCallbacksAndMessages(null)
                        countdownSeconds = 60
                        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                        val button = requireView().findViewById<Button>(R.id.request_verify_code)
                        button.isEnabled = false
                        button.setTextColor(0xFFC6C6C6.toInt())
                        button.visibility = View.VISIBLE
                        // The first run happens without delay and immediately decrements 60 to 59.
                        handler.post(CountdownTask(this))
                    }
                } else {
                    // Hides the button while the spinner shows, so no second request can be
                    // tapped.
                    val verifyLoading = requireView().findViewById<ProgressBar>(R.id.progressBar)
                    verifyLoading.visibility = View.VISIBLE
                    val getCodeButton = requireView().findViewById<Button>(R.id.request_verify_code)
                    getCodeButton.visibility = View.GONE
                }
            } else {
                // State 5 adds a toast, then falls through to the same reset as state 0.
                if (verifyState != null && verifyState == 5) {
                    ToastUtil.alert("手机号不合法")
                }
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                val getCodeButton = requireView().findViewById<Button>(R.id.request_verify_code)
                getCodeButton.isEnabled = true
                // The colour follows the current field length, matching the rule in
                // observePhoneNumber.
                getCodeButton.setTextColor(if (requireView().findViewById<EditText>(R.id.phone_number_text).text.length == 11) 0xFFFF5000.toInt() else 0xFFC6C6C6.toInt())
                getCodeButton.text = "获取验证码"
                getCodeButton.visibility = View.VISIBLE
            }
        }
    }

    fun observeLoadingState() {
        // State 1 shows the login spinner, states 0 and 2 hide it, and state 3 hides it and opens
        // the account chooser.
        viewModel.loginState().observe(this) { loadingState: Int? ->
            if (loadingState == null || loadingState != 2) {
                if (loadingState == null || loadingState != 3) {
                    if (loadingState == null || loadingState != 1) {
                        if (loadingState != null && loadingState == 0) {
                            val loading = requireView().findViewById<ProgressBar>(R.id.login_loading)
                            loading.visibility = View.INVISIBLE
                        }
                    } else {
                        val loading = requireView().findViewById<ProgressBar>(R.id.login_loading)
                        loading.visibility = View.VISIBLE
                    }
                } else {
                    val loading = requireView().findViewById<ProgressBar>(R.id.login_loading)
                    loading.visibility = View.INVISIBLE
                    // Passes the current login info and extra data from the view model to the next
                    // screen.
                    MultiAccountChooseActivity.intentTo(
                        this@MobileCodeLoginFragment.context,
                        viewModel.loginInfo().value,  viewModel.loginExtra()
                    )
                    // Setting the state back to 0 makes this observer hide the spinner. A later
                    // redelivery of the value then does not reopen the chooser.
                    viewModel.loginState().setValue(0)
                }
            } else {
                val loading = requireView().findViewById<ProgressBar>(R.id.login_loading)
                loading.visibility = View.INVISIBLE
            }
        }
    }

    fun showSoftInput() {
        val imm = view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Asks the input method to show the keyboard implicitly; the system may decline.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun onLoginClick() {
        // Login proceeds only while the activity's agreement flag is true; otherwise a hint toast
        // is shown.
        val isBtnEnable: Boolean = activityViewModel.agreementChecked().value!!
        if (isBtnEnable) {
            viewModel.login()
        } else {
            ToastUtil.alert(getText(R.string.account_agreement_tips))
        }
    }

    /**
     * Shared with CountdownTask, which decrements it; both the task and observeVerifyState reset
     * it to 60.
     */
    var countdownSeconds = 60


    /**
     * Holds the fragment weakly so a pending post cannot keep a destroyed fragment alive; once the
     * fragment is collected, run does nothing and stops reposting.
     */
    class CountdownTask(fragment: MobileCodeLoginFragment) : Runnable {
        private val fragmentRef = WeakReference(fragment)


        override fun run() {
            val fragment = fragmentRef.get()
            fragment?.let {
                // Trace: 60 becomes 59, the text shows 剩余59S, and the task reposts after 1000 ms.
                // After the tick that shows 0, the next run sets state 3, so the full wait is
                // about 60 seconds.
                if (it.countdownSeconds > 0) {
                    it.countdownSeconds--
                    // 在这里更新按钮的文本
                    it.view?.findViewById<Button>(R.id.request_verify_code)?.apply { text = "剩余${it.countdownSeconds}S" }
                    // The view may already be gone, so the text update is null-safe while the
                    // countdown still continues.
                    HandlerUtils.getUiHandler().postDelayed(this, 1000) // 每秒执行一次
                } else {
                    // 倒计时结束时的操作
                    it.viewModel.verifyState().setValue(3)
                    // Ready for the next request, which also resets the counter in
                    // observeVerifyState.
                    it.countdownSeconds = 60
                }
            }
        }
    }


}

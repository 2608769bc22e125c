/*
 * Wraps AccountSwitchPopupView in a full-screen, focusable PopupWindow with a transparent
 * background. show places the list under an anchor and sets showingState to true. dismiss only
 * starts the view's hide animation. The collapse listener then clears showingState when that
 * animation starts and performs the real PopupWindow dismissal when it ends.
 */
package com.kuaishou.biz_home.homepage.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.lifecycle.MutableLiveData

import app.log3.ShopErrorLog
import app.util.StatLogger2

import utils.ScreenUtils

class AccountSwitchPopupWindow : PopupWindow {

    constructor(context: Context) : super(context) {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isOutsideTouchable = true
        isFocusable = true
        isTouchable = true
        setBackgroundDrawable(ColorDrawable(0))

        popupView = AccountSwitchPopupView(context)
        contentView = popupView
        popupView.setCollapseListener(
            label@{ newState ->
                if (newState == AccountSwitchPopupView.stateHidden) {
                    showingState.value = false
                    return@label
                }
                if (newState == AccountSwitchPopupView.stateShown) {
                    // super.dismiss bypasses the overridden dismiss, which would start the hide
                    // animation again instead of closing the window.
                    super.dismiss()
                }
            }
        )
    }

    val showingState = MutableLiveData<Boolean>()
    private val popupView: AccountSwitchPopupView

    /**
     * Example: an anchor top at 200 px, a height of 100, 13 dp converted to 39 px and a 72 px
     * status bar give 200 + 100 + 39 - 72 = 267.
     */
    private fun calculateOffsetY(anchor: View): Int {
        val locations = IntArray(2)
        anchor.getLocationOnScreen(locations)
        val offset = ScreenUtils.dp2px(anchor.context, 13f)
        return locations[1] + anchor.height + offset -
                ScreenUtils.getStatusBarHeight(anchor.context)
    }

    fun show(anchor: View, activity: Activity) {
        // Nothing is shown for a finishing or destroyed activity.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        try {
            val popupY = calculateOffsetY(anchor)
            // The window covers the screen from 0,0, and the anchor offset is applied as padding
            // inside the view.
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0)
            popupView.show(popupY)
            showingState.value = true
            StatLogger2.logEvent("SELLER_HOME_PAGE", "SWITCH_ACCOUNT_PANEL")
        } catch (e: Exception) {
            ShopErrorLog.logMessage("AccountSwitchPopupWindow", "show popup window error")
        }
    }

    override fun dismiss() {
        try {
            popupView.hideWithAnimation()
        } catch (e: Exception) {
            // If starting the animation throws, the window closes at once without it.
            super.dismiss()
        }
    }
}

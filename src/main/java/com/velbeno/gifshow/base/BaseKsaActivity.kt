/*
 * Base activity that, on each resume, takes the window out of fullscreen on devices with a display
 * cutout, unless DimenUtils.shouldSkipHoleCheck says to skip or a subclass overrides
 * hasCustomSettingForHole to return true. onResume and checkHole each return at once when
 * PatchProxy.applyVoid returns true.
 */
package com.velbeno.gifshow.base

import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import com.kwai.robust.PatchProxy
import com.trello.rxlifecycle3.components.support.RxFragmentActivity
import com.velbeno.gifshow.album.R
import com.velbeno.utility.ServiceLocator
import utils.DimenUtils
import utils.NotchUtils

abstract class BaseKsaActivity : RxFragmentActivity() {
    @JvmField
    public var mImmersiveUtils: ServiceLocator? = null

    // On devices with a display cutout, leaves fullscreen so content is laid out below the cutout
    public fun checkHole() {
        if (PatchProxy.applyVoid(null, this, BaseKsaActivity::class.java, "2")) {
            return
        }

        if (DimenUtils.shouldSkipHoleCheck(this)) {
            return
        }

        if (!NotchUtils.hasNotch(this) || hasCustomSettingForHole()) {
            return
        }

        // Read before the flag is cleared on the next line, or it would always be false.
        val hasFullscreenFlag: Boolean = (getWindow().getAttributes().flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        // LIGHT_STATUS_BAR needs API 23; runs only if the window had been fullscreen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && hasFullscreenFlag) {
            // The status bar becomes visible, so tint it with the theme's action bar background
            val mDecorView: View = getWindow().getDecorView()
            // Replaces all other system UI visibility flags on the decor view.
            mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            val attr: TypedValue = TypedValue()
            // With resolveRefs true, references are followed so attr.data holds the final value.
            getTheme().resolveAttribute(R.attr.actionbarBackground, attr, true)
            getWindow().setStatusBarColor(attr.data)
        }
    }

    public override fun onResume() {
        if (PatchProxy.applyVoid(null, this, BaseKsaActivity::class.java, "1")) {
            return
        }

        // super runs first, so the window changes apply after the base resume work.
        super.onResume()
        checkHole()
    }

    /**
     * Default false lets checkHole proceed; true keeps the window flags untouched.
     */
    public open fun hasCustomSettingForHole(): Boolean {
        return false
    }
}

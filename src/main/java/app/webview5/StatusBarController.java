/*
 * Applies status bar settings from Yoda StatusBarParams to a fragment's activity: the background
 * color of a dedicated status bar view, the bar's position (shown, hidden or fullscreen), and
 * whether the icons are dark or light. The chosen position and color type are also written back to
 * the web view's runtime state and launch model. applyColorType reads that stored position, so
 * position must be applied before color type.
 */
package app.webview5;

import app.timing.StatusBarListener;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.webview2.ResourceIds;

import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.LaunchModelInternal;
import com.kwai.yoda.model.StatusBarParams;

import util.ColorUtil;
import util.DensityUtils2;

import webview.helper.WindowHelper;

public class StatusBarController implements StatusBarListener {
    public Activity activity;
    public View statusBarView;
    public YodaBaseWebView webView;

    /**
     * The fragment must already have a view, because getView() is dereferenced to find the status
     * bar view.
     */
    public StatusBarController(Fragment fragment, YodaBaseWebView webView) {
        activity = fragment.getActivity();
        statusBarView = fragment.getView().findViewById(ResourceIds.statusBarView);
        this.webView = webView;
    }

    @Override
    public void applyParams(StatusBarParams params) {
        if (PatchProxy.applyVoidOneRefs(params, this, StatusBarController.class, "1")) {
            return;
        }
        // Order matters here: applyPosition stores the position in the runtime state before
        // applyColorType checks that value against "none".
        applyBackgroundColor(params.mBackgroundColor);
        applyPosition(params.mPosition);
        applyColorType(params.mStatusBarColorType);
    }

    public void restoreSystemUi() {
        if (PatchProxy.applyVoid(null, this, StatusBarController.class, "4")) {
            return;
        }
        // 4 = SYSTEM_UI_FLAG_FULLSCREEN; 1280 = LAYOUT_STABLE | LAYOUT_FULLSCREEN
        if (activity.getWindow().getDecorView().getSystemUiVisibility() == 4) {
            activity.getWindow().getDecorView().setSystemUiVisibility(1280);
            if (webView.getLaunchModel() != null) {
                applyColorType(webView.getLaunchModel().getStatusBarColorType());
            }
        }
    }

    @Deprecated
    public final void applyBackgroundColor(String color) {
        // "default" maps to the launch model's default background color. Any other string must be
        // non-empty and pass ColorUtil.isValidColor, or the background stays unchanged.
        if (TextUtils.equals(color, "default")) {
            this.statusBarView.setBackgroundColor(Color.parseColor(LaunchModelInternal.DEFAULT_BG_COLOR));
        } else if (!TextUtils.isEmpty(color) && ColorUtil.isValidColor(color)) {
            this.statusBarView.setBackgroundColor(Color.parseColor(color));
        }
    }

    public void applyPosition(String position) {
        if (PatchProxy.applyVoidOneRefs(position, this, StatusBarController.class, "3") || TextUtils.isEmpty(position)) {
            return;
        }
        // The position is recorded in the runtime state even for values the switch below does not
        // handle.
        if (webView.getRunTimeState() != null) {
            this.webView.getRunTimeState().setStatusBarPosition(position);
        }
        char c3 = 65535;
        // Maps the string to an index by hash and then by exact equals, leaving 65535 when nothing
        // matches, so an unknown position falls to the default case and changes nothing visible.
        switch (position.hashCode()) {
            case 97445748:
                if (position.equals("fixed")) {
                    c3 = 0;
                    break;
                }
                break;
            case 3387192:
                if (position.equals("none")) {
                    c3 = 1;
                    break;
                }
                break;
            case 1544803905:
                if (position.equals("default")) {
                    c3 = 2;
                    break;
                }
                break;
        }
        switch (c3) {
            case 0:
            // "fixed" and "default" behave the same: restore the system UI flags, show the bar and
            // leave fullscreen.
            case 2:
                restoreSystemUi();
                this.statusBarView.setVisibility(View.VISIBLE);
                WindowHelper.setFullScreen(activity.getWindow(), false);
                return;
            case 1:
                // "none" hides the bar and enters fullscreen, except for the one activity class
                // name compared here, which only loses the bar.
                this.statusBarView.setVisibility(View.GONE);
                if (!activity.getLocalClassName().equals("com.kuaishou.biz_misc.MainActivity")) {
                    WindowHelper.setFullScreen(activity.getWindow(), true);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void applyColorType(String colorType) {
        if (PatchProxy.applyVoidOneRefs(colorType, this, StatusBarController.class, "2")) {
            return;
        }
        // The switch runs when colorType is non-empty and either there is no launch model or the
        // stored position is not "none". Otherwise a "light" or "dark" value is only saved on the
        // launch model, and the icons do not change.
        if (!TextUtils.isEmpty(colorType) && (this.webView.getLaunchModel() == null || !TextUtils.equals(this.webView.getRunTimeState().getStatusBarPosition(), "none"))) {
            char c3 = 65535;
            switch (colorType.hashCode()) {
                case 3075958:
                    if (colorType.equals("dark")) {
                        c3 = 0;
                        break;
                    }
                    break;
                case 102970646:
                    if (colorType.equals("light")) {
                        c3 = 1;
                        break;
                    }
                    break;
                case 1544803905:
                    if (colorType.equals("default")) {
                        c3 = 2;
                        break;
                    }
                    break;
            }
            switch (c3) {
                // "dark" saves the type on the launch model when one exists and turns dark status
                // bar mode on; "light" does the same with dark mode off.
                case 0:
                    if (this.webView.getLaunchModel() != null) {
                        this.webView.getLaunchModel().setStatusBarColorType("dark", 70);
                    }
                    DensityUtils2.setStatusBarDarkMode(this.activity, true);
                    return;
                case 1:
                    if (this.webView.getLaunchModel() != null) {
                        this.webView.getLaunchModel().setStatusBarColorType("light", 70);
                    }
                    DensityUtils2.setStatusBarDarkMode(this.activity, false);
                    return;
                case 2:
                    // "default" becomes a recursive call with "dark", but only when a launch model
                    // exists; without one, nothing changes.
                    if (this.webView.getLaunchModel() != null && !TextUtils.equals("dark", "default")) {
                        applyColorType("dark");
                        return;
                    }
                    return;
                default:
                    return;
            }
        } else if (!"light".equals(colorType) && !"dark".equals(colorType)) {
        } else {
            if (this.webView.getLaunchModel() != null) {
                this.webView.getLaunchModel().setStatusBarColorType(colorType, 70);
            }
        }
    }
}

/*
 * Turns changes in a view's reported height into actions on the first PanelController found under
 * that view. A drop in height makes the panel refresh, and a rise hides it if it is ready and
 * visible. The previous height is kept as a baseline between calls.
 */
package panel;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.library.widget.specific.keyboard.util.KeyboardUtil;

import keyboard.PanelController;

import panelutil.PanelViewUtils;

import app.common.StatusBarUtils;

/**
 * 根据键盘高度变化控制面板的显示与隐藏
 */
public class KeyboardHeightMonitor {
    public final View anchorView;
    public final int statusBarHeight;
    public final boolean fullScreen;
    /**
     * -1 means there is no baseline yet; the first non-negative height is only recorded.
     */
    public int lastHeight = -1;
    public PanelController panel = null;

    public KeyboardHeightMonitor(View view) {
        this.anchorView = view;
        statusBarHeight = StatusBarUtils.getStatusBarHeight(view.getContext());
        // The view's context must be an Activity, or this cast throws ClassCastException.
        fullScreen = PanelViewUtils.isFullScreen((Activity) view.getContext());
    }

    /**
     * Searches depth-first, caches the first match and returns that cached panel afterwards for
     * any argument.
     */
    public final PanelController findPanel(View currentView) {
        if (panel != null) {
            return panel;
        }

        if (currentView instanceof PanelController) {
            return panel = (PanelController) currentView;
        }

        if (currentView instanceof ViewGroup) {
            int childCount = ((ViewGroup) currentView).getChildCount();
            for (int i = 0; i < childCount; ++i) {
                PanelController panel = findPanel(((ViewGroup) currentView).getChildAt(i));
                if (panel != null) {
                    this.panel = panel;
                    return this.panel;
                }
            }
        }

        return null;
    }

    @TargetApi(16)
    public void onKeyboardChanged(int maxHeight, int currentHeight) {
        final int height;
        // In full screen with fitsSystemWindows, the visible frame is measured instead of trusting
        // currentHeight; the version check guards getFitsSystemWindows.
        if (fullScreen && Build.VERSION.SDK_INT >= 16 && anchorView.getFitsSystemWindows()) {
            Rect r = new Rect();
            anchorView.getWindowVisibleDisplayFrame(r);
            height = r.bottom - r.top;
        } else {
            height = currentHeight;
        }

        if (height < 0) {
            return;
        }

        if (lastHeight < 0) {
            lastHeight = height;
            return;
        }

        int deltaHeight = lastHeight - height;
        if (deltaHeight == 0) {
            return;
        }

        // 意味着状态栏加入
        if (Math.abs(deltaHeight) == statusBarHeight) {
            // The baseline is kept, so with a 72 px status bar a change from 1800 to 1728 is
            // skipped.
            return;
        }

        lastHeight = height;

        PanelController panel = findPanel(anchorView);
        if (panel == null) {
            return;
        }

        // This check comes after lastHeight is updated, so small changes still move the baseline
        // but trigger nothing.
        if (Math.abs(deltaHeight) < KeyboardUtil.getMinKeyboardHeight(anchorView.getContext())) {
            return;
        }

        // A positive delta means the height shrank; for example, 1800 to 1000 gives 800 and
        // refreshes the panel.
        if (deltaHeight > 0) {
            panel.refresh();
        } else {
            if (panel.isReady() && panel.isVisible()) {
                panel.hidePanel();
            }
        }
    }
}

/*
 * Shows a popup of menu items just below an anchor view's centre, 158 dp wide and flush with the
 * right edge of the screen, with taps forwarded to MenuItemClickListener.
 */
package com.kuaishou.merchant.message.home;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.kuaishou.merchant.message.widget.menu.HomeMenuPopupWindow;
import com.kuaishou.merchant.message.widget.menu.MenuItem;
import com.kwai.robust.PatchProxy;

import app.resource2.ResourceUtils;

import commonutil.ScreenUtils;

import java.util.List;

public class HomeMenu {
	@MainThread
    public static void show(@NonNull Activity activity, @NonNull View anchor,
                            @NonNull List<MenuItem> menuItems, MenuItemClickListener listener) {

        // When the patch proxy reports the call as handled, the method returns without showing
        // anything.
        if (PatchProxy.applyVoidFourRefs(activity, anchor, menuItems, listener, null, HomeMenu.class, "1")) {
            return;
        }
        int[] location = new int[2];

        anchor.getLocationOnScreen(location);

        // place the popup just below the anchor's vertical centre, right-aligned to the screen edge
        int y = location[1] + anchor.getHeight() / 2
                + ResourceUtils.dpToPx(10.0F);

        // x is screen width minus this width; e.g. a 1080 px screen at density 3 gives 474 px and
        // x 606, and an anchor at y 100 with height 60 gives y 100 + 30 + 30 = 160.
        final int width = ResourceUtils.dpToPx(158.0F);

        PopupWindow popupWindow = new HomeMenuPopupWindow(activity, menuItems, listener);

        // Skips showing a window on an activity that is finishing.
        if (!activity.isFinishing()) {
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, ScreenUtils.getScreenWidth(activity) - width, y);
        }
    }

    public interface MenuItemClickListener {
        void onMenuClick(MenuItem item);
    }
}

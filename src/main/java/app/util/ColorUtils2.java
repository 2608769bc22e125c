/*
 * Decides whether a color counts as light from its weighted RGB brightness, and uses that to color
 * the navigation bar. setNavigationBarColor sets the bar color, then picks dark or light bar icons
 * so they stay readable against that color.
 */
package app.util;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ColorUtils2 {

    public static boolean isLightColor(@ColorInt int color) {
        if (PatchProxy.isSupport(ColorUtils2.class)) {
            Object result = PatchProxy.applyOneRefs(color, null, ColorUtils2.class, "2");
            if (result != PatchProxyResult.class){
                return (boolean) result;
            }
        }
        // Brightness is 0.299R + 0.587G + 0.114B, scaled to 0..1, and the color is light when that
        // value is above 0.5. White gives 255/255 = 1, so it is light. Pure red gives 76.2/255 ≈
        // 0.30, so it is dark. Alpha is ignored.
        return (1.0 - ((0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255)) < 0.5;
    }

    /**
     * 设置Nav的背景色
     *
     * @param color  0为透明色
     */
    public static void setNavigationBarColor(@Nullable Window window, @ColorInt int color) {
        // If the PatchProxy hook handles the call, it returns early and the body does not run.
        if (PatchProxy.isSupport(ColorUtils2.class) && PatchProxy.applyVoidTwoRefs(window, color, null, ColorUtils2.class, "1")) {
            return;
        }

        if (window == null) {
            return;
        }

        //判断系统版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(color);
        }

        //根据背景色深浅切换导航栏字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decor = window.getDecorView();
            int vis = decor.getSystemUiVisibility();
            // Transparent 0 has all channels at zero, so it counts as dark and clears the flag.
            // Clearing it in the else branch stops an earlier light setting from carrying over.
            if (isLightColor(color)) {
                //设置Nav字体颜色为黑色
                vis |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;

            } else {
                //设置Nav字体颜色为白色
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            decor.setSystemUiVisibility(vis);
        }

    }

}

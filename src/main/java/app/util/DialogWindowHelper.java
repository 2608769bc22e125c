/*
 * Shapes an Activity's window into a bottom-anchored, full-width panel. Its height is three fifths
 * of the screen, with a dimension resource as the fallback.
 */
package app.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.common.ScreenUtils;
import app.resource2.ResourceUtils;
import app.resources.Dimens;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 设置Android系统Dialog各种相关属性
 */
public class DialogWindowHelper {
    /**
     * 设置Dialog尺寸
     */
    public static void setDialogWindowSize(@NonNull Activity activity){
        // Unlike the other hooks in these files, this one is not gated by isSupport.
        if(PatchProxy.applyVoidOneRefs(activity,null,DialogWindowHelper.class,"2")){
            return;
        }
        if(activity.getWindow() == null){
            return ;
        }
        //宽高设置
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // -1 is the value of WindowManager.LayoutParams.MATCH_PARENT, so the window spans the full
        // width.
        lp.width = -1;
        lp.height = getDialogHeight(activity);
        lp.gravity = Gravity.BOTTOM;
        activity.getWindow().setAttributes(lp);
    }

    public static int getDialogHeight(@NonNull Activity activity) {
        Object result = PatchProxy.applyOneRefs(activity,null,DialogWindowHelper.class,"1");
        if(result != PatchProxyResult.class){
            return ((Number) result).intValue();
        }
        int screenHeight = ScreenUtils.getScreenHeight(activity);
        // The multiply runs before the divide to keep integer precision. A screen height of 2000
        // gives 1200, and 1999 gives 5997 / 5 = 1199.
        int dialogHeight = 3 * screenHeight / 5;
        // This covers a screen height that is zero or negative, so the window never gets a height
        // of zero or less.
        if(dialogHeight <= 0){
            dialogHeight = ResourceUtils.getDimenSize(Dimens.DEFAULT_DIALOG_HEIGHT);
        }
        return dialogHeight;
    }

}

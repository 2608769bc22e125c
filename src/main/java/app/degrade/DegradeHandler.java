/*
 * Falls back to a web page when a page launch has failed. If the launch options give degradeType
 * "0" (also the default), a degrade URL is present and the host exists, it opens the URL if it is
 * a network URL, closes the host page and returns true.
 */
package app.degrade;

import com.kuaishou.krn.model.LaunchModel;
import com.kuaishou.webkit.URLUtil;
import com.velbeno.utility.TextUtils;

import krnlog.KrnLogger;

import page.PageHost;

import app.util.UrlRouter;

public class DegradeHandler {
    public static final String TAG = "KdsDegradeHandler";

    public static boolean handleDegrade(PageHost pageHost, LaunchModel launchModel, String degradeUrl) {
        boolean handled = false;
        try {
            // 获取降级类型，0:表示降级到H5页面
            String degradeType = launchModel.getLaunchOptions().getString("degradeType", "0");
            KrnLogger.info("降级类型：" + degradeType);
            // Any other degradeType, an empty URL or a null host leaves handled false, so the
            // caller keeps its own failure path.
            if (TextUtils.equals(degradeType, "0") && !TextUtils.isEmpty(degradeUrl)
                    && pageHost != null) {
                KrnLogger.info("降级Url链接：" + degradeUrl);
                pageHost.getActivity();
                // A URL that is not a network URL is not opened, but the page is still finished
                // and the call still counts as handled.
                if (URLUtil.isNetworkUrl(degradeUrl)) {
                    UrlRouter.openUrl(degradeUrl);
                }
                pageHost.finishWith(false);
                handled = true;
            }
        } catch (Exception e) {
            KrnLogger.error("降级跳转H5页面异常", e);
        }
        return handled;
    }
}

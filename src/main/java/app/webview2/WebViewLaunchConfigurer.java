/*
 * Applies a Yoda web view's launch parameters to its page chrome and content. bindOfflinePackages
 * hands the launch model's hyIds list to the offline package handler for refresh. applyLaunchStyle
 * reads the launch model held by the web view and forwards slide-back behavior, title, top-bar
 * style, background color and pull-down behavior. setupCloseButton installs a fixed left button.
 * Each method returns early when a PatchProxy hook reports it handled the call.
 */
package app.webview2;

import android.graphics.Color;

import com.kwai.robust.PatchProxy;
import com.kwai.yoda.Yoda;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.ButtonParams;
import com.kwai.yoda.model.LaunchModel;
import com.kwai.yoda.model.PageStyleParams;
import com.kwai.yoda.model.PullDownTypeParams;
import com.kwai.yoda.offline.OfflinePackageHandler;

import java.util.List;

import app.color.ColorUtil;
import app.text.StringUtils2;

public class WebViewLaunchConfigurer {

    public static void bindOfflinePackages(LaunchModel launchModel) {
        if (PatchProxy.applyVoidOneRefs(launchModel, null, WebViewLaunchConfigurer.class, "2")) {
            return;
        }
        // A null model or a missing handler ends the call without effect, and a null or empty id
        // list triggers no refresh.
        if (launchModel == null) {
            return;
        }
        OfflinePackageHandler offlinePackageHandler = Yoda.get().getOfflinePackageHandler();
        if (offlinePackageHandler == null) {
            return;
        }

        List<String> hyIdList = launchModel.getHyIds();
        if (hyIdList != null && hyIdList.isEmpty() == false) {
            offlinePackageHandler.refreshLazyLoadPackages(hyIdList);
        }
    }

    public static void applyLaunchStyle(YodaBaseWebView webView) {
        if (PatchProxy.applyVoidOneRefs(webView, null, WebViewLaunchConfigurer.class, "1")) {
            return;
        }
        if (webView == null) {
            return;
        }

        LaunchModel launchModel = webView.getLaunchModel();
        if (launchModel == null) {
            return;
        }

        FileChooserLauncher.setSlideBackBehavior(webView, launchModel.getSlideBackBehavior());

        ButtonParams navBarBtnParams = new ButtonParams();
        navBarBtnParams.mTitle = launchModel.getTitle();
        // Optional style fields are copied only when non-empty, so the params objects otherwise
        // keep their own defaults.
        if (!StringUtils2.isEmpty(launchModel.getTitleColor())) {
            navBarBtnParams.mTextColor = launchModel.getTitleColor();
        }
        FrameStore.setTitle(webView, navBarBtnParams);

        // 导航栏样式
        PageStyleParams navBarStyleParams = new PageStyleParams();
        navBarStyleParams.mPosition = launchModel.getTopBarPosition();
        if (!StringUtils2.isEmpty(launchModel.getTopBarBgColor())) {
            navBarStyleParams.mBackgroundColor = launchModel.getTopBarBgColor();
        }
        if (!StringUtils2.isEmpty(launchModel.getTopBarBorderColor())) {
            navBarStyleParams.mBorderBottomColor = launchModel.getTopBarBorderColor();
        }
        if (!StringUtils2.isEmpty(launchModel.getStatusBarColorType())) {
            navBarStyleParams.mStatusBarColorType = launchModel.getStatusBarColorType();
        }
        FrameStore.setPageStyle(webView, navBarStyleParams);

        // webview背景色
        if (ColorUtil.isValidColor(launchModel.getWebViewBgColor())) {
            // A valid color string is parsed and applied. A non-empty invalid one sets the
            // background to 0, which is fully transparent, and an empty one leaves the background
            // untouched.
            webView.setBackgroundColor(Color.parseColor(launchModel.getWebViewBgColor()));
        } else if (!StringUtils2.isEmpty(launchModel.getWebViewBgColor())) {
            webView.setBackgroundColor(0);
        }

        PullDownTypeParams pullDownTypeParams = new PullDownTypeParams();
        // The bounce style is forwarded on every call, even when the model leaves it unset.
        pullDownTypeParams.mBehavior = launchModel.getBounceStyle();
        FileChooserLauncher.setPullDownType(webView, pullDownTypeParams);
    }

    public static void setupCloseButton(YodaBaseWebView webView) {
        if (PatchProxy.applyVoidOneRefs(webView, null, WebViewLaunchConfigurer.class, "3")) {
            return;
        }
        // Builds a fixed left-slot button with the back icon and the "backOrClose" page action;
        // none of its values depend on the web view's launch model.
        ButtonParams buttonParams = new ButtonParams();
        buttonParams.mButtonId = ButtonParams.PositionId.LEFT1;
        buttonParams.mImage = ButtonParams.Icon.BACK.mValue;
        buttonParams.mRole = "left1_close";
        buttonParams.mPageAction = "backOrClose";
        buttonParams.mViewType = "imageView";
        FrameStore.setTopButton(webView, buttonParams);
    }
}

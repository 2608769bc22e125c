/*
 * Read-only description of one share action: its texts, links, image, channel, scene, operation
 * and target package, plus flags for watermarking, opening in a browser, copying the link,
 * enablement and validity, and type and size values. Every string getter except getPackageName is
 * declared non-null, as is getOp.
 */
package app.share.model;

import com.kuaishou.merchant.core.webview.bridge.ksshare.constants.KwaiOp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShareParams {
    /**
     * 分享标题
     */
    @NotNull
    String getTitle();

    /**
     * 分享键
     */
    @NotNull
    String getAppId();

    /**
     * 分享描述
     */
    @NotNull
    String getDescription();

    /**
     * 分享显示的主文本
     */
    @NotNull
    String getText();

    /**
     * 渠道
     */
    int getShareChannel();

    /**
     * 分享链接
     */
    @NotNull
    String getLinkUrl();

    /**
     * 分享图片
     */
    @NotNull
    String getImageUrl();

    boolean getAddWatermark();

    @Nullable
    String getPackageName();

    /**
     * 分享场景
     */
    int getSceneType();

    //是否在浏览器中打开
    boolean isOpenInBrowser();

    boolean isCopyLink();

    //分享是否启用
    boolean isEnabled();

    @NotNull
    KwaiOp getOp();

    boolean isValid();

    int getType();

    int getWidth();

    int getHeight();

}

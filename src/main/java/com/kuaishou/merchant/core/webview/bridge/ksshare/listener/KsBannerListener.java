/*
 * Callbacks for when a share panel banner element is shown or clicked, each receiving that
 * element.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.listener;

import com.kwai.sharelib.model.ShareInitResponse;

import org.jetbrains.annotations.NotNull;

public interface KsBannerListener {

    void onBannerShow(@NotNull ShareInitResponse.SharePanelElement sharePanelElement);

    void onBannerClick(@NotNull ShareInitResponse.SharePanelElement sharePanelElement);

    /**
     * Adapter whose two methods do nothing, so a subclass can override just the one event it
     * needs.
     */
    class KsBannerListenerAdapter implements KsBannerListener {

        @Override
        public void onBannerShow(@NotNull ShareInitResponse.SharePanelElement sharePanelElement) {
            //do nothing
        }

        @Override
        public void onBannerClick(@NotNull ShareInitResponse.SharePanelElement sharePanelElement) {
            //do nothing
        }
    }
}

/*
 * Pair of callbacks for when a forward banner is shown or clicked; the nested adapter implements
 * both as no-ops so callers can override only one.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.listener;

public interface ForwardBannerListener {

    void onForwardBannerShow();

    void onForwardBannerClick();

    class ForwardBannerListenerAdapter implements ForwardBannerListener {

        @Override
        public void onForwardBannerShow() {
            //donothing
        }

        @Override
        public void onForwardBannerClick() {
            //donothing
        }
    }
}

/*
 * Banner show and click callbacks for the forward panel.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.listener

/**
 * 旋进转发面板-banner 监听
 * */
interface ForwardBannerListener {
  fun onForwardBannerShow();

  fun onForwardBannerClick();

  abstract class ForwardBannerListenerAdapter : ForwardBannerListener
}

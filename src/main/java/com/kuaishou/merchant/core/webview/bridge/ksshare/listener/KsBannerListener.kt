/*
 * Show and click callbacks for a share-panel banner, each receiving the affected
 * SharePanelElement.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.listener

import com.kwai.sharelib.model.ShareInitResponse

interface KsBannerListener {
  fun onBannerShow(element: ShareInitResponse.SharePanelElement);

  fun onBannerClick(element: ShareInitResponse.SharePanelElement);

  abstract class KsBannerListenerAdapter : KsBannerListener
}

// Page action manager of the merchant web page: the shop web view controller.
package webmanager

typealias MerchantPageActionManager = com.kuaishou.merchant.core.webview.ShopWebViewController

// Status bar manager of the merchant web page: the app's status bar manager.
package webmanager

typealias MerchantStatusBarManager = app.webview5.MerchantStatusBarManager

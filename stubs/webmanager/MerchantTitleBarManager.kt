// Title bar manager of the merchant web page: the app's title bar button manager.
package webmanager

typealias MerchantTitleBarManager = app.webview5.TitleBarButtonManager

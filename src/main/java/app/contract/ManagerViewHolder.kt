package app.contract

/** The title bar manager of a web page, as the page controller hands it out. */
typealias ManagerViewHolder = app.webview5.TitleBarButtonManager

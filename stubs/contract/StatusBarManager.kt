// Web page status bar manager as the web view controller names it: the container's status bar listener.
package contract

typealias StatusBarManager = app.timing.StatusBarListener

// Stand-in for the UI-dispatch white list name: the app's own white list model under this name.
package kds

typealias KdsEnableDispatchViewUpdateOnUIWhiteList = app.kds.KdsEnableDispatchViewUpdateOnUIWhiteList

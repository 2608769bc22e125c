// Stand-in for a SharedPreferences helper: lists the keys a preferences file holds.
package monitorutil

typealias SharedPrefsUtils = monitor.SpUtils

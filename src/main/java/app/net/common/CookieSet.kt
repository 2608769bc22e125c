/*
 * Holds two cookie maps: common cookies and HTTP-only cookies.
 */
package app.net.common

open class CookieSet(val commonCookies: MutableMap<String, String>, val httpOnlyCookies: MutableMap<String, String>)

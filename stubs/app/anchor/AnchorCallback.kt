// Stand-in for the anchor scroll result callback under this name: the list scroll helper's callback.
package app.anchor

typealias AnchorCallback = app.evroza.scroll.ScrollCallback

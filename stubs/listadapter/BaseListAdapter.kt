// Name under which the album's view binders import the app's list adapter base; it is the same class.
package listadapter

typealias BaseListAdapter<T, VH> = adapter.BaseListAdapter<T, VH>

// Name under which the album's view models import the change-tracking list holder a list LiveData starts from; it is the same class.
package listdata

typealias ListLiveDataConfig<T> = app.adapter.ChangeTrackingList<T>

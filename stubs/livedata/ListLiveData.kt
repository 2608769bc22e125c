// Name under which the album's view models import the list LiveData of the app framework; it is the same class.
package livedata

typealias ListLiveData<T> = com.velbeno.gifshow.base.livedata.ListLiveData<T>

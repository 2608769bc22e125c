// Outside code: the list-live-data library's update that carries only a new state of the list (e.g. loading or loaded), not a change of its items.
package statelist

import app.adapter.ChangeTrackingList
import com.velbeno.gifshow.base.livedata.UpdateType

class StateChangeList<T>(val state: Any?) : ChangeTrackingList<T>() {
    init {
        updateType = UpdateType.STATE_CHANGE
    }
}

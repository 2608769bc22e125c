/*
 * Converts a source value of type T into an ObservableSwitch that others can observe.
 */
package app.popup3

import com.smile.gifshow.annotation.api.annotation.API
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel

@API(level = APIAccessLevel.PUBLIC)
interface PopupConverter<T> {
    fun convert(src: T): ObservableSwitch
}

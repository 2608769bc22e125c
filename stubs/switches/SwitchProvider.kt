// Switch-config SDK contract (outside code): where the SDK reads switch values and registers value observers.
package switches

import com.google.gson.JsonElement
import com.kwai.middleware.azeroth.kwitch.IKwaiSwitchValueChangeListener
import java.lang.reflect.Type

interface SwitchProvider {
    fun <T> getValue(groupName: String?, key: String, typeOfT: Type, defaultValue: T?): T?

    fun getJsonElement(groupName: String?, key: String, defaultValue: JsonElement?): JsonElement?

    fun getIntValue(groupName: String?, key: String, defaultValue: Int): Int

    fun getLongValue(groupName: String?, key: String, defaultValue: Long): Long

    fun getBooleanValue(groupName: String?, key: String, defaultValue: Boolean): Boolean

    fun getStringValue(groupName: String?, key: String, defaultValue: String?): String?

    fun <T> addObserver(groupName: String?, key: String, typeOfT: Type, defaultValue: T?, listener: IKwaiSwitchValueChangeListener<T>)

    fun <T> addObserverWithResult(
        groupName: String?, key: String, typeOfT: Type, defaultValue: T?, listener: IKwaiSwitchValueChangeListener<T>
    ): Boolean

    fun <T> removeObserver(groupName: String?, key: String, typeOfT: Type, defaultValue: T?, listener: IKwaiSwitchValueChangeListener<T>)
}

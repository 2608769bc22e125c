// Switch-config middleware contract (outside code): reads switch values by group and key and manages their value listeners.
package kswitch

import com.google.gson.JsonElement
import com.kwai.middleware.azeroth.kwitch.IKwaiSwitchValueChangeListener
import java.lang.reflect.Type

interface KSwitchProvider {
    fun <T> getValue(groupName: String?, key: String, typeOfT: Type, defaultValue: T?): T?

    fun getJsonValue(groupName: String?, key: String, defaultValue: JsonElement?): JsonElement?

    fun getInt(groupName: String?, key: String, defaultValue: Int): Int

    fun getString(groupName: String?, key: String, defaultValue: String?): String?

    fun getBoolean(groupName: String?, key: String, defaultValue: Boolean): Boolean

    fun getLong(groupName: String?, key: String, defaultValue: Long): Long

    fun <T> addListener(groupName: String?, key: String, typeOfT: Type, defaultValue: T?, listener: IKwaiSwitchValueChangeListener<T>)

    fun <T> removeListener(
        groupName: String?, key: String, typeOfT: Type, defaultValue: T?, listener: IKwaiSwitchValueChangeListener<T>
    ): Boolean

    fun <T> clearListener(groupName: String?, key: String, typeOfT: Type, defaultValue: T?, listener: IKwaiSwitchValueChangeListener<T>)
}

/*
 * Reads typed switch values by an optional project name and a key, falling back to a given
 * default, and registers or removes change listeners.
 */
package config.switches

import com.google.gson.JsonElement
import com.kwai.middleware.azeroth.kwitch.IKwaiSwitchValueChangeListener
import java.lang.reflect.Type

interface KwaiSwitchProvider2 {

    /**
     * key follows a defaulted parameter, so skipping projectName needs named arguments, e.g.
     * addObserver(key = k, typeOfT = t, listener = l); Java callers get no defaults.
     */
    fun <T> addObserver(projectName: String? = null, key: String, typeOfT: Type, defaultValue: T? = null, listener: IKwaiSwitchValueChangeListener<T>);

    fun <T> getValue(projectName: String? = null, key: String, typeOfT: Type, defaultValue: T?): T?;

    /**
     * getJsonElement, addObserverWithResult, removeObserver and getStringValue declare no
     * defaults, so every argument must be passed.
     */
    fun getJsonElement(projectName: String?, key: String, defaultValue: JsonElement?): JsonElement?;

    fun <T> addObserverWithResult(projectName: String?, key: String, typeOfT: Type, defaultValue: T?, listener: IKwaiSwitchValueChangeListener<T>): Boolean;

    fun getIntValue(projectName: String? = null, key: String, defaultValue: Int = 0): Int;

    fun <T> removeObserver(projectName: String?, key: String, typeOfT: Type, defaultValue: T?, listener: IKwaiSwitchValueChangeListener<T>);

    fun getStringValue(projectName: String?, key: String, defaultValue: String?): String?;

    fun getBooleanValue(projectName: String? = null, key: String, defaultValue: Boolean = false): Boolean;

    fun getLongValue(projectName: String? = null, key: String, defaultValue: Long = 0L): Long;

}

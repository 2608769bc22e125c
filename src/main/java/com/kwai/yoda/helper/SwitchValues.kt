package com.kwai.yoda.helper

import com.kwai.middleware.azeroth.kwitch.IKwaiSwitchValueChangeListener
import kswitch.KwaiSwitchProvider
import java.lang.reflect.Type

/** A switch of the app's own project by key, read as [type]. */
internal fun <T> KwaiSwitchProvider.getValue(key: String, type: Type, defaultValue: T?): T? =
    getValue(null, key, type, defaultValue)

/** Watches a switch of the app's own project; [listener] hears each new value read as [type]. */
internal fun <T> KwaiSwitchProvider.addObserver(
    key: String, type: Type, defaultValue: T?, listener: IKwaiSwitchValueChangeListener<T>
) = addObserver(null, key, type, defaultValue, listener)

/** A switch whose JSON value is read into an object of [clazz]. */
internal fun <T> KwaiSwitchProvider.getObjectValue(projectName: String?, key: String, clazz: Class<T>, defaultValue: T?): T? =
    getValue(projectName, key, clazz, defaultValue)

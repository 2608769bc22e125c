package yoda.security

import kswitch.KwaiSwitchProvider
import java.lang.reflect.Type

/** A switch of the app's own project by key, read as [type]. */
internal fun <T> KwaiSwitchProvider.getValue(key: String, type: Type, defaultValue: T?): T? =
    getValue(null, key, type, defaultValue)

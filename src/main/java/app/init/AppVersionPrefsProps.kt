package app.init

import app.AppVersionPrefs

// Property views of the stored app versions, as the version tracker reads and writes them. A null
// version is stored as "".

var AppVersionPrefs.appVersion: String?
    get() = getAppVersion()
    set(value) = setAppVersion(value ?: "")

var AppVersionPrefs.lastAppVersion: String?
    get() = getLastAppVersion()
    set(value) = setLastAppVersion(value ?: "")

var AppVersionPrefs.lastAppUpgradeTime: Long
    get() = getLastAppUpgradeTime()
    set(value) = setLastAppUpgradeTime(value)

/*
 * Reads and writes router state in app-private SharedPreferences, storing Tab and RouterInputData
 * as Gson JSON. Flags and tabs go to one user-prefixed file and input data to a second. Each
 * function first gets the application from App, and if it is null, reads return false or null and
 * writes do nothing. Writes use apply(), so the new value is visible in memory at once while the
 * disk write happens later.
 */
@file:JvmName("ShopRouterCache")

package app.flag2

import android.content.Context
import com.google.gson.Gson
import com.kuaishou.biz_account.login.inner.NewShopRouterTask.Companion.RouterInputData
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.model.Tab
import preference.PreferenceFactory

/**
 * The getter runs on each access, so a different PreferenceFactory.prefix("user") result selects a
 * different file.
 */
val userCacheFileName
    get() = "${PreferenceFactory.prefix("user")}NewRouterData"
val userInputCacheFileName
    get() = "${PreferenceFactory.prefix("user")}ContainerNewRouterInputData"


fun getBoolean(key: String) : Boolean{
     App.getInstance().application?.getSharedPreferences(userCacheFileName, Context.MODE_PRIVATE)
        ?.let { sp ->
            return sp.getBoolean(key, false)
        }
    // Reached only when the application is null, because the return inside let leaves the whole
    // function.
    return false
}

fun putBoolean(key: String, value: Boolean) {
    App.getInstance().application?.getSharedPreferences(userCacheFileName, Context.MODE_PRIVATE)
      ?.let { sp ->
          sp.edit().run {
              putBoolean(key,value)
              apply()
          }
      }
}

fun getTab(key: String) : Tab?{
    App.getInstance().application?.getSharedPreferences(userCacheFileName, Context.MODE_PRIVATE)
        ?.let { sp ->
            Gson().apply {
                // A missing key yields null without calling Gson.
                val tab =  sp.getString(key, null)?.let {
                    fromJson(it, Tab::class.java)
                }
                return tab
            }
        }
    return null
}

fun putTab(tab:Tab?, key: String) {
    App.getInstance().application?.getSharedPreferences(userCacheFileName, Context.MODE_PRIVATE)
        ?.let { sp ->
            sp.edit().run {
                // A null tab is stored as the JSON text "null", which getTab reads back as null,
                // so the key is not removed.
                putString(key,  Gson().toJson(tab))
                apply()
            }
        }
}


fun putInputData(key: String, inputData: RouterInputData) {
    App.getInstance().application?.getSharedPreferences(userInputCacheFileName, Context.MODE_PRIVATE)
        ?.let { sp ->
            sp.edit().run {
                putString(key,
                    Gson().toJson(inputData)
                )
                apply()
            }
        }
}
fun getInputData(key: String) : RouterInputData? {
    App.getInstance().application?.getSharedPreferences(userInputCacheFileName, Context.MODE_PRIVATE)
        ?.let { sp ->
            Gson().apply {
                val data = sp.getString(key, null)
                    ?.let {
                        fromJson(it, RouterInputData::class.java)
                    }
                return data
            }
        }
    return null
}

fun clear() {
    App.getInstance().application?.getSharedPreferences(userCacheFileName, Context.MODE_PRIVATE)
        ?.let {
            it.edit().run {
                // Empties only the userCacheFileName file, so entries saved by putInputData stay.
                clear()
                apply()
            }
        }
}

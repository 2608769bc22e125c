/*
 * Each save and get pair shares one key of the shop_talent preferences file. A save replaces the
 * whole stored string, and saving null removes the key.
 */
package app.talent

import android.content.Context
import android.content.SharedPreferences
import app.context.AppContextHolder

/**
 * Keeps the shop-talent lists and the bubble map between launches, each as the JSON string the
 * manager hands over. A value never saved reads as null.
 */
object SharePreferenceUtil {
    private const val PREFS_NAME = "shop_talent"
    private const val KEY_TALENT_USERS = "talent_users"
    private const val KEY_NEW_SHOP_USERS = "new_shop_users"
    private const val KEY_APP_CENTER_USERS = "app_center_users"
    private const val KEY_BUBBLE_MAP = "bubble_map"

    /**
     * Looked up through AppContextHolder again on each access; this object caches no preferences
     * instance.
     */
    private val prefs: SharedPreferences
        get() = AppContextHolder.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun save(key: String, json: String?) {
        // apply() writes to disk in the background, yet a get in this process right after a save
        // already sees the new string.
        prefs.edit().putString(key, json).apply()
    }

    @JvmStatic
    fun saveTalentUsers(json: String?) = save(KEY_TALENT_USERS, json)

    @JvmStatic
    fun getTalentUserList(): String? = prefs.getString(KEY_TALENT_USERS, null)

    @JvmStatic
    fun saveNewShopUsers(json: String?) = save(KEY_NEW_SHOP_USERS, json)

    @JvmStatic
    fun getNewShopUserList(): String? = prefs.getString(KEY_NEW_SHOP_USERS, null)

    @JvmStatic
    fun saveAppCenterUsers(json: String?) = save(KEY_APP_CENTER_USERS, json)

    /**
     * Reads the same key that saveAppCenterUsers writes, though the names differ.
     */
    @JvmStatic
    fun getNewAppCenterList(): String? = prefs.getString(KEY_APP_CENTER_USERS, null)

    @JvmStatic
    fun saveBubbleMap(json: String?) = save(KEY_BUBBLE_MAP, json)

    @JvmStatic
    fun getBubbleMap(): String? = prefs.getString(KEY_BUBBLE_MAP, null)
}

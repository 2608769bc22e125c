/*
 * Sets up GlobalConfig2 storage at startup in a fixed order: debug flag, context, root directory,
 * version, and then the factory used to open preference files. createSharedPreferences is the
 * callback registered as that factory, and it is also public for direct use. Both methods first
 * offer the call to PatchProxy.
 */
package app

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.config9.MerchantAppConfig
import app.init.AppInfoImpl
import com.kuaishou.merchant.core.file.FileManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import glcache.GlobalConfig2
import preference.PreferenceFactory

/**
 * 统一存储模块初始化管理器
 */
object MerchantStorageInit {

    /**
     * 初始化存储模块
     *
     * @param context Application 实例
     * @param versionName 版本名称
     * @param versionCode 版本号
     */
    @JvmStatic
    fun init(context: Application, versionName: String, versionCode: Int) {
        // When PatchProxy supports this class and the patch handles the call, none of the setup
        // below runs.
        if (PatchProxy.isSupport(MerchantStorageInit::class.java) && PatchProxy.applyVoidThreeRefs(
                context, versionName, versionCode,
                null, MerchantStorageInit::class.java, "1"
            )
        ) {
            return
        }
        // 初始化存储模块
        GlobalConfig2.setDebug(MerchantAppConfig.isDebugBuild())
        // setDebug comes before init, so the flag is already in place when init runs.
        GlobalConfig2.init(context)
        // 设置文件管理器
        FileManager.getInstance().setAppInfo(AppInfoImpl())
        // 设置根路径
        GlobalConfig2.setRootPath(FileManager.getInstance().getRootDir("merchant"))
        // 设置版本号
        GlobalConfig2.setVersion(versionName, versionCode)
        // Registered only after the root path and version have been set.
        GlobalConfig2.setPreferencesFactory(this::createSharedPreferences)
    }

    /**
     * 创建 SharedPreferences
     *
     * @param context Context
     * @param name SharedPreferences 名称
     * @param mode 访问模式
     * @return SharedPreferences 实例
     */
    @JvmStatic
    fun createSharedPreferences(
        context: Context,
        name: String,
        mode: Int
    ): SharedPreferences {
        if (PatchProxy.isSupport(MerchantStorageInit::class.java)) {
            val patchProxyResult = PatchProxy.applyThreeRefs(
                context, name, mode, null, MerchantStorageInit::class.java, "2"
            )
            if (patchProxyResult != PatchProxyResult::class.java) return patchProxyResult as SharedPreferences
        }
        // The context argument is used only when the call is passed to the patch; the instance
        // comes from PreferenceFactory.create with the given name and mode, and the cast throws if
        // another type is returned.
        return PreferenceFactory.create(name, mode) as SharedPreferences
    }
}

/*
 * Declares the values attached to every request and provides the app's single implementation of
 * them. System values (version name from the package manager, package name, OS release, maker and
 * model, locale) are computed anew on each call. Device ids, location, user, channel and patch
 * version are mutable fields that other code assigns at runtime. The extension property at the end
 * hands the network layer this same object.
 */
package app.params

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.network.NetworkConfig
import com.kuaishou.merchant.core.App
import java.util.Locale

/**
 * The values every request carries (app version and channel, device, location, signed-in user),
 * as [CommonParams] writes them into the request parameters.
 */
interface InitCommonParams {
    val version: String
    fun getContext(): Context?
    fun getChannel(): String
    fun getOriginChannel(): String
    fun getApp(): String
    fun getAppVersion(): String
    fun getPatchVersion(): String
    fun getKpn(): String
    fun getAndroidPlatform(): String
    fun getRelease(): String
    fun getDeviceID(): String
    fun getRandomDeviceID(): String
    fun getDeviceIDTag(): String
    fun getCloudIdTag(): String
    fun getAppGlobalId(): String
    fun getManufacturer(): String
    fun getAcceptLanguage(): String
    fun getCountryIso(): String
    fun getLatitude(): String
    fun getLongitude(): String
    fun getLocationTime(): String
    fun getEncryptLocation(): String
    fun getUserID(): String
    fun getUserAgent(): String
    fun getUserToken(): String
}

/**
 * The app's [InitCommonParams]: app and device values are read from the system; the device ids,
 * the location and the signed-in user are set by the parts of the app that know them (empty until
 * then).
 */
object AppCommonParams : InitCommonParams {
    @JvmField @Volatile var channel: String = "merchant"
    @JvmField @Volatile var originChannel: String = "merchant"
    @JvmField @Volatile var patchVersion: String = ""
    @JvmField @Volatile var deviceId: String = ""
    @JvmField @Volatile var randomDeviceId: String = ""
    @JvmField @Volatile var deviceIdTag: String = ""
    @JvmField @Volatile var cloudIdTag: String = ""
    @JvmField @Volatile var globalId: String = ""
    @JvmField @Volatile var latitude: String = ""
    @JvmField @Volatile var longitude: String = ""
    @JvmField @Volatile var locationTime: String = ""
    @JvmField @Volatile var encryptLocation: String = ""
    @JvmField @Volatile var userId: String = ""
    @JvmField @Volatile var userAgent: String = ""
    @JvmField @Volatile var userToken: String = ""

    const val APP_NAME = "merchantshop"
    const val PLATFORM = "ANDROID_PHONE"

    /**
     * Keeps the first two dot-separated parts of the version name, so 1.23.4 gives 1.23 and 5
     * stays 5. An empty version name splits into one empty part and stays empty.
     */
    override val version: String
        get() = getAppVersion().split('.').take(2).joinToString(".")

    /**
     * The context can be null, and then the app version and package name both come back as empty
     * strings.
     */
    override fun getContext(): Context? = App.getInstance().application

    override fun getChannel(): String = channel
    override fun getOriginChannel(): String = originChannel
    override fun getApp(): String = APP_NAME

    /**
     * The version is looked up on every call, not cached. A missing package, a null versionName or
     * an absent context all give an empty string.
     */
    override fun getAppVersion(): String {
        val context = getContext() ?: return ""
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    override fun getPatchVersion(): String = patchVersion
    override fun getKpn(): String = getContext()?.packageName ?: ""
    override fun getAndroidPlatform(): String = PLATFORM
    /**
     * Prefixes the OS release, so release 13 gives ANDROID_13.
     */
    override fun getRelease(): String = "ANDROID_" + Build.VERSION.RELEASE
    override fun getDeviceID(): String = deviceId
    override fun getRandomDeviceID(): String = randomDeviceId
    override fun getDeviceIDTag(): String = deviceIdTag
    override fun getCloudIdTag(): String = cloudIdTag
    override fun getAppGlobalId(): String = globalId
    /**
     * Puts the model in brackets after the maker, in the form MAKER(MODEL).
     */
    override fun getManufacturer(): String = Build.MANUFACTURER + "(" + Build.MODEL + ")"
    /**
     * Gives a BCP 47 tag of the default locale, such as en-US.
     */
    override fun getAcceptLanguage(): String = Locale.getDefault().toLanguageTag()
    /**
     * Lower-cases with the US locale so the result does not depend on the device's own locale
     * rules. A locale without a country gives an empty string.
     */
    override fun getCountryIso(): String = Locale.getDefault().country.lowercase(Locale.US)
    override fun getLatitude(): String = latitude
    override fun getLongitude(): String = longitude
    override fun getLocationTime(): String = locationTime
    override fun getEncryptLocation(): String = encryptLocation
    override fun getUserID(): String = userId
    override fun getUserAgent(): String = userAgent
    override fun getUserToken(): String = userToken
}

/** The common request values of the network layer. */
val NetworkConfig.initConfig: InitCommonParams
    get() = AppCommonParams

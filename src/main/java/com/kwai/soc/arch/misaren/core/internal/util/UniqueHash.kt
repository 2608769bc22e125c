/*
 * Gives the install a persisted SHA-256 based identifier and uses it for sampling. ensureHash must
 * run first: it loads or generates the value and caches it in hashId. hitSamplingRate scales the
 * cached id into 0..1 and compares it to a rate, so repeated calls in one process give the same
 * answer.
 */
package com.kwai.soc.arch.misaren.core.internal.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.VisibleForTesting
import com.kwai.soc.arch.misaren.base.util.LogUtil
import com.kwai.soc.arch.misaren.core.MisarenIncubator
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.jvm.JvmStatic

object UniqueHash {
    private const val TAG = "UniqueHash"
    private const val unknownDeviceId = "unknown-device-id"
    private const val hashIdKey = "my_hid"
    private var hashId: BigInteger? = null

    @JvmStatic
    fun ensureHash(context: Context, store: MisarenIncubator.PersistStore) {
        store.get(hashIdKey)?.let {
            // A stored string is hashed again rather than parsed, so the cached value differs from
            // the newHash cached on the generating run.
            hashId = it.hashToBigInteger()
            LogUtil.d(TAG) { "exists hashID: $it" }
        } ?: let {
            val newHash = generateHash(context)
            hashId = newHash
            LogUtil.d(TAG) { "generate a new hashID: $newHash" }
            // The new hash is persisted as its decimal string.
            store.put(hashIdKey, newHash.toString())
        }
    }


    @VisibleForTesting
    @JvmStatic
    fun hashSalts(salts: List<String>): BigInteger {
        // The salts are joined with "|", so ["a","b"] becomes "a|b". Signum 1 makes the digest a
        // non-negative integer below 2^256.
        val originStr = salts.joinToString("|")
        return try {
            return BigInteger(
                1,
                MessageDigest
                    .getInstance("SHA-256")
                    .digest(originStr.toByteArray(Charset.forName("UTF-8")))
            )
        } catch (e: NoSuchAlgorithmException) {
            Monitor.runtimeFatal("hashid", "no SHA256")
            return "-1".toBigInteger()
        }
    }

    @JvmStatic
    fun generateHash(context: Context, mixinStr: String? = null): BigInteger {
        val salt1 = getDeviceId(context)
        val salt2 = android.os.Build.MANUFACTURER
        val salt3 = android.os.Build.MODEL
        val salt4 = android.os.Build.VERSION.RELEASE
        // The two clock readings make each call return a different hash, even on the same device.
        val salt5 = System.currentTimeMillis().toString()
        val salt6 = System.nanoTime().toString()
        val initSalts =
            arrayListOf(
                salt1,
                salt2, salt3, salt4, salt5, salt6
            )
        if (mixinStr != null) {
            initSalts.add(mixinStr)
        }
        return hashSalts(initSalts)
    }

    @JvmStatic
    fun hitSamplingRate(forwardingRate: Double): Boolean {
        val id = hashId ?: let {
            LogUtil.e(TAG) { "UNLIKELY! id not cached." }
            Monitor.runtimeFatal("hashid", "not cached")
            return false
        }
        val idb = BigDecimal(id)
        // This is the largest value a 256-bit digest can take, so id/maxId falls in 0..1. For
        // example, an id a quarter of maxId gives 0.25, which hits for any rate of 0.25 or more; a
        // rate of 1.0 always hits.
        val maxId = "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF"
            .toBigInteger(16)
        val maxd = BigDecimal(maxId)
        val ret = idb
            .divide(maxd, 32, RoundingMode.HALF_UP)
            .let { it.toDouble().coerceIn(0.0, 1.0) }
        // 判断是否命中随机数
        return ret <= forwardingRate
    }


    /**
     * @return string representation of the device ID. It will return "unknown-device-id" if the
     * device ID is not available.
     */
    @SuppressLint("HardwareIds")
    @VisibleForTesting
    fun getDeviceId(
        context: Context
    ): String {
        val did = {
            android.provider.Settings.Secure.getString(
                context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID
            )
        }.let {
            // From API 23 the id is read only when READ_PHONE_STATE is granted. The lambda defers
            // the lookup until then.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    it()
                } else {
                    null
                }
            } else {
                it()
            }
        }
        LogUtil.d(TAG) { "DID is $did" }
        // A null from a denied permission or from the settings lookup falls back to
        // unknownDeviceId.
        return did?.let { return did } ?: unknownDeviceId
    }

    private fun String.hashToBigInteger(): BigInteger {
        val rawByte =
            MessageDigest.getInstance("SHA-256").digest(this.toByteArray(Charsets.UTF_8))
        return BigInteger(1, rawByte)
    }
}

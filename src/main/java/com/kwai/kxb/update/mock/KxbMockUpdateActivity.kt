/*
 * Handles a deep link that starts a bundle update from URI query parameters, then may open another
 * page in the app. onCreate checks the platform query and maps the last path segment to a
 * PlatformType. It then builds BundleUpdateParams, rejecting any download URL that matches none of
 * the release maven patterns. Next it calls KxbManager for that type and reports the outcome by
 * toast. platformType is set before the update starts, and openScheme reads it later, only after a
 * successful update.
 */
package com.kwai.kxb.update.mock

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import bundle.BundleInfo
import com.kwai.kxb.KxbManager
import com.kwai.kxb.PlatformType
import com.kwai.kxb.service.kxbLogger
import com.kwai.kxb.service.kxbServiceImplementor
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import request.BundleUpdateParams
import java.util.regex.Pattern

/**
 * 模拟更新
 * 1. 手动模拟更新，通过协议内的参数来更新
 * 2. 在更新后可以选择通过 scheme 协议跳转到相应的页面
 */
class KxbMockUpdateActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before requestUpdate; openScheme reads it, so openScheme must not run
     * before that assignment.
     */
    private lateinit var platformType: PlatformType

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity finishes at once and shows no UI of its own, but the rest of onCreate still
        // runs and the update carries on in the subscription.
        finish()

        // A launch without data ends here silently.
        val uri: Uri = intent.data ?: return

        if (!isPlatformMatch(uri)) {
            Toast.makeText(this, "Bundle 的平台信息与当前客户端不匹配", Toast.LENGTH_LONG).show()
            return
        }

        // An unknown last path segment also ends here, without a toast.
        this.platformType = parsePlatformType(uri) ?: return

        // Only IllegalArgumentException from parsing becomes a toast, and it carries the reason,
        // such as a missing bundleId.
        val params = try {
            parseUpdateParams(uri)
        } catch (e: IllegalArgumentException) {
            Toast.makeText(this, "update failed: ${e.localizedMessage}", Toast.LENGTH_LONG).show()
            return
        }

        requestUpdate(platformType, params).subscribe({
            Toast.makeText(this, "update ${params.bundleId()}-${params.version()} successfully", Toast.LENGTH_LONG).show()
            // 更新成功后跳转到页面
            openScheme(uri)
        }, {
            Toast.makeText(this, "update ${params.bundleId()}-${params.version()} failed !", Toast.LENGTH_LONG).show()
        })

    }

    private fun isPlatformMatch(uri: Uri): Boolean {
        try {
            // A missing platform parameter counts as a match, while any value other than exactly
            // "android" does not, e.g. "ios" or "Android".
            val platform = uri.getQueryParameter("platform") ?: return true
            if (platform == "android") {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return false
    }

    private fun parsePlatformType(uri: Uri): PlatformType? {
        val fragment = uri.lastPathSegment

        return when (fragment) {
            "vue" -> PlatformType.KDS_VUE
            "react" -> PlatformType.KDS_REACT
            "nativejs" -> PlatformType.KDS_NATIVE
            else -> null
        }
    }

    /**
     * 1. 根据协议参数得到更新的包参数
     * 2. 通过 maven 域名列表，判断下载 url 是否匹配
     */
    private fun parseUpdateParams(uri: Uri): BundleUpdateParams {
        val bundleId = uri.getQueryParameter("bundleId")
                ?: throw IllegalArgumentException("bundleId should not be null")
        val url = uri.getQueryParameter("url")
                ?: throw IllegalArgumentException("url should not be null")

        // 校验下载 url 是否合法
        if (!isValidDownloadUrl(url)) {
            kxbLogger().e("invalid download url: $url")
            throw IllegalArgumentException("invalid download url: $url")
        }

        // A non-numeric versionCode such as "1.2" becomes null and fails with the same message as
        // a missing one.
        val versionCode = uri.getQueryParameter("versionCode")?.toIntOrNull()
                ?: throw IllegalArgumentException("versionCode should not be null")
        val version = uri.getQueryParameter("version") ?: ""
        val md5 = uri.getQueryParameter("zipMd5")
                ?: throw IllegalArgumentException("zipMd5 should not be null")
        val updateSource = uri.getQueryParameter("taskId")?.toLongOrNull()

        return BundleUpdateParams(bundleId, versionCode, version, url, md5)
    }

    /**
     * 校验 url 是否合法
     */
    private fun isValidDownloadUrl(url: String): Boolean {
        val domains = kxbServiceImplementor().getReleaseMavenList()
        // Each entry is a regular expression compiled on every call. matches() needs the whole URL
        // to match, not just a substring, and an empty list rejects every URL.
        for (regex in domains) {
            val patter = Pattern.compile(regex)
            if (patter.matcher(url).matches()) {
                return true
            }
        }
        return false
    }

    @SuppressLint("CheckResult")
    private fun requestUpdate(type: PlatformType, params: BundleUpdateParams): Single<List<BundleInfo>> {
        // Results move to the main thread so the success and error callbacks in onCreate can show
        // toasts.
        return KxbManager.of(type).updateBundle(params).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 客户端传一个 scheme 参数，在更新结束后会通过 scheme 跳转到相应的界面
     */
    private fun openScheme(uri: Uri) {
        val scheme = uri.getQueryParameter("scheme")
        if (scheme != null) {
            val targetUri = Uri.parse(scheme)

            // 因为 react vue 都需要传入 componentName bundleId 参数，所以如果没有提供应该直接提示错误
            if (this.platformType == PlatformType.KDS_REACT || this.platformType == PlatformType.KDS_VUE) {
                val componentName = targetUri.getQueryParameter("componentName")
                if (componentName.isNullOrEmpty()) {
                    this.showSchemeError("componentName")
                    return
                }
                val bundleId = targetUri.getQueryParameter("bundleId")
                if (bundleId.isNullOrEmpty()) {
                    this.showSchemeError("bundleId")
                    return
                }
            }

            try {
                val intent = Intent(Intent.ACTION_VIEW, targetUri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // setPackage limits the intent to this app's own activities; failures such as no
                // matching activity are printed and otherwise ignored.
                intent.setPackage(packageName)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showSchemeError(name: String) {
        Toast.makeText(this, "scheme error! $name is null ", Toast.LENGTH_SHORT).show()
    }
}

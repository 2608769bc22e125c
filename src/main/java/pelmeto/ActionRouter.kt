package pelmeto

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.kuaishou.merchant.core.webview.MerchantWebViewActivity
import com.kuaishou.merchant.core.webview.bridge.jsmodel.Action
import com.kuaishou.merchant.core.webview.bridge.jsmodel.ActionType
import com.kuaishou.webkit.URLUtil
import com.kwai.yoda.model.LaunchModel
import com.velbeno.utility.TextUtils
import urlutil.UriParamUtils
import java.net.URISyntaxException
import java.util.HashMap

/**
 * Turns bridge actions into navigation intents, or handles report actions.
 */
object ActionRouter {

    /**
     * Maps a url to an intent. Resolution order:
     *   1. a network url carrying a "nativeUrl" query parameter -> that parameter is resolved
     *      first, and its intent is used when there is one
     *   2. the url parsed as an intent uri -> pinned to this app's activity when one of ours
     *      handles it, otherwise left as it is when some other activity handles it
     *   3. with [innerHttp] set and a network url -> MerchantWebViewActivity
     *
     * Null when the url is null or can't be parsed, or when nothing of the above applies.
     */
    @SuppressLint("InlinedApi")
    fun resolveIntent(context: Context, url: Uri?, innerHttp: Boolean): Intent? {
        // A null url resolves to nothing.
        url ?: return null
        // Opaque uris such as "mailto:" have no query part, so nativeUrl is only read from
        // hierarchical ones.
        val nativeUrl = if (url.isHierarchical) UriParamUtils.getQueryParameter(url, "nativeUrl") else null

        if (URLUtil.isNetworkUrl(url.toString()) && !TextUtils.isEmpty(nativeUrl)) {
            // innerHttp is off here, so a web nativeUrl is never wrapped in the web view. When
            // nativeUrl resolves to nothing, the outer url is used instead.
            resolveIntent(context, UriParamUtils.parseUri(nativeUrl), false)
                ?.let { return it }
        }

        val intent: Intent
        try {
            // Intent.parseUri handles "intent:" and "android-app:" uris and treats anything else
            // as plain data.
            intent = Intent.parseUri(
                url.toString(),
                Intent.URI_INTENT_SCHEME or Intent.URI_ANDROID_APP_SCHEME
            )
        } catch (ignored: URISyntaxException) {
            return null
        }
        // Only the action, data, categories and extras of the uri take part in resolution.
        intent.component = null
        intent.selector = null
        // Uri permission grant flags are cleared, so a parsed uri can't make the started activity
        // inherit this app's uri access.
        intent.flags = intent.flags and (
            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
            ).inv()
        var resolved: Intent? = null
        val resolvedActivities =
            context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        if (!resolvedActivities.isEmpty()) {
            // The first activity from this app wins and is pinned by class name, so no other app
            // or chooser is involved.
            for (resolveInfo in resolvedActivities) {
                if (context.packageName == resolveInfo.activityInfo.packageName) {
                    intent.setClassName(
                        resolveInfo.activityInfo.packageName,
                        resolveInfo.activityInfo.name
                    )
                    return intent
                }
            }
            // This is kept only when other apps' activities handle the intent and none of ours
            // does.
            resolved = intent
        }

        // With innerHttp set, a network url opens in MerchantWebViewActivity even when another app
        // could handle it.
        return if (innerHttp && URLUtil.isNetworkUrl(url.toString())) {
            MerchantWebViewActivity.buildIntent(
                LaunchModel.Builder(url.toString()).build()
            )
        } else {
            resolved
        }
    }

    fun handleAction(activity: Activity?, action: Action, extra: Map<String, String>?) {
        when (action.mActionType) {
            ActionType.WEB,
            ActionType.INNER_REDIRECT -> {
                // A missing activity or an empty url drops the action without notice.
                if (activity == null || TextUtils.isEmpty(action.mUrl)) return
                val intent =
                    resolveIntent(activity, UriParamUtils.parseUri(action.mUrl), innerHttp = true)
                if (intent != null) {
                    if (extra != null && !extra.isEmpty()) {
                        for ((key, value) in extra.entries) {
                            // Each entry becomes a String extra and replaces any extra of the same
                            // key from the uri.
                            intent.putExtra(key, value)
                        }
                    }
                    activity.startActivity(intent)
                }
            }
            ActionType.REPORT -> {
                if (TextUtils.isEmpty(action.mUrl)) return
                val map = HashMap<String, String>()
                action.mEcho?.let { map["echo"] = it }
                val url = UriParamUtils.parseUri(action.mUrl)
                if (TextUtils.isEmpty(url.host)) return
            }
            else -> {}
        }
    }
}

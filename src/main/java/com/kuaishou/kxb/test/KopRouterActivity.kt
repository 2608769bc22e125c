package com.kuaishou.kxb.test

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import json.GsonProvider
import res.DimenRes2
import util.UriQueryUtils

class KopRouterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, KopRouterActivity::class.java, "1")) {
            return
        }
        super.onCreate(savedInstanceState)
        // Finishing before anything else means the activity closes even when either early return
        // below fires, so it never stays on screen.
        finish()
        val originUri: Uri = intent.data ?: return
        val kopUri: Uri = buildRouteUri(originUri) ?: return
        val kopIntent = Intent(Intent.ACTION_VIEW, kopUri)
        kopIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Restricting the intent to this app's own package keeps the rebuilt URI from resolving to
        // a component of another app.
        kopIntent.setPackage(packageName)
        startActivity(kopIntent)
    }

    private fun buildRouteUri(originUri: Uri): Uri? {
        val patchResult = PatchProxy.applyOneRefs(originUri, this, KopRouterActivity::class.java, "2")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as Uri?
        }
        val argsJsonObject = parseJsonData(originUri) ?: return null
        val builder = Uri.Builder().scheme("kop")
        argsJsonObject.entrySet().forEach {
            when (it.value) {
                !is JsonPrimitive -> {
                    // do nothing
                }
                else -> builder.appendQueryParameter(it.key, it.value.asString)
            }
        }
        builder.authority("update")
        builder.appendPath(originUri.lastPathSegment)
        return builder.build()
    }

    private fun parseJsonData(originUri: Uri): JsonObject? {
        val patchResult = PatchProxy.applyOneRefs(originUri, this, KopRouterActivity::class.java, "3")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as JsonObject?
        }
        val data = UriQueryUtils.getQueryParameter(originUri, "data", "")
        return try {
            GsonProvider.gson.fromJson(data, JsonObject::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            // fall back to the JSON after the first '=' of the raw query
            val query = originUri.query ?: return null
            // For a query such as data={...}, this parses everything after "data=" exactly as it
            // appears in the raw query. If '=' is absent, indexOf gives -1 and the whole query is
            // parsed.
            return try {
                GsonProvider.gson.fromJson(
                    query.substring(query.indexOf("=") + 1),
                    JsonObject::class.java
                )
            } catch (e1: Exception) {
                e1.printStackTrace()
                null
            }
        }
    }
}

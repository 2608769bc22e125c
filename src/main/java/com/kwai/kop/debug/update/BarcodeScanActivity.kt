package com.kwai.kop.debug.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.kwai.kop.debug.KopDebug
import fg.b_2

class BarcodeScanActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val builder: fg.a_2 = fg.a_2(this)
    builder.m(fg.a_2.y)
    builder.o("扫描Bundle打包二维码")
    builder.l(0)
    builder.k(false)
    builder.j(false)
    builder.n(false)
    builder.f()
  }

  companion object {
    private const val TAG = "BarcodeScanActivity"

    fun launch(context: Context) {
      context.startActivity(Intent(context, BarcodeScanActivity::class.java))
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    super.onActivityResult(requestCode, resultCode, intent)
    val result: b_2? =
        fg.a_2.h(requestCode, resultCode, intent)
    val resultText: String? = result?.a()
    if (resultText != null) {
      val context = BarcodeScanActivity@this
      handleScanResult(context, resultText)
    }
    finish()
  }

  private fun handleScanResult(context: Context, resultText: String) {
    val uri = Uri.parse(resultText)
    // An http or https link with no urlHandler falls through to buildSchemeUri, which rejects it
    // because its authority is not krn_download or kds.
    if (uri.scheme == "http" || uri.scheme == "https") {
      val urlHandler = KopDebug.config.urlHandler
      if (urlHandler != null) {
        urlHandler.handle(resultText)
        return
      }
    }
    val resultUri: Uri = try {
      buildSchemeUri(resultText)
    } catch (t: Throwable) {
      Toast.makeText(this, t.localizedMessage, Toast.LENGTH_SHORT).show()
      return
    }
    val intent = Intent(Intent.ACTION_VIEW, resultUri)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Restricting the intent to this package keeps the kop link from resolving to another app.
    intent.setPackage(context.packageName)
    try {
      context.startActivity(intent)
    } catch (throwable: Throwable) {
      Toast.makeText(context, "跳转出错了", Toast.LENGTH_SHORT).show()
    }
  }

  // Turns a krn_download / kds QR code into a kop://update uri carrying the data fields as query parameters
  private fun buildSchemeUri(resultText: String): Uri {
    val dataUri = Uri.parse(resultText)
    val authority = dataUri.authority
    if (authority != "krn_download" && authority != "kds") {
      throw IllegalArgumentException("不是有效的KDS二维码")
    }
    val dataJson = dataUri.parseDataJson() ?: throw IllegalStateException("解析data字段出错")
    val builder: Uri.Builder =
        Uri.Builder().scheme("kop").authority("update").path(if (authority == "krn_download") "/download/react" else dataUri.path)
    val iterator = dataJson.entrySet().iterator()
    while (iterator.hasNext()) {
      val item = iterator.next()
      val element = item.value
      // Null values are dropped. A nested object makes asString throw, and handleScanResult turns
      // that into a toast.
      if (element is JsonNull) continue
      builder.appendQueryParameter(item.key, if (element is JsonArray) element.joinToString(",") { it.asString } else element.asString)
    }
    builder.appendQueryParameter("originalScheme", dataUri.scheme) // 用户区分二维码来源
    val resultUri = builder.build()
    return resultUri
  }

  private fun Uri.parseDataJson(): JsonObject? {
    val gson = Gson()
    return try {
      // getQueryParameter decodes the value. A missing data parameter makes fromJson return null,
      // which buildSchemeUri reports as an error.
      gson.fromJson(this.getQueryParameter("data"), JsonObject::class.java)
    } catch (e: Exception) {
      val query = this.query ?: return null
      try {
        // This fallback runs when the data value fails to parse, for example when an unescaped &
        // inside the JSON splits it. The whole query after its first = is parsed instead.
        gson.fromJson(query.substring(query.indexOf("=") + 1), JsonObject::class.java)
      } catch (e1: Exception) {
        null
      }
    }
  }
}

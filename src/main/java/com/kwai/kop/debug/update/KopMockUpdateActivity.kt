/*
 * Opens from a URI, resolves it into one or more bundle packs, deletes and reinstalls each through
 * Kop, and lists one result row per bundle. onCreate builds the views, then updateBundleFromUri
 * runs the chain: queryBundles picks either the pack-id API path or a single bundle read from the
 * URI's own parameters, and each BundlePackInfo then goes through downloadBundlePack in order.
 * Results reach the RecyclerView adapter on the main thread. A failed lookup shows a toast
 * instead. The lateinit views must be set by initView before the chain starts, so that call order
 * matters.
 */
package com.kwai.kop.debug.update

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.kop.Kop
import com.kwai.kop.debug.update.api.BundlePackApi
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import model.BundleInfo
import model.BundleItem
import utils.getQueryParameterList
import utils.getQueryParameterSafe

class KopMockUpdateActivity : RxAppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val uri = intent.data
    // Without a data URI no layout is set and nothing is queried, so the screen stays blank.
    if (uri != null) {
      supportActionBar?.title = "KDS 扫码下载结果"
      setContentView(R.layout.kop_mock_update_activity)
      initView()
      updateBundleFromUri(uri)
    }
  }

  private fun initView() {
    mLoadingView = findViewById<View>(R.id.mock_loading_view)!!
    mRecyclerView = findViewById<RecyclerView>(R.id.recycler_view)!!
    with(mRecyclerView) {
      layoutManager = LinearLayoutManager(this@KopMockUpdateActivity)
      addItemDecoration(
          DividerItemDecoration(
              this@KopMockUpdateActivity,
              DividerItemDecoration.VERTICAL
          )
      )
      adapter = BundleUpdateMockResultAdapter()
    }
  }

  @SuppressLint("CheckResult")
  private fun updateBundleFromUri(uri: Uri) {
    // concatMap installs one pack at a time, in list order. downloadBundlePack turns its own
    // failures into result rows, so only lookup errors reach the error consumer. bindUntilEvent
    // disposes the chain on DESTROY, and doFinally hides the loading view on completion, on error
    // or on disposal.
    queryBundles(uri)
        .toObservable()
        .flatMap(
            Function<List<BundlePackInfo>, ObservableSource<BundlePackInfo>> { bundles ->
              Observable.fromIterable(bundles)
            }
        )
        .concatMap(
            Function<BundlePackInfo, ObservableSource<MvvmOwner>> { bundle ->
              downloadBundlePack(bundle).toObservable()
            }
        )
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .doFinally(
            Action {
              mLoadingView.visibility = View.GONE
            }
        )
        .subscribe(
            Consumer<MvvmOwner> { result ->
              showBundleResult(result)
            },
            Consumer<Throwable> { throwable ->
              showUpdateError(uri, throwable)
            }
        )
  }

  private fun queryBundles(uri: Uri): Single<List<BundlePackInfo>> {
    val packIds = getPackIds(uri)
    // Any pack id selects the remote pack lookup; with none, the URI is read as a description of a
    // single bundle, wrapped in a one-element list.
    return if (packIds.isNotEmpty()) {
      queryBundlePacks(getPackHost(uri), packIds, uri.getQueryParameterSafe(PARAM_ORIGINAL_SCHEME))
    } else {
      queryBundleFromUri(uri).map {
        listOf(it)
      }
    }
  }

  private fun getPackIds(uri: Uri): List<String> {
    // A non-empty packIds list wins; otherwise a single packId is used, so ?packId=12 gives
    // ["12"], and with neither the result is empty.
    return uri.getQueryParameterList(PARAM_PACK_IDS)
        ?.takeIf { it.isNotEmpty() }
        ?: uri.getQueryParameterSafe(PARAM_PACK_ID)
            .takeUnless { it.isNullOrEmpty() }
            ?.let { listOf(it) }
        ?: emptyList()
  }

  private fun getPackHost(uri: Uri): String {
    return uri.getQueryParameterSafe(PARAM_PACK_HOST)
  }

  private fun queryBundlePacks(
      packHost: String?,
      packIds: List<String>,
      originalScheme: String?
  ): Single<List<BundlePackInfo>> {
    // The result is never an empty list: an empty response fails, and a response with no
    // isAndroidTask entries fails with a second message.
    return BundlePackApi.queryBundlePacks(packHost, packIds)
        .map { response ->
          if (response.list.isEmpty()) {
            throw IllegalStateException("接口返回数据为空")
          }
          val filter = response.list.filter { it.isAndroidTask }
          filter.map {
            BundlePackInfo.build(it, originalScheme)
          }.takeUnless { it.isEmpty() }
              ?: throw IllegalStateException("接口返回数据中没有Android 的Bundle")
        }
  }

  private fun queryBundleFromUri(uri: Uri): Single<BundlePackInfo> {
    // fromCallable turns each thrown IllegalArgumentException into a Single error, which ends the
    // whole chain in showUpdateError.
    return Single.fromCallable {
      val platform = uri.getQueryParameter("platform")
      // A missing or empty platform is accepted; only an explicit value other than "android" is
      // rejected.
      if (!platform.isNullOrEmpty() && platform != "android") {
        throw IllegalArgumentException(NOT_ANDROID_BUNDLE_HINT)
      }
      val bundleId = uri.getQueryParameter("bundleId")
          ?: throw IllegalArgumentException("bundleId should not be null")
      val url = uri.getQueryParameter("url")
          ?: throw IllegalArgumentException("url should not be null")
      // A versionCode that is not an integer, such as "1.2", fails the same way as a missing one,
      // while version falls back to "".
      val versionCode = uri.getQueryParameter("versionCode")?.toIntOrNull()
          ?: throw IllegalArgumentException("versionCode should not be null")
      val version = uri.getQueryParameter("version") ?: ""
      val zipMd5 = uri.getQueryParameter("zipMd5")
          ?: throw IllegalArgumentException("zipMd5 should not be null")
      val bundleInfo = BundleInfo(
          bundleId,
          versionCode,
          version,
          url,
          zipMd5
      )
      BundlePackInfo(parsePlatform(uri), bundleInfo, uri.getQueryParameter("scheme"))
    }
  }

  private fun parsePlatform(uri: Uri): String {
    // The last path segment selects the platform, so a path ending in "react" yields "rt", one
    // ending in "nativejs" yields "native", and anything else fails.
    return when (uri.lastPathSegment) {
      "react" -> BUNDLE_PLATFORM_RT
      "nativejs" -> BUNDLE_PLATFORM_NATIVE
      else -> throw IllegalArgumentException("platform parse failed")
    }
  }

  private fun downloadBundlePack(bundle: BundlePackInfo): Single<MvvmOwner> {
    val bundleInfo = bundle.bundleInfo
    // An empty download URL becomes an error, which onErrorReturn below turns into a failed result
    // row.
    return (if (bundleInfo.url.isEmpty()) {
      Single.error(IllegalStateException("下载地址为空，请检查该打包任务是否成功"))
    } else {
      // Delete the installed copy of this bundle, then install the scanned one
      Kop.deleteBundlesById(bundle.platform, listOf(bundleInfo.bundleId))
          .flatMap {
            Kop.installBundles(bundle.platform, bundleInfo)
          }
          .map {
            // Only the last item returned by installBundles is shown; a null throwable marks the
            // row as a success.
            MvvmOwner(it.last(), null, bundle)
          }
    })
        .onErrorReturn {
          // On any failure a placeholder item carries the requested id and version, together with
          // the error, so the failed bundle still gets a row.
          MvvmOwner(BundleItem().apply {
            bundleId = bundleInfo.bundleId
            version = bundleInfo.version
          }, it, bundle)
        }
  }

  private fun showBundleResult(result: MvvmOwner) {
    (mRecyclerView.adapter as BundleUpdateMockResultAdapter).addData(result)
    mRecyclerView.smoothScrollToPosition(0)
  }

  @SuppressLint("LongLogTag")
  private fun showUpdateError(uri: Uri, throwable: Throwable) {
    // Shows the throwable's message; the row list is left unchanged.
    Toast.makeText(
        this@KopMockUpdateActivity,
        "更新 KDS Bundle 失败, 原因: ${throwable.message}",
        Toast.LENGTH_LONG
    ).show()
  }

  /**
   * Assigned in initView; reading either field before that throws.
   */
  private lateinit var mLoadingView: View
  private lateinit var mRecyclerView: RecyclerView

  companion object {

    /**
     * Query parameter names read from the scanned URI.
     */
    const val PARAM_PACK_ID = "packId"

    const val PARAM_PACK_HOST: String = "packHost"
    const val PARAM_ORIGINAL_SCHEME: String = "originalScheme"
    const val PARAM_PACK_IDS: String = "packIds"

    /**
     * Platform values passed to Kop for delete and install.
     */
    const val BUNDLE_PLATFORM_RT: String = "rt"
    const val BUNDLE_PLATFORM_NATIVE: String = "native"

    const val NOT_ANDROID_BUNDLE_HINT: String = "这个不是Android Bundle，请扫描 Android 二维码"
  }
}

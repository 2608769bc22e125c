/*
 * Debug helper that fetches a bundle's metadata from a given host and installs that bundle.
 * fetchBundleInfo runs an asynchronous HTTP GET and parses the JSON body. It then calls
 * releaseBundle and installBundle in that order. Failure and success paths alike end in
 * finishLoad, which always reports back on the main thread. Every public method first asks
 * PatchProxy and returns at once when that call returns true.
 */
package bundle.loader;

import app.kop.bundle.BundleRequest;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.kwai.robust.PatchProxy;
import com.zalnedex.core.manager.bundle.inner.InnerBundleInfo;
import com.velbeno.utility.Log;

import app.bundleinfo.BundleInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.bundlemanager.BundleManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.bundleloader.BundleLoader;

/**
 * bundle加载辅助工具
 */
public class BundleLoadHelper {

  /**
   * 请求bundleInfo，更新bundle元信息
   * @param ip 请求bundle信息的IP地址
   * @param bundleId 请求的bundleId
   * @param callback 加载回调
   */
  public static void fetchBundleInfo(String ip, String bundleId, final BundleLoader.LoadCallback callback) {
    // When the patch check returns true, no request is sent and the callback is never called.
    if (PatchProxy.applyVoidThreeRefs(ip, bundleId, callback, null, BundleLoadHelper.class, "1")) {
      return;
    }
    // The bundle id goes straight into the request path, unescaped, on a fixed port of the given
    // host.
    String url = "http://" + ip + ":9292/bundle_id/" + bundleId;
    Request request = new Request.Builder().url(url).get().build();
    // A new client is built for each fetch, with 10-second connect, read and write timeouts.
    OkHttpClient okClient = new OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .build();
    // enqueue returns at once, and OkHttp runs the Callback on one of its background threads, not
    // on the caller's thread.
    okClient.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        if (PatchProxy.applyVoidTwoRefs(call, e, this, getClass(), "1")) {
          return;
        }
        // A network failure or timeout still notifies the caller through finishLoad.
        finishLoad(callback);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        if (PatchProxy.applyVoidTwoRefs(call, response, this, getClass(), "2")) {
          return;
        }
        // Parsing sits in its own try, so a bad body ends the load before any bundle is released.
        InnerBundleInfo bundleInfo = null;
        try {
          String entity = response.body().string();
          Gson gson = new Gson();
          // Gson returns null for an empty body; releaseBundle then does nothing, and
          // installBundle calls finishLoad directly.
          bundleInfo = gson.fromJson((entity), InnerBundleInfo.class);
        } catch (Exception e) {
          Log.d("RtxTester", "load bundle:" + e.toString());
          finishLoad(callback);
          return;
        }
        try {
          // Release runs first, so the manager is cleared and this bundle id is deleted before the
          // new fetch is requested.
          releaseBundle(bundleInfo);
          installBundle(bundleInfo, callback);
        } catch (Exception e) {
          Log.d("RtxTester", "load bundle:" + e.toString());
          finishLoad(callback);
        }
      }
    });
  }

  /**
   * 在主线程通知加载结果
   *
   * @param callback 加载回调
   */
  public static void finishLoad(BundleLoader.LoadCallback callback) {
    // A null callback is skipped, so finishLoad can be called with no listener.
    if (PatchProxy.applyVoidOneRefs(callback, null, BundleLoadHelper.class, "2")) {
      return;
    }
    if (callback != null) {
      // Posting to the main looper lets callers update UI in onFinish even though
      // fetchBundleInfo's callbacks arrive on a background thread.
      Handler handler = new Handler(Looper.getMainLooper());
      handler.post(new Runnable() {
        @Override
        public void run() {
          if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
            return;
          }
          // onFinish gets no argument, so success and failure look the same to the listener.
          callback.onFinish();
        }
      });
    }
  }

  /**
   * Empties the whole BundleManager, then deletes this bundle's id; a null info does nothing.
   */
  public static void releaseBundle(InnerBundleInfo bundleInfo) {
    if (PatchProxy.applyVoidOneRefs(bundleInfo, null, BundleLoadHelper.class, "3")) {
      return;
    }
    if (bundleInfo == null) {
      return;
    }
    BundleManager.getInstance().clear();
    BundleManager.getInstance().deleteBundle(bundleInfo.bundleId);
  }

  /**
   * 安装bundle
   *
   * @param bundleInfo 需要安装的bundle元信息
   */
  public static void installBundle(InnerBundleInfo bundleInfo, final BundleLoader.LoadCallback callback) {
    if (PatchProxy.applyVoidTwoRefs(bundleInfo, callback, null, BundleLoadHelper.class, "4")) {
      return;
    }
    if (bundleInfo == null) {
      finishLoad(callback);
      return;
    }
    // Copies id, version code, version, download url and md5 from the fetched metadata; the last
    // argument is an empty string.
    final BundleRequest request = new BundleRequest(bundleInfo.bundleId,
        bundleInfo.versionCode, bundleInfo.version, bundleInfo.url,
        bundleInfo.md5, "");
    // Both outcomes end in finishLoad. The Disposable from onSubscribe is not kept, so this fetch
    // cannot be cancelled here.
    SingleObserver<BundleInfo> observer = new SingleObserver<BundleInfo>() {
      @Override public void onSubscribe(Disposable d) {

      }

      @Override
      public void onSuccess(BundleInfo bundleInfoIn) {
        if (PatchProxy.applyVoidOneRefs(bundleInfoIn, this, getClass(), "1")) {
          return;
        }
        finishLoad(callback);
      }

      @Override
      public void onError(Throwable e) {
        if (PatchProxy.applyVoidOneRefs(e, this, getClass(), "2")) {
          return;
        }
        finishLoad(callback);
      }
    };
    // The result arrives later through the observer; installBundle itself returns before the fetch
    // finishes.
    BundleManager.getInstance().fetchBundle(request).subscribe(observer);

  }
}

/*
 * Reloads one bundle for testing. fetchBundleInfo asks an HTTP server on port 9292 for the
 * bundle's info as JSON, clearBundle wipes the installer cache and the old copy, loadAndNotify
 * reinstalls the bundle, and runListener reports completion on the main thread. Network, parsing
 * and install failures also end in runListener, so the caller gets onFinish either way and is
 * never told which outcome happened.
 */
package com.kuaishou.render.engine.rtx.test;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.kwai.robust.PatchProxy;
import com.zalnedex.core.manager.bundle.inner.InnerBundleInfo;
import com.velbeno.utility.Log;

import bundle.BundleInstaller;

import mock.MockBundleInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import loader.LoadedBundle;

public class RtxTester {

  public interface TKTestListener {
    void onFinish();
  }

  /**
   * 加载bundle的顺序：
   *  - 网络请求 获取 bundle info；
   *  - 清除bundle缓存，并下载bundle；
   *  - 通知结果。
   */

  public static void fetchBundleInfo(String host, String bundleId, final TKTestListener listener) {
    if (PatchProxy.applyVoidThreeRefs(host, bundleId, listener, null, RtxTester.class, "1")) {
      return;
    }
    // query bundle info
    String url = "http://" + host + ":9292/bundle_id/" + bundleId;
    Request request = new Request.Builder().url(url).get().build();
    // A new client is built for each call, with 10-second connect, read and write limits so an
    // unreachable host ends in onFailure rather than hanging.
    OkHttpClient client = new OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .build();
    // enqueue sends the request off the calling thread, and the callbacks below run on the
    // client's worker thread, so results reach the listener through runListener.
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        if (PatchProxy.applyVoidTwoRefs(call, e, this, getClass(), "1")) {
          return;
        }
        runListener(listener);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        if (PatchProxy.applyVoidTwoRefs(call, response, this, getClass(), "2")) {
          return;
        }
        // Any exception thrown here, such as a null body or malformed JSON, is caught below and
        // still finishes the listener.
        try {
          String json = response.body().string();
          InnerBundleInfo bundleInfo = new Gson().fromJson(json, InnerBundleInfo.class);
          // clear bundle and load bundle
          clearBundle(bundleInfo);
          loadAndNotify(bundleInfo, listener);
        } catch (Exception e) {
          Log.d("RtxTester", "load bundle:" + e.toString());
          runListener(listener);
        }
      }
    });
  }

  public static void loadAndNotify(InnerBundleInfo bundleInfo, TKTestListener listener) {
    if (PatchProxy.applyVoidTwoRefs(bundleInfo, listener, null, RtxTester.class, "4")) {
      return;
    }
    // A null info still finishes the listener, so the test does not stall waiting for a load that
    // never starts.
    if (bundleInfo == null) {
      runListener(listener);
      return;
    }
    MockBundleInfo info =
        new MockBundleInfo(bundleInfo.bundleId, bundleInfo.versionCode, bundleInfo.version, bundleInfo.url,
            bundleInfo.md5);
    // The loaded bundle is ignored: success and error both just finish the listener.
    BundleInstaller.getInstance().loadBundle(info).subscribe(new SingleObserver<LoadedBundle>() {
      @Override
      public void onSubscribe(Disposable d) {

      }

      @Override
      public void onSuccess(LoadedBundle loadedBundle) {
        if (PatchProxy.applyVoidOneRefs(loadedBundle, this, getClass(), "1")) {
          return;
        }
        runListener(listener);
      }

      @Override
      public void onError(Throwable e) {
        if (PatchProxy.applyVoidOneRefs(e, this, getClass(), "2")) {
          return;
        }
        runListener(listener);
      }
    });
  }

  public static void clearBundle(InnerBundleInfo bundle) {
    if (PatchProxy.applyVoidOneRefs(bundle, null, RtxTester.class, "3")) {
      return;
    }
    if (bundle == null) {
      return;
    }
    // The whole installer cache is cleared, not only this bundle's entry, and then the bundle
    // itself is deleted by id.
    BundleInstaller.getInstance().clearCache();
    BundleInstaller.getInstance().deleteBundle(bundle.bundleId);
  }

  public static void runListener(TKTestListener listener) {
    if (PatchProxy.applyVoidOneRefs(listener, null, RtxTester.class, "2")) {
      return;
    }
    if (listener != null) {
      // Posting to the main looper makes onFinish run on the main thread, whatever thread called
      // this. A null listener is skipped silently.
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
            return;
          }
          listener.onFinish();
        }
      });
    }
  }
}

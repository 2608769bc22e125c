/*
 * Debug BundleLoader that decides which host a bundle is loaded from and hands the load to
 * BundleLoadHelper. getBundleIp prefers a bundleIp query parameter on the tag. Failing that, and
 * only while DebugSwitch is enabled, it reads a saved IP from private preferences. loadBundle
 * passes that IP to fetchBundleInfo.
 */
package bundle.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import app.bundleloader.BundleLoader;

import app.debug.DebugSwitch;

import app.preference.PreferenceStore;

/**
 * 调试bundle加载器
 */
public class DebugBundleLoader extends BundleLoader {

  public Context context;

  public DebugBundleLoader(Context context) {
    this.context = context;
  }

  @Override
  public String getBundleIp(@Nullable String tag) {
    // Any patch result other than the PatchProxyResult class marker is returned as the IP
    // directly.
    Object proxyResult = PatchProxy.applyOneRefs(tag, this, DebugBundleLoader.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    String result = null;
    // 1. 优先分析Uri上携带的bundleIp，如果存在，则优先使用
    try {
      // Any exception here, such as getQueryParameter on an opaque uri like "abc:def", is printed,
      // and result keeps its last value, usually null.
      Uri uri = Uri.parse(tag);
      result = uri.getQueryParameter("bundleIp");
      // Treats a missing and an empty bundleIp alike. With the switch off, the method then returns
      // that null or empty value.
      if (TextUtils.isEmpty(result)) {
        if (DebugSwitch.getInstance().isEnabled()) {
          SharedPreferences tk_debug = PreferenceStore.getSharedPreferences(context, "tk_debug.xml",
              Context.MODE_PRIVATE);
          // Falls back to an empty string when no IP has been saved under that key.
          result = tk_debug.getString("tk_ip_key", "");
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  @Override
  public void loadBundle(@NonNull String ip, @NonNull String bundleId, @NonNull LoadCallback callback) {
    if (PatchProxy.applyVoidThreeRefs(ip, bundleId, callback, this, DebugBundleLoader.class, "2")) {
      return;
    }
    BundleLoadHelper.fetchBundleInfo(ip, bundleId, callback);
  }

  @Override
  public boolean isDebug() {
    // Always true for this loader.
    return true;
  }

  @Override
  public void handleBundle(@NonNull String tagBundleId) {

  }
}

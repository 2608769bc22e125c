/*
 * Clears WebView preferences and its GPUCache folder when the ordinal of AbiUtil.a() differs from
 * the one saved under last_abi in the private ABI_STORE preferences, then saves the current
 * ordinal. A missing saved value reads as the ordinal of AbiUtil.Abi.UNKNOWN. Since ordinals are
 * stored, reordering the Abi constants changes what saved values mean.
 */
package merchant.webview;

import android.content.Context;
import android.content.SharedPreferences;

import app.album3.FileUtils2;

import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;
import com.velbeno.utility.AbiUtil;
import com.velbeno.utility.SystemUtil;

import java.io.File;
import java.io.IOException;

public class WebViewAbiChecker {
    public static final String webviewDirName = "webview";
    public static final String gpuCacheDirName = "GPUCache";
    public static final String lastAbiKey = "last_abi";
    // WebViewChromiumPrefs 存放 WebView 内部使用的部分 SharedPreferences
    public static final String webViewPrefsName = "WebViewChromiumPrefs";

    public static final String abiStoreName = "ABI_STORE";

    public static void clearOnAbiChange() {
        if (PatchProxy.applyVoid(null, null, WebViewAbiChecker.class, "1")) {
            return;
        }

        // Returns before reading or writing any preferences when SystemUtil.A is false for the
        // application, so no ABI is saved on such calls.
        if (!SystemUtil.A(App.Companion.requireInstance().getApplication())) {
            return;
        }

        final SharedPreferences sharedPref = App.Companion.requireInstance()
                .getApplication().getSharedPreferences(abiStoreName, Context.MODE_PRIVATE);

        new StringBuilder().append("current abi ").append(AbiUtil.a().ordinal());
        new StringBuilder().append("last abi ").append(sharedPref.getInt(lastAbiKey, AbiUtil.Abi.UNKNOWN.ordinal()));

        // ABI 切换后存储数据清理工作
        if ((AbiUtil.a().ordinal() != sharedPref.getInt(lastAbiKey, AbiUtil.Abi.UNKNOWN.ordinal()))) {
            // 清理 WebView 的 SharedPreferences
            App.Companion.requireInstance().getApplication().getSharedPreferences(webViewPrefsName, Context.MODE_PRIVATE).edit().clear().apply();
            // Context.getDir resolves, creating it if missing, the app-private webview folder,
            // whose name Android prefixes with app_; GPUCache sits inside it.
            File gpuCacheDir = new File(App.Companion.requireInstance().getApplication().getDir(webviewDirName, Context.MODE_PRIVATE), gpuCacheDirName);
            // A failed delete is ignored and the current ordinal is still saved afterwards, so
            // later calls under the same ABI do not retry it.
            try {
                // 删除历史 GPUCache 文件夹
                FileUtils2.deleteDirectory(gpuCacheDir);
            } catch (IOException | IllegalArgumentException e) {
                // do nothing
            }
        }
        // 记录最新 ABI 类型
        sharedPref.edit().putInt(lastAbiKey, AbiUtil.a().ordinal()).apply();
    }
}

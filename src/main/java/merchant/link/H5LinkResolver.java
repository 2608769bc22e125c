/*
 * Handles web links, typically from a QR scan. It accepts only schemes SchemeIntentHelper treats
 * as web schemes, whose host is a trusted domain or one of its subdomains. It then finishes the
 * Activity, may add a layoutType parameter, and sends the final link to a NotificationPlugin. Each
 * method first asks PatchProxy, and any value other than PatchProxyResult.class replaces the
 * method's own result.
 */
package merchant.link;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.common.collect.ImmutableList;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import app.account.NotificationPlugin;
import app.config2.SwitchConfigManagerImpl;
import app.config9.MerchantAppConfig;
import app.log3.ShopCodebaseLog;
import app.network.NetworkUtils2;
import app.service2.ServiceRegistry;

import java.util.ArrayList;
import java.util.List;

public class H5LinkResolver implements LinkResolver {

  public static final String LOG_TAG = "MerchantHttpResolver";

  /**
   * Matched in isWhiteListHost against the lower-cased host, as exact names or as dot-prefixed
   * suffixes.
   */
  public static final ImmutableList<String> TRUSTED_DOMAINS = ImmutableList.of("kuaishou.com",
          "kwaixiaodian.com","test.gifshow.com");

  public Activity activity;
  public List<String> h5LinkList;

  public H5LinkResolver(Activity activity) {
    this.activity = activity;
    // Read once at construction from the switch config, defaulting to an empty list; links listed
    // here are forwarded without the added layoutType.
    h5LinkList = SwitchConfigManagerImpl.getInstance().getValue("h5LinkList",List.class,new ArrayList<String>());
  }

  @Override
  public boolean resolve(boolean isScan, String qrcodeString) {
    if (PatchProxy.isSupport(H5LinkResolver.class)) {
      Object result = PatchProxy.applyTwoRefs(isScan, qrcodeString, this, H5LinkResolver.class, "1");
      if (result != PatchProxyResult.class) {
        return (boolean) result;
      }
    }
    String scheme = SchemeIntentHelper.getUrlScheme(qrcodeString);

    // Links with this prefix are declined before any scheme or host check.
    if (qrcodeString.startsWith("https://kproxy-r")) {
      return false;
    }
    if (!SchemeIntentHelper.isWebScheme(scheme)) {
      return false;
    }
    // 有白名单校验判断
    String host = NetworkUtils2.getHost(qrcodeString);
    if (TextUtils.k(host)) {
      ShopCodebaseLog.warn(LOG_TAG, "qrcodeString's host is " + "empty ");
      return false;
    }
    if (!isWhiteListHost(host)) {
      ShopCodebaseLog.warn(LOG_TAG, "qrcodeString's host not match ");
      return false;
    }
    // Reached only after the host passed the checks, so the Activity is finished only for links
    // this resolver takes.
    if (activity != null) {
      activity.finish();
    }
    // qrcodeString未带layoutType时先检测设置的h5LinkList，如果没有在列表中再加layoutType=4
    String layoutType = "4";
    // contains checks the whole string, so layoutType appearing anywhere, even in the path, skips
    // the step, while h5LinkList only matches the exact full link.
    if(!qrcodeString.contains("layoutType")){
      if(h5LinkList ==null || !h5LinkList.contains(qrcodeString)){
        qrcodeString = TextUtils.a(qrcodeString,"layoutType", layoutType);
      }
    }
    ((NotificationPlugin) ServiceRegistry
                    .getService(1595568168))
            .notifyUpdate(qrcodeString);
    // The possibly rewritten link has already gone to the NotificationPlugin from ServiceRegistry
    // before true is returned.
    return true;
  }

  /**
   * Receives the host, not the full link. Debug builds accept any host. Otherwise, with an entry
   * example.com, both example.com and a.example.com pass, but badexample.com fails because the
   * suffix check includes the leading dot.
   */
  public final boolean isWhiteListHost(@NonNull String qrcodeString) {
    Object result = PatchProxy.applyOneRefs(qrcodeString, this, H5LinkResolver.class, "2");
    if (result != PatchProxyResult.class) {
      return (boolean) result;
    }
    if (MerchantAppConfig.isDebugBuild()) {
      return true;
    }
    boolean needVerified = true;
    for (String host : TRUSTED_DOMAINS) {
      // 仅匹配域名本身或其子域名
      if (!TextUtils.k(host) && (qrcodeString.toLowerCase().equals(host) || qrcodeString.toLowerCase()
              .endsWith("." + host))) {
        needVerified = false;
        break;
      }
    }
    return !needVerified;
  }

}

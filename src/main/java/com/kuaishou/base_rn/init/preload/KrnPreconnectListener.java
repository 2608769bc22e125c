/*
 * Warms up the network before a page opens. Each preconnect URL for the model's business name is
 * resolved to its first DNS address, and the host/IP pairs are recorded as aliases in
 * PreconnectManager and passed to Aegon.h0. PrerequestManager is then asked to prefetch for the
 * model. The single instance is created when InstanceHolder is first loaded.
 */
package com.kuaishou.base_rn.init.preload;

import android.content.Context;
import android.text.TextUtils;

import com.kuaishou.aegon.Aegon;
import com.kuaishou.krn.listener.KrnBaseRequestListener;
import com.kuaishou.krn.model.LaunchModel;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.registry.ProviderRegistry;
import dns.DnsResolver;
import dns.DnsRecord;
import krnlog.KrnLogger;

public class KrnPreconnectListener extends KrnBaseRequestListener {
  public static class InstanceHolder {
    public static final KrnPreconnectListener INSTANCE = new KrnPreconnectListener();

    public static KrnPreconnectListener getInstance() {
      return INSTANCE;
    }
  }

  @NotNull
  public static KrnPreconnectListener getInstance() {
    return InstanceHolder.getInstance();
  }

  public static void preconnect(Context context, LaunchModel model) {
    preconnectDomains(context, model);
    preloadBundle(context, model);
  }

  public static void preconnectDomains(Context context, LaunchModel model) {
    // Aliases left from a previous page are cleared first, so only hosts resolved in this call
    // stay mapped.
    PreconnectManager.getInstance().clearAliases();
    String businessName = model.getBusinessName();
    ArrayList<String> preconnectUrls =
        PreconnectManager.getInstance().getPreconnectUrls(businessName);

    /** 将businessName预连接的host转换为ip,然后通过Aegon.h0调用连接 */
    List<String> successfulHost = new ArrayList<>();
    List<String> ipList = new ArrayList<>();
    // Each host is tried on its own; a malformed URL or resolver failure is logged and skipped
    // without stopping the rest.
    for (String host : preconnectUrls) {
      try {
        String domain = resolveHost(host);
        List<DnsRecord> dnsList = ((DnsResolver) ProviderRegistry.getProvider(443836362)).resolve(domain);
        // Only the first record is used. An empty list or blank address leaves the host out, which
        // keeps successfulHost and ipList aligned index by index.
        String firstIp = dnsList.size() > 0 ? dnsList.get(0).ip : null;
        if (!TextUtils.isEmpty(firstIp)) {
          successfulHost.add(host);
          ipList.add(firstIp);
          PreconnectManager.getInstance().putAlias(firstIp, host);
        }
      } catch (Exception e) {
        KrnLogger.e("域名解析失败:" + e.getMessage());
      }
    }
    // Called even when nothing resolved, in which case both arrays are empty.
    Aegon.h0("krnPreconnect", successfulHost.toArray(new String[0]), ipList.toArray(new String[0]), true);
    KrnLogger.e("创建预连接：" + successfulHost + ",ips:" + ipList);
  }

  public static String resolveHost(String host) throws Exception {
    // java.net.URL needs a scheme, so a bare host name throws MalformedURLException; for a full
    // URL only the host part is returned, without port or path.
    URL target = new URL(host);
    return target.getHost();
  }

  public static void preloadBundle(Context context, LaunchModel model) {
    PrerequestManager.getInstance().prefetch(model);
  }
}

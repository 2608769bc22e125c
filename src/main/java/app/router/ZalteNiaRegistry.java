/*
 * Keeps the route tables: metaByName for exact uri lookup and regexMetas for pattern routes.
 * Loading the class runs initMetaHolder, which calls loadMetaConfig to invoke a config class's
 * static init method by reflection. Both tables are concurrent collections, so lookups can run
 * while entries are added.
 */
package app.router;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifshow.annotation.invoker.annotation.ForInvoker;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ZalteNiaRegistry {
  public static final String metaHolderInvokeId = "ZALTENIA_META_HOLDER_INVOKE_ID";

  /**
   * key is uri
   */
  public static Map<String, DefaultRouteMeta> metaByName = new ConcurrentHashMap<>(20);
  public static List<RegexRouteMeta> regexMetas = new CopyOnWriteArrayList<>();

  static {
    initMetaHolder();
  }

  @ForInvoker(methodId = metaHolderInvokeId)
  public static void initMetaHolder() {
    if (PatchProxy.applyVoid(null, null, ZalteNiaRegistry.class, "1")) {
      return;
    }

    loadMetaConfig();
  }

  @Nullable
  public static DefaultRouteMeta getMetaByName(@NonNull String uri) {
    Object proxyResult = PatchProxy.applyOneRefs(uri, null, ZalteNiaRegistry.class, "3");
    if (proxyResult != PatchProxyResult.class) { return (DefaultRouteMeta) proxyResult; }
    // Exact key match only; a uri with a trailing slash is a different key.
    return metaByName.get(uri);
  }

  @Nullable
  public static RegexRouteMeta findRegexMeta(@NonNull String uri) {
    Object proxyResult = PatchProxy.applyOneRefs(uri, null, ZalteNiaRegistry.class, "2");
    if (proxyResult != PatchProxyResult.class) { return (RegexRouteMeta) proxyResult; }
    // Metas are tried in list order and the first hit wins, so registration order sets precedence.
    for (RegexRouteMeta meta : regexMetas) {
      if (meta.getPattern().matcher(uri).find()) {
        return meta;
      }

      // 兼容，Regex 不能写死尾部的/
      if (meta.getPattern().matcher(uri + "/").find()) {
        // For example, pattern "^item/\d+/" fails on "item/7" but matches "item/7/", so this meta
        // is returned.
        return meta;
      }
    }

    // Null means no pattern matched the uri, either as given or with "/" appended.
    return null;
  }

  public static void loadMetaConfig() {
    if (PatchProxy.applyVoid(null, null, ZalteNiaRegistry.class, "6")) {
      return;
    }

    try {
      // ZalteNiaMetaConfig is called by name through reflection. Any failure, including the class
      // being absent, is only printed, and the registries stay as they were.
      Class.forName("com.kwai.platform.zaltenia.meta.ZalteNiaMetaConfig").getMethod("init").invoke(null);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
  }

}

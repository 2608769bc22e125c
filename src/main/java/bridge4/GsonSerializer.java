/*
 * Implements the bridge's JSON conversion by delegating both directions to the single shared Gson
 * instance from GsonProvider, so bridge payloads use whatever settings that instance carries.
 */
package bridge4;

import bridge.config.JsonHelper;
import gson.GsonProvider;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class GsonSerializer implements JsonHelper {
  @Override
  public <T> T fromJson(String jsonStr, Class<T> clazz) {
    // A hook result other than the sentinel replaces the parse.
    Object proxyResult = PatchProxy.applyTwoRefs(jsonStr, clazz, this, GsonSerializer.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (T) proxyResult;
    }
    return GsonProvider.GSON.fromJson(jsonStr, clazz);
  }

  @Override
  public String toJson(Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, GsonSerializer.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    return GsonProvider.GSON.toJson(obj);
  }
}

/*
 * Decides whether a bridge action may run by looking up its namespace and action in a fixed map of
 * restricted pairs. resolve rebuilds that map on each call. It then answers allowed with code 0,
 * or denied with code 201.
 */
package bridge4;

import android.annotation.SuppressLint;

import app.bridge.BridgeResolver;
import app.bridge.PermissionCheckResult;
import app.bridge.context.BridgeContext;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PermissionChecker2 implements BridgeResolver {
  /**
   * Keyed by namespace; each value lists the restricted actions within that namespace.
   */
  public Map<String, List<String>> permissionMap = new HashMap<>();
  public Map<String, List<String>> extraPermissions;

  public PermissionChecker2() {
    ensureInitialized();
  }

  @SuppressLint("CheckResult")
  public void ensureInitialized() {
    if (PatchProxy.applyVoid(null, this, PermissionChecker2.class, "1")) {
      return;
    }
    isDebugMode();
  }

  @Override
  @NotNull
  public PermissionCheckResult resolve(@Nullable BridgeContext bridgeContext, @NotNull String namespace, @NotNull String action) {
    Object proxyResult = PatchProxy.applyThreeRefs(bridgeContext, namespace, action, this, PermissionChecker2.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (PermissionCheckResult) proxyResult;
    }
    isDebugMode();
    // Rebuilding on every call leaves the same two entries, because put replaces the earlier
    // lists.
    initPermissionMap();

    // Actions listed in the map are the restricted ones
    boolean isRestricted = permissionMap.containsKey(namespace) && permissionMap.get(namespace).contains(action);
    // For example, namespace "ui" with action "showDialog" is denied with 201. Namespace "ui" with
    // action "toast", or any unknown namespace, is allowed with 0.
    if (!isRestricted) {
      return new PermissionCheckResult(true, 0, null);
    }
    return new PermissionCheckResult(false, 201, null);
  }

  public final void initPermissionMap() {
    if (PatchProxy.applyVoid(null, this, PermissionChecker2.class, "2")) {
      return;
    }

    List<String> toolList = new ArrayList<>();
    List<String> uiList = new ArrayList<>();

    toolList.add("handleEntryTag");
    uiList.add("showDialog");

    // Fresh lists replace any lists stored by an earlier call.
    permissionMap.put("tool", toolList);
    permissionMap.put("ui", uiList);
  }


  /**
   * True in debug builds or test environments, the same test the bridge context uses when deciding
   * to create this checker.
   */
  public final boolean isDebugMode() {
    Object proxyResult = PatchProxy.apply(null, this, PermissionChecker2.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    return SystemUtil.isDebug() || app.config9.MerchantAppConfig.isTestEnvironment();
  }
}

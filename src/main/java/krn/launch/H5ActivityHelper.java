/*
 * Reads the remote switch activityISLPForH5, which defaults to false, unless PatchProxy supplies a
 * result first.
 */
package krn.launch;

import app.config2.SwitchConfigManagerImpl;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class H5ActivityHelper {
  public static boolean isActivityLpflForH5Enabled() {
    // Any result other than the PatchProxyResult.class sentinel is a patched answer and is
    // returned as is.
    Object o = PatchProxy.apply(null, null, H5ActivityHelper.class, "1");
    if (o != PatchProxyResult.class) {
      return (boolean) o;
    }
    return SwitchConfigManagerImpl.getInstance().getBooleanValue("activityISLPForH5", false);
  }
}

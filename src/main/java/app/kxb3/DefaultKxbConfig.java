/*
 * Answers KxbSettings with fixed values: ready and supported are true, the retry count is 0, and
 * every setter ignores its argument.
 */
package app.kxb3;

import com.kwai.kxb.service.ExpConfig;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class DefaultKxbConfig implements KxbSettings {
  @Override
  public boolean isReady() {
    return true;
  }

  @Override
  public void setCacheEnabled(boolean cacheable) {
  }

  @Override
  public boolean isExpEnabled() {
    Object result = PatchProxy.apply(null, this, DefaultKxbConfig.class, "1");
    // Any result other than the PatchProxyResult.class marker is used as the answer; otherwise
    // ExpConfig.q.o() decides.
    return result != PatchProxyResult.class ? ((Boolean) result).booleanValue() : ExpConfig.q.o();
  }

  @Override
  public boolean isSupported() {
    return true;
  }

  @Override
  public void setDebugMode(boolean debug) {
  }

  @Override
  public void setRetryLimit(int limit) {
  }

  @Override
  public int getRetryCount() {
    return 0;
  }
}

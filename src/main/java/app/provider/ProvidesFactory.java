/*
 * Supplies ConnectionInfo by asking a ConnectionModule each time get() runs, with no caching in
 * this class; create and provideValue are static entry points to the same path.
 */
package app.provider;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import connection.ConnectionInfo;
import app.provider.ValueProvider;
import common.NullChecks;

public final class ProvidesFactory implements ValueProvider<ConnectionInfo> {
  public final ConnectionModule module;

  public ProvidesFactory(ConnectionModule module) {
    this.module = module;
  }

  /**
   * Equivalent to calling the constructor unless a patch supplies the instance.
   */
  public static ProvidesFactory create(ConnectionModule module) {
    Object result = PatchProxy.applyOneRefs(module, (Object) null, ProvidesFactory.class, "2");
    return result != PatchProxyResult.class ? (ProvidesFactory) result : new ProvidesFactory(module);
  }

  @Override
  public ConnectionInfo get() {
    Object result = PatchProxy.apply(null, this, ProvidesFactory.class, "1");
    return result != PatchProxyResult.class ? (ConnectionInfo) result : provideValue(module);
  }

  public static ConnectionInfo provideValue(ConnectionModule module) {
    Object result = PatchProxy.applyOneRefs(module, (Object) null, ProvidesFactory.class, "3");
    // Each call asks the module anew and passes its result through NullChecks.checkNotNull along
    // with the message text.
    return result != PatchProxyResult.class ? (ConnectionInfo) result : NullChecks.checkNotNull(module.provideConnectionInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Factory for LogStore implementing b_2<LogStore>. It keeps a VaderLogger provider and a
 * LogRecordDatabase provider, and on get() it passes one value from each into a new LogStore.
 */
package app.vader.inject;

import com.kuaishou.android.vader.persistent.LogRecordDatabase;
import com.kuaishou.android.vader.persistent.LogStore;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import javax.inject.Provider;

import om1.b_2;
import vader.VaderLogger;

public final class LogStoreFactory implements b_2<LogStore> {
  public final Provider<VaderLogger> configProvider;
  public final Provider<LogRecordDatabase> databaseProvider;

  public LogStoreFactory(Provider<VaderLogger> configProvider, Provider<LogRecordDatabase> databaseProvider) {
    this.configProvider = configProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Static alternative to the constructor that takes the same arguments, subject to the PatchProxy
   * check.
   */
  public static LogStoreFactory create(Provider<VaderLogger> configProvider, Provider<LogRecordDatabase> databaseProvider) {
    Object result = PatchProxy.applyTwoRefs(configProvider, databaseProvider, null, LogStoreFactory.class, "2");
    if (result != PatchProxyResult.class) {
        return (LogStoreFactory) result;
    }
    return new LogStoreFactory(configProvider, databaseProvider);
  }

  @Override
  public LogStore get() {
    Object result = PatchProxy.apply(null, this, LogStoreFactory.class, "1");
    if (result != PatchProxyResult.class) {
        return (LogStore) result;
    }
    // Both providers are queried on every call, the logger before the database, and a new LogStore
    // is returned each time.
    return new LogStore(configProvider.get(), databaseProvider.get());
  }
}

/*
 * Supplies a KopConfig through the shared instance, returning a PatchProxy result when one is
 * given and otherwise converting Kop's current config with toKxbUpdateConfig.
 */
package app.kop.convert;

import com.kwai.kop.Kop;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import bundle.loader2.KopConfig;
import bundle.loader2.KopConfigSource;

import org.jetbrains.annotations.NotNull;

public class KopConfigProvider implements KopConfigSource {
  public static final KopConfigProvider instance = new KopConfigProvider();

  @NotNull
  @Override
  public KopConfig getConfig() {
    Object obj = PatchProxy.apply(null, this, KopConfigProvider.class, "1");
    // PatchProxyResult.class is the sentinel for no substitute value.
    if (obj != PatchProxyResult.class) {
      return (KopConfig) obj;
    }
    return KopKxbConvertersKt.toKxbUpdateConfig(Kop.INSTANCE.getKopConfig());
  }
}

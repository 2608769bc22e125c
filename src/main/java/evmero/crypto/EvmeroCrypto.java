package evmero.crypto;

import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.middleware.security.MXSec;

public final class EvmeroCrypto {

  public static byte[] encrypt(byte[] plainText) {
    Object result = PatchProxy.applyOneRefs(plainText, null, EvmeroCrypto.class, "1");
    if (result != PatchProxyResult.class) {
      return (byte[]) result;
    }
    byte[] bytes;
    try {
      bytes = MXSec.get().getWrapper()
          .atlasEncrypt("evmero", "YOUR_APP_KEY", 0, plainText);
    } catch (Exception ex) {
      // On failure the data is passed on unencrypted
      bytes = plainText;
      Azeroth2.INSTANCE.getLogger().e("Evmero", "", ex);
    }

    return bytes;
  }

}

/*
 * Builds a zbtc reader over a byte array, calling f() on the given n_2 first and discarding
 * whatever it returns.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.n_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtb;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtc;

public final class CodedInputFactory {
   
	public static final zbtc createReader(n_2 source, byte[] bytes) {
      source.f();
      return new zbtb(bytes);
   }
}

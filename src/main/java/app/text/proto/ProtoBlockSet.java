/*
 * Declares a t_2 message with one list field, items_, which each instance, the default one
 * included, takes from t_2.x(). By request code, l returns the byte 1, a t_2.e result for an array
 * naming TextTimingMessage, a new ProtoBlockSet, a TextGroupLite or the default instance.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.ProtoList;
import ocr.proto.TextElement;

public final class ProtoBlockSet extends t_2 implements TextElement {
	
	public static final ProtoBlockSet DEFAULT_INSTANCE;
	public ProtoList items_ = t_2.x();
	
	public static ProtoBlockSet getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
	
	// Dispatches on the requested message operation.
	@Override
	public final Object l(int i10, Object obj, Object obj2) {
		int i11 = i10 - 1;
		if(i11 != 0) {
			if(i11 != 2) {
				if(i11 != 3) {
					if(i11 != 4) {
						if(i11 != 5) {
							return null;
						}
						return DEFAULT_INSTANCE;
					}
					return new TextGroupLite(null);
				}
				return new ProtoBlockSet();
			}
			return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", TextTimingMessage.class});
		}
		return (byte) 1;
	}
	
	static {
		// The instance is stored in DEFAULT_INSTANCE before t_2.h is called, so getDefaultInstance
		// and l(6) already return it during that call.
		ProtoBlockSet builderLite = new ProtoBlockSet();
		DEFAULT_INSTANCE = builderLite;
		t_2.h(ProtoBlockSet.class, builderLite);
	}
}

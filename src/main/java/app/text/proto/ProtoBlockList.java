/*
 * Declares a t_2 message whose one field, words_, starts as the list returned by t_2.x() in every
 * instance. At class load a default instance is built and passed to t_2.h, and l maps request
 * codes to it, to a new empty ProtoBlockList, to a TextPageLite or to a t_2.e call naming
 * ProtoLine.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.ProtoList;
import ocr.proto.TextElement;

public final class ProtoBlockList extends t_2 implements TextElement {
	
	public static final ProtoBlockList DEFAULT_INSTANCE;
	public ProtoList words_ = t_2.x();
	
	public static ProtoBlockList getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
	
	// Dispatches on the requested message operation.
	@Override
	public final Object l(int i10, Object obj, Object obj2) {
		// Code 1 returns the byte 1; code 2, any code above 6 and any code below 1 return null.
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
					return new TextPageLite(null);
				}
				return new ProtoBlockList();
			}
			return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", ProtoLine.class});
		}
		return (byte) 1;
	}
	
	static {
		ProtoBlockList builderLite = new ProtoBlockList();
		DEFAULT_INSTANCE = builderLite;
		t_2.h(ProtoBlockList.class, builderLite);
	}
}

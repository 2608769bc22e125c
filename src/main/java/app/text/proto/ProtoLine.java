/*
 * Defines a t_2 message with kind_ starting at 0, value_, lastTimingData_ and bitField0, and
 * creates one default instance at class load that it passes to t_2.h. The l method maps codes 1,
 * 3, 4, 5 and 6 to the byte 1, to a t_2.e call naming ProtoBlockSet, to a new ProtoLine, to a
 * TextRunLite and to that default instance.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.TextElement;

public final class ProtoLine extends t_2 implements TextElement {
	
	public static final ProtoLine DEFAULT_INSTANCE;
	public int kind_ = 0;
	
	public int bitField0;
	public Object lastTimingData_;
	public String value_ = "";
	
	public static ProtoLine getDefaultInstance() {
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
							// Every code other than 1, 3, 4, 5 or 6, including 0 and 2, returns
							// null without changing the instance.
							return null;
						}
						return DEFAULT_INSTANCE;
					}
					return new TextRunLite(null);
				}
				return new ProtoLine();
			}
			return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ProtoBlockSet.class});
		}
		return (byte) 1;
	}
	
	static {
		ProtoLine builderLite = new ProtoLine();
		DEFAULT_INSTANCE = builderLite;
		t_2.h(ProtoLine.class, builderLite);
	}
}

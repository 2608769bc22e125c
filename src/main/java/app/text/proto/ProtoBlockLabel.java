/*
 * Defines a t_2-based message holding kind_, value_, keyEvent_ and a bitField0 word, with one
 * shared default instance built when the class loads. Its l method turns a numeric request code
 * into that default instance, a new empty ProtoBlockLabel, a TextUnitLite, a t_2.e result or null.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.ProtoMetadata;
import ocr.proto.TextDetectorOptions;
import ocr.proto.TextElement;
import ocr.proto.TextSegment;

public final class ProtoBlockLabel extends t_2 implements TextElement {
	
	public static final ProtoBlockLabel DEFAULT_INSTANCE;
	public int bitField0;
	
	public int kind_ = 0;
	public Object value_;
	public ProtoMetadata keyEvent_;
	
	public static ProtoBlockLabel getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
	
	// Dispatches on the requested message operation.
	@Override
	public final Object l(int i10, Object obj, Object obj2) {
		// Subtracting one sends codes 1, 3, 4, 5 and 6 to the branches below; code 2 and every
		// other code return null, while l(5, a, b) yields a TextUnitLite built with null.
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
					return new TextUnitLite(null);
				}
				return new ProtoBlockLabel();
			}
			// Hands t_2.e the default instance and an array that names TextDetectorOptions and
			// TextSegment among its entries.
			return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", TextDetectorOptions.class, TextSegment.class});
		}
		return (byte) 1;
	}
	
	static {
		ProtoBlockLabel builderLite = new ProtoBlockLabel();
		DEFAULT_INSTANCE = builderLite;
		t_2.h(ProtoBlockLabel.class, builderLite);
	}
}

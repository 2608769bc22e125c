/*
 * Defines a t_2 message with language_, content_, importance_ and bitField0 fields and one default
 * instance built at class load. For code 5 its l method returns a ProtoBlockLabelBuilder, whose
 * constructor wraps this same default instance, and for code 3 it passes
 * ProtoLayoutValidator.INSTANCE to t_2.e.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.PipelineOptions;
import ocr.proto.TextElement;

public final class ProtoPage extends t_2 implements TextElement {
	
	public static final ProtoPage DEFAULT_INSTANCE;
	
	public int language_;
	public PipelineOptions content_;
	public int bitField0;
	
	public ProtoValue importance_;
	
	public static ProtoPage getDefaultInstance() {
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
					// ProtoBlockLabelBuilder ignores the null argument and fetches
					// ProtoPage.getDefaultInstance() itself.
					return new ProtoBlockLabelBuilder(null);
				}
				return new ProtoPage();
			}
			return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoLayoutValidator.INSTANCE, "", ""});
		}
		return (byte) 1;
	}
	
	static {
		ProtoPage builderLite = new ProtoPage();
		DEFAULT_INSTANCE = builderLite;
		t_2.h(ProtoPage.class, builderLite);
	}
}

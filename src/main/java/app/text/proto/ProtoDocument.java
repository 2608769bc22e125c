/*
 * Defines a t_2 message with confidence_, metadata_, options_, combo_, segment_ and bitField0
 * fields, plus a cached byte that l returns for code 1. Other codes yield a t_2.e result naming
 * TextLevelChecker.INSTANCE, a new ProtoDocument, a TextPartLite or the default instance.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.ConfigHolder;
import ocr.proto.OptionsProto;
import ocr.proto.ProtoConfidence;
import ocr.proto.TextElement;

public final class ProtoDocument extends t_2 implements TextElement {
	
	public static final ProtoDocument DEFAULT_INSTANCE;
	public int bitField0;
	
	public ProtoConfidence confidence_;
	public ConfigHolder metadata_;
	public OptionsProto options_;
	public int combo_;
	public ProtoExtras segment_;
	
	/**
	 * Starts at 2 and changes only in the fallback branch of l, so a fresh instance reports 2 for
	 * code 1.
	 */
	public byte memoizedIsInitialized = 2;
	
	public static ProtoDocument getDefaultInstance() {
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
							// Code 2 and any unlisted code land here: a null obj stores 0 and any
							// other obj stores 1, so l(2, null, x) followed by l(1, a, b) returns
							// 0.
							memoizedIsInitialized = (byte) (obj == null ? 0 : 1);
							return null;
						}
						return DEFAULT_INSTANCE;
					}
					return new TextPartLite(null);
				}
				return new ProtoDocument();
			}
			return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", TextLevelChecker.INSTANCE, "", ""});
		}
		return memoizedIsInitialized;
	}
	
	static {
		ProtoDocument builderLite = new ProtoDocument();
		DEFAULT_INSTANCE = builderLite;
		t_2.h(ProtoDocument.class, builderLite);
	}
}

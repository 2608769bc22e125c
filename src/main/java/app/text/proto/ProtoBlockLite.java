/*
 * Extends s, passing TimingInfoMessage's default instance to the s constructor; the ProtoKindMap
 * argument is ignored, so callers may pass null.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class ProtoBlockLite extends s implements TextElement {
	
	public ProtoBlockLite(ProtoKindMap timingMessageMarker) {
		super(TimingInfoMessage.getDefaultInstance());
	}
	
	// Not meant to be called; always fails.
	public ProtoBlockLite() {
		super(null);
		throw null;
	}
}

/*
 * Extends s, passing ModelConfigMessage's default instance to the s constructor; the ProtoKindMap
 * argument is never read, so null is accepted.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class ProtoBlockLabelLite extends s implements TextElement {
	
	public ProtoBlockLabelLite(ProtoKindMap timingMessageMarker) {
		super(ModelConfigMessage.getDefaultInstance());
	}
	
	// Not meant to be called; always fails.
	public ProtoBlockLabelLite() {
		super(null);
		throw null;
	}
}

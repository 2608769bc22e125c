/*
 * Extends s, passing ModelInputMessage's default instance to the s constructor; the
 * ProtoBlockKindMap parameter is accepted but never read.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class ProtoPageLite extends s implements TextElement {
	
	public ProtoPageLite(ProtoBlockKindMap timingMessageMarker) {
		super(ModelInputMessage.getDefaultInstance());
	}
	
	// Not meant to be called; always fails.
	public ProtoPageLite() {
		super(null);
		throw null;
	}
}

/*
 * Extends s, passing ModelOutputMessage's default instance to the s constructor; its
 * ProtoPageKindMap parameter is never read, so null works as well as a real map.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class ProtoPageLiteBuilder extends s implements TextElement {
	
	public ProtoPageLiteBuilder(ProtoPageKindMap timingMessageMarker) {
		super(ModelOutputMessage.getDefaultInstance());
	}
	
	// Not meant to be called; always fails.
	public ProtoPageLiteBuilder() {
		super(null);
		throw null;
	}
}

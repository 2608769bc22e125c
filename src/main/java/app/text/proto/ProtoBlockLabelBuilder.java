/*
 * Extends s, passing ProtoPage's default instance to the s constructor; the one-argument
 * constructor ignores its TextAlignSwitchMap, so ProtoPage.l can pass null.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class ProtoBlockLabelBuilder extends s implements TextElement {
	
	public ProtoBlockLabelBuilder(TextAlignSwitchMap timingMessageMarker) {
		super(ProtoPage.getDefaultInstance());
	}
	
	// Not meant to be called; always fails.
	public ProtoBlockLabelBuilder() {
		super(null);
		throw null;
	}
}

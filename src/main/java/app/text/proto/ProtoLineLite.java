/*
 * Extends s, passing ProtoWord's default instance to the s constructor; ProtoWord.l creates it
 * with a null ProtoKindMap, which is never read.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import ocr.proto.TextElement;

public final class ProtoLineLite extends s implements TextElement {
	
	public ProtoLineLite(ProtoKindMap timingMessageMarker) {
		super(ProtoWord.getDefaultInstance());
	}
	
	// Not meant to be called; always fails.
	public ProtoLineLite() {
		super(null);
		throw null;
	}
}

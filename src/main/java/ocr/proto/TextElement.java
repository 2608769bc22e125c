package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.v_2;

// Method names match those inherited from the library base classes.
public interface TextElement {
    boolean a();
    v_2 b();
}

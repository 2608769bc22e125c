package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.v_2;

/** A message or a builder of one: it can tell whether it is initialized and give its type's default. */
public interface MessageLike {
    boolean a();

    v_2 b();
}

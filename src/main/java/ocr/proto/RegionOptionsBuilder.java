package ocr.proto;

/** Builder of {@link RegionOptions}: edits a copy of the message and builds it. */
public final class RegionOptionsBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public RegionOptionsBuilder(Object unused) {
        super(RegionOptions.DEFAULT_INSTANCE);
    }
}

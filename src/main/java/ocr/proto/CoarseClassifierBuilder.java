/*
 * Builder seeded with the CoarseClassifierProto default instance; the public constructor's
 * LevelIndexMap argument is unused.
 */
package ocr.proto;

public final class CoarseClassifierBuilder extends AbstractBuilderBase {
    private CoarseClassifierBuilder() {
        super(CoarseClassifierProto.getDefaultInstance());
    }

    public CoarseClassifierBuilder(LevelIndexMap settings) {
        this();
    }
}

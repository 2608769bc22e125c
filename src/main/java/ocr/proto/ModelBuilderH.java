/*
 * Builder on AbstractBuilderBase, seeded with ProtoFlagMessage's default instance; the
 * ActionSwitchMap argument goes unused.
 */
package ocr.proto;

public final class ModelBuilderH extends AbstractBuilderBase {
    public ModelBuilderH(ActionSwitchMap switchMap) {
        super(ProtoFlagMessage.getDefaultInstance());
    }

    // Not usable; always throws.
    public ModelBuilderH() {
        super(null);
        throw null;
    }
}

package ocr.proto;

public final class DetectorOptionsBuilder extends AbstractBuilderBase {
    // Always throws; instances come from the other constructor.
    public DetectorOptionsBuilder() {
        super(null);
        throw null;
    }

    public DetectorOptionsBuilder(TypeSwitchMap typeSwitchMap) {
        super(ThresholdProto.getDefaultInstance());
    }
}

package mlkit.model;

/** Marker argument of the {@link ModelStatusInfo} constructor; it carries nothing. */
public final class ModelSnapshotExtras {
    private ModelSnapshotExtras() {
    }
}
